package com.ibm.ws.install.ni.framework.maintenancestack;

import com.ibm.ws.install.ni.framework.io.FileSystemEntry;
import com.ibm.ws.install.utils.xml.SimpleXMLParser;

import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * One &lt;maintenance name="..."&gt; element of the maintenance stack or
 * history, with its &lt;param name="..." value="..."/&gt; children.
 */
public class MaintenanceEntry {
    private final String m_sMaintenanceName;
    private final Vector m_vnvpParams;

    /**
     * @param sMaintenanceName the maintenance package's name
     * @param vnvpParams its params, a Vector of NameValuePair
     */
    public MaintenanceEntry(String sMaintenanceName, Vector vnvpParams) {
        m_sMaintenanceName = sMaintenanceName;
        // The Vector is kept as passed, so later changes the caller makes to it show in this
        // entry.
        m_vnvpParams = vnvpParams;
    }

    /**
     * @return the maintenance package's name
     */
    public String getMaintenanceName() {
        return m_sMaintenanceName;
    }

    /**
     * @return the first value of the params of that name, or null
     */
    public String getParamValue(String sName) {
        // The first match wins, and names are compared case-sensitively. Later params of the same
        // name are reachable only through getParams.
        for (int i = 0; i < m_vnvpParams.size(); i++) {
            NameValuePair nvpThis = (NameValuePair) m_vnvpParams.elementAt(i);
            if (nvpThis.getName().equals(sName)) {
                return nvpThis.getValue();
            }
        }
        return null;
    }

    /**
     * @return all params, a Vector of NameValuePair
     */
    public Vector getParams() {
        return m_vnvpParams;
    }

    /**
     * Reads the maintenance entries of the named file in the backup directory.
     *
     * @return a Vector of MaintenanceEntry in the file's order, or null when
     *         the directory has no such file
     */
    static Vector readEntries(FileSystemEntry fseBackupDir, String sFileName)
            throws IOException, ParserConfigurationException, SAXException {
        FileSystemEntry[] afseEntries = fseBackupDir.getDirectoryEntries();
        for (int i = 0; i < afseEntries.length; i++) {
            // File names are matched exactly and case-sensitively; only the first match is read.
            if (afseEntries[i].getEntryName().equals(sFileName)) {
                // getElementsByTagName finds maintenance elements at any depth, in document order,
                // so the result keeps the file's order.
                NodeList nlMaintenances = new SimpleXMLParser(afseEntries[i].getContents())
                        .getDocument().getElementsByTagName("maintenance");
                Vector vmeEntries = new Vector();
                for (int j = 0; j < nlMaintenances.getLength(); j++) {
                    Element elMaintenance = (Element) nlMaintenances.item(j);
                    // Takes param elements at any depth under this maintenance element, not just
                    // its direct children.
                    NodeList nlParams = elMaintenance.getElementsByTagName("param");
                    Vector vnvpParams = new Vector();
                    for (int k = 0; k < nlParams.getLength(); k++) {
                        Element elParam = (Element) nlParams.item(k);
                        // Absent attributes read as "", never null.
                        vnvpParams.addElement(new NameValuePair(elParam.getAttribute("name"),
                                elParam.getAttribute("value")));
                    }
                    vmeEntries.addElement(new MaintenanceEntry(elMaintenance.getAttribute("name"), vnvpParams));
                }
                return vmeEntries;
            }
        }
        // null, unlike an empty Vector, means the file is missing; a file with no maintenance
        // elements gives an empty Vector.
        return null;
    }
}
