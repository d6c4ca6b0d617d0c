/*
 * A small element holding inline content, with the common attributes plus align; the string
 * constructor adds the text as content.
 */
package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.IllegalElementException;

/**
 * Represents a HTML 4.01 <code>small</code> element.
 * 
 *
 */
public class SmallElement extends AbstractHTMLContentElement {

	public SmallElement() {
		super("small");
		appendSchema(W3CConstants.INLINE);
		addPermittedAttributes(W3CConstants.ATTRS);
		addPermittedAttributes(new String[] {"align"});
	}
	
	public SmallElement(String content) {
		this();
		try {
			// Rejected text is printed, and the element stays empty.
			this.addElement(content);
		} catch (IllegalElementException e) {
			e.printStackTrace();
		}
	}
	
}
