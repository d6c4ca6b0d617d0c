package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.ElementAttribute;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;

/**
 * Represents a HTML 4.01 input element.
 * 
 *
 */
public class InputElement extends AbstractHTMLContentElement {

	public InputElement() {
		super("input");
		addPermittedAttributes(W3CConstants.ATTRS);
		addPermittedAttributes(new String[] {"accesskey",
											 "accept",
											 "alt",
											 "checked",
											 "disabled",
											 "ismap",
											 "maxlength",
											 "name",
											 "onblur",
											 "onchange",
											 "onfocus",
											 "readonly",
											 "size",
											 "src",
											 "tabindex",
											 "type",
											 "usemap",
											 "value"});
		// This must follow the call that registers type. Its allowed values come from INPUTTYPE.
		ElementAttribute typeAttribute = getSchema().getAttribute("type");
		typeAttribute.addAllowedValues(W3CConstants.INPUTTYPE);
	}

	/**
	 * Constructs an element with one or more attributes.
	 * @param attributes An array of element attributes to include in the element
	 * instantiation. For example...<br><br>
	 * <code>InputElement myElement = new InputElement(new ElementAttribute[] {attrib1, attrib2})
	 * @exception DuplicateAttributeException thrown if <code>attributes</code> contains a duplicate
	 * @exception IllegalAttributeException thrown if one or more of the attributes is not
	 * permitted for the element
	 */
	public InputElement(ElementAttribute[] attributes) throws DuplicateAttributeException,
																	   				IllegalAttributeException {
		// this() runs first so the permitted list and the type values exist before the attributes
		// are checked.
		this();
		addAttributes(attributes);
	}
	
	public InputElement(String type, String name, String value) {
		this();
		// Type, name and value are added in that order inside one try. The first failure is
		// printed, the remaining attributes are skipped, and construction still completes.
		try {
			addAttribute(new ElementAttribute("type", type));
			addAttribute(new ElementAttribute("name", name));
			addAttribute(new ElementAttribute("value", value));
		} catch (DuplicateAttributeException e) {
			e.printStackTrace();
		} catch (IllegalAttributeException e) {
			e.printStackTrace();
		}
	}
	
}
