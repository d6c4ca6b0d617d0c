/*
 * A fieldset element that accepts flow content plus a legend child, with the common attribute set.
 */
package com.zaldetix.j2ee.html;

/**
 * Represents a HTML 4.01 <code>fieldset</code> element.
 *
 */
public class FieldSetElement extends AbstractHTMLContentElement {

	public FieldSetElement() {
		super("fieldset");
		appendSchema(W3CConstants.FLOW);
		appendSchema(new String[] {"legend"});
		addPermittedAttributes(W3CConstants.ATTRS);
	}
	
}
