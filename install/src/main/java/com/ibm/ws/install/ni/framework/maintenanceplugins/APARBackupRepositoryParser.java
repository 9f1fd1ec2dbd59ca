package com.ibm.ws.install.ni.framework.maintenanceplugins;

import com.ibm.ws.install.ni.framework.aspects.logging.NIFTracingAspect;
import com.ibm.ws.install.ni.framework.installtoolkitbridge.InstallToolkitBridge;
import com.ibm.ws.install.ni.framework.io.FileSystemEntry;
import com.ibm.ws.install.ni.framework.maintenancestack.MaintenanceEntry;
import com.ibm.ws.install.ni.framework.maintenancestack.MaintenanceStack;
import com.ibm.ws.install.ni.framework.utils.URIUtils;
import com.ibm.ws.install.utils.xml.SimpleXMLParser;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.xml.sax.SAXException;

/**
 * Read-only parser of backup repositories.
 */
public class APARBackupRepositoryParser {

    /*
     * This will be a singleton instance.
     */
    private static APARBackupRepositoryParser instance = null;

    /**
     * See comments in getInstance
     */
    private APARBackupRepositoryParser(
            FileSystemEntry fseAPARBackupRepositoryPath, InstallToolkitBridge itb, String sCachingKey, Vector vsActiveMaintenanceNames)
                    throws ClassNotFoundException, IOException,
                    IllegalAccessException, InstantiationException,
                    ParserConfigurationException, SAXException, URISyntaxException {

        /*
         * Cache the caching key.
         */
        m_sCachingKey = sCachingKey;

        /*
         * First open the maintenance stack if not opened.
         */
        if (!MaintenanceStack.isOpen()) {
            // If the stack is already open, it is used as it stands, even when it was opened for
            // another path.
            MaintenanceStack.open(fseAPARBackupRepositoryPath, itb);
        }

        /*
         * Traverse the contents of the APAR backup repository, and for all of
         * the .pak files, grab the "maintenance.xml" file in there, and get
         * the info from the MaintenanceInfoPlugin, etc classes.
         */
        FileSystemEntry[] afseAllFiles = fseAPARBackupRepositoryPath.getDirectoryEntries();

        for (int i = 0; i < afseAllFiles.length; i++) {
            /*
             * Move on if this file does not have .pak extension.
             */
            if (doesThisFileEntryHaveMaintenancePackExtension(afseAllFiles[i]) == false) {
                // Only the name is tested, so a folder named x.pak is read too; FileSystemEntry
                // then reads its maintenance.xml as a plain file.
                continue;
            }

            /*
             * Find the info in the maintenance.xml file there, and add all the
             * info to the vectors.
             */
            findAllInfoInThisMaintenanceZipFile(afseAllFiles[i], itb, vsActiveMaintenanceNames);
        }

    }

