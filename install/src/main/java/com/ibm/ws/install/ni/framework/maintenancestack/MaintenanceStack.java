package com.ibm.ws.install.ni.framework.maintenancestack;

import com.ibm.ws.install.ni.framework.installtoolkitbridge.InstallToolkitBridge;
import com.ibm.ws.install.ni.framework.io.FileSystemEntry;

import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * The maintenance installed on the system, oldest first, as the backup
 * directory's maintenancestack.xml lists it.
 */
public class MaintenanceStack {
    private static final String S_MAINTENANCE_STACK_FILE_NAME = "maintenancestack.xml";

    private static Vector s_vmeElements = null;

    /**
     * @return true once the stack has been opened
     */
    public static boolean isOpen() {
        // open always stores a Vector, even when the file is missing, so this is true after any
        // open that did not throw.
        return s_vmeElements != null;
    }

    /**
     * Reads the stack of the given backup directory.
     */
    public static void open(FileSystemEntry fseBackupDir, InstallToolkitBridge itb)
            throws IOException, ParserConfigurationException, SAXException {
        Vector vmeElements = MaintenanceEntry.readEntries(fseBackupDir, S_MAINTENANCE_STACK_FILE_NAME);
        // A missing stack file counts as an empty stack.
        s_vmeElements = (vmeElements == null) ? new Vector() : vmeElements;
    }

    /**
     * @return the MaintenanceEntry of each installed maintenance, oldest
     *         first; empty when there is no stack
     */
    public static Vector getAllMaintenanceStackElements() {
        // Once open, this returns the stored Vector itself, so changes to it change the stack.
        return (s_vmeElements == null) ? new Vector() : s_vmeElements;
    }

    /**
     * @return true when both are on the stack and the first was installed
     *         before the second
     */
    public static boolean isMaintenance1InstalledBeforeMaintenance2(String sMaintenance1, String sMaintenance2) {
        // Uses the first position of each name. With stack [A, B, C], (A, C) is true, (C, A) is
        // false and (A, A) is false; a name not on the stack gives false.
        int nIndex1 = getStackIndex(sMaintenance1);
        int nIndex2 = getStackIndex(sMaintenance2);
        return (nIndex1 != -1) && (nIndex2 != -1) && (nIndex1 < nIndex2);
    }

    private static int getStackIndex(String sMaintenanceName) {
        Vector vmeElements = getAllMaintenanceStackElements();
        for (int i = 0; i < vmeElements.size(); i++) {
            if (((MaintenanceEntry) vmeElements.elementAt(i)).getMaintenanceName().equals(sMaintenanceName)) {
                return i;
            }
        }
        return -1;
    }
}
