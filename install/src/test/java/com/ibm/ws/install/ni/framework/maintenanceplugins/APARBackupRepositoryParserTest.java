/*
 * Builds a backup repository once for the class from example/backup: each subfolder becomes a zip
 * archive of the same name holding that folder's maintenance.xml, and every other file is copied
 * as is. Tests get parsers through getInstance with a caching key and a semicolon list of active
 * maintenance. They check what counts as installed, which maintenance installed after a reference
 * one prereqs or supersedes given maintenance or APARs, caching per key, and the uninstallable
 * APARs and archive URIs per product.
 */
package com.ibm.ws.install.ni.framework.maintenanceplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.ws.install.ni.framework.installtoolkitbridge.InstallToolkitBridge;
import com.ibm.ws.install.ni.framework.io.FileSystemEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Queries a backup repository made of the example's stack and history and of
 * real .pak zip archives holding the example's maintenance.xml files. The
 * maintenance stack stays open for the JVM, so every test reads this one.
 */
public class APARBackupRepositoryParserTest {
    @ClassRule
    public static TemporaryFolder s_tmp = new TemporaryFolder();

    /**
     * One bridge, shared by the repository's file system entry and every parser.
     */
    private static final InstallToolkitBridge S_ITB = new InstallToolkitBridge();
    /**
     * Set once in makeRepository and read by every test through getParser.
     */
    private static FileSystemEntry s_fseBackupDir;

