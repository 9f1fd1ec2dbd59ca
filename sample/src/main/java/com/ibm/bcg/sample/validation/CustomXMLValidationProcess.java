/*
 * Validates an XML document against an XML Schema fetched from the map service. The
 * "TransformedDoc" attribute, which the translation process sets to "true", decides which file is
 * checked and which validation map is used. The schema bytes are written to a file from
 * createFile, and that file is handed to a Xerces SAX reader as the schema source. MyErrorHandler
 * records schema errors in errorList, and process reads that list after parsing to set the
 * document state to "In Process" or "Failed". The Context overload takes the connection from the
 * context and delegates to the Connection overload.
 */
package com.ibm.bcg.sample.validation;

import com.ibm.bcg.bcgdk.common.BCGUtil;
import com.ibm.bcg.bcgdk.common.BusinessDocumentInterface;
import com.ibm.bcg.bcgdk.common.Context;
import com.ibm.bcg.bcgdk.common.EventInfo;
import com.ibm.bcg.bcgdk.services.MapServiceInterface;
import com.ibm.bcg.bcgdk.workflow.BusinessProcessInterface;
import com.ibm.bcg.bcgdk.workflow.BusinessProcessUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.util.Vector;

import org.apache.log4j.Category;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/** 
 * This is an sample document validator which validates the document using the 
 * validation map held by the Business Process Engine.
 * 
 */

class CustomXMLValidationProcess implements BusinessProcessInterface
{
	/**
	 * Filled by MyErrorHandler during parse; process tests only whether it is empty, so the number
	 * and value of entries do not matter.
	 */
	public Vector errorList=new Vector();

	/**
	 * Receives every parser diagnostic, prints it, and marks the outer process as failed when the
	 * message is a schema validation error.
	 */
	public static class MyErrorHandler extends DefaultHandler 
	{
		final CustomXMLValidationProcess outer;

		public MyErrorHandler(final CustomXMLValidationProcess outer)
		{
			this.outer = outer;	
		}

        public void error(SAXParseException exception) 
			throws SAXException {
            String error=exception.getMessage();
            // Only messages starting with "cvc" are recorded; any other error is printed but does
            // not by itself make errorList non-empty.
            if(error.startsWith("cvc")){
               outer.errorList.add("1");
            }
			exception.printStackTrace();
            printInfo(exception);
	    }

		public void fatalError(SAXParseException exception) 
			throws SAXException {
            
            String error=exception.getMessage();
            if(error.startsWith("cvc")){
               outer.errorList.add("1");
            }
			exception.printStackTrace();
			printInfo(exception);
            
        }

		/**
		 * Adds to errorList again for "cvc" messages, so one validation error can add two entries;
		 * this is harmless because only emptiness is tested.
		 */
		private void printInfo(SAXParseException e) {
			String error=e.getMessage();
			if(error.startsWith("cvc")){
               outer.errorList.add("1");
            }
            System.out.println( 
                "   Public ID: "+e.getPublicId());
            System.out.println(
                "   System ID: "+e.getSystemId());
            System.out.println( 
                "   Line number: "+e.getLineNumber());
            System.out.println( 
                "   Column number: "+e.getColumnNumber());
            System.out.println(
                "   Message: "+e.getMessage());
        }


