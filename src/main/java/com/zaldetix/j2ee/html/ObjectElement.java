/*
 * Builds an object element whose children may be flow content or param elements, with a fixed set
 * of permitted attributes and a name taken from the constructor.
 */
package com.zaldetix.j2ee.html;

/**
 * Represents a HTML 4.01 object element.
 * 
 *
 */
public class ObjectElement extends AbstractHTMLContentElement {
	
	public ObjectElement(String name) {
		super("object");
		appendSchema(W3CConstants.FLOW);
		appendSchema(new String[] {"param"});
		addPermittedAttributes(W3CConstants.ATTRS);
		addPermittedAttributes(new String[] {"archive",
											"classid",
											"codebase",
											"codetype",
											"data",
											"declare",
											"height",
											"name",
											"standby",
											"tabindex",
											"type",
											"usemap",
											"width"});
		// Runs after both attribute lists are added, so "name" is already permitted when its value
		// is set.
		setAttributeValue("name", name);
	}

}
