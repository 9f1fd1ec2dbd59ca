/*
 * Decides whether a maintenance package may be applied. It rebuilds, from the stored maintenance
 * history, the set of APARs still in place on the target products, and checks that the package's
 * own APAR list covers all of them. getFlag reads its parameters through the inherited
 * getParamValue, opens the static MaintenanceHistory, replays its entries into m_hsInstalledApars
 * and compares that set against getAPARNames. getInstallAPARNames,
 * getListOfAparsAreNotInMaintenancePackage and getPrereqFailureMessage read the same set
 * afterwards, so they reflect the history only after getFlag has run; before that the set is
 * empty. Semicolon-separated parameters are parsed by expand, and every method reports entry and
 * exit to NIFTracingAspect through the static parts built in the static initializer.
 */
package com.ibm.ws.install.ni.framework.maintenanceplugins;

import com.ibm.ws.install.ni.framework.aspects.logging.NIFTracingAspect;
import com.ibm.ws.install.ni.framework.io.FileSystemEntry;
import com.ibm.ws.install.ni.framework.maintenancestack.MaintenanceEntry;
import com.ibm.ws.install.ni.framework.maintenancestack.MaintenanceHistory;
import com.ibm.ws.install.ni.framework.maintenancestack.NameValuePair;
import com.ibm.ws.install.ni.framework.prereq.PrereqPlugin;
import com.ibm.ws.install.ni.framework.resourcebundle.NIFResourceBundleUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
  * <p> Prereq plugin that uses the maintenance history of the target products to
  * recompute the set of APARs that are currently installed.
  *
  * <p> The prereq fails if any of those APARs is not contained in the maintenance
  * package being applied.
 */
public class AllAPARPrereqPlugin extends PrereqPlugin
{
    /* used to keep track of the set of apars installed so far */
    private HashSet m_hsInstalledApars = new HashSet();
    /* used to track the set of apars for the maintenance package being installed */
    private HashSet m_hsAparsInCurrentMaintenancePackage = null;

    /* Parameters passed to the plugin */
    private static final String S_INSTALLROOT_PARAM = "installroot";
    /** semi-colon separated list of apars */
    private static final String S_APARNAMES_PARAM = "aparnames";
    /** uri of the backup directory holding the maintenance history */
    private static final String S_BACKUPPATHURI_PARAM = "backuppathuri";
    /** is this a back-up package */
    private static final String S_ISBACKUPPACKAGE_PARAM = "isbackuppackage";

    /* Optional condition: the check only runs if both are set and equal */

    /** conditionValue */
    private static final String S_CONDITIONVALUE = "conditionValue";
    /** doCheckIfConditionValue */
    private static final String S_DOCHECKIFCONDITIONVALUEIS = "doCheckIfConditionValueIs"; 

    /* Parameter names and values of the maintenance history entries */

    private static String S_PARAM_AUTOUNINSTALLABLE = "autouninstallable";
    /**
     * Names and values read from each history entry. Strings are matched exactly and
     * case-sensitively with equals, while the boolean ones go through Boolean.valueOf, which
     * accepts "true" in any case and treats anything else, including a missing value, as false.
     */
    private static String S_PARAM_ISBACKUPPACKAGE = "isbackuppackage";
    private static String S_PARAM_STATUS = "status";
    private static String S_PARAM_ACTION = "action";
    private static String S_PARAM_TARGETSUBPRODUCTID = "targetsubproductid";
    private static String S_PARAM_TARGETPRODUCTID = "targetproductid";
    private static String S_PARAM_APAR = "apar";
    private static String S_PARAM_STATUS_SUCCESS = "success";
    private static String S_PARAM_ACTION_INSTALL = "install";
    private static String S_PARAM_ACTION_UNINSTALL = "uninstall";

    /* resource bundle key of the prereq failure message */
    private static final String S_EXISTING_EXREQ_APARS_MESSAGE_KEY = "APARPrereqPlugin.existingExreqAPARs";

