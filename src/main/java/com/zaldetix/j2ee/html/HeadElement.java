/*
 * A head element whose children come from the head content and head miscellany lists, with i18n
 * attributes plus profile.
 */
package com.zaldetix.j2ee.html;

/**
 * Represents a HTML 4.01 head element.
 * 
 *
 */
public class HeadElement extends AbstractHTMLContentElement {

	public HeadElement() {
		super("head");
		appendSchema(W3CConstants.HEADCONTENT);
		appendSchema(W3CConstants.HEADMISC);
		addPermittedAttributes(W3CConstants.I18N);
		addPermittedAttributes(new String[] {"profile"});
	}
	
}
