/*
 * Each test writes an XML text to a temporary file, wraps it in a FileBusinessDocument with its
 * own working folder, and passes it through runStep. The maps come from the folder named by
 * bcg.maps.dir, set to example/maps before each test and pointed elsewhere by some tests.
 * System.out is captured because failures show only as printed events. The tests check the
 * document state, attributes, output text and event codes, and that no file under the temporary
 * folder stays open.
 */
package com.ibm.bcg.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.bcg.bcgdk.common.BusinessDocumentInterface;
import com.ibm.bcg.bcgdk.common.Config;
import com.ibm.bcg.bcgdk.common.FileBusinessDocument;
import com.ibm.bcg.bcgdk.workflow.BusinessProcessFactoryInterface;
import com.ibm.bcg.bcgdk.workflow.BusinessProcessInterface;
import com.ibm.bcg.sample.translation.CustomXSLTranslationFactory;
import com.ibm.bcg.sample.validation.CustomXMLValidationFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the translation and validation handlers through their factories, as
 * the engine does, on the example order and maps.
 */
public class HandlersTest
{
	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	private static final File FILE_EXAMPLE = new File("example");
	/**
	 * BCGUtil prints events to System.out, so this buffer lets tests match texts such as "Event
	 * 230010".
	 */
	private final ByteArrayOutputStream m_baosOut = new ByteArrayOutputStream();
	private PrintStream m_psOut;

	@Before
	public void captureOutput()
	{
		m_psOut = System.out;
		System.setOut(new PrintStream(m_baosOut, true));
		// Reset before every test because some tests repoint it, which would otherwise leave a
		// later test reading the wrong maps.
		System.setProperty("bcg.maps.dir", new File(FILE_EXAMPLE, "maps").getPath());
	}

	@After
	public void restoreOutput()
	{
		System.setOut(m_psOut);
	}

	private BusinessDocumentInterface newDocument(String sXml) throws Exception
	{
		File fileInput = m_tmp.newFile();
		Files.write(fileInput.toPath(), sXml.getBytes("UTF-8"));
		// The document starts in state "In Process", with the input file as both its current and
		// original document.
		return new FileBusinessDocument(fileInput, m_tmp.newFolder());
	}

	private static BusinessDocumentInterface runStep(BusinessProcessFactoryInterface factory,
		BusinessDocumentInterface bDoc)
	{
		// The context returns null for every name, so the handlers get no database connection.
		BusinessProcessInterface bp = factory.getBusinessProcess(sName -> null, new Config(), bDoc);
		bDoc = bp.process(sName -> null, bDoc);
		// The process goes back to the factory after use, as the engine would return it.
		factory.returnBusinessProcess(bp);
		return bDoc;
	}

	/** Counts this process's open files under the temporary folder. */
	private int openTemporaryFiles() throws Exception
	{
		int cFiles = 0;
		// /proc/self/fd exists only on Linux; it lists this process's descriptors as links to the
		// opened paths.
		for (File fileFd : new File("/proc/self/fd").listFiles()) {
			try {
				// The root is resolved with toRealPath so it matches the resolved link targets
				// even when the temporary folder's path runs through a link.
				if (Files.readSymbolicLink(fileFd.toPath()).startsWith(m_tmp.getRoot().toPath().toRealPath())) {
					cFiles++;
				}
			} catch (IOException e) {
				// the descriptor was closed while listing
			}
		}
		return cFiles;
	}

	private static String read(File file) throws Exception
	{
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void translatesThenValidatesTheTranslatedDocument() throws Exception
	{
		BusinessDocumentInterface bDoc = newDocument(read(new File(FILE_EXAMPLE, "order.xml")));

		bDoc = runStep(new CustomXSLTranslationFactory(), bDoc);
		// Translation marks the document with TransformedDoc "true" and replaces its current
		// document with a new output file.
		assertEquals("true", bDoc.getAttribute("TransformedDoc"));
		String sOutput = read((File) bDoc.getDocument());
		assertTrue(sOutput, sOutput.contains("<line product=\"X1\" quantity=\"2\"/>"));

		// Validates the translated document; on success the state stays "In Process" and the
		// root-tag attribute becomes "xml".
		bDoc = runStep(new CustomXMLValidationFactory(), bDoc);
		assertEquals("In Process", bDoc.getDocumentState());
		assertEquals("xml", bDoc.getAttribute("x-aux-payload-root-tag"));
		// Neither step leaves a file under the temporary folder open.
		assertEquals(0, openTemporaryFiles());
	}

	@Test
	public void translationFailsWithoutMapOrOnMalformedInput() throws Exception
	{
		// The root element is never closed, so translation fails with event 200005 and sets no
		// TransformedDoc.
		BusinessDocumentInterface bDoc = runStep(new CustomXSLTranslationFactory(), newDocument("<order id=\"1\">"));
		assertEquals("Failed", bDoc.getDocumentState());
		assertTrue(m_baosOut.toString().contains("Event 200005"));
		assertNull(bDoc.getAttribute("TransformedDoc"));
		assertEquals(0, openTemporaryFiles());

		// An empty map folder has no transformation.xsl, so translation fails with event 230010.
		System.setProperty("bcg.maps.dir", m_tmp.newFolder().getPath());
		bDoc = runStep(new CustomXSLTranslationFactory(), newDocument("<order id=\"1\"/>"));
		assertEquals("Failed", bDoc.getDocumentState());
		assertTrue(m_baosOut.toString().contains("Event 230010"));
	}

	@Test
	public void untranslatedDocumentIsCheckedAgainstTheFromMap() throws Exception
	{
		// An untranslated document is checked against fromvalidation.xsd: qty 3 passes and "three"
		// fails.
		BusinessDocumentInterface bDoc = runStep(new CustomXMLValidationFactory(),
			newDocument("<order id=\"1\"><item sku=\"X1\" qty=\"3\"/></order>"));
		assertEquals("In Process", bDoc.getDocumentState());

		bDoc = runStep(new CustomXMLValidationFactory(),
			newDocument("<order id=\"1\"><item sku=\"X1\" qty=\"three\"/></order>"));
		assertEquals("Failed", bDoc.getDocumentState());
		assertTrue(m_baosOut.toString().contains("[Validation Failed]"));
		// A failed validation does not set the root-tag attribute.
		assertNull(bDoc.getAttribute("x-aux-payload-root-tag"));
		assertEquals(0, openTemporaryFiles());
	}

	@Test
	public void validationFailsWhenTheMapForItsSideIsMissing() throws Exception
	{
		// Only tovalidation.xsd is copied, so an untranslated document finds no fromvalidation.xsd
		// and fails with 230010 and "[Map Not found]".
		File fileMaps = m_tmp.newFolder();
		Files.copy(new File(FILE_EXAMPLE, "maps/tovalidation.xsd").toPath(),
			new File(fileMaps, "tovalidation.xsd").toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("bcg.maps.dir", fileMaps.getPath());

		BusinessDocumentInterface bDoc = runStep(new CustomXMLValidationFactory(),
			newDocument("<order id=\"1\"><item sku=\"X1\" qty=\"3\"/></order>"));
		assertEquals("Failed", bDoc.getDocumentState());
		assertTrue(m_baosOut.toString().contains("Event 230010"));
		assertTrue(m_baosOut.toString().contains("[Map Not found]"));
	}
}
