/*
 * Stand-in for the Business Process Engine API of the B2B gateway (the host
 * program that loads the handlers); only the members that the handlers call.
 */
package com.ibm.bcg.bcgdk.common;

import java.io.File;
import java.io.IOException;

/**
 * The business document that the engine hands to each business process.
 */
public interface BusinessDocumentInterface
{
	/**
	 * @return the current document, a File
	 */
	public Object getDocument();

	/**
	 * Replaces the current document.
	 */
	public void setDocument(Object oDocument);

	/**
	 * @return the document as it was received, a File
	 */
	public Object getOriginalFile();

	/**
	 * @return the value of the attribute, or null
	 */
	public Object getAttribute(String sName);

	/**
	 * Sets an attribute of the document.
	 */
	public void setAttribute(String sName, Object oValue);

	/**
	 * @return the processing state of the document
	 */
	public String getDocumentState();

	/**
	 * Sets the processing state of the document, such as "Failed".
	 */
	public void setDocumentState(String sState);

	/**
	 * @return a new file in the in-process folder of the document
	 */
	public File createFile() throws IOException;

	/**
	 * @return the unique id of the document
	 */
	public String getDocumentUUID();
}
