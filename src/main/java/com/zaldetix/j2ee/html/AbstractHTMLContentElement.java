package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.Element;
import com.zaldetix.j2ee.sgml.ElementAttribute;
import com.zaldetix.j2ee.sgml.ElementSchema;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;
import com.zaldetix.j2ee.sgml.SchemaEntry;

/**
 * A base class for elements that model W3C HTML 4.01 content. The elements are modeled by a
 * simple element description language (EDL) that models both parent-child relationships between
 * elements and what attributes an element has. The EDL is instantiated as an ElementSchema object
 * that is created internally within the AbstractHTMLContentElement base class and modified by
 * subclasses that are created for each particular element. The schema object drives
 * all element validation so it controls what element content and attributes are permitted for every 
 * element.
 */
abstract class AbstractHTMLContentElement extends Element {
	
	AbstractHTMLContentElement(String name) {
		super(name);
	}
	
	/**
	 * Constructs an element with one or more attributes.
	 * @param name The name of the element
	 * @param attributes An array of element attributes to include in the element
	 * instantiation. For example...<br><br>
	 * <code>Element myElement = new Element("tagName", new ElementAttribute[] {attrib1, attrib2})
	 * @exception DuplicateAttributeException thrown if <code>attributes</code> contains a duplicate
	 * @exception IllegalAttributeException thrown if one or more of the attributes is not
	 * permitted for the element
	 */
	AbstractHTMLContentElement(String name, ElementAttribute[] attributes) throws DuplicateAttributeException,
																	   				IllegalAttributeException {
		// This runs before any subclass constructor body, so only attributes permitted at this
		// point are accepted. The subclasses call this() and then addAttributes for that reason.
		this(name);
		addAttributes(attributes);
	}
	
	/**
	 * Append a list of sub element names to the schema for this particular element.
	 * 
	 * @param subElements A list of sub element names.
	 */
	@Override
	public void appendSchema(String[] subElements) {
		ElementSchema schema = getSchema();
		for (int i=0; i < subElements.length; i++) {
			SchemaEntry entry = new SchemaEntry(subElements[i]);
			entry.setCaseSensitive(false); // match sub element names case-insensitively
			schema.addEntry(entry);
		}
	}
	
}
