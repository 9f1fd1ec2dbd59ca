package com.ibm.bcg.sample.translation;

import com.ibm.bcg.bcgdk.common.BCGUtil;
import com.ibm.bcg.bcgdk.common.BusinessDocumentInterface;
import com.ibm.bcg.bcgdk.common.Context;
import com.ibm.bcg.bcgdk.common.EventInfo;
import com.ibm.bcg.bcgdk.services.MapServiceInterface;
import com.ibm.bcg.bcgdk.workflow.BusinessProcessInterface;
import com.ibm.bcg.bcgdk.workflow.BusinessProcessUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 
 *
 * This is an sample document translator which translates the document using the 
 * translation map held by the Business Process Engine.
 * 
 */
public class CustomXSLTranslationProcess implements BusinessProcessInterface
{


    public static final String copyright =
        "Licensed Material - Property of Acme , 5724-E75,5724-E87,5724-L68,5724-L69.  " +
        "(C) Copyright Acme Corp. 2001,2004 - All Rights Reserved. The source code" +
        " for this program is not published or otherwisedivested of its trade " +
        "secrets, irrespective of what has beendeposited with the U.S. " +
        "Copyright Office. ";

	byte[] m_outData = null;
	String m_xmlEncoding = null;
	
	/** MODULE stores the class name to facilitate the event creation with
	    correct class name */
	private static final String MODULE 
		= CustomXSLTranslationProcess.class.getName();
	
	EventInfo	events = null;
	
	BCGUtil 	bcgUtil = null;

	Vector msgVec = new Vector();

	private static final String EXT = "-xslt";

	/**
	 * Returns null only when vcDoc is null. Otherwise it returns the same document: marked
	 * "Failed" when the map is missing or any step throws, or pointed at the transformed file on
	 * success.
	 */
	public BusinessDocumentInterface process(BusinessDocumentInterface vcDoc,
										Connection transConn) 
	{

		if(vcDoc == null)
			return null;

		InputStream inputs=null;
		FileOutputStream outTxt=null;
		FileOutputStream outXML=null;

		try{
			// The current document must be a File. Any other type throws here, and the catch below
			// reports it as event 200005.
			File PreProcessFile = (File)vcDoc.getDocument();

			//Get Reference to MapService
			MapServiceInterface mapService
				= BusinessProcessUtil.getMapService();

			//Get the XSL map for this document from the map service
		    byte[] xsltFile = mapService.getTransformationMap(null,vcDoc);

			// A missing map is reported as event 230010, separately from the 200005 that any
			// thrown failure gives.
			if(xsltFile==null)
			{
				String [] errorList = new String[1];
				errorList[0] = "Transformation Map Not found";
				events= new EventInfo("230010",vcDoc ,
				errorList,null);
				events.setFaultType("3");
				events.setSourceClass( MODULE);
                bcgUtil = new BCGUtil();
				bcgUtil.logEvent(events);
				vcDoc.setDocumentState("Failed");
				return vcDoc;
			}
				
			// Both work files have fixed names in the in-process directory, so another run in the
			// same directory overwrites them.
			File inProcessDirectory = (File) vcDoc.getAttribute(
				"InProcessDirectory");

			File tempXSLFile = new File(inProcessDirectory,"tempXSLT");


			//Write the XSL map to a temp file in the in-process directory
			outTxt= new FileOutputStream (tempXSLFile);
			// FileOutputStream does not buffer, so the stylesheet is already in the file when the
			// transformer reads it by path below, even though the stream is closed only in
			// finally.
			outTxt.write(xsltFile);
			
			TransformerFactory tFactory = TransformerFactory.newInstance();
			// Only the input document goes through createDocumentReader. The stylesheet below is
			// parsed by the factory's own reader with its defaults.
			Source xmlSource = new SAXSource(createDocumentReader(),
				new InputSource(PreProcessFile.toURI().toString()));
			Source xslSource = new StreamSource(tempXSLFile.getPath());
			Transformer transformer = tFactory.newTransformer(xslSource);
			File transformedXML = new File(inProcessDirectory,"transformedXML");
			outXML = new FileOutputStream(transformedXML);
			// If the transform throws, both setters below are skipped, so the document keeps its
			// input file and TransformedDoc stays unset.
			transformer.transform(xmlSource, new StreamResult(outXML));
			
            // Set the Doc in the BDI
            vcDoc.setAttribute("TransformedDoc","true");
			vcDoc.setDocument(transformedXML);
			
		} catch (Exception exc) {
			// This catch covers every failure above, including the map service's IOException and a
			// cast of a non-File document.
			String [] errorList = new String[1];
			errorList[0] = "Document Transformation Failed";
			events= new EventInfo("200005",vcDoc ,
				errorList,exc);
			events.setFaultType("3");
			events.setSourceClass(MODULE);
			bcgUtil = new BCGUtil();
			bcgUtil.logEvent(events);
			vcDoc.setDocumentState("Failed");
			return vcDoc;
		} finally {
			// Closing here on both success and failure is what leaves no work file open.
			try {
				if (outTxt != null) outTxt.close();
				if (outXML != null) outXML.close();
			} catch (IOException ioe) {
				// a stream that fails to close has already been written or abandoned
			}
		}
		return vcDoc;
	}

	/**
	 * Creates the reader for the incoming document; external entities and
	 * external DTDs of the document are not resolved.
	 */
	private static XMLReader createDocumentReader() throws Exception
	{
		// The transformer needs namespace-aware events to match namespaced elements of the input.
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// This is a Xerces feature. A parser that does not recognise it makes setFeature throw,
		// and process then fails the document with event 200005.
		spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return spf.newSAXParser().getXMLReader();
	}

	/**
	 * @see BusinessProcessInterface
	 */
	public boolean reset()
	{
		return true;
	}

	/**
	 * Implements the method provided by {@link BusinessProcessInterface }
	 */
	public BusinessDocumentInterface process(Context context,
											 BusinessDocumentInterface bDoc) 
	{
		// The connection may be null. process does not use it, and it asks the map service with a
		// null connection.
		Connection connection = (Connection) 
			context.getContext("DBConnection");
		return process(bDoc, connection);
	}



} // End CustomXSLTranslationProcess