    /* for formatting prereq message */
    private static final String S_EOLN = "\n";
    private static final String S_TAB_CHAR = "\t";
    /**
     * Number of APARs per line in the failure list; with 5, the sixth APAR starts a new
     * tab-indented line.
     */
    private static int N_APAR_PER_LINE = 5;

    /**
     * <p> Passes for backup packages and when the check condition is not satisfied.
     * Otherwise fails if an APAR that is still installed according to the maintenance
     * history is missing from this maintenance package.
     *
     * @return 	String : "true" or "false"
     */
    public String getFlag()
    {
        // The join point carries this method's static part and no arguments. The before advice
        // runs next, and the matching after advice runs in the outer finally on every return or
        // exception.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, new Object[0]);
        try
        {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$10ac(ajc$tjp_1, point);
            // Backup packages pass at once without reading the history; an absent isbackuppackage
            // parameter reads as false, so the check goes on.
            if (isThisABackupPackage())
            {
                return Boolean.TRUE.toString();
            }
            else if (!isCheckRuleNotSpecifiedOrSatisfied())
            {
                // A configured condition that does not match means the check does not apply, so
                // the prereq passes; e.g. conditionValue "a" with doCheckIfConditionValueIs "b"
                // returns "true" here without touching the history.
                return Boolean.TRUE.toString();
            }
            else
            {
                try
                {
                    // The backuppathuri parameter names the directory holding the history; a
                    // malformed URI surfaces as IOException, and the catch below turns it into
                    // "false".
                    FileSystemEntry fseBackupRepository =
                            new FileSystemEntry(getBackupDirectoryURI(), getInstallToolkitBridge());
                    // MaintenanceHistory is used through static calls, so open, readHistory and
                    // getMaintenanceHistory must run in this order. The finally below closes it on
                    // every way out of this try, including the empty-history return.
                    MaintenanceHistory.open(fseBackupRepository, getInstallToolkitBridge());
                    MaintenanceHistory.readHistory();
                    Vector vmeHistory = MaintenanceHistory.getMaintenanceHistory();
                    // With no history entries nothing counts as installed, so the prereq passes.
                    if(vmeHistory != null && vmeHistory.size() > 0)
                    {
                        for (int i = 0; i < vmeHistory.size(); i++)
                        {
                            MaintenanceEntry meThis =
                                    (MaintenanceEntry) vmeHistory.elementAt(i);
                            // A missing autouninstallable value reads as false, so such entries
                            // are counted.
                            boolean isAutoUninstallable =
                                Boolean
                                .valueOf(
                                    meThis.getParamValue(S_PARAM_AUTOUNINSTALLABLE))
                                    .booleanValue();
                            // Entries that are auto-uninstallable, or whose status is not
                            // "success", are skipped entirely, so a failed install never adds
                            // APARs and a failed uninstall never removes them.
                            if (!isAutoUninstallable
                                    && meThis.getParamValue(S_PARAM_STATUS).equals(S_PARAM_STATUS_SUCCESS))
                            {
                                // only count maintenance applied to one of the target products
                                if (checkProductId(meThis.getParamValue(S_PARAM_TARGETPRODUCTID)))
                                {
                                    String sAction =
                                            meThis.getParamValue(S_PARAM_ACTION);
                                    HashSet hsAparsForThisMaintenanceEntry =
                                            getAPARsForThisMaintenanceEntry(meThis.getParams());
                                    // Entries are replayed in history order, so a later uninstall
                                    // removes APARs added by an earlier install, and a reinstall
                                    // after that adds them back.
                                    if (sAction.equals(S_PARAM_ACTION_INSTALL))
                                    {
                                        // Only installs of non-backup packages add APARs; e.g. an
                                        // install entry carrying apar=A and apar=B turns an empty
                                        // set into {A, B}.
                                        if(Boolean
                                            .valueOf(
                                                    meThis.getParamValue(S_PARAM_ISBACKUPPACKAGE))
                                                        .booleanValue() == false)
                                        {
    
                                            m_hsInstalledApars.addAll(hsAparsForThisMaintenanceEntry);
                                        }
    
                                    }
                                    else if (sAction.equals(S_PARAM_ACTION_UNINSTALL))
                                    {
                                        // Only uninstall entries flagged as backup packages remove
                                        // APARs; e.g. {A, B, C} minus an entry carrying apar=C
                                        // leaves {A, B}. Uninstall entries without that flag leave
                                        // the set unchanged.
                                        if(Boolean
                                                    .valueOf(
                                                            meThis.getParamValue(S_PARAM_ISBACKUPPACKAGE))
                                                                .booleanValue() == true)
                                        {
    
                                            m_hsInstalledApars.removeAll(hsAparsForThisMaintenanceEntry);
                                        }
                                    }
                                }
                            }
                        }
    
                        // APARs delivered by this maintenance package
                        HashSet hsMaintenanceApars = getAPARNames();
    
                        // valid maintenance package
                        if(hsMaintenanceApars.containsAll(m_hsInstalledApars) == true)
                        {
                            // Passes when every replayed APAR is in the package. For example,
                            // installed {A, B} against aparnames "A; B ;D", which parses to {A, B,
                            // D}, passes, while installed {A, B, C} does not.
                            return Boolean.TRUE.toString();
                        }
    
                        // At least one installed APAR is missing from the package;
                        // getPrereqFailureMessage lists which ones, reading the set filled above.
                        return Boolean.FALSE.toString();
    
                    }else
                        return Boolean.TRUE.toString();
                }
                catch (Exception e)
                {
                    // The exception-handler advice runs only when the aspect's control-flow stack
                    // reports not valid, the same guard used in getBackupDirectoryURI.
                    if (!NIFTracingAspect.ajc$cflowStack$0.isValid())
                    {
                        NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$1650(e, ajc$tjp_0);
                    }
                    // Any exception while locating, reading or replaying the history fails the
                    // prereq rather than passing it.
                    return Boolean.FALSE.toString();
                }
                // Failed to get maintenance status ...
                finally
                {
                    // Closes the history whether the check passed, failed or threw.
                    MaintenanceHistory.close();
                }
            }
        }
        finally
        {
            // Pairs with the before advice at entry and runs on every path out, including the
            // early returns for backup packages and unmet conditions.
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$1486(ajc$tjp_1);
        }
    }

