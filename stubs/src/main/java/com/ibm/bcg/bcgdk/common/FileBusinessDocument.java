/*
 * Plain stand-in for the business document of the Business Process Engine:
 * a document over an input file, with a working folder as its
 * "InProcessDirectory" attribute.
 */
package com.ibm.bcg.bcgdk.common;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.UUID;

/**
 * A business document over a file.
 */
public class FileBusinessDocument implements BusinessDocumentInterface
{
	private final File m_fileOriginal;
	private Object m_oDocument;
	private final Hashtable m_htAttributes = new Hashtable();
	private String m_sState = "In Process";
	private final String m_sUUID = UUID.randomUUID().toString();

	/**
	 * A document over the input file, processed in the given working folder.
	 */
	public FileBusinessDocument(File fileInput, File fileInProcessDirectory)
	{
		m_fileOriginal = fileInput;
		m_oDocument = fileInput;
		m_htAttributes.put("InProcessDirectory", fileInProcessDirectory);
	}

	/**
	 * @see BusinessDocumentInterface
	 */
	public Object getDocument()
	{
		return m_oDocument;
	}

	/**
	 * @see BusinessDocumentInterface
	 */
	public void setDocument(Object oDocument)
	{
		m_oDocument = oDocument;
	}

	/**
	 * @see BusinessDocumentInterface
	 */
	public Object getOriginalFile()
	{
		return m_fileOriginal;
	}

	/**
	 * @see BusinessDocumentInterface
	 */
	public Object getAttribute(String sName)
	{
		return m_htAttributes.get(sName);
	}

	/**
	 * @see BusinessDocumentInterface
	 */
	public void setAttribute(String sName, Object oValue)
	{
		m_htAttributes.put(sName, oValue);
	}

	/**
	 * @see BusinessDocumentInterface
	 */
	public String getDocumentState()
	{
		return m_sState;
	}

	/**
	 * @see BusinessDocumentInterface
	 */
	public void setDocumentState(String sState)
	{
		m_sState = sState;
	}

	/**
	 * @see BusinessDocumentInterface
	 */
	public File createFile() throws IOException
	{
		return File.createTempFile("bcg", null, (File) getAttribute("InProcessDirectory"));
	}

	/**
	 * @see BusinessDocumentInterface
	 */
	public String getDocumentUUID()
	{
		return m_sUUID;
	}
}
