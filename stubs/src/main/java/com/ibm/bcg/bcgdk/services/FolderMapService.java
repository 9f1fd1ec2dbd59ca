/*
 * Plain stand-in for the Business Process Engine's map service: the maps are
 * files in the folder that the system property bcg.maps.dir names.
 */
package com.ibm.bcg.bcgdk.services;

import com.ibm.bcg.bcgdk.common.BusinessDocumentInterface;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;

/**
 * Map service over a folder holding transformation.xsl, fromvalidation.xsd
 * and tovalidation.xsd; a missing file is a missing map.
 */
public class FolderMapService implements MapServiceInterface
{
	/** the system property naming the folder of the maps */
	public static final String S_MAPS_DIR_PROPERTY = "bcg.maps.dir";

	/**
	 * @see MapServiceInterface
	 */
	public byte[] getTransformationMap(Connection connection, BusinessDocumentInterface bDoc) throws IOException
	{
		return readMap("transformation.xsl");
	}

	/**
	 * @see MapServiceInterface
	 */
	public byte[] getFromValidationMap(Connection connection, BusinessDocumentInterface bDoc) throws IOException
	{
		return readMap("fromvalidation.xsd");
	}

	/**
	 * @see MapServiceInterface
	 */
	public byte[] getToValidationMap(Connection connection, BusinessDocumentInterface bDoc) throws IOException
	{
		return readMap("tovalidation.xsd");
	}

	private byte[] readMap(String sFileName) throws IOException
	{
		File fileMap = new File(System.getProperty(S_MAPS_DIR_PROPERTY, "."), sFileName);
		return fileMap.isFile() ? Files.readAllBytes(fileMap.toPath()) : null;
	}
}
