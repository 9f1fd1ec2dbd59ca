/*
 * Stand-in for the Business Process Engine API of the B2B gateway (the host
 * program that loads the handlers): events are printed, not stored.
 */
package com.ibm.bcg.bcgdk.common;

import java.util.Arrays;

/**
 * Utilities of the engine for business processes.
 */
public class BCGUtil
{
	/**
	 * Logs the event: prints its code, document, texts, fault type, source
	 * class and exception.
	 */
	public void logEvent(EventInfo event)
	{
		System.out.println("Event " + event.m_sCode + " document " + event.m_sDocumentUUID
			+ " " + Arrays.toString(event.m_asTexts) + " fault type " + event.m_sFaultType
			+ " source " + event.m_sSourceClass
			+ (event.m_exception == null ? "" : " exception " + event.m_exception));
	}
}
