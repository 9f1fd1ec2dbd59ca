/*
 * Stand-in for the Business Process Engine API of the B2B gateway (the host
 * program that loads the handlers); only the members that the handlers call.
 */
package com.ibm.bcg.bcgdk.common;

/**
 * An event that a business process reports through {@link BCGUtil}.
 */
public class EventInfo
{
	String m_sCode;
	String m_sDocumentUUID;
	String[] m_asTexts;
	Exception m_exception;
	String m_sFaultType;
	String m_sSourceClass;

	/**
	 * An event about a document, with the exception that caused it, if any.
	 */
	public EventInfo(String sCode, BusinessDocumentInterface bDoc, String[] asTexts, Exception exception)
	{
		this(sCode, bDoc.getDocumentUUID(), asTexts);
		m_exception = exception;
	}

	/**
	 * An event about the document of that id.
	 */
	public EventInfo(String sCode, String sDocumentUUID, String[] asTexts)
	{
		m_sCode = sCode;
		m_sDocumentUUID = sDocumentUUID;
		m_asTexts = asTexts;
	}

	/**
	 * Sets the fault type of the event.
	 */
	public void setFaultType(String sFaultType)
	{
		m_sFaultType = sFaultType;
	}

	/**
	 * Sets the class that reports the event.
	 */
	public void setSourceClass(String sSourceClass)
	{
		m_sSourceClass = sSourceClass;
	}
}
