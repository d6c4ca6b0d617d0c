/*
 * An option element holding text, with the common attributes plus disabled, label, selected and
 * value; the constructors can add the display text and a value.
 */
package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;
import com.zaldetix.j2ee.sgml.IllegalElementException;

/**
 * Represents a HTML 4.01 <code>option</code> element.
 * 
 *
 */
public class OptionElement extends AbstractHTMLContentElement {

	public OptionElement() {
		super("option");
		appendSchema(new String[] {"#PCDATA"});
		addPermittedAttributes(W3CConstants.ATTRS);
		addPermittedAttributes(new String[] {"disabled",
											"label",
											"selected",
											"value"});
	}
	
	public OptionElement(String optionText) {
		this();
		try {
			// The #PCDATA entry above permits this text; a rejection is printed, not thrown.
			this.addElement(optionText);
		} catch (IllegalElementException e) {
			e.printStackTrace();
		}
	}
	
	public OptionElement(String optionText, String value) {
		this(optionText);
		try {
			// Chained after the text constructor, so the text is in place before value is added;
			// errors are only printed.
			this.addAttribute("value", value);
		} catch (DuplicateAttributeException e) {
			e.printStackTrace();
		} catch (IllegalAttributeException e) {
			e.printStackTrace();
		}
	}
}
