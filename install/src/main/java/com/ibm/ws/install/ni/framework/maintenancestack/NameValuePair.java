package com.ibm.ws.install.ni.framework.maintenancestack;

/**
 * A param of a maintenance entry: &lt;param name="..." value="..."/&gt;.
 */
public class NameValuePair {
    /**
     * When read by MaintenanceEntry.readEntries, name and value are "" for absent attributes,
     * never null.
     */
    private final String m_sName;
    private final String m_sValue;

    /**
     * @param sName the param's name
     * @param sValue the param's value
     */
    public NameValuePair(String sName, String sValue) {
        m_sName = sName;
        m_sValue = sValue;
    }

    /**
     * @return the param's name
     */
    public String getName() {
        return m_sName;
    }

    /**
     * @return the param's value
     */
    public String getValue() {
        return m_sValue;
    }
}
