/*
 * Stand-in for the Business Process Engine API of the B2B gateway (the host
 * program that loads the handlers); only the members that the engine calls.
 */
package com.ibm.bcg.bcgdk.workflow;

import com.ibm.bcg.bcgdk.common.BusinessDocumentInterface;
import com.ibm.bcg.bcgdk.common.Config;
import com.ibm.bcg.bcgdk.common.Context;

/**
 * The factory, loaded by class name, through which the engine gets a
 * business process.
 */
public interface BusinessProcessFactoryInterface
{
	/**
	 * @return a business process for the document
	 */
	public BusinessProcessInterface getBusinessProcess(Context context, Config workflowConfig,
		BusinessDocumentInterface bDoc);

	/**
	 * Gives the business process back once the document is processed.
	 */
	public void returnBusinessProcess(BusinessProcessInterface bp);
}
