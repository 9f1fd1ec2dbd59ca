package com.ibm.ws.install.ni.framework.maintenanceplugins;

import com.ibm.ws.install.ni.framework.installtoolkitbridge.InstallToolkitBridge;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The maintenance packages that a maintenance package prereqs, from the
 * &lt;maintenanceprereq maintenances="..."/&gt; element of its maintenance.xml.
 */
public class MaintenancePrereqPlugin {
    private final MaintenanceInfoPlugin m_mipMaintenance;
    private final Element m_elMaintenancePrereq;
    /**
     * Kept as given when created; nothing here works it out from the document.
     */
    private final boolean m_fIsActive;

    private MaintenancePrereqPlugin(MaintenanceInfoPlugin mipMaintenance, Element elMaintenancePrereq,
            boolean fIsActive) {
        m_mipMaintenance = mipMaintenance;
        m_elMaintenancePrereq = elMaintenancePrereq;
        m_fIsActive = fIsActive;
    }

    /**
     * @param fIsActive true if this is the maintenance package now being worked on
     * @return the maintenance prereqs of the maintenance.xml document, or null when it has none
     */
    public static MaintenancePrereqPlugin getMaintenancePrereqPlugin(Document docMaintenanceXml,
            InstallToolkitBridge itb, boolean fIsActive) {
        // Searches the whole document in document order; only the first maintenanceprereq element
        // is used, and any later ones are ignored.
        NodeList nlMaintenancePrereqs = docMaintenanceXml.getElementsByTagName("maintenanceprereq");
        if (nlMaintenancePrereqs.getLength() == 0) {
            // Callers must expect null, not an empty plugin, for a package with no prereqs.
            return null;
        }
        return new MaintenancePrereqPlugin(MaintenanceInfoPlugin.getMaintenanceInfoPlugin(docMaintenanceXml, itb),
                (Element) nlMaintenancePrereqs.item(0), fIsActive);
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
     * @return the maintenance packages that the package prereqs
     */
    public Vector getPrereqMaintenanceNames() {
        // An absent maintenances attribute gives an empty Vector.
        return MaintenanceInfoPlugin.getListOfAttribute(m_elMaintenancePrereq, "maintenances");
    }

    /**
     * @return the maintenance packages that the package supersedes
     */
    public Vector getListOfMaintenancePackagesSuperseded() {
        // Read from the root element's supersededmaintenances attribute, not from the prereq
        // element.
        return m_mipMaintenance.getListOfSupercededMaintenancePackages();
    }
}
