/*
 * Plain stand-in for the Business Process Engine of the B2B gateway: runs the
 * business processes of the factories named on its command line on one document.
 */
package com.ibm.bcg.bcgdk.workflow;

import com.ibm.bcg.bcgdk.common.BusinessDocumentInterface;
import com.ibm.bcg.bcgdk.common.Config;
import com.ibm.bcg.bcgdk.common.Context;
import com.ibm.bcg.bcgdk.common.FileBusinessDocument;

import java.io.File;
import java.nio.file.Files;

/**
 * Usage: BusinessProcessEngine inputFile factoryClass [factoryClass ...]
 * <br>
 * The maps come from the folder that the system property bcg.maps.dir names.
 */
public class BusinessProcessEngine
{
	/**
	 * Processes the input file through each factory's business process in
	 * turn, and stops after a step that leaves the document Failed.
	 */
	public static void main(String[] asArgs) throws Exception
	{
		if (asArgs.length < 2)
		{
			System.err.println("Usage: BusinessProcessEngine inputFile factoryClass [factoryClass ...]");
			System.exit(2);
		}
		File fileInProcess = Files.createTempDirectory("bcg-inprocess").toFile();
		BusinessDocumentInterface bDoc = new FileBusinessDocument(new File(asArgs[0]), fileInProcess);
		Context context = new Context()
		{
			// the stand-in has no database connection
			public Object getContext(String sName)
			{
				return null;
			}
		};
		for (int i = 1; i < asArgs.length; i++)
		{
			BusinessProcessFactoryInterface factory =
				(BusinessProcessFactoryInterface) Class.forName(asArgs[i]).newInstance();
			BusinessProcessInterface bp = factory.getBusinessProcess(context, new Config(), bDoc);
			bDoc = bp.process(context, bDoc);
			factory.returnBusinessProcess(bp);
			System.out.println(asArgs[i] + ": state " + bDoc.getDocumentState()
				+ ", document " + bDoc.getDocument());
			if ("Failed".equals(bDoc.getDocumentState()))
			{
				break;
			}
		}
	}
}
