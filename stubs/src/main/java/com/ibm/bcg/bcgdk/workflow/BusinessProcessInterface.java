/*
 * Stand-in for the Business Process Engine API of the B2B gateway (the host
 * program that loads the handlers); only the members that the engine calls.
 */
package com.ibm.bcg.bcgdk.workflow;

import com.ibm.bcg.bcgdk.common.BusinessDocumentInterface;
import com.ibm.bcg.bcgdk.common.Context;

/**
 * A business process: one step of the engine's work on a document.
 */
public interface BusinessProcessInterface
{
	/**
	 * Processes the document.
	 *
	 * @return the processed document
	 */
	public BusinessDocumentInterface process(Context context, BusinessDocumentInterface bDoc);

	/**
	 * Resets the business process for its next document.
	 */
	public boolean reset();
}
