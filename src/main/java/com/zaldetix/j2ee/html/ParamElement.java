/*
 * A param element with no children, permitting id, name, type, value and valuetype, where
 * valuetype is limited to data, object or ref.
 */
package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.ElementAttribute;

/**
 * Represents a HTML 4.01 param element.
 * 
 *
 */
public class ParamElement extends AbstractHTMLContentElement {

	public ParamElement() {
		super("param");
		addPermittedAttributes(new String[] {"id",
											"name",
											"type",
											"value",
											"valuetype"});
		ElementAttribute valueTypeAttribute = getSchema().getAttribute("valuetype");
		valueTypeAttribute.addAllowedValues(new String[] {"data", "object", "ref"});
	}
	
	public ParamElement(String value) {
		this();
		setValue(value);
	}
	
	/**
	 * Sets the value attribute through setAttributeValue, so there are no checked exceptions to
	 * handle.
	 */
	public void setValue(String value) {
		setAttributeValue("value", value);
	}
	
}
