package com.ibm.ws.install.ni.framework.maintenancestack;

import com.ibm.ws.install.ni.framework.installtoolkitbridge.InstallToolkitBridge;
import com.ibm.ws.install.ni.framework.io.FileSystemEntry;

import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Every install and uninstall of maintenance, in order, as the backup
 * directory's maintenancehistory.xml records it.
 */
public class MaintenanceHistory {
    private static final String S_MAINTENANCE_HISTORY_FILE_NAME = "maintenancehistory.xml";

    /**
     * Static state: one history at a time for the whole class, shared by all callers.
     */
    private static FileSystemEntry s_fseBackupDir = null;
    private static Vector s_vmeHistory = null;

    /**
     * Opens the history of the given backup directory.
     */
    public static void open(FileSystemEntry fseBackupDir, InstallToolkitBridge itb) {
        s_fseBackupDir = fseBackupDir;
        // Drops any earlier directory's history; readHistory must run again before
        // getMaintenanceHistory returns data.
        s_vmeHistory = null;
    }

    /**
     * Reads the history of the opened backup directory.
     */
    public static void readHistory() throws IOException, ParserConfigurationException, SAXException {
        // Needs open first; with no directory opened, readEntries gets null and throws
        // NullPointerException.
        s_vmeHistory = MaintenanceEntry.readEntries(s_fseBackupDir, S_MAINTENANCE_HISTORY_FILE_NAME);
    }

    /**
     * @return the MaintenanceEntry of each install and uninstall, in order, or
     *         null when the backup directory has no history
     */
    public static Vector getMaintenanceHistory() {
        return s_vmeHistory;
    }

    /**
     * Closes the history.
     */
    public static void close() {
        s_fseBackupDir = null;
        s_vmeHistory = null;
    }
}
