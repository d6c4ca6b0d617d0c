package com.zaldetix.j2ee.html;

/**
 * Represents a HTML 4.01 colgroup element.
 * 
 *
 */
public class ColGroupElement extends AbstractColColGroupElement {

	public ColGroupElement() {
		super("colgroup");
		// col* in DTD notation means zero or more col children.
		appendSchema(new String[] {"col*"});
	}
	
}
