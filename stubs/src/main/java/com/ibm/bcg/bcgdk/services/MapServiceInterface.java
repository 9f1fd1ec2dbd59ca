/*
 * Stand-in for the Business Process Engine API of the B2B gateway (the host
 * program that loads the handlers); only the members that the handlers call.
 */
package com.ibm.bcg.bcgdk.services;

import com.ibm.bcg.bcgdk.common.BusinessDocumentInterface;

import java.io.IOException;
import java.sql.Connection;

/**
 * The engine's service that holds the maps of a document's route.
 */
public interface MapServiceInterface
{
	/**
	 * @return the XSL transformation map of the document, or null when there is none
	 */
	public byte[] getTransformationMap(Connection connection, BusinessDocumentInterface bDoc) throws IOException;

	/**
	 * @return the schema that the received document is checked against, or null
	 */
	public byte[] getFromValidationMap(Connection connection, BusinessDocumentInterface bDoc) throws IOException;

	/**
	 * @return the schema that the translated document is checked against, or null
	 */
	public byte[] getToValidationMap(Connection connection, BusinessDocumentInterface bDoc) throws IOException;
}
