package com.zaldetix.j2ee.xml;

import com.zaldetix.io.CharacterFilterReader;

import java.io.IOException;
import java.io.Reader;
import java.text.ParseException;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Used to parse XML data from an input stream or reader into an object model
 * or static structure. This implementation manages an underlying parser, used
 * to verify that input data is valid XML, and processes data parsed by the
 * XML parser into an object model or static structure.
 * 
 * Since this parser reads directly from a Reader object, it will parse XML
 * from a file identified by a Reader object. A Reader for the given file names
 * is trivial to construct.
 */
public class XMLParser {

	/**
	 * The root node of the parsed document
	 */
	private Node rootNode;


	/**
	 * Constructs a new instance of this class; parses XML data from the given
	 * reader.
	 * 
	 * @param reader The character input stream from which XML is read 
	 * @throws ParseException
	 */
	public XMLParser( Reader reader ) throws ParseException {

		// Filter control and other characters that would break the parser;
		// filtering is done at the character level using decimal character codes.
		CharacterFilterReader filterReader = new CharacterFilterReader( reader,
			0, 1, 2, 3, 4, 5, 6, 7, 8, 19, 24, 29, 30, 31, 187, 191, 239
		);

		// Initialize the parser and run the parsing operation
		DOMParser parser = new DOMParser();
		// The parser reads through the filtering reader, so the listed characters never reach it.
		InputSource inputSource = new InputSource( filterReader );
		try {
			// Do not resolve external entities or external DTDs
			parser.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			parser.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			parser.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );

			// The features take effect because they are set before parse. With them, no external
			// general or parameter entity and no external DTD is loaded.
			parser.parse( inputSource );

		} catch ( IOException ioEx ) {
			// No position is known, so the offset is 0 and only the cause's message is kept.
			throw new ParseException( ioEx.getMessage(), 0 );

		} catch ( SAXException saxEx ) {
			throw new ParseException( saxEx.getMessage(), 0 );
		} 

		// Retrieve the Document Object Model for the structure XML
		Document document = parser.getDocument();

		// Process any nodes at the root level
		NodeList nodeList = document.getChildNodes();
		int nodeCount = nodeList.getLength();

		// Walk through each of node decoding its contents.
		for ( int i = 0; i < nodeCount; i++ ) {

			// Get the current node from the node list
			Node node = nodeList.item( i );

			// If this node is a comment or processing instruction, don't
			// process it.
			int nodeType = node.getNodeType();
			// The first top-level node that is neither a comment nor a processing instruction
			// becomes the root. rootNode stays null if there is no such node.
			if ( nodeType != Node.PROCESSING_INSTRUCTION_NODE && nodeType != Node.COMMENT_NODE ) {

				// Assign the root element to the package
				this.rootNode = node;
				break;
			}
		}
	}


	/**
	 * @return Returns the rootNode.
	 */
	public Node getRootNode() {
		return rootNode;
	}

}