    /* true when no condition is configured, or the configured value is the one to check for */
    private boolean isCheckRuleNotSpecifiedOrSatisfied()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, new Object[0]);
        try
        {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(ajc$tjp_2, point);
            // Both condition parameters must be set for the condition to apply; if either is null
            // the rule counts as not specified and the result is true. Otherwise the result is
            // true only when the two strings are equal, compared case-sensitively.
            return getParamValue(S_CONDITIONVALUE) != null &&
            getParamValue(S_DOCHECKIFCONDITIONVALUEIS) != null ?
                    getParamValue(S_DOCHECKIFCONDITIONVALUEIS).equals(getParamValue(S_CONDITIONVALUE)) :
                        true;
        }
        finally
        {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(ajc$tjp_2);
        }
    }

    /* collects the values of the "apar" parameters of a maintenance entry */
    private HashSet getAPARsForThisMaintenanceEntry(Vector vnvpParams)
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, new Object[] { vnvpParams });
        try
        {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(ajc$tjp_3, point);
            // A new set for each call, so the caller can add or remove its contents without
            // touching other entries. A null or empty parameter vector gives an empty set.
            HashSet hsApars = new HashSet();
            if(vnvpParams != null && vnvpParams.size() > 0)
                for(int i=0; i < vnvpParams.size(); i++)
                { NameValuePair nvpThis = (NameValuePair) vnvpParams.elementAt(i);
                // Only parameters named exactly "apar" count, and one entry may carry several;
                // repeated values collapse into one set element.
                if(nvpThis.getName().equals(S_PARAM_APAR))
                    hsApars.add(nvpThis.getValue()); }
            return hsApars;
        }
        finally
        {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(ajc$tjp_3);
        }
    }

    /* true if the product id is one of the target product ids */
    private boolean checkProductId(String productIdToCheck)
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, new Object[] { productIdToCheck });
        try
        {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(ajc$tjp_4, point);
            // The target list is parsed again on every call, once per counted history entry,
            // because unlike getAPARNames it is not cached.
            HashSet validProductIDs = getTargetProductIds();
            return validProductIDs.contains(productIdToCheck);
        }
        finally
        {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(ajc$tjp_4);
        }
    }

    /**
     * <p> Builds the prereq failure message listing the installed APARs that are
     * missing from this maintenance package.
     *
     * @return 	String : the failure message
     */
    public String getPrereqFailureMessage()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, new Object[0]);
        try
        {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$10ac(ajc$tjp_5, point);
            // missing apars
            String sApars = getListOfAparsAreNotInMaintenancePackage();

            // The missing APARs are inserted into the localized message under
            // S_EXISTING_EXREQ_APARS_MESSAGE_KEY; the list holds no APARs unless getFlag has
            // already filled m_hsInstalledApars.
            return NIFResourceBundleUtils.getLocaleString(S_EXISTING_EXREQ_APARS_MESSAGE_KEY, sApars);
        }
        finally
        {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$1486(ajc$tjp_5);
        }
    }

    /**
     * <p>
     * Returns the APARs contained in this maintenance package, parsed once from the
     * semi-colon separated aparnames parameter.
     *
     * @returns			HashSet of APAR names, or null if the parameter is not set
     */
    public HashSet getAPARNames()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, new Object[0]);
        try
        {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(ajc$tjp_6, point);
            // The set is parsed on the first call and cached. If aparnames is unset, expand
            // returns null, the field stays null and the next call parses again.
            if(m_hsAparsInCurrentMaintenancePackage == null)
            {
                m_hsAparsInCurrentMaintenancePackage = expand(getParamValue(S_APARNAMES_PARAM), ";");
            }
            return m_hsAparsInCurrentMaintenancePackage;
        }
        finally
        {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(ajc$tjp_6);
        }
    }

    /* the installed apars computed by getFlag */
    public HashSet getInstallAPARNames()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, new Object[0]);
        try
        {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(ajc$tjp_7, point);
            // Returns the field itself rather than a copy, so a caller that changes it also
            // changes what the failure message reports.
            return m_hsInstalledApars;
        }
        finally
        {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(ajc$tjp_7);
        }
    }
    /**
     * <p> Lists the installed APARs that are not in this maintenance package,
     * N_APAR_PER_LINE per line.
     *
     * @return 	String : the formatted list of apars
     */
    public String getListOfAparsAreNotInMaintenancePackage()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, new Object[0]);
        try
        {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(ajc$tjp_8, point);
            // Copies first, so removing the package's APARs leaves m_hsInstalledApars intact for
            // later calls.
            HashSet hsApars = new HashSet(m_hsInstalledApars);
            hsApars.removeAll(getAPARNames());
        
            // Build list of apars
            String sApars = S_TAB_CHAR;
            // i counts APARs from 1, so the modulo test fires after the 5th, 10th and so on. E.g.
            // six APARs give "\tA1;A2;A3;A4;A5;\n\tA6;", and with none the result is just a tab.
            // Order follows HashSet iteration, which is unspecified.
            int i = 1;
            for (Iterator iter = hsApars.iterator(); iter.hasNext();)
            {
                String sApar =
                    (String) iter.next();
                sApars = sApars + sApar + ";"; //$NON-NLS-1$
        
                // add eoln every N_APAR_PER_LINE apars
                if (i % N_APAR_PER_LINE == 0)
                    sApars = sApars + S_EOLN + S_TAB_CHAR;
        
                i++;
            }
            return sApars;
        }
        finally
        {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(ajc$tjp_8);
        }
    }

    /**
     * <p> Returns the target product ids, parsed from the semi-colon separated
     * targetproductid parameter.
     *
     * @returns		HashSet of product ids, or null if the parameter is not set
     */
    public HashSet getTargetProductIds()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, new Object[0]);
        try
        {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(ajc$tjp_9, point);
            // Uses the same targetproductid name as the history entries, here as a plugin
            // parameter holding a semicolon-separated list; e.g. "p1; p2" gives {p1, p2}.
            return expand(getParamValue(S_PARAM_TARGETPRODUCTID), ";");
        }
        finally
        {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(ajc$tjp_9);
        }
    }

    /**
     * <p>
     * The parameters that are <b> required </b> by this plugin.
     *
     * @returns			the names of the required parameters
     */
    protected String[] getRequiredParams()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, new Object[0]);
        try
        {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(ajc$tjp_10, point);
            return AS_REQUIRED_PARAMS;
        }
        finally
        {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(ajc$tjp_10);
        }
    }
    /**
     * The isbackuppackage entry is the same string as S_ISBACKUPPACKAGE_PARAM, so this required
     * parameter is the one read by isThisABackupPackage.
     */
    private static final String[] AS_REQUIRED_PARAMS = {
        S_PARAM_TARGETPRODUCTID, S_PARAM_ISBACKUPPACKAGE,
        S_APARNAMES_PARAM, S_BACKUPPATHURI_PARAM

    };

    protected String[]  	getOptionalParams()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this, new Object[0]);
        try
        {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(ajc$tjp_11, point);
            return AS_OPTIONAL_PARAMS;
        }
        finally
        {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(ajc$tjp_11);
        }
    }
    /**
     * The two condition parameters are optional, which is why isCheckRuleNotSpecifiedOrSatisfied
     * treats either one being null as no condition at all.
     */
    private static final String[] AS_OPTIONAL_PARAMS = {
            S_INSTALLROOT_PARAM, S_CONDITIONVALUE, S_DOCHECKIFCONDITIONVALUEIS };
    /**
     * <p> Helpful tokenizer.  Splits the tokens into a HashSet, so a token
     * that occurs more than once is contained only once.
     *
     * <p> This implicitly trims all tokens of whitespace.
     *
     * @param 	sTokens: data to expand
     * @param	sSeparators: set of separators
     * @returns 	HashSet containing all the values encountered, minus duplicates, or null if sTokens is null
     * @throws	none
     */
    private HashSet expand(String sTokens, String sSeparators)
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this, new Object[] {
                sTokens, sSeparators });
        try
        {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(ajc$tjp_12, point);
            // A null input returns null rather than an empty set, so an unset parameter stays
            // distinguishable from one that is empty.
            if (sTokens != null)
            { HashSet hsExpanded = new HashSet();
            // StringTokenizer skips runs of separators, so "A;;B" gives two tokens. Each token is
            // trimmed before it is added, so "A; B ;A" gives {A, B}.
            StringTokenizer st = new StringTokenizer(sTokens, sSeparators);
            while (st.hasMoreTokens())
                hsExpanded.add(st.nextToken().trim());
            return hsExpanded; }
            else
                return null;
        }
        finally
        {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(ajc$tjp_12);
        }
    }
    
    private URI getBackupDirectoryURI()
    throws IOException
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this, new Object[0]);
        try
        {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(ajc$tjp_14, point);
            try
            {
                // A syntax problem in backuppathuri is rethrown below as IOException carrying the
                // parse message, which fits the declared throws clause.
                return new URI(getParamValue(S_BACKUPPATHURI_PARAM));
            }
            catch (URISyntaxException e)
            {
                // The handler advice is reported before the conversion, under the same
                // control-flow guard as in getFlag.
                if (!NIFTracingAspect.ajc$cflowStack$0.isValid())
                {
                    NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$1650(e, ajc$tjp_13);
                }
                throw new IOException(e.getMessage());
            }
        }
        finally
        {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(ajc$tjp_14);
        }
    }
    
    // Return boolean isBackupPackage
    private boolean isThisABackupPackage ()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this, new Object[0]);
        try
        {
            NIFTracingAspect.aspectOf().ajc$before$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$b73(ajc$tjp_15, point);
            // An absent parameter or any value other than "true", ignoring case, means this is not
            // a backup package.
            return Boolean.valueOf(getParamValue(S_ISBACKUPPACKAGE_PARAM)).booleanValue();
        }
        finally
        {
            NIFTracingAspect.aspectOf().ajc$after$com_ibm_ws_install_ni_framework_aspects_logging_NIFTracingAspect$f43(ajc$tjp_15);
        }
    }

    /**
     * Static parts that identify, for NIFTracingAspect, each traced method execution and the two
     * exception handlers. Each method passes its own part to the before and after advice, and
     * catch blocks pass the handler parts.
     */
    public static final JoinPoint.StaticPart ajc$tjp_0;
    public static final JoinPoint.StaticPart ajc$tjp_1;
    public static final JoinPoint.StaticPart ajc$tjp_2;
    public static final JoinPoint.StaticPart ajc$tjp_3;
    public static final JoinPoint.StaticPart ajc$tjp_4;
    public static final JoinPoint.StaticPart ajc$tjp_5;
    public static final JoinPoint.StaticPart ajc$tjp_6;
    public static final JoinPoint.StaticPart ajc$tjp_7;
    public static final JoinPoint.StaticPart ajc$tjp_8;
    public static final JoinPoint.StaticPart ajc$tjp_9;
    public static final JoinPoint.StaticPart ajc$tjp_10;
    public static final JoinPoint.StaticPart ajc$tjp_11;
    public static final JoinPoint.StaticPart ajc$tjp_12;
    public static final JoinPoint.StaticPart ajc$tjp_13;
    public static final JoinPoint.StaticPart ajc$tjp_14;
    public static final JoinPoint.StaticPart ajc$tjp_15;

    /** Join point metadata used by the tracing aspect */
    static {
        try {
    	// Each static part pairs a kind with a signature string for a method or catch clause and a
    	// position. Class.forName can throw, so failures go to the catch below.
    	Factory factory = new Factory("AllAPARPrereqPlugin.java", Class.forName("com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin"));
    	ajc$tjp_0 = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("0--com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin-java.lang.Exception-<missing>-"), 120);
    	ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1-getFlag-com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin----java.lang.String-"), 48);
    	ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1-getTargetProductIds-com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin----java.util.HashSet-"), 280);
    	ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("4-getRequiredParams-com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin----[Ljava.lang.String;-"), 293);
    	ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("4-getOptionalParams-com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin----[Ljava.lang.String;-"), 303);
    	ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("2-expand-com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin-java.lang.String:java.lang.String:-sTokens:sSeparators:--java.util.HashSet-"), 318);
    	ajc$tjp_13 = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("0--com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin-java.net.URISyntaxException-<missing>-"), 347);
    	ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("2-getBackupDirectoryURI-com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin---java.io.IOException:-java.net.URI-"), 345);
    	ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("2-isThisABackupPackage-com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin----boolean-"), 362);
    	ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2-isCheckRuleNotSpecifiedOrSatisfied-com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin----boolean-"), 150);
    	ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2-getAPARsForThisMaintenanceEntry-com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin-java.util.Vector:-vnvpParams:--java.util.HashSet-"), 171);
    	ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("2-checkProductId-com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin-java.lang.String:-productIdToCheck:--boolean-"), 194);
    	ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1-getPrereqFailureMessage-com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin----java.lang.String-"), 213);
    	ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1-getAPARNames-com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin----java.util.HashSet-"), 230);
    	ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1-getInstallAPARNames-com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin----java.util.HashSet-"), 246);
    	ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1-getListOfAparsAreNotInMaintenancePackage-com.ibm.ws.install.ni.framework.maintenanceplugins.AllAPARPrereqPlugin----java.lang.String-"), 255);
        } catch (Throwable thrown) {
            // Throwing the result of rethrow tells the compiler this path ends, while the original
            // throwable is what actually propagates out of class initialization.
            throw rethrow(thrown);
        }
    }

    /* rethrows any throwable without declaring it */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original Throwable is thrown
        // unchanged, even a checked one, without appearing in any throws clause that callers must
        // handle.
        throw (T) thrown;
    }

}
