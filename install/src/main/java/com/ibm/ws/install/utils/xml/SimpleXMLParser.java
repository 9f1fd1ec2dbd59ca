package com.ibm.ws.install.utils.xml;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses an XML text into a DOM document.
 */
public class SimpleXMLParser {
    private final String m_sContents;

    /**
     * @param sContents the XML text
     */
    public SimpleXMLParser(String sContents) {
        m_sContents = sContents;
    }

    /**
     * @return the parsed document
     */
    public Document getDocument() throws ParserConfigurationException, SAXException, IOException {
        // Each call parses afresh with a default factory, which is neither namespace-aware nor
        // validating. A null text throws NullPointerException in StringReader.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
                new InputSource(new StringReader(m_sContents)));
    }
}
