/*
 * A paragraph element holding inline content, with the common attributes plus align; the string
 * constructor adds the text as content.
 */
package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.IllegalElementException;

/**
 * Represents a HTML 4.01 paragraph element.
 * 
 *
 */
public class PElement extends AbstractHTMLContentElement {

	public PElement() {
		super("p");
		appendSchema(W3CConstants.INLINE);
		addPermittedAttributes(W3CConstants.ATTRS);
		addPermittedAttributes(new String[] {"align"});
	}
	
	public PElement(String content) {
		this();
		try {
			// A rejection is printed, and the paragraph stays empty.
			this.addElement(content);
		} catch (IllegalElementException e) {
			e.printStackTrace();
		}
	}
	
}
