package com.ibm.ws.install.ni.framework.prereq;

import com.ibm.ws.install.ni.framework.installtoolkitbridge.InstallToolkitBridge;

import java.util.Hashtable;

/**
 * <p> The base of the prereq plugins: a check that tells whether a
 * maintenance package may be applied.
 *
 * <p> The caller sets a plugin up with {@link #initialize}, then asks it
 * {@link #getFlag} and, when that is "false", {@link #getPrereqFailureMessage}.
 */
public abstract class PrereqPlugin
{
    private final Hashtable m_htParams = new Hashtable();
    private InstallToolkitBridge m_itb = null;

    /**
     * <p> Keeps the parameters that the plugin names as required or optional.
     *
     * @param htParams parameter names to their String values
     * @param itb the install toolkit bridge
     * @throws IllegalArgumentException naming a required parameter that is missing
     */
    public void initialize(Hashtable htParams, InstallToolkitBridge itb)
    {
        // The bridge is kept even when a required parameter turns out to be missing below.
        m_itb = itb;
        // Neither getRequiredParams nor getOptionalParams may return null, or the loop throws
        // NullPointerException.
        String[] asRequiredParams = getRequiredParams();
        for (int i = 0; i < asRequiredParams.length; i++)
        {
            // A Hashtable holds no null values, so null here means absent. The first missing name
            // in getRequiredParams order is thrown, and the names before it stay copied.
            if (htParams.get(asRequiredParams[i]) == null)
            {
                throw new IllegalArgumentException("Missing required parameter " + asRequiredParams[i]);
            }
            // Only the names the plugin lists are kept; any other entries of htParams are dropped.
            // m_htParams is never cleared, so a second initialize keeps values it does not
            // overwrite.
            m_htParams.put(asRequiredParams[i], htParams.get(asRequiredParams[i]));
        }
        String[] asOptionalParams = getOptionalParams();
        for (int i = 0; i < asOptionalParams.length; i++)
        {
            if (htParams.get(asOptionalParams[i]) != null)
            {
                m_htParams.put(asOptionalParams[i], htParams.get(asOptionalParams[i]));
            }
        }
    }

    /**
     * @return the value of the parameter, or null when it was not given
     */
    public String getParamValue(String sName)
    {
        // A value that is not a String throws ClassCastException here rather than in initialize.
        return (String) m_htParams.get(sName);
    }

    /**
     * @return the install toolkit bridge given to {@link #initialize}
     */
    public InstallToolkitBridge getInstallToolkitBridge()
    {
        return m_itb;
    }

    /**
     * @return "true" if the prereq is met, "false" otherwise
     */
    public abstract String getFlag();

    /**
     * @return why the prereq is not met
     */
    public abstract String getPrereqFailureMessage();

    /**
     * @return the names of the parameters that the plugin needs
     */
    protected abstract String[] getRequiredParams();

    /**
     * @return the names of the parameters that the plugin may take
     */
    protected abstract String[] getOptionalParams();
}