        public void warning(SAXParseException exception) 
			throws SAXException {
			String error=exception.getMessage();
            if(error.startsWith("cvc")){
               outer.errorList.add("1");
            }
			exception.printStackTrace();
            printInfo(exception);
	    }
    }
	String DEFAULT_PARSER_NAME = "com.ibm.bcg.validation.xml.SAXParserWrapper";
	String JAXP_SCHEMALANG = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
	protected boolean m_jaxpXsdSupported = false;
	public Vector msgVec = new Vector();
	/**
	 * Class name passed to XMLReaderFactory.createXMLReader, so this parser must be loadable or
	 * reader creation throws and the document is marked Failed.
	 */
	String parserClass = "org.apache.xerces.parsers.SAXParser";
	String SAX_FULLSCHEMA = "http://apache.org/xml/features/validation/schema-full-checking";
	String SAX_NAMESPACE = "http://xml.org/sax/features/namespaces";
	String SAX_SCHEMA = "http://apache.org/xml/features/validation/schema";
	String SAX_VALIDATION = "http://xml.org/sax/features/validation";
	String schemaFeature= "http://apache.org/xml/features/validation/schema";
	String validationFeature= "http://xml.org/sax/features/validation";
	String XML_LOADDTD = "http://apache.org/xml/features/nonvalidating/load-dtd-grammar";
	String XML_LOADEXTDTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd";
	String XML_NONSSCHEMALOC = "http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation";
	String XML_NS = "xmlns";
	String XML_NSSCHEMALOC = "http://apache.org/xml/properties/schema/external-schemaLocation";
	String XML_SCHEMALANG = "http://www.w3.org/2001/XMLSchema";
    EventInfo events = null;
	BCGUtil bcgUtil = null;

    
    /** MODULE stores the class name to facilitate the event creation with correct class name */
    public static final String MODULE = CustomXMLValidationProcess.class.getName();

	/**
	 * Logger named after this class's full name.
	 */
	final Category logger = Category.getInstance(MODULE);

	
	public CustomXMLValidationProcess()
	{
	}

	/**
	 * This is the core implementation method required by the  BusinessProcessInterface 
	 */

