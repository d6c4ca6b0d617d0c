/*
 * An li element that accepts flow content with the common attribute set.
 */
package com.zaldetix.j2ee.html;

/**
 * Represents a HTML 4.01 <code>li</code> element.
 * 
 *
 */
public class ListItemElement extends AbstractHTMLContentElement {

	public ListItemElement() {
		super("li");
		appendSchema(W3CConstants.FLOW);
		addPermittedAttributes(W3CConstants.ATTRS);
	}
	
}
