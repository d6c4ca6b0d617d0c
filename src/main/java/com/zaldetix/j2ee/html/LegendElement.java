/*
 * A legend element that holds inline content, with the common attribute set plus accesskey.
 */
package com.zaldetix.j2ee.html;

/**
 * Represents a HTML 4.01 legend element
 * 
 *
 */
public class LegendElement extends AbstractHTMLContentElement {

	public LegendElement() {
		super("legend");
		appendSchema(W3CConstants.INLINE);
		addPermittedAttributes(W3CConstants.ATTRS);
		addPermittedAttributes(new String[] {"accesskey"});
	}
	
}
