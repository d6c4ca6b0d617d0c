/*
 * Builds the shared base for button-style input elements: the no-argument constructor sets up the
 * schema and permitted attributes, the two-argument constructor adds name and value on top, and
 * subclasses call setType to fix the type attribute.
 */
package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.ElementAttribute;
import com.zaldetix.j2ee.sgml.ElementSchema;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;

/**
 * An abstract base class that models a HTML <code>input</code> element used as a button.
 */
public abstract class AbstractButtonElement extends AbstractHTMLContentElement {
	
	public AbstractButtonElement() {
		super("input");
		// The removals below only work after the flow list has been appended, since they strip
		// entries out of it.
		appendSchema(W3CConstants.FLOW);
		ElementSchema schema = getSchema();
		schema.removeEntry("a"); // first, remove interactive content from schema
		schema.removeEntry("form");
		schema.removeEntry("fieldset");
		schema.removeAll(W3CConstants.FORMCTRL); // remove the form controls
		addPermittedAttributes(W3CConstants.ATTRS);
		addPermittedAttributes(new String[] {"name", "value", "type", "disabled", 
											 "tabindex", "accesskey", "onfocus",
											 "onblur"});
	}
	
	public AbstractButtonElement(String name, String value) {
		this();
		try {
			// Attribute errors are printed, not thrown, so the object stays usable; if name is
			// rejected, value is skipped because control jumps to the catch.
			addAttribute(new ElementAttribute("name", name));
			addAttribute(new ElementAttribute("value", value));
		} catch (DuplicateAttributeException e) {
			e.printStackTrace();
		} catch (IllegalAttributeException e) {
			e.printStackTrace();
		}
	}
	
	protected void setType(String type) {
		try {
			// Any attribute error is only printed, so the caller gets no signal that type was not
			// set.
			addAttribute("type", type);
		} catch (DuplicateAttributeException e) {
			e.printStackTrace();
		} catch (IllegalAttributeException e) {
			e.printStackTrace();
		}
	}
	
}
