package com.zaldetix.j2ee.html;

/**
 * Base class of the styles of an element; the value is the CSS text
 * of the <code>style</code> attribute.
 *
 */
public class ElementStyle {

	private String value = "";
	
	public ElementStyle() {
	}
	
	public ElementStyle(ElementStyle style) {
		value = style.value;
	}

	/**
	 * @return The CSS text of this style; never null
	 */
	public String getValue() {
		return value;
	}
	
}
