/*
 * A div element that accepts flow content and the common attribute set.
 */
package com.zaldetix.j2ee.html;

/**
 * Represents a HTML 4.01 <code>div</code> element.
 *
 */
public class DIVElement extends AbstractHTMLContentElement {

	public DIVElement() {
		super("div");
		appendSchema(W3CConstants.FLOW);
		addPermittedAttributes(W3CConstants.ATTRS);
	}
	
}
