package com.ibm.ws.install.ni.framework.resourcebundle;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Reads the texts of the install framework's resource bundle.
 */
public class NIFResourceBundleUtils
{
    private static final String S_BUNDLE_NAME = "com.ibm.ws.install.ni.framework.resourcebundle.NIFResourceBundle";

    /**
     * @return the text of the key in the default locale, with {0} filled in by sArg
     */
    public static String getLocaleString(String sKey, String sArg)
    {
        // MessageFormat treats a single quote as an escape, so a literal apostrophe in the bundle
        // text must be doubled. A missing key throws MissingResourceException.
        return MessageFormat.format(ResourceBundle.getBundle(S_BUNDLE_NAME).getString(sKey), new Object[] { sArg });
    }
}