    /**
     * This will return a singleton APARBackupRepositoryParser object, rebuilt
     * whenever the caching key differs.
     */
    public static APARBackupRepositoryParser getInstance(
            FileSystemEntry fseAPARBackupRepositoryPath, InstallToolkitBridge itb, String sCachingKey, Vector vsActiveMaintenanceNames)
                    throws ClassNotFoundException, IOException,
                    IllegalAccessException, InstantiationException,
                    ParserConfigurationException, SAXException, URISyntaxException {

        // The join point carries the arguments for the entry trace. It is built on every call,
        // even when tracing is off.
        JoinPoint jp = Factory.makeJP(tjpGetInstance, null, null, new Object[] {
                fseAPARBackupRepositoryPath, itb, sCachingKey, vsActiveMaintenanceNames });
        try {
            // The before advice runs inside the try, so the after advice in finally traces the
            // exit both on return and on exception.
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpGetInstance, jp);

            // The instance is rebuilt only when the key changes. With an equal key, the path,
            // bridge and active names given are ignored: two calls with key "/backup" but
            // different active lists both see the active list of the first call.
            if ((instance == null)
                    || (instance.m_sCachingKey.equals(sCachingKey) == false)) {

                // The new instance is assigned only after the constructor returns, so a failed
                // build leaves the previous instance in place.
                instance = new APARBackupRepositoryParser(
                        fseAPARBackupRepositoryPath, itb, sCachingKey, vsActiveMaintenanceNames);

            }
            return instance;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpGetInstance);
        }
    }

    /*
     * Vectors of MaintenanceInfoPlugin and APARPrereqPlugin objects associated
     * with the backup APAR repository used to construct this object. These
     * vectors are rebuilt during each construction, so we don't delete the
     * previous contents.
     */
    private Vector m_vmipInfoPlugins = new Vector();
    /**
     * These collections are filled only by the constructor. m_vmipInfoPlugins gets an entry for
     * every .pak, while the two prereq lists and the URI map get entries only for maintenances
     * found in the stack.
     */
    private Vector m_vappAllAPARPrereqPlugins = new Vector();
    private Vector m_vmppAllMaintenancePrereqPlugins = new Vector();
    private Hashtable m_htMaintenanceNameToURIMap = new Hashtable();

    /*
     * Caching key.
     */
    private String m_sCachingKey = null;

    /*
     * Returns true if this APAR has been installed onto the target system.
     */
    public boolean isThisAPARInstalled(String sAPARName) {

        JoinPoint jp = Factory.makeJP(tjpIsThisAPARInstalled, this, this, new Object[] { sAPARName });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpIsThisAPARInstalled, jp);

            // The names come from every .pak in the repository, whether stacked or not, and
            // include APARs that a package only supersedes.
            Vector vsAllAPARNames = getAllAPARNames();

            for (int i = 0; i < vsAllAPARNames.size(); i++) {

                String sThisAPAR = (String) vsAllAPARNames.elementAt(i);

                // Names are compared with equals, so letter case matters.
                if (sAPARName.equals(sThisAPAR)) {
                    return true;
                }
            }
            return false;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpIsThisAPARInstalled);
        }
    }

    /*
     * Returns true if this Maintenance has been installed onto the target system.
     */
    public boolean isThisMaintenanceInstalled(String sMaintenance) {

        JoinPoint jp = Factory.makeJP(tjpIsThisMaintenanceInstalled, this, this, new Object[] { sMaintenance });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpIsThisMaintenanceInstalled, jp);

            // A maintenance counts as installed when some .pak has that name or lists it as
            // superseded.
            Vector vsAllMaintenanceNames = getAllMaintenanceNames();

            for (int i = 0; i < vsAllMaintenanceNames.size(); i++) {

                String sThisMaintenance = (String) vsAllMaintenanceNames.elementAt(i);

                if (sMaintenance.equals(sThisMaintenance)) {
                    return true;
                }
            }
            return false;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpIsThisMaintenanceInstalled);
        }
    }

    // ==========================================================================
    //
    // All APIs above are low level APIs which involve the using of the APAR
    // backup
    // repository. The APIs below use the low level APIs to achieve more
    // involved objectives. These APIs are very useful for uninstallers.
    //
    // ==========================================================================

    /*
     * The list returned by this could be empty, multiple, or just one element
     * strong.
     */
    public Vector getExistingMaintenancesPrereqTheseAPARs(
            Vector vsAPARsToBeChecked, String sCurrentMaintenance) {

        JoinPoint jp = Factory.makeJP(tjpGetExistingMaintenancesPrereqTheseAPARs, this, this, new Object[] {
                vsAPARsToBeChecked, sCurrentMaintenance });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpGetExistingMaintenancesPrereqTheseAPARs, jp);

            if (m_vappAllAPARPrereqPlugins == null) {
                return null;
            }

            // The maintenance packs prereqing the APARs in the first argument.
            Vector vsContainer = new Vector();

            // Go through all APARPrereqPlugin objects looking for the pattern.

            for (int i = 0; i < m_vappAllAPARPrereqPlugins.size(); i++) {

                // A maintenance is returned when it is not active, was installed after
                // sCurrentMaintenance, and prereqs at least one of the given APARs. Each name
                // appears once, in plugin order.
                APARPrereqPlugin appPluginThis = (APARPrereqPlugin) m_vappAllAPARPrereqPlugins.elementAt(i);

                String sMaintenanceThis = appPluginThis.getMaintenanceName();

                // skip this if marked as active
                if (appPluginThis.isActiveMaintenancePackage()) {
                    continue;
                }

                // skip it unless this maintenance was installed after the
                // current one
                if (MaintenanceStack.isMaintenance1InstalledBeforeMaintenance2(
                        sCurrentMaintenance, sMaintenanceThis) == false) {

                    continue;
                }

                // If it made it here, then get the prereq APARs of this plugin
                Vector vsPrereqAPARs = appPluginThis.getPrereqAPARNames();

                // The result is false for a null or empty list on either side, so a plugin without
                // prereq APARs is never returned.
                if (haveCommonTokens(vsPrereqAPARs, vsAPARsToBeChecked) == false) {
                    continue;
                }

                // If it made it here, add this MP to the container
                vsContainer = addThisTokenToThisContainerNoDup(sMaintenanceThis,
                        vsContainer);
            }

            return vsContainer;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpGetExistingMaintenancesPrereqTheseAPARs);
        }
    }

    /*
     * Get the MP names of all maintenances that prereq each one of the
     * maintenences in the first argument. The list returned by this could
     * be empty, multiple, or just one element strong.
     */
    public Vector getExistingMaintenancesPrereqTheseMaintenances(
            Vector vsMaintenancesToBeChecked, String sCurrentMaintenance) {

        JoinPoint jp = Factory.makeJP(tjpGetExistingMaintenancesPrereqTheseMaintenances, this, this, new Object[] {
                vsMaintenancesToBeChecked, sCurrentMaintenance });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpGetExistingMaintenancesPrereqTheseMaintenances, jp);

            if (m_vmppAllMaintenancePrereqPlugins == null) {
                return null;
            }

            // The maintenance packs prereqing the maintenances in the first argument.
            Vector vsContainer = new Vector();

            // Go through all MaintenancePrereqPlugin objects looking for the pattern.

            for (int i = 0; i < m_vmppAllMaintenancePrereqPlugins.size(); i++) {

                // The filters are the same as for APARs (not active, installed after the current
                // maintenance), applied here to prereq maintenance names.
                MaintenancePrereqPlugin mppPluginThis = (MaintenancePrereqPlugin) m_vmppAllMaintenancePrereqPlugins.elementAt(i);

                String sMaintenanceThis = mppPluginThis.getMaintenanceName();

                // skip this if marked as active
                if (mppPluginThis.isActiveMaintenancePackage()) {
                    continue;
                }

                // skip it unless this maintenance was installed after the
                // current one
                if (MaintenanceStack.isMaintenance1InstalledBeforeMaintenance2(
                        sCurrentMaintenance, sMaintenanceThis) == false) {

                    continue;
                }

                // If it made it here, then get the prereq maintenance names of this plugin
                Vector vsPrereqMaintenanceNames = mppPluginThis.getPrereqMaintenanceNames();

                // One shared maintenance name is enough to include this plugin.
                if (haveCommonTokens(vsPrereqMaintenanceNames,
                        vsMaintenancesToBeChecked) == false) {
                    continue;
                }

                // If it made it here, add this MP to the container
                vsContainer = addThisTokenToThisContainerNoDup(sMaintenanceThis,
                        vsContainer);

            }
            return vsContainer;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpGetExistingMaintenancesPrereqTheseMaintenances);
        }
    }

    /*
     * Get the MP names of all maintenances that supersede each one of the
     * maintenences in the first argument. The list returned by this could
     * be empty, multiple, or just one element strong.
     */
    public Vector getExistingMaintenancesSupersedingTheseMaintenances(
            Vector vsMaintenancesToBeChecked, String sCurrentMaintenance) {

        JoinPoint jp = Factory.makeJP(tjpGetExistingMaintenancesSupersedingTheseMaintenances, this, this, new Object[] {
                vsMaintenancesToBeChecked, sCurrentMaintenance });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpGetExistingMaintenancesSupersedingTheseMaintenances, jp);

            if (m_vmppAllMaintenancePrereqPlugins == null) {
                return null;
            }

            // The maintenance packs superseding the maintenances in the first argument.
            Vector vsContainer = new Vector();

            // Go through all MaintenancePrereqPlugin objects looking for the pattern.

            for (int i = 0; i < m_vmppAllMaintenancePrereqPlugins.size(); i++) {

                // Superseding is read from the same MaintenancePrereqPlugin list that the prereq
                // query uses.
                MaintenancePrereqPlugin mppPluginThis = (MaintenancePrereqPlugin) m_vmppAllMaintenancePrereqPlugins.elementAt(i);

                String sMaintenanceThis = mppPluginThis.getMaintenanceName();

                // skip this if marked as active
                if (mppPluginThis.isActiveMaintenancePackage()) {
                    continue;
                }

                // skip it unless this maintenance was installed after the
                // current one
                if (MaintenanceStack.isMaintenance1InstalledBeforeMaintenance2(
                        sCurrentMaintenance, sMaintenanceThis) == false) {

                    continue;
                }

                // If it made it here, then get the maintenance packages superseded
                // names of this plugin
                Vector vsSupersededMaintenanceNames = mppPluginThis.getListOfMaintenancePackagesSuperseded();

                if (haveCommonTokens(vsSupersededMaintenanceNames,
                        vsMaintenancesToBeChecked) == false) {
                    continue;
                }

                // If it made it here, add this MP to the container
                vsContainer = addThisTokenToThisContainerNoDup(sMaintenanceThis,
                        vsContainer);
            }

            return vsContainer;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpGetExistingMaintenancesSupersedingTheseMaintenances);
        }
    }

    /*
     * The list returned by this could be empty, multiple, or just one element
     * strong.
     */
    public Vector getExistingMaintenancesSupersedingTheseAPARs(
            Vector vsAPARsToBeChecked, String sCurrentMaintenance) {

        JoinPoint jp = Factory.makeJP(tjpGetExistingMaintenancesSupersedingTheseAPARs, this, this, new Object[] {
                vsAPARsToBeChecked, sCurrentMaintenance });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpGetExistingMaintenancesSupersedingTheseAPARs, jp);

            if (m_vappAllAPARPrereqPlugins == null) {
                return null;
            }

            // The maintenance packs superseding or containing the APARs in the first argument.
            Vector vsContainer = new Vector();

            // Go through all APARPrereqPlugin objects looking for the pattern.

            for (int i = 0; i < m_vappAllAPARPrereqPlugins.size(); i++) {

                // Here an APAR matches whether the plugin supersedes it or contains it.
                APARPrereqPlugin appPluginThis = (APARPrereqPlugin) m_vappAllAPARPrereqPlugins.elementAt(i);

                String sMaintenanceThis = appPluginThis.getMaintenanceName();

                // skip this if marked as active
                if (appPluginThis.isActiveMaintenancePackage()) {
                    continue;
                }

                // skip it unless this maintenance was installed after the
                // current one
                if (MaintenanceStack.isMaintenance1InstalledBeforeMaintenance2(
                        sCurrentMaintenance, sMaintenanceThis) == false) {

                    continue;
                }


                // If it made it here, then see if any APARs in the argument are superseded of
                // this plugin

                String sMaintenanceNameThis = appPluginThis.getMaintenanceName();
                Vector vsSupersededAPARs = appPluginThis.getListOfAPARsSuperseded();
                Vector vsContainingAPARs = appPluginThis.getAPARNames();

                // A maintenance that supersedes or contains any given APAR is added once,
                // whichever list matched.
                if (haveCommonTokens(vsSupersededAPARs, vsAPARsToBeChecked)) {
                    // If it made it here, add this APAR's MP to the container
                    vsContainer = addThisTokenToThisContainerNoDup(
                            sMaintenanceNameThis, vsContainer);

                } else if (haveCommonTokens(vsContainingAPARs, vsAPARsToBeChecked)) {

                    // If it made it here, add this MP to the container
                    vsContainer = addThisTokenToThisContainerNoDup(
                            sMaintenanceNameThis, vsContainer);
                }
            }

            return vsContainer;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpGetExistingMaintenancesSupersedingTheseAPARs);
        }
    }

    /*
     * Returns the list of all APARs that can be removed from the system given
     * the list of target product ids and target subproduct ids.
     */
    public Vector getAllUninstallableAPARs(Vector vsUninstallableProductIds,
            Vector vsUninstallableSubProductIds) {

        JoinPoint jp = Factory.makeJP(tjpGetAllUninstallableAPARs, this, this, new Object[] {
                vsUninstallableProductIds, vsUninstallableSubProductIds });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpGetAllUninstallableAPARs, jp);

            Vector vsAllUninstallableAPARs = new Vector();

            // Every .pak in the repository is considered, not only the stacked ones, and only
            // contained APARs are collected, not superseded ones.
            for (int i = 0; i < m_vmipInfoPlugins.size(); i++) {

                MaintenanceInfoPlugin mipThis = (MaintenanceInfoPlugin) m_vmipInfoPlugins.elementAt(i);

                if (isThisMaintenancePackageAutouninstallable(mipThis,
                        vsUninstallableProductIds, vsUninstallableSubProductIds)) {

                    vsAllUninstallableAPARs = addTheseTokensToThisContainerNoDup(mipThis.getListOfAparsContained(), vsAllUninstallableAPARs);

                }

            }

            return vsAllUninstallableAPARs;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpGetAllUninstallableAPARs);
        }

    }

    /*
     * Returns the list of all MP URIs that can be removed from the system given
     * the list of target product ids and target subproduct ids. The resultant
     * list is pre-sorted.
     */
    public Vector getAllUninstallableURIsAndSortIt(
            Vector vsUninstallableProductIds, Vector vsUninstallableSubProductIds) {

        JoinPoint jp = Factory.makeJP(tjpGetAllUninstallableURIsAndSortIt, this, this, new Object[] {
                vsUninstallableProductIds, vsUninstallableSubProductIds });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpGetAllUninstallableURIsAndSortIt, jp);

            Hashtable htUninstallableToURIMap = new Hashtable();

            for (int i = 0; i < m_vmipInfoPlugins.size(); i++) {

                MaintenanceInfoPlugin mipThis = (MaintenanceInfoPlugin) m_vmipInfoPlugins.elementAt(i);

                if (isThisMaintenancePackageAutouninstallable(mipThis,
                        vsUninstallableProductIds, vsUninstallableSubProductIds)) {

                    String sMaintenanceName = mipThis.getName();
                    // The URI map holds entries only for maintenances found in the stack.
                    htUninstallableToURIMap.put(sMaintenanceName,
                            m_htMaintenanceNameToURIMap.get(sMaintenanceName));
                }
            }

            // The hashtable has no order; the order of the result comes from the stack.
            return getSortedUninstallableURIs(htUninstallableToURIMap);
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpGetAllUninstallableURIsAndSortIt);
        }
    }

    // ==========================================================================
    //
    // Miscellaneous and extremely low level methods.
    //
    // ==========================================================================

    /*
     * Pass in a hashtable of maintenance names (keys) to their uninstaller URIs
     * (values).
     */
    private Vector getSortedUninstallableURIs(Hashtable htUninstallableToURIMap) {

        JoinPoint jp = Factory.makeJP(tjpGetSortedUninstallableURIs, this, this, new Object[] { htUninstallableToURIMap });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpGetSortedUninstallableURIs, jp);

            Vector vsAllUninstallableURIs = new Vector();

            // Maintenance stack elements
            Vector vmseMaintenances = MaintenanceStack.getAllMaintenanceStackElements();

            // Walk the stack from the last element back to the first.
            for (int i = vmseMaintenances.size() - 1; i >= 0; i--) {

                // URIs come out in reverse stack order, and stack entries missing from the map are
                // skipped.
                MaintenanceEntry mseThis = (MaintenanceEntry) vmseMaintenances.elementAt(i);

                String sURI = (String) htUninstallableToURIMap.get(mseThis.getMaintenanceName());

                if (sURI != null) {
                    vsAllUninstallableURIs.addElement(sURI);
                }
            }
            return vsAllUninstallableURIs;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpGetSortedUninstallableURIs);
        }
    }

    /**
     * Grind the given file through the chosen plugin generator method and then
     * return the resulting plugin.
     */
    private MaintenanceInfoPlugin getMaintenanceInfoPlugin(
            FileSystemEntry fseMaintenanceXml, InstallToolkitBridge itb)
                    throws ClassNotFoundException, IOException,
                    IllegalAccessException, InstantiationException,
                    ParserConfigurationException, SAXException {

        JoinPoint jp = Factory.makeJP(tjpGetMaintenanceInfoPlugin, this, this, new Object[] { fseMaintenanceXml, itb });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpGetMaintenanceInfoPlugin, jp);

            String sMaintenanceXMLContents = fseMaintenanceXml.getContents();

            MaintenanceInfoPlugin mipThisMaintenance = MaintenanceInfoPlugin.getMaintenanceInfoPlugin(
                    new SimpleXMLParser(sMaintenanceXMLContents).getDocument(), itb);

            return mipThisMaintenance;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpGetMaintenanceInfoPlugin);
        }
    }

    /**
     * Reads the maintenance.xml of the given entry and collects its info,
     * prereq plugins and URI.
     */
    private void findAllInfoInThisMaintenanceZipFile(
            FileSystemEntry fseEntry, InstallToolkitBridge itb, Vector vsActiveMaintenanceNames)
                    throws ClassNotFoundException, IOException,
                    IllegalAccessException, InstantiationException,
                    ParserConfigurationException, SAXException, URISyntaxException {

        JoinPoint jp = Factory.makeJP(tjpFindAllInfoInThisMaintenanceZipFile, this, this, new Object[] {
                fseEntry, itb, vsActiveMaintenanceNames });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpFindAllInfoInThisMaintenanceZipFile, jp);

            // The .pak path becomes the container and maintenance.xml the entry, so a package may
            // be either a zip archive or a folder.
            FileSystemEntry fseMaintenanceXml = new FileSystemEntry(URIUtils.convertPathToURI(
                    fseEntry.getURI().getPath(), itb), "maintenance.xml", itb);

            // The text is read once and parsed anew for each plugin, so each plugin gets a
            // document of its own.
            String sMaintenanceXMLContents = fseMaintenanceXml.getContents();

            MaintenanceInfoPlugin mipThisMaintenance = MaintenanceInfoPlugin.getMaintenanceInfoPlugin(
                    new SimpleXMLParser(sMaintenanceXMLContents).getDocument(), itb);

            // This is added before the stack check, so packages outside the stack still count for
            // the installed and uninstallable queries.
            m_vmipInfoPlugins.add(mipThisMaintenance);

            /*
             * compute the maintenance name, check if it is in the stack.
             */
            String sMaintenanceName = mipThisMaintenance.getName();

            // Only maintenances in the stack get prereq plugins and a URI entry.
            if (isThisMaintenanceInStack(sMaintenanceName)) {

                /*
                 * Check if this is the currently active maintenance package.
                 */
                boolean fIsActiveMaintenance = true;

                // A null or empty active list leaves every package inactive.
                if (isThisTokenInThisVector(sMaintenanceName, vsActiveMaintenanceNames) == false) {

                    fIsActiveMaintenance = false;
                }

                APARPrereqPlugin appThisAPARPrereqPlugin = APARPrereqPlugin.getAPARPrereqPlugin(
                        new SimpleXMLParser(sMaintenanceXMLContents).getDocument(), itb, fIsActiveMaintenance);

                // A null plugin is left out of the list.
                if (appThisAPARPrereqPlugin != null) {
                    m_vappAllAPARPrereqPlugins.addElement(appThisAPARPrereqPlugin);
                }

                MaintenancePrereqPlugin mppThisMaintenancePrereqPlugin = MaintenancePrereqPlugin.getMaintenancePrereqPlugin(
                        new SimpleXMLParser(sMaintenanceXMLContents).getDocument(), itb, fIsActiveMaintenance);

                if (mppThisMaintenancePrereqPlugin != null) {
                    m_vmppAllMaintenancePrereqPlugins.addElement(mppThisMaintenancePrereqPlugin);
                }

                /*
                 * Map the maintenance name to the path of the given entry.
                 */
                m_htMaintenanceNameToURIMap.put(sMaintenanceName, fseEntry.getURI().getPath());
            }
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpFindAllInfoInThisMaintenanceZipFile);
        }

    }

    /**
     * @param vTokens
     *            tokens to be added
     * @param vContainer
     *            where the tokens need to go. If vContainer is null, we alloc
     *            memory for it.
     * @return If null, we will allocate memory for the vector and stick it in
     *         here.
     */
    private Vector addTheseTokensToThisContainerNoDup(Vector vTokens,
            Vector vContainer) {

        JoinPoint jp = Factory.makeJP(tjpAddTheseTokensToThisContainerNoDup, this, this, new Object[] { vTokens, vContainer });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpAddTheseTokensToThisContainerNoDup, jp);

            // If null, alloc one.
            if (vContainer == null) {
                // A non-null container is changed in place, and that same vector is returned.
                vContainer = new Vector();
            }

            // Just be nice.
            if (vTokens == null) {
                // A null token list leaves the container unchanged.
                return vContainer;
            }

            for (int i = 0; i < vTokens.size(); i++) {
                // Each token goes through the no-duplicate check, so first-seen order is kept:
                // adding [a, b] and then [b, c] gives [a, b, c].
                vContainer = addThisTokenToThisContainerNoDup(
                        vTokens.elementAt(i), vContainer);
            }

            return vContainer;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpAddTheseTokensToThisContainerNoDup);
        }
    }

    /**
     * @param oToken
     *            Token to be added
     * @param vContainer
     *            Container we need to add it to. If null, we will alloc it.
     * @return If null, we will return a newly allocated Vector object.
     */
    private Vector addThisTokenToThisContainerNoDup(Object oToken,
            Vector vContainer) {

        JoinPoint jp = Factory.makeJP(tjpAddThisTokenToThisContainerNoDup, this, this, new Object[] { oToken, vContainer });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpAddThisTokenToThisContainerNoDup, jp);

            if (vContainer == null) {
                vContainer = new Vector();
            }

            // Null tokens are never stored.
            if (oToken == null) {
                return vContainer;
            }

            // The search is linear, so adding n tokens costs on the order of n squared
            // comparisons.
            boolean fIsThisTokenInThisVector = isThisTokenInThisVector(oToken,
                    vContainer);

            if (fIsThisTokenInThisVector == false) {
                vContainer.addElement(oToken);
            }

            return vContainer;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpAddThisTokenToThisContainerNoDup);
        }
    }

    /**
     * @param v1
     *            vector 1.
     * @param v2
     *            vector 2.
     * @return true if vector 1 and vector 2 share common tokens. If one of them
     *         is null, then we assume false.
     */
    private boolean haveCommonTokens(Vector v1, Vector v2) {

        JoinPoint jp = Factory.makeJP(tjpHaveCommonTokens, this, this, new Object[] { v1, v2 });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpHaveCommonTokens, jp);

            // A null vector on either side means there is no common token.
            if ((v1 == null) || (v2 == null)) {
                return false;
            }

            for (int i = 0; i < v1.size(); i++) {

                Object obj1 = v1.elementAt(i);

                // Null elements of v1 are skipped, and the first matching pair returns at once.
                for (int j = 0; (obj1 != null) && (j < v2.size()); j++) {

                    if (v2.elementAt(j).equals(obj1)) {
                        return true;
                    }
                }
            }

            // Didn't find any common token.
            return false;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpHaveCommonTokens);
        }
    }

    /**
     * @param v
     *            vector to be searched for the token
     * @param obj
     *            object to be searched for
     * @return true if obj is in v, false otherwise.
     */
    private boolean isThisTokenInThisVector(Object obj, Vector v) {

        JoinPoint jp = Factory.makeJP(tjpIsThisTokenInThisVector, this, this, new Object[] { obj, v });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpIsThisTokenInThisVector, jp);

            if (v != null) {

                for (int i = 0; i < v.size(); i++) {

                    // Null elements are skipped, so a null obj is never found.
                    if ((v.elementAt(i) != null) && (v.elementAt(i).equals(obj))) {
                        return true;
                    }
                }
            }
            return false;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpIsThisTokenInThisVector);
        }
    }

    /**
     * Is this maintenance part of the maintenance stack?
     * 
     * @param sMaintenanceName
     *            maintenance name.
     * @return true if this maintenance is part of this stack, false otherwise.
     */
    private boolean isThisMaintenanceInStack(String sMaintenanceName) {

        JoinPoint jp = Factory.makeJP(tjpIsThisMaintenanceInStack, this, this, new Object[] { sMaintenanceName });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpIsThisMaintenanceInStack, jp);

            Vector vmseElements = MaintenanceStack.getAllMaintenanceStackElements();

            for (int i = 0; i < vmseElements.size(); i++) {
                MaintenanceEntry mseThis = (MaintenanceEntry) vmseElements.elementAt(i);

                String sMaintenanceThis = mseThis.getMaintenanceName();

                // The match is exact and case-sensitive against the stack entry name.
                if (sMaintenanceThis.equals(sMaintenanceName)) {
                    return true;
                }
            }

            return false;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpIsThisMaintenanceInStack);
        }
    }

    /*
     * Does this file entry have ".pak" extension? If yes, return true.
     */
    private boolean doesThisFileEntryHaveMaintenancePackExtension(
            FileSystemEntry fse)
                    throws IOException {

        JoinPoint jp = Factory.makeJP(tjpDoesThisFileEntryHaveMaintenancePackExtension, this, this, new Object[] { fse });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpDoesThisFileEntryHaveMaintenancePackExtension, jp);

            // The test is case-sensitive, so "fix.PAK" is not taken.
            return fse.getEntryName().endsWith(".pak");
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpDoesThisFileEntryHaveMaintenancePackExtension);
        }

    }

    /**
     * Get the list of all APARs that the current maintenances on the system reference.<br>
     * We need to enforce unique names?
     * 
     * @return list of all APAR names found in this repository.
     */
    private Vector getAllAPARNames() {
        JoinPoint jp = Factory.makeJP(tjpGetAllAPARNames, this, this, new Object[0]);
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpGetAllAPARNames, jp);

            Vector vsAllAPARNames = new Vector();

            /*
             * For each maintenance package found in the repository, grab the
             * list of APAR names it has and add it to the vector returned.
             */

            for (int i = 0; i < m_vmipInfoPlugins.size(); i++) {

                MaintenanceInfoPlugin mipThis = (MaintenanceInfoPlugin) m_vmipInfoPlugins.elementAt(i);

                Vector vsIncludedAPARs = mipThis.getListOfAparsContained();
                // Contained and superseded APARs merge into one list without duplicates.
                vsAllAPARNames = addTheseTokensToThisContainerNoDup(vsIncludedAPARs,
                        vsAllAPARNames);

                Vector vsSupersededAPARs = mipThis.getListOfSupercededApars();
                vsAllAPARNames = addTheseTokensToThisContainerNoDup(
                        vsSupersededAPARs, vsAllAPARNames);
            }

            return vsAllAPARNames;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpGetAllAPARNames);
        }
    }

    /**
     * Get the list of all Maintenance packages on the system reference.<br>
     * We need to enforce unique names?
     * 
     * @return list of all maintenance package names found in this repository.
     */
    private Vector getAllMaintenanceNames() {
        JoinPoint jp = Factory.makeJP(tjpGetAllMaintenanceNames, this, this, new Object[0]);
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpGetAllMaintenanceNames, jp);

            Vector vsAllMaintenanceNames = new Vector();

            /*
             * For each maintenance package found in the repository, add its
             * name and the list of Maintenance names it supersedes to the
             * vector returned.
             */

            for (int i = 0; i < m_vmipInfoPlugins.size(); i++) {

                MaintenanceInfoPlugin mipThis = (MaintenanceInfoPlugin) m_vmipInfoPlugins.elementAt(i);

                String sMaintenanceThis = mipThis.getName();
                // The package's own name goes in first, followed by the names it supersedes.
                vsAllMaintenanceNames = addThisTokenToThisContainerNoDup(sMaintenanceThis, vsAllMaintenanceNames);

                Vector vsSupersededMaintenances = mipThis.getListOfSupercededMaintenancePackages();
                vsAllMaintenanceNames = addTheseTokensToThisContainerNoDup(vsSupersededMaintenances, vsAllMaintenanceNames);
            }

            return vsAllMaintenanceNames;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpGetAllMaintenanceNames);
        }
    }

    /**
     * 
     * @param mipInfoPlugin
     *            plugin to be checked for autouninstallability.
     * @param vsUninstallableProductIds
     *            Uninstallable productids.
     * @param vsUninstallableSubProductIds
     *            uninstallable sub product ids.
     * @return true if this is a plugin to be autouninstalled, false otherwise.
     */
    private boolean isThisMaintenancePackageAutouninstallable(
            MaintenanceInfoPlugin mipInfoPlugin,
            Vector vsUninstallableProductIds, Vector vsUninstallableSubProductIds) {

        JoinPoint jp = Factory.makeJP(tjpIsThisMaintenancePackageAutouninstallable, this, this, new Object[] {
                mipInfoPlugin, vsUninstallableProductIds, vsUninstallableSubProductIds });
        try {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(tjpIsThisMaintenancePackageAutouninstallable, jp);

            // See if if the autouninstallabe tag is set to true.
            if (mipInfoPlugin.isAutoUninstallable() == false) {
                // All three conditions must hold: the package is marked autouninstallable, shares
                // a target product id, and shares a target subproduct id.
                return false;
            }

            // Now lets validate the uninstallable product ids
            Vector vsTargetProductIds = mipInfoPlugin.getListOfTargetproductids();

            // A null or empty list of target ids makes the package not autouninstallable.
            if (haveCommonTokens(vsTargetProductIds, vsUninstallableProductIds) == false) {
                return false;
            }

            // Now lets validate the uninstallable sub product ids
            Vector vsTargetSubProductIds = mipInfoPlugin.getListOfTargetsubproductids();

            if (haveCommonTokens(vsTargetSubProductIds, vsUninstallableSubProductIds) == false) {
                return false;
            }
            return true;
        } finally {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(tjpIsThisMaintenancePackageAutouninstallable);
        }
    }

    /*
     * Rethrows the given throwable unchanged, checked or not.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked throwable leaves
        // without being declared or wrapped. The method never returns; callers write throw
        // rethrow(e) so the compiler sees that path end there.
        throw (T) thrown;
    }

    // Glue code to get AspectJ started.
    static public final JoinPoint.StaticPart tjpGetInstance;
    /**
     * There is one static part per traced method; each is handed to the tracing advice as the
     * signature to print. Every blank final here must be assigned exactly once in the static
     * block.
     */
    static public final JoinPoint.StaticPart tjpIsThisAPARInstalled;
    static public final JoinPoint.StaticPart tjpIsThisMaintenanceInstalled;
    static public final JoinPoint.StaticPart tjpGetExistingMaintenancesPrereqTheseAPARs;
    static public final JoinPoint.StaticPart tjpGetExistingMaintenancesPrereqTheseMaintenances;
    static public final JoinPoint.StaticPart tjpGetExistingMaintenancesSupersedingTheseMaintenances;
    static public final JoinPoint.StaticPart tjpGetExistingMaintenancesSupersedingTheseAPARs;
    static public final JoinPoint.StaticPart tjpGetAllUninstallableAPARs;
    static public final JoinPoint.StaticPart tjpGetAllUninstallableURIsAndSortIt;
    static public final JoinPoint.StaticPart tjpGetSortedUninstallableURIs;
    static public final JoinPoint.StaticPart tjpGetMaintenanceInfoPlugin;
    static public final JoinPoint.StaticPart tjpFindAllInfoInThisMaintenanceZipFile;
    static public final JoinPoint.StaticPart tjpAddTheseTokensToThisContainerNoDup;
    static public final JoinPoint.StaticPart tjpAddThisTokenToThisContainerNoDup;
    static public final JoinPoint.StaticPart tjpHaveCommonTokens;
    static public final JoinPoint.StaticPart tjpIsThisTokenInThisVector;
    static public final JoinPoint.StaticPart tjpIsThisMaintenanceInStack;
    static public final JoinPoint.StaticPart tjpDoesThisFileEntryHaveMaintenancePackExtension;
    static public final JoinPoint.StaticPart tjpGetAllAPARNames;
    static public final JoinPoint.StaticPart tjpGetAllMaintenanceNames;
    static public final JoinPoint.StaticPart tjpIsThisMaintenancePackageAutouninstallable;

    static {
        try {
            // The Factory takes the source file name and this class, and stamps both into every
            // signature it makes.
            Factory factory = new Factory(
                    "APARBackupRepositoryParser.java",
                    Class.forName("com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser"));
            // Each makeMethodSig gives, in turn, the modifiers, name, declaring type, parameter
            // types, parameter names, exceptions and return type, with every list item ending in a
            // colon. Modifiers are java.lang.reflect.Modifier bits in decimal: 9 is public static,
            // 1 is public, 2 is private. The trace prints these strings, so they must match the
            // method.
            tjpGetInstance = factory
                    .makeSJP("method-execution",
                            factory.makeMethodSig(
                                    "9",
                                    "getInstance",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "com.ibm.ws.install.ni.framework.io.FileSystemEntry:com.ibm.ws.install.ni.framework.installtoolkitbridge.InstallToolkitBridge:java.lang.String:java.util.Vector:",
                                    "fseAPARBackupRepositoryPath:itb:sCachingKey:vsActiveMaintenanceNames:",
                                    "java.lang.ClassNotFoundException:java.io.IOException:java.lang.IllegalAccessException:java.lang.InstantiationException:javax.xml.parsers.ParserConfigurationException:org.xml.sax.SAXException:java.net.URISyntaxException:",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser"),
                            53);
            tjpIsThisAPARInstalled = factory
                    .makeSJP("method-execution",
                            factory.makeMethodSig(
                                    "1",
                                    "isThisAPARInstalled",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "java.lang.String:", "sAPARName:",
                                    "", "boolean"),
                            76);
            tjpGetMaintenanceInfoPlugin = factory
                    .makeSJP("method-execution",
                            factory.makeMethodSig(
                                    "2",
                                    "getMaintenanceInfoPlugin",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "com.ibm.ws.install.ni.framework.io.FileSystemEntry:com.ibm.ws.install.ni.framework.installtoolkitbridge.InstallToolkitBridge:",
                                    "fseMaintenanceXml:itb:",
                                    "java.lang.ClassNotFoundException:java.io.IOException:java.lang.IllegalAccessException:java.lang.InstantiationException:javax.xml.parsers.ParserConfigurationException:org.xml.sax.SAXException:",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.MaintenanceInfoPlugin"),
                            480);
            tjpFindAllInfoInThisMaintenanceZipFile = factory
                    .makeSJP("method-execution",
                            factory.makeMethodSig(
                                    "2",
                                    "findAllInfoInThisMaintenanceZipFile",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "com.ibm.ws.install.ni.framework.io.FileSystemEntry:com.ibm.ws.install.ni.framework.installtoolkitbridge.InstallToolkitBridge:java.util.Vector:",
                                    "fseEntry:itb:vsActiveMaintenanceNames:",
                                    "java.lang.ClassNotFoundException:java.io.IOException:java.lang.IllegalAccessException:java.lang.InstantiationException:javax.xml.parsers.ParserConfigurationException:org.xml.sax.SAXException:java.net.URISyntaxException:",
                                    "void"),
                            510);
            tjpAddTheseTokensToThisContainerNoDup = factory
                    .makeSJP("method-execution",
                            factory.makeMethodSig(
                                    "2",
                                    "addTheseTokensToThisContainerNoDup",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "java.util.Vector:java.util.Vector:",
                                    "vTokens:vContainer:", "",
                                    "java.util.Vector"),
                            579);
            tjpAddThisTokenToThisContainerNoDup = factory
                    .makeSJP("method-execution",
                            factory.makeMethodSig(
                                    "2",
                                    "addThisTokenToThisContainerNoDup",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "java.lang.Object:java.util.Vector:",
                                    "oToken:vContainer:", "",
                                    "java.util.Vector"),
                            611);
            tjpHaveCommonTokens = factory
                    .makeSJP("method-execution",
                            factory.makeMethodSig(
                                    "2",
                                    "haveCommonTokens",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "java.util.Vector:java.util.Vector:", "v1:v2:",
                                    "", "boolean"),
                            639);
            tjpIsThisTokenInThisVector = factory
                    .makeSJP("method-execution",
                            factory.makeMethodSig(
                                    "2",
                                    "isThisTokenInThisVector",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "java.lang.Object:java.util.Vector:",
                                    "obj:v:", "",
                                    "boolean"),
                            669);
            tjpIsThisMaintenanceInStack = factory
                    .makeSJP("method-execution",
                            factory.makeMethodSig(
                                    "2",
                                    "isThisMaintenanceInStack",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "java.lang.String:",
                                    "sMaintenanceName:", "",
                                    "boolean"),
                            697);
            tjpDoesThisFileEntryHaveMaintenancePackExtension = factory
                    .makeSJP(
                            "method-execution",
                            factory.makeMethodSig(
                                    "2",
                                    "doesThisFileEntryHaveMaintenancePackExtension",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "com.ibm.ws.install.ni.framework.io.FileSystemEntry:", "fse:",
                                    "java.io.IOException:", "boolean"),
                            725);
            tjpGetAllAPARNames = factory
                    .makeSJP(
                            "method-execution",
                            factory.makeMethodSig(
                                    "2",
                                    "getAllAPARNames",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "", "",
                                    "", "java.util.Vector"),
                            743);
            tjpGetAllMaintenanceNames = factory
                    .makeSJP(
                            "method-execution",
                            factory.makeMethodSig(
                                    "2",
                                    "getAllMaintenanceNames",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "", "",
                                    "", "java.util.Vector"),
                            772);
            tjpIsThisMaintenanceInstalled = factory
                    .makeSJP("method-execution",
                            factory.makeMethodSig(
                                    "1",
                                    "isThisMaintenanceInstalled",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "java.lang.String:", "sMaintenance:",
                                    "", "boolean"),
                            99);
            tjpIsThisMaintenancePackageAutouninstallable = factory
                    .makeSJP(
                            "method-execution",
                            factory.makeMethodSig(
                                    "2",
                                    "isThisMaintenancePackageAutouninstallable",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.MaintenanceInfoPlugin:java.util.Vector:java.util.Vector:",
                                    "mipInfoPlugin:vsUninstallableProductIds:vsUninstallableSubProductIds:",
                                    "",
                                    "boolean"),
                            814);
            tjpGetExistingMaintenancesPrereqTheseAPARs = factory
                    .makeSJP(
                            "method-execution",
                            factory.makeMethodSig(
                                    "1",
                                    "getExistingMaintenancesPrereqTheseAPARs",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "java.util.Vector:java.lang.String:", "vsAPARsToBeChecked:sCurrentMaintenance:",
                                    "",
                                    "java.util.Vector"),
                            126);
            tjpGetExistingMaintenancesPrereqTheseMaintenances = factory
                    .makeSJP("method-execution", factory.makeMethodSig(
                            "1",
                            "getExistingMaintenancesPrereqTheseMaintenances",
                            "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                            "java.util.Vector:java.lang.String:", "vsMaintenancesToBeChecked:sCurrentMaintenance:",
                            "",
                            "java.util.Vector"), 169);
            tjpGetExistingMaintenancesSupersedingTheseMaintenances = factory
                    .makeSJP("method-execution", factory.makeMethodSig(
                            "1",
                            "getExistingMaintenancesSupersedingTheseMaintenances",
                            "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                            "java.util.Vector:java.lang.String:", "vsMaintenancesToBeChecked:sCurrentMaintenance:",
                            "",
                            "java.util.Vector"), 215);
            tjpGetExistingMaintenancesSupersedingTheseAPARs = factory
                    .makeSJP(
                            "method-execution",
                            factory.makeMethodSig(
                                    "1",
                                    "getExistingMaintenancesSupersedingTheseAPARs",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "java.util.Vector:java.lang.String:", "vsAPARsToBeChecked:sCurrentMaintenance:",
                                    "",
                                    "java.util.Vector"),
                            266);
            tjpGetAllUninstallableAPARs = factory
                    .makeSJP(
                            "method-execution",
                            factory.makeMethodSig(
                                    "1",
                                    "getAllUninstallableAPARs",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "java.util.Vector:java.util.Vector:",
                                    "vsUninstallableProductIds:vsUninstallableSubProductIds:",
                                    "",
                                    "java.util.Vector"),
                            327);
            tjpGetAllUninstallableURIsAndSortIt = factory
                    .makeSJP(
                            "method-execution",
                            factory.makeMethodSig(
                                    "1",
                                    "getAllUninstallableURIsAndSortIt",
                                    "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                                    "java.util.Vector:java.util.Vector:",
                                    "vsUninstallableProductIds:vsUninstallableSubProductIds:",
                                    "",
                                    "java.util.Vector"),
                            364);
            tjpGetSortedUninstallableURIs = factory
                    .makeSJP("method-execution", factory.makeMethodSig(
                            "2",
                            "getSortedUninstallableURIs",
                            "com.ibm.ws.install.ni.framework.maintenanceplugins.APARBackupRepositoryParser",
                            "java.util.Hashtable:", "htUninstallableToURIMap:",
                            "", "java.util.Vector"), 447);
        } catch (Throwable e) {
            // A static initializer cannot throw a checked exception; rethrow lets any failure out
            // unchanged, and the JVM wraps anything that is not an Error in
            // ExceptionInInitializerError.
            throw rethrow(e);
        }
    }
}
