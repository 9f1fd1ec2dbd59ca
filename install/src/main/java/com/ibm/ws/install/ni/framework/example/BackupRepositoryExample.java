/*
 * Runs the install framework's maintenance queries against one backup directory from the command
 * line and prints each answer. main builds a bridge and a FileSystemEntry for the directory and
 * hands both to an APARBackupRepositoryParser. It asks the parser about the given APARs, about
 * each entry of the maintenance stack, and about what may be uninstalled. It then feeds the same
 * APAR list and directory URI to an AllAPARPrereqPlugin as its parameters. Last, it runs the
 * remaining arguments as a command through an ExecEngine.
 */
package com.ibm.ws.install.ni.framework.example;

import com.ibm.ws.install.ni.framework.installtoolkitbridge.InstallToolkitBridge;
import com.ibm.ws.install.ni.framework.io.FileSystemEntry;
import com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser;
import com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin;
import com.ibm.ws.install.ni.framework.maintenancestack.MaintenanceEntry;
import com.ibm.ws.install.ni.framework.maintenancestack.MaintenanceStack;
import com.ibm.ws.install.ni.framework.os.ExecEngine;
import com.ibm.ws.install.ni.framework.utils.URIUtils;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Does the caller's part of the install framework on a backup directory:
 * asks what is installed and what may be uninstalled, checks whether a
 * maintenance package may be applied, and runs a command.
 * <br>
 * Usage: BackupRepositoryExample backupDir productId subProductId aparNames command...
 * <br>
 * aparNames are the ';'-separated APARs of the package to be applied.
 */
public class BackupRepositoryExample
{
  /**
   * Prints the answers of the framework for the given arguments.
   */
  public static void main(String[] asArgs) throws Exception
  {
    // Five arguments is the least allowed: four fixed ones plus at least one command word, so the
    // command built below is never empty. With fewer, the usage is printed and the program exits
    // with status 2.
    if (asArgs.length < 5)
    {
      System.err.println("Usage: BackupRepositoryExample backupDir productId subProductId aparNames command...");
      System.exit(2);
    }
    InstallToolkitBridge itb = new InstallToolkitBridge();
    FileSystemEntry fseBackupDir = new FileSystemEntry(URIUtils.convertPathToURI(asArgs[0], itb), itb);
    // The product and sub product ids go in as one-element Vectors because the uninstall queries
    // below take lists of ids.
    Vector vsProductIds = new Vector(Arrays.asList(new String[] { asArgs[1] }));
    Vector vsSubProductIds = new Vector(Arrays.asList(new String[] { asArgs[2] }));

    APARBackupRepositoryParser abrp = APARBackupRepositoryParser.getInstance(fseBackupDir, itb, asArgs[0], new Vector());

    // StringTokenizer skips empty tokens, so "PK1;;PK2" asks about two APARs.
    StringTokenizer st = new StringTokenizer(asArgs[3], ";");
    while (st.hasMoreTokens())
    {
      String sAPAR = st.nextToken();
      System.out.println("APAR " + sAPAR + " installed: " + abrp.isThisAPARInstalled(sAPAR));
    }

    // MaintenanceStack keeps static state; when it has not been opened this returns an empty
    // Vector and the loop prints nothing.
    Vector vmeStack = MaintenanceStack.getAllMaintenanceStackElements();
    for (int i = 0; i < vmeStack.size(); i++)
    {
      String sMaintenance = ((MaintenanceEntry) vmeStack.elementAt(i)).getMaintenanceName();
      Vector vsThis = new Vector(Arrays.asList(new String[] { sMaintenance }));
      System.out.println("Maintenance " + sMaintenance + " installed: " + abrp.isThisMaintenanceInstalled(sMaintenance)
        + "; later maintenance that prereqs it: " + abrp.getExistingMaintenancesPrereqTheseMaintenances(vsThis, sMaintenance)
        + ", that supersedes it: " + abrp.getExistingMaintenancesSupersedingTheseMaintenances(vsThis, sMaintenance));
    }

    System.out.println("Uninstallable APARs for " + asArgs[1] + "/" + asArgs[2] + ": "
      + abrp.getAllUninstallableAPARs(vsProductIds, vsSubProductIds));
    System.out.println("Uninstallable packages, newest first: "
      + abrp.getAllUninstallableURIsAndSortIt(vsProductIds, vsSubProductIds));

    Hashtable htParams = new Hashtable();
    htParams.put("targetproductid", asArgs[1]);
    htParams.put("isbackuppackage", "false");
    htParams.put("aparnames", asArgs[3]);
    // The backup directory is passed as its URI string, the same location the parser was built
    // from.
    htParams.put("backuppathuri", fseBackupDir.getURI().toString());
    AllAPARPrereqPlugin aapp = new AllAPARPrereqPlugin();
    aapp.initialize(htParams, itb);
    String sFlag = aapp.getFlag();
    System.out.println("May a package with APARs " + asArgs[3] + " be applied: " + sFlag);
    // The failure message is fetched only when the flag is "false".
    if (sFlag.equals("false"))
    {
      System.out.println(aapp.getPrereqFailureMessage());
    }

    ExecEngine ee = new ExecEngine();
    // Arguments from index 4 on form the command: for "dir prod sub PK1;PK2 ls -l" it is {"ls",
    // "-l"}.
    String[] asCommand = (String[]) Arrays.asList(asArgs).subList(4, asArgs.length).toArray(new String[0]);
    int nExitCode = ee.executeIncomingArguments(asCommand, 60000);
    System.out.println("Command " + Arrays.asList(asCommand) + " exit code " + nExitCode);
    System.out.print(ee.getProcessStdOut());
    System.out.print(ee.getProcessStdErr());
  }
}
