/*
 * A span element that accepts inline content with the common attribute set.
 */
package com.zaldetix.j2ee.html;

/**
 * Represents a HTML 4.01 <code>span</code> element.
 *
 */
public class SpanElement extends AbstractHTMLContentElement {

	public SpanElement() {
		super("span");
		appendSchema(W3CConstants.INLINE);
		addPermittedAttributes(W3CConstants.ATTRS);
	}
	
}
