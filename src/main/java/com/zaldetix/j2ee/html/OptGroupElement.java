/*
 * An optgroup element whose children are option elements, with the common attributes plus disabled
 * and label.
 */
package com.zaldetix.j2ee.html;

/**
 * Represents a HTML 4.01 optgroup element.
 * 
 *
 */
public class OptGroupElement extends AbstractHTMLContentElement {

	public OptGroupElement() {
		super("optgroup");
		appendSchema(new String[] {"option"});
		addPermittedAttributes(W3CConstants.ATTRS);
		addPermittedAttributes(new String[] {"disabled",
											"label"});
	}
	
}