	public BusinessDocumentInterface process(
		BusinessDocumentInterface vcDoc,
		Connection connection)
	{
		// Outer catch of Throwable means an exception raised while logging an event or closing a
		// stream is swallowed; the document is still returned with whatever state was set before.
		try {
		FileOutputStream outXSD = null;
		InputSource input = null;
		BufferedReader lr = null;
		InputSource schemaInput = null;
		try {
			boolean transformedDoc = false;
			File PreProcessFile = null;
			// Case-insensitive match, so "TRUE" also selects the transformed path; a missing
			// attribute selects the original file.
			String s = (String) vcDoc.getAttribute("TransformedDoc");
			if (s != null && s.equalsIgnoreCase("true")) {
				transformedDoc = true;
			}
			
			//Get Reference to MapService
			MapServiceInterface mapService = BusinessProcessUtil.getMapService();
			byte[] xsdByte;
			// A transformed document is checked as it is now against the "to" map, and an
			// untransformed one is checked as originally received against the "from" map.
			if (transformedDoc) {
				PreProcessFile = (File) vcDoc.getDocument();
				xsdByte = mapService.getToValidationMap(null, vcDoc);
			} else {
				PreProcessFile = (File) vcDoc.getOriginalFile();
				xsdByte = mapService.getFromValidationMap(null, vcDoc);
			}

			// With no map, no parse happens: event 230010 is logged with fault type 3 and the
			// state becomes Failed.
			if (xsdByte != null) {

				String XMLPath = PreProcessFile.getPath();

				// The schema file comes from the document's createFile and is later given to the
				// reader through the schemaSource property.
				File inProcessFile = vcDoc.createFile();
				outXSD = new FileOutputStream(inProcessFile);
				outXSD.write(xsdByte);
				XMLReader r = XMLReaderFactory.createXMLReader(parserClass);
				input =
					new InputSource(new FileInputStream(PreProcessFile));
				FileReader fr=new FileReader(PreProcessFile);
				lr=new BufferedReader(fr);
				StringBuffer sb=new StringBuffer();
				while(lr.read()!=-1){
					sb=sb.append(lr.readLine());
				}
				String Xmlcontent=sb.toString();
				schemaInput = new InputSource(new FileInputStream(inProcessFile));
				// Together these turn on XML Schema validation with full schema checking, so
				// schema violations reach the error handler as "cvc" messages.
				r.setFeature(SAX_VALIDATION, true);
				r.setFeature(SAX_SCHEMA, true);
				r.setFeature(SAX_FULLSCHEMA, true);
				// Do not resolve external entities of the incoming document
				r.setFeature("http://xml.org/sax/features/external-general-entities", false);
				r.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				r.setProperty(JAXP_SCHEMALANG, XML_SCHEMALANG);
				// JAXP schemaSource accepts a File, so the schema is read from the file just
				// written rather than from locations named inside the document.
				r.setProperty("http://java.sun.com/xml/jaxp/properties/schemaSource", inProcessFile);
				logger.warn("The Path isss"+XMLPath);
				logger.warn("The state set to Sent");
                r.setErrorHandler(new MyErrorHandler(this));
				// Parsing by path makes the parser open the file itself; the InputSource built
				// above is not what is parsed.
				r.parse(XMLPath);
				// A non-empty errorList is turned into a SAXException so that it goes through the
				// same failure path as a parse exception below.
				if(errorList.size()!= 0)
				{
					   logger.warn("The error is there");
					   throw new SAXException("as");
					   
		       }else{
			  	// Set the Doc in the BDI
				
					vcDoc.setDocumentState("In Process");
					vcDoc.setDocument(PreProcessFile);
					// Recorded only when validation succeeds, together with the "In Process" state
					// and the validated file as the current document.
					vcDoc.setAttribute("x-aux-payload-root-tag","xml");
					
				logger.warn("The state is"+vcDoc.getDocumentState());
					logger.warn("Its Over");
				}
			} else {
				String[] errorList = new String[1];
				errorList[0] = "Map Not found";
				events = new EventInfo("230010", vcDoc, errorList, null);
				events.setFaultType("3");
				events.setSourceClass(MODULE);
				bcgUtil = new BCGUtil();
				bcgUtil.logEvent(events);
				vcDoc.setDocumentState("Failed");
			}
			} catch (SAXException se) {
			// Catches both real parse failures and the exception thrown above for recorded
			// validation errors; both end in event 230010 and the Failed state.
			EventInfo event = new EventInfo(
				"230010",
				vcDoc.getDocumentUUID(),
				new String[] { "Validation Failed" });
				logger.warn("Into SAXException");
			vcDoc.setDocumentState("Failed");
				event.setSourceClass("CustomXMLValidationProcess");
			bcgUtil = new BCGUtil();
			bcgUtil.logEvent(event);
				logger.warn("State is "+vcDoc.getDocumentState());
			} catch (IOException e) {
				System.out.println("IOException"+e.getMessage());
				 EventInfo event = new EventInfo("BCG230010",vcDoc.getDocumentUUID(),new String[]{"Validation Failed"});
				 bcgUtil = new BCGUtil();
				 bcgUtil.logEvent(event);
			logger.warn("Into IO");
			vcDoc.setDocumentState("Failed");
			} catch (Exception e) {
				System.out.println("Exception"+e.getMessage());
				EventInfo event = new EventInfo(
					"BCG230010",
					vcDoc.getDocumentUUID(),
					new String[] { "Validation Failed" });
			event.setSourceClass("CustomXMLValidationProcess");
			bcgUtil = new BCGUtil();
			bcgUtil.logEvent(event);
			vcDoc.setDocumentState("Failed");
				logger.warn("Into exception");
			} finally {
				// Closes every stream that was opened, whichever branch ran; any that stayed null
				// were never opened.
				if (outXSD != null) outXSD.close();
				if (input != null) input.getByteStream().close();
				if (lr != null) lr.close();
				if (schemaInput != null) schemaInput.getByteStream().close();
			}
		} catch (Throwable t) {
			// Failures while reporting the error or closing the streams are ignored
		}
			// Prints the final state, which is "In Process", "Failed", or whatever state the
			// document arrived with if an exception escaped before any state was set.
			System.out.println("Intofinally"+vcDoc.getDocumentState());
		return vcDoc;
	}
	/**
	 * Implements the method provided by  BusinessProcessInterface 
	 */
	public BusinessDocumentInterface process(
		Context context,
		BusinessDocumentInterface bDoc) {

		// The connection comes from the "DBConnection" context entry and is passed through
		// unchanged; a missing entry gives null.
		Connection connection =
			(Connection) context.getContext("DBConnection");
		return process(bDoc, connection);
	}
	/**
	 * reset the object
	 */
	public boolean reset()
	{
		// Reports success without changing anything, so entries already in errorList are kept.
		return true;
	}

}
