package com.zaldetix.j2ee.html;

/**
 * Represents a HTML 4.01 <code>ol</code> element.
 * 
 *
 */
public class OrderedListElement extends AbstractListElement {

	/**
	 * Schema and attributes come entirely from AbstractListElement.
	 */
	public OrderedListElement() {
		super("ol");
	}
	
}
