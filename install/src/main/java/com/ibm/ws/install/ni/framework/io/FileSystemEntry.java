package com.ibm.ws.install.ni.framework.io;

import com.ibm.ws.install.ni.framework.installtoolkitbridge.InstallToolkitBridge;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A file or folder, or an entry of a folder or of a zip archive.
 */
public class FileSystemEntry {
    private final URI m_uri;
    private final String m_sEntryName;
    private final InstallToolkitBridge m_itb;

    /**
     * The file or folder at the given URI.
     */
    public FileSystemEntry(URI uri, InstallToolkitBridge itb) {
        this(uri, null, itb);
    }

    /**
     * The entry of that name in the folder or zip archive at the given URI.
     */
    public FileSystemEntry(URI uriContainer, String sEntryName, InstallToolkitBridge itb) {
        m_uri = uriContainer;
        m_sEntryName = sEntryName;
        m_itb = itb;
    }

    /**
     * @return the URI given: of the file or folder, or of an entry's container
     */
    public URI getURI() {
        return m_uri;
    }

    /**
     * @return the entry name, or else the name of the file or folder
     */
    public String getEntryName() {
        // Without an entry name, the last element of the URI's path is used, as File.getName gives
        // it.
        return (m_sEntryName != null) ? m_sEntryName : new File(m_uri).getName();
    }

    /**
     * @return the files and folders in this folder, sorted by name
     */
    public FileSystemEntry[] getDirectoryEntries() throws IOException {
        File[] afiles = new File(m_uri).listFiles();
        // The listFiles call returns null when the URI is not a folder or cannot be read.
        if (afiles == null) {
            throw new FileNotFoundException("Not a folder: " + m_uri);
        }
        // File ordering compares pathnames, so entries come in name order, case-sensitive or not
        // as the platform decides.
        Arrays.sort(afiles);
        FileSystemEntry[] afseEntries = new FileSystemEntry[afiles.length];
        for (int i = 0; i < afiles.length; i++) {
            // Children carry no entry name, so each one stands for a file or folder of its own.
            afseEntries[i] = new FileSystemEntry(afiles[i].toURI(), m_itb);
        }
        return afseEntries;
    }

    /**
     * @return the text of the file, or of the entry in its folder or zip archive
     */
    public String getContents() throws IOException {
        File file = new File(m_uri);
        // An entry of a folder is read as a plain file; only an entry of something that is not a
        // folder goes through ZipFile.
        if ((m_sEntryName == null) || file.isDirectory()) {
            File fileThis = (m_sEntryName == null) ? file : new File(file, m_sEntryName);
            return new String(Files.readAllBytes(fileThis.toPath()), "UTF-8");
        }
        ZipFile zf = new ZipFile(file);
        try {
            ZipEntry ze = zf.getEntry(m_sEntryName);
            if (ze == null) {
                throw new FileNotFoundException(m_sEntryName + " is not in " + m_uri);
            }
            InputStream is = zf.getInputStream(ze);
            ByteArrayOutputStream baosContents = new ByteArrayOutputStream();
            byte[] abBuffer = new byte[4096];
            for (int nRead = is.read(abBuffer); nRead != -1; nRead = is.read(abBuffer)) {
                baosContents.write(abBuffer, 0, nRead);
            }
            // Contents are decoded as UTF-8 in both branches.
            return baosContents.toString("UTF-8");
        } finally {
            // Closing the ZipFile also closes the stream opened on its entry.
            zf.close();
        }
    }
}
