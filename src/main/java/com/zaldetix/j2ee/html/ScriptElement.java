/*
 * A script element holding text content, with script attributes, and with defaults for language
 * and type set at construction.
 */
package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;

/**
 * Represents a HTML 4.01 script element.
 * 
 *
 */
public class ScriptElement extends AbstractHTMLContentElement {

	public ScriptElement() {
		super("script");
		appendSchema(new String[] {"#PCDATA"});
		addPermittedAttributes(new String[] {"charset",
											 "defer",
											 "language",
											 "src",
											 "type"});
		// These attributes are present on every new instance, so the permitted list above must
		// include them; any failure is printed, not thrown.
		try {
			addAttribute("language", "javascript");
			addAttribute("type", "text/javascript");
		} catch (DuplicateAttributeException e) {
			e.printStackTrace();
		} catch (IllegalAttributeException e) {
			e.printStackTrace();
		}
	}
	
}
