/*
 * Tests the XML parser and the XMLElement tree built from its root node: names, attributes, child
 * lookup by name and by path, filling a bean from child values, cloning, escaping on output, tabs
 * between tokens, and which comments, CDATA, namespaces and whitespace-only text are kept. Printed
 * output starts with an XML declaration and CRLF, then nests one tab per level with LF line ends.
 */
package com.zaldetix.j2ee.xml;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import org.junit.jupiter.api.Test;

class XMLParserTest {

	/**
	 * A bean with one property, name, which the <name> child fills through setName.
	 */
	public static class Person {
		private String name;
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
	}

	@Test
	void parseIntoElementsAndMapOntoBean() throws Exception {
		XMLParser parser = new XMLParser(new StringReader(
				"<?xml version=\"1.0\"?><p id=\"7\"><name>Ann</name><tags><tag>a</tag><tag>b</tag></tags></p>"));
		XMLElement root = new XMLElement(parser.getRootNode());
		assertEquals("p", root.getName());
		assertEquals("7", root.getAttributeValue("id"));
		assertEquals("Ann", root.getNode("name").getValue());
		// "//tag" matches tag elements at any depth, here the two under tags.
		assertEquals(2, root.getNodes("//tag").size());
		// "tags/tag" is resolved from the root, and the second match holds b, so matches keep
		// document order.
		assertEquals("b", root.getNodes("tags/tag").toArray(new XMLElement[0])[1].getValue());

		Person person = new XMLBeanMap<Person>(root, new Person()).getBean();
		assertEquals("Ann", person.getName());
	}

	@Test
	void cloneAndPrint() throws Exception {
		XMLElement plain = new XMLElement("plain");
		plain.addNode(new XMLElement("child"));
		XMLElement copy = (XMLElement) plain.clone(); // NPE before: no attributes
		assertEquals(1, copy.getNodes().size());
		// An element given no attributes reports null rather than an empty set, and its clone does
		// the same.
		assertNull(copy.getAttributes());

		XMLElement root = new XMLElement("r");
		root.addAttribute(new XMLAttribute("q", "a<b & \"c\""));
		XMLElement rootCopy = (XMLElement) root.clone();
		// The clone holds its own attribute objects rather than the original's.
		assertNotSame(root.getAttribute("q"), rootCopy.getAttribute("q"));
		// <, & and the quotes in the value are escaped, and an element with neither children nor
		// value prints self-closed with a space before "/>".
		assertEquals("<?xml version=\"1.0\"?>\r\n<r q=\"a&lt;b &amp; &quot;c&quot;\" />\n", rootCopy.toString());
	}

	@Test
	void tabsSeparateTokens() throws Exception {
		// Tabs split attribute tokens just as spaces do.
		XMLElement root = new XMLElement(new XMLParser(new StringReader("<p\tid=\"7\"\tname=\"x\"/>")).getRootNode());
		assertEquals("7", root.getAttributeValue("id"));
	}

	@Test
	void parsedDocumentPrintsAsWellFormedXml() throws Exception {
		XMLElement root = new XMLElement(new XMLParser(new StringReader(
				"<r xmlns=\"urn:x\"><!-- note --><n>a &lt; b</n><c><![CDATA[x]]></c></r>")).getRootNode());
		// The comment is dropped, so only n and c remain as children.
		assertEquals(2, root.getNodes().size());
		assertEquals("x", root.getNode("c").getValue());
		// The default namespace is printed again on each child, the root tag with attributes gets
		// a space before ">", and the decoded "<" is escaped anew.
		assertEquals("<?xml version=\"1.0\"?>\r\n<r xmlns=\"urn:x\" >\n\t<n xmlns=\"urn:x\">a &lt; b</n>\n"
				+ "\t<c xmlns=\"urn:x\">x</c>\n</r>\n", root.toString());

		// indented, with CRLF line ends: the layout between child elements is no value; a leaf keeps its text
		XMLElement indented = new XMLElement(new XMLParser(new StringReader(
				"<r>\r\n\t<n>\r\n\t\t<m>v</m>\r\n\t</n>\r\n\t<e> </e>\r\n</r>")).getRootNode());
		// Whitespace between child elements is no value, while e, having no children, keeps its
		// single space.
		assertNull(indented.getValue());
		assertNull(indented.getNode("n").getValue());
		assertEquals(" ", indented.getNode("e").getValue());
		// The CRLF line ends come out as LF.
		assertEquals("<?xml version=\"1.0\"?>\r\n<r>\n\t<n>\n\t\t<m>v</m>\n\t</n>\n\t<e> </e>\n</r>\n", indented.toString());
	}
}
