package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.ElementAttribute;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;
import com.zaldetix.j2ee.sgml.IllegalElementException;

/**
 * Represents a HTML 4.01 select element.
 * 
 *
 */
public class SelectElement extends AbstractHTMLContentElement {

	public SelectElement() {
		super("select");
		appendSchema(new String[] {"optgroup", "option"});
		addPermittedAttributes(W3CConstants.ATTRS);
		addPermittedAttributes(new String[] {"name",
												"size",
												"multiple",
												"disabled",
												"tabindex",
												"onfocus",
												"onblur",
												"onchange"});
	}
	
	public SelectElement(String name) {
		this();
		// name is reused as id. id is not in the list above, so it is accepted only if ATTRS
		// permits it. If name is rejected, id is never attempted.
		try {
			this.addAttribute("name", name);
			this.addAttribute("id", name);
		} catch (DuplicateAttributeException e) {
			e.printStackTrace();
		} catch (IllegalAttributeException e) {
			e.printStackTrace();
		}
	}
	
	public SelectElement(String name, Object[] values) {
		this(name);
		// Each value's toString becomes both the option text and its value, in array order. For
		// example, Integer 3 gives text "3" and value "3". A null entry throws
		// NullPointerException, and an empty array gives a select with no options.
		for (Object value : values) {
			String valueString = value.toString();
			try {
				this.addElement(new OptionElement(valueString, valueString));
			} catch (IllegalElementException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Constructs an element with one or more attributes.
	 * @param attributes An array of element attributes to include in the element
	 * instantiation. For example...<br><br>
	 * <code>SelectElement myElement = new SelectElement(new ElementAttribute[] {attrib1, attrib2})
	 * @exception DuplicateAttributeException thrown if <code>attributes</code> contains a duplicate
	 * @exception IllegalAttributeException thrown if one or more of the attributes is not
	 * permitted for the element
	 */
	public SelectElement(ElementAttribute[] attributes) throws DuplicateAttributeException, IllegalAttributeException {
		this();
		addAttributes(attributes);
	}
	
}
