/*
 * Builds the plugin from a parameter table with defaults (target product ND, not a backup package,
 * example/backup as the backup path) plus the given APAR names and overrides, then reads getFlag,
 * "true" or "false", and the failure message. The tests check that an APAR installed for the
 * target but absent from the package fails the check and which installs count. They also cover the
 * cases that pass without a check and the exception for a missing required parameter.
 */
package com.ibm.ws.install.ni.framework.maintenanceplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ws.install.ni.framework.installtoolkitbridge.InstallToolkitBridge;

import java.io.File;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Checks packages against the example backup directory's maintenance history.
 */
public class AllAPARPrereqPluginTest
{
    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();

    /**
     * asMoreParams is a flat name, value array put after the defaults, so a repeated name such as
     * backuppathuri or targetproductid replaces the default; initialize runs before any getter is
     * called.
     */
    private static AllAPARPrereqPlugin newPlugin(String sAparNames, String[] asMoreParams)
    {
        Hashtable htParams = new Hashtable();
        htParams.put("targetproductid", "ND");
        htParams.put("isbackuppackage", "false");
        htParams.put("aparnames", sAparNames);
        // Relative to the working directory, so the tests must run from the module folder.
        htParams.put("backuppathuri", new File("example/backup").toURI().toString());
        for (int i = 0; i < asMoreParams.length; i += 2)
        {
            htParams.put(asMoreParams[i], asMoreParams[i + 1]);
        }
        AllAPARPrereqPlugin aapp = new AllAPARPrereqPlugin();
        aapp.initialize(htParams, new InstallToolkitBridge());
        return aapp;
    }

    @Test
    public void failsWhenAnInstalledAPARIsMissingFromThePackage()
    {
        // The package holds PK10002, so the check passes; the extra PK10005 does no harm.
        assertEquals("true", newPlugin("PK10001;PK10002;PK10005", new String[0]).getFlag());

        AllAPARPrereqPlugin aapp = newPlugin("PK10001;PK10005", new String[0]);
        assertEquals("false", aapp.getFlag());
        String sMessage = aapp.getPrereqFailureMessage();
        // The message lists each missing APAR followed by ";" and leaves out the APARs that the
        // package holds.
        assertTrue(sMessage, sMessage.contains("PK10002;"));
        assertFalse(sMessage, sMessage.contains("PK10001"));

        // a history that can't be read fails the check, and the message still comes
        aapp = newPlugin("PK10001", new String[] { "backuppathuri", new File(m_tmp.getRoot(), "missing").toURI().toString() });
        assertEquals("false", aapp.getFlag());
        assertTrue(aapp.getPrereqFailureMessage().startsWith("These APARs"));
    }

    @Test
    public void countsOnlySuccessfulNonAutouninstallableInstallsStillInPlace()
    {
        AllAPARPrereqPlugin aapp = newPlugin("PK10001;PK10002", new String[0]);

        assertEquals("true", aapp.getFlag());
        // PK10003 autouninstallable, PK10009 uninstalled, PK10008 failed
        assertEquals(2, aapp.getInstallAPARNames().size());
        // With target BASE, PK10005 alone passes, so the ND installs in the history do not apply
        // to BASE.
        assertEquals("true", newPlugin("PK10005", new String[] { "targetproductid", "BASE" }).getFlag());
    }

    @Test
    public void passesWithoutCheckingWhenTheRulesSaySo() throws Exception
    {
        // A backup package passes without any check, although PK10005 alone fails for ND below.
        assertEquals("true", newPlugin("PK10005", new String[] { "isbackuppackage", "true" }).getFlag());
        // When conditionValue differs from doCheckIfConditionValueIs the check is skipped; when
        // they are equal it runs and fails.
        assertEquals("true", newPlugin("PK10005", new String[] { "conditionValue", "a", "doCheckIfConditionValueIs", "b" }).getFlag());
        assertEquals("false", newPlugin("PK10005", new String[] { "conditionValue", "a", "doCheckIfConditionValueIs", "a" }).getFlag());
        // An existing folder with no history passes, whereas the missing folder at the earlier
        // check fails.
        assertEquals("true", newPlugin("PK10005", new String[] { "backuppathuri", m_tmp.getRoot().toURI().toString() }).getFlag());
    }

    @Test
    public void initializeNamesAMissingRequiredParam()
    {
        // Only targetproductid is given, so initialize throws IllegalArgumentException and the
        // message names isbackuppackage.
        Hashtable htParams = new Hashtable();
        htParams.put("targetproductid", "ND");
        try
        {
            new AllAPARPrereqPlugin().initialize(htParams, new InstallToolkitBridge());
            fail();
        }
        catch (IllegalArgumentException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("isbackuppackage"));
        }
    }
}
