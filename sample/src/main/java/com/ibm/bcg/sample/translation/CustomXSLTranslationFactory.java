package com.ibm.bcg.sample.translation;

import com.ibm.bcg.bcgdk.common.BusinessDocumentInterface;
import com.ibm.bcg.bcgdk.common.Config;
import com.ibm.bcg.bcgdk.common.Context;
import com.ibm.bcg.bcgdk.workflow.BusinessProcessFactoryInterface;
import com.ibm.bcg.bcgdk.workflow.BusinessProcessInterface;

/**
 * 
 *
 * Factory for the sample document translator which translates the document using the 
 * translation map held by the Business Process Engine.
 * 
 */
public class CustomXSLTranslationFactory  implements BusinessProcessFactoryInterface
{
   public static final String copyright =
    	"Licensed Material - Property of Acme , 5724-E75, 5724-E87. " +
    	"(C) Copyright Acme Corp. 2001, 2003 - All Rights Reserved. " +
    	"US Government Users Restricted Rights - Use, duplication or disclosure " +
    	"restricted by GSA ADP Schedule Contract with Acme Corp.";
   private BusinessProcessInterface m_bp = new CustomXSLTranslationProcess();
		

  /**
   * @see BusinessProcessFactoryInterface
   *
   * @return BusinessProcessInterface
   */
	public BusinessProcessInterface getInstance(BusinessDocumentInterface vcDoc) 
	{
		// A null document yields null rather than a process, and callers must check for it.
		if (vcDoc == null) {
			return null;
		}

		// Each call builds a fresh process, so no two calls share an instance across documents.
		return new CustomXSLTranslationProcess();
	}

	/**
	 * @see BusinessProcessFactoryInterface
	 */
	public void returnInstance(BusinessProcessInterface bp, boolean isValid)
	{
		if (!isValid) 
			m_bp = new CustomXSLTranslationProcess();
	}

	/**
	 * @see BusinessProcessFactoryInterface
	 */
	public boolean reset()
	{
		// Always reports success.
		m_bp = new CustomXSLTranslationProcess();
		return true;
	}

  /**
   * @see BusinessProcessFactoryInterface
   */
  public BusinessProcessInterface getBusinessProcess(
    Context context, 
    Config workflowConfig, 
    BusinessDocumentInterface bDoc) 
  {
    // The context and workflow config are not used; only the document decides whether a process is
    // returned.
    return getInstance(bDoc);
  } // End getBusinessProcess method

  /**
   * Pools the stateless object back.
   *
   * @param bp  BusinessProcessInterface object to be returned to pool.
   */
  public void returnBusinessProcess(BusinessProcessInterface bp) {
    // Passing true treats the instance as valid, so m_bp is left as it is.
    returnInstance(bp, true);
  }
}