    @BeforeClass
    public static void makeRepository() throws Exception {
        // A relative path, so the tests must run from the module folder; if the folder is absent,
        // list() returns null and the loop throws.
        File fileExample = new File("example/backup");
        File fileBackup = s_tmp.getRoot();
        String[] asNames = fileExample.list();
        for (int i = 0; i < asNames.length; i++) {
            File fileThis = new File(fileExample, asNames[i]);
            if (fileThis.isDirectory()) {
                // The archive takes the subfolder's name unchanged and has maintenance.xml as its
                // only entry.
                ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(new File(fileBackup, asNames[i])));
                zos.putNextEntry(new ZipEntry("maintenance.xml"));
                zos.write(Files.readAllBytes(new File(fileThis, "maintenance.xml").toPath()));
                zos.close();
            } else {
                Files.copy(fileThis.toPath(), new File(fileBackup, asNames[i]).toPath());
            }
        }
        s_fseBackupDir = new FileSystemEntry(fileBackup.toURI(), S_ITB);
    }

    /**
     * getInstance returns the cached parser for a key it has already seen, so the active list
     * matters only on a key's first use. Each test therefore uses its own key, which keeps the
     * results independent of test order.
     */
    private static APARBackupRepositoryParser getParser(String sCachingKey, String sActive) throws Exception {
        return APARBackupRepositoryParser.getInstance(s_fseBackupDir, S_ITB, sCachingKey, vector(sActive));
    }

    /**
     * An empty string splits to one element "", so getParser(key, "") passes a Vector holding a
     * single empty name, not an empty Vector.
     */
    private static Vector vector(String sTokens) {
        return new Vector(Arrays.asList(sTokens.split(";")));
    }

    @Test
    public void tellsWhatIsInstalled() throws Exception {
        APARBackupRepositoryParser abrp = getParser("installed", "");

        // isThisMaintenanceInstalled is asked about PK000nn names and isThisAPARInstalled about
        // PK100nn names.
        assertTrue(abrp.isThisMaintenanceInstalled("PK00002"));
        assertFalse(abrp.isThisMaintenanceInstalled("PK00009"));
        assertTrue(abrp.isThisAPARInstalled("PK10004"));
        assertTrue("a superseded APAR counts", abrp.isThisAPARInstalled("PK10000"));
        assertFalse(abrp.isThisAPARInstalled("PK10009"));
    }

    @Test
    public void onlyMaintenanceInstalledLaterCounts() throws Exception {
        APARBackupRepositoryParser abrp = getParser("later", "");

        // The second argument is the reference maintenance: only maintenance installed after
        // PK00001 is counted, and here both PK00002 and PK00003 prereq it.
        assertEquals(vector("PK00002;PK00003"), abrp.getExistingMaintenancesPrereqTheseMaintenances(vector("PK00001"), "PK00001"));
        assertEquals(vector("PK00003"), abrp.getExistingMaintenancesPrereqTheseAPARs(vector("PK10002"), "PK00001"));
        // With PK00003 as the reference, nothing installed later prereqs PK10002, while from
        // PK00001 the answer was PK00003 alone. The reference itself is never counted.
        assertEquals(new Vector(), abrp.getExistingMaintenancesPrereqTheseAPARs(vector("PK10002"), "PK00003"));
        assertEquals(vector("PK00003"), abrp.getExistingMaintenancesSupersedingTheseMaintenances(vector("PK00002"), "PK00002"));
        // PK00003 supersedes PK00002, but with PK00003 itself as the reference it is excluded and
        // the result is empty.
        assertEquals(new Vector(), abrp.getExistingMaintenancesSupersedingTheseMaintenances(vector("PK00002"), "PK00003"));
    }

    @Test
    public void supersedingAPARsCountsSupersededAndContainedOnes() throws Exception {
        APARBackupRepositoryParser abrp = getParser("superseding", "");

        assertEquals(vector("PK00003"), abrp.getExistingMaintenancesSupersedingTheseAPARs(vector("PK10003"), "PK00002"));
        assertEquals(vector("PK00003"), abrp.getExistingMaintenancesSupersedingTheseAPARs(vector("PK10004"), "PK00001"));
        // From PK00001 both later installs supersede PK10003, listed in install order.
        assertEquals(vector("PK00002;PK00003"),
                abrp.getExistingMaintenancesSupersedingTheseAPARs(vector("PK10003"), "PK00001"));
    }

    @Test
    public void activeMaintenanceIsSkippedAndANewKeyRebuilds() throws Exception {
        APARBackupRepositoryParser abrp = getParser("all", "");
        // Same key, so the same object is returned and the new active list PK00003 is ignored.
        assertSame(abrp, getParser("all", "PK00003"));

        // A new key builds a new parser that skips the active PK00003. Only PK00002 is left
        // prereqing PK00001, against PK00002;PK00003 without the active entry.
        APARBackupRepositoryParser abrpActive = getParser("active", "PK00003");
        assertNotSame(abrp, abrpActive);
        assertEquals(vector("PK00002"), abrpActive.getExistingMaintenancesPrereqTheseMaintenances(vector("PK00001"), "PK00001"));
    }

    @Test
    public void uninstallablesFollowTheProductsNewestFirst() throws Exception {
        APARBackupRepositoryParser abrp = getParser("uninstall", "");

        // For product ND with second list ND.core, the result is PK10003 and PK10004; for BASE
        // only PK10004; with ND.other nothing.
        assertEquals(vector("PK10003;PK10004"), abrp.getAllUninstallableAPARs(vector("ND"), vector("ND.core")));
        assertEquals(vector("PK10004"), abrp.getAllUninstallableAPARs(vector("BASE"), vector("ND.core")));
        assertEquals(new Vector(), abrp.getAllUninstallableAPARs(vector("ND"), vector("ND.other")));
        // The URIs are sorted newest first, so PK00003.pak comes before PK00002.pak.
        Vector vsURIs = abrp.getAllUninstallableURIsAndSortIt(vector("ND"), vector("ND.core"));
        assertEquals(2, vsURIs.size());
        assertTrue(vsURIs.toString(), ((String) vsURIs.elementAt(0)).endsWith("PK00003.pak"));
        assertTrue(vsURIs.toString(), ((String) vsURIs.elementAt(1)).endsWith("PK00002.pak"));
    }
}
