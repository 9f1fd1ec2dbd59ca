package com.ibm.ws.install.ni.framework.maintenanceplugins;

import com.ibm.ws.install.ni.framework.installtoolkitbridge.InstallToolkitBridge;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The APARs that a maintenance package prereqs, from the
 * &lt;aparprereq apars="..."/&gt; element of its maintenance.xml.
 */
public class APARPrereqPlugin {
    private final MaintenanceInfoPlugin m_mipMaintenance;
    private final Element m_elAPARPrereq;
    private final boolean m_fIsActive;

    /**
     * Private, so instances come only from getAPARPrereqPlugin, which always passes a non-null
     * element.
     */
    private APARPrereqPlugin(MaintenanceInfoPlugin mipMaintenance, Element elAPARPrereq, boolean fIsActive) {
        m_mipMaintenance = mipMaintenance;
        m_elAPARPrereq = elAPARPrereq;
        m_fIsActive = fIsActive;
    }

    /**
     * @param fIsActive true if this is the maintenance package now being worked on
     * @return the APAR prereqs of the maintenance.xml document, or null when it has none
     */
    public static APARPrereqPlugin getAPARPrereqPlugin(Document docMaintenanceXml, InstallToolkitBridge itb,
            boolean fIsActive) {
        NodeList nlAPARPrereqs = docMaintenanceXml.getElementsByTagName("aparprereq");
        if (nlAPARPrereqs.getLength() == 0) {
            return null;
        }
        // Only the first aparprereq element is used, searched at any depth of the document. A
        // package with none gets null, so callers never see a plugin without an element.
        return new APARPrereqPlugin(MaintenanceInfoPlugin.getMaintenanceInfoPlugin(docMaintenanceXml, itb),
                (Element) nlAPARPrereqs.item(0), fIsActive);
    }

    /**
     * @return the maintenance package's name
     */
    public String getMaintenanceName() {
        return m_mipMaintenance.getName();
    }

    /**
     * @return true if this is the maintenance package now being worked on
     */
    public boolean isActiveMaintenancePackage() {
        return m_fIsActive;
    }

    /**
     * @return the APARs that the package prereqs
     */
    public Vector getPrereqAPARNames() {
        // The apars attribute is parsed again on every call; nothing is cached.
        return MaintenanceInfoPlugin.getListOfAttribute(m_elAPARPrereq, "apars");
    }

    /**
     * @return the APARs that the package supersedes
     */
    public Vector getListOfAPARsSuperseded() {
        return m_mipMaintenance.getListOfSupercededApars();
    }

    /**
     * @return the APARs that the package contains
     */
    public Vector getAPARNames() {
        return m_mipMaintenance.getListOfAparsContained();
    }
}
