package com.zaldetix.j2ee.html;

/**
 * Models a HTML <code>input</code> element of type <code>button</code>.
 * 
 *
 */
public class ButtonElement extends AbstractButtonElement {
	
	/**
	 * The implicit super() builds the schema before type is set.
	 */
	public ButtonElement() {
		this.setType("button");
	}
	
	public ButtonElement(String name, String value) {
		super(name, value);
		setType("button");
	}
	
}
