/*
 * A style element holding text, permitting type, media, title, lang and dir, with type preset at
 * construction.
 */
package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;

/**
 * Represents a HTML 4.01 style element.
 * 
 *
 */
public class StyleElement extends AbstractHTMLContentElement {

	public StyleElement() {
		super("style");
		appendSchema(new String[] {"#PCDATA"});
		addPermittedAttributes(new String[] {"type",
											 "media",
											 "title",
											 "lang",
											 "dir"});
		// This runs after the permitted list so that type is accepted; any failure is printed, and
		// the element is left without type.
		try {
			addAttribute("type", "text/css");
		} catch (DuplicateAttributeException e) {
			e.printStackTrace();
		} catch (IllegalAttributeException e) {
			e.printStackTrace();
		}
	}
	
}
