package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.ElementAttribute;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;

/**
 * Represents a HTML 4.01 <code>body</code> element.
 * 
 *
 */
public class BodyElement extends AbstractHTMLContentElement {

	/**
	 * Body accepts flow content. Its own attributes, including onload and onunload handlers, are
	 * added on top of the common ATTRS.
	 */
	public BodyElement() {
		super("body");
		appendSchema(W3CConstants.FLOW);
		addPermittedAttributes(W3CConstants.ATTRS);
		addPermittedAttributes(new String[] {"alink",
											 "background",
											 "bgcolor",
											 "lang",
											 "link",
											 "onload",
											 "onunload",
											 "text",
											 "vlink"});
	}
	
	/**
	 * Constructs an element with one or more attributes.
	 * @param attributes An array of element attributes to include in the element
	 * instantiation. For example...<br><br>
	 * <code>BodyElement myElement = new BodyElement(new ElementAttribute[] {attrib1, attrib2})
	 * @exception DuplicateAttributeException thrown if <code>attributes</code> contains a duplicate
	 * @exception IllegalAttributeException thrown if one or more of the attributes is not
	 * permitted for the element
	 */
	public BodyElement(ElementAttribute[] attributes) throws DuplicateAttributeException,
																	   				IllegalAttributeException {
		// this() must run first so the permitted list exists before each attribute is checked. A
		// duplicate or unpermitted attribute aborts construction with a checked exception.
		this();
		addAttributes(attributes);
	}
	
}
