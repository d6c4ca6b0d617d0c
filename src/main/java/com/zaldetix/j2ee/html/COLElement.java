package com.zaldetix.j2ee.html;

/**
 * Represents a HTML 4.01 col element.
 * 
 *
 */
public class COLElement extends AbstractColColGroupElement {

	/**
	 * No child entries are appended, unlike ColGroupElement.
	 */
	public COLElement() {
		super("col");
	}
	
}
