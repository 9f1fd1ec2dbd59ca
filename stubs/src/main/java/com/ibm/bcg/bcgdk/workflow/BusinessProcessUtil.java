/*
 * Stand-in for the Business Process Engine API of the B2B gateway (the host
 * program that loads the handlers): hands out the folder map service stand-in.
 */
package com.ibm.bcg.bcgdk.workflow;

import com.ibm.bcg.bcgdk.services.FolderMapService;
import com.ibm.bcg.bcgdk.services.MapServiceInterface;

/**
 * Access of business processes to the engine's services.
 */
public class BusinessProcessUtil
{
	/**
	 * @return the engine's map service
	 */
	public static MapServiceInterface getMapService()
	{
		return new FolderMapService();
	}
}
