package com.ibm.ws.install.ni.framework.maintenanceplugins;

import com.ibm.ws.install.ni.framework.installtoolkitbridge.InstallToolkitBridge;

import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * What a maintenance package's maintenance.xml says of it:
 * &lt;maintenance name="..." autouninstallable="..." targetproductids="..."
 * targetsubproductids="..." apars="..." supersededapars="..."
 * supersededmaintenances="..."&gt;, lists separated by ';'.
 */
public class MaintenanceInfoPlugin {
    /**
     * The document's root element; every attribute getter reads from it, whatever its tag name.
     */
    private final Element m_elMaintenance;

    private MaintenanceInfoPlugin(Element elMaintenance) {
        m_elMaintenance = elMaintenance;
    }

    /**
     * @return the info of the maintenance.xml document
     */
    public static MaintenanceInfoPlugin getMaintenanceInfoPlugin(Document docMaintenanceXml, InstallToolkitBridge itb) {
        // Uses the root element as is, without checking that it is a maintenance element.
        return new MaintenanceInfoPlugin(docMaintenanceXml.getDocumentElement());
    }

    /**
     * @return the maintenance package's name
     */
    public String getName() {
        return m_elMaintenance.getAttribute("name");
    }

    /**
     * @return the APARs that the package contains
     */
    public Vector getListOfAparsContained() {
        return getListOfAttribute(m_elMaintenance, "apars");
    }

    /**
     * @return the APARs that the package supersedes
     */
    public Vector getListOfSupercededApars() {
        return getListOfAttribute(m_elMaintenance, "supersededapars");
    }

    /**
     * @return the maintenance packages that the package supersedes
     */
    public Vector getListOfSupercededMaintenancePackages() {
        return getListOfAttribute(m_elMaintenance, "supersededmaintenances");
    }

    /**
     * @return true if the package may be uninstalled automatically
     */
    public boolean isAutoUninstallable() {
        // Boolean.valueOf is true only for "true" in any case; an absent attribute reads as "" and
        // gives false.
        return Boolean.valueOf(m_elMaintenance.getAttribute("autouninstallable")).booleanValue();
    }

    /**
     * @return the ids of the products that the package applies to
     */
    public Vector getListOfTargetproductids() {
        return getListOfAttribute(m_elMaintenance, "targetproductids");
    }

    /**
     * @return the ids of the sub products that the package applies to
     */
    public Vector getListOfTargetsubproductids() {
        return getListOfAttribute(m_elMaintenance, "targetsubproductids");
    }

    /**
     * @return the ';'-separated values of the attribute; empty when it is absent
     */
    static Vector getListOfAttribute(Element el, String sAttributeName) {
        Vector vsValues = new Vector();
        // getAttribute gives "" for an absent attribute, which yields no tokens. Runs of ';' are
        // skipped and each value is trimmed, so "A; B;;C " gives [A, B, C]. A blank entry, as in
        // "A; ;B", still gives an empty string.
        StringTokenizer st = new StringTokenizer(el.getAttribute(sAttributeName), ";");
        while (st.hasMoreTokens()) {
            vsValues.addElement(st.nextToken().trim());
        }
        return vsValues;
    }
}
