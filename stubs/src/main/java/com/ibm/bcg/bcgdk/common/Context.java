/*
 * Stand-in for the Business Process Engine API of the B2B gateway (the host
 * program that loads the handlers); only the members that the handlers call.
 */
package com.ibm.bcg.bcgdk.common;

/**
 * The engine's context of a business process call.
 */
public interface Context
{
	/**
	 * @return the context object of that name, such as "DBConnection", or null
	 */
	public Object getContext(String sName);
}
