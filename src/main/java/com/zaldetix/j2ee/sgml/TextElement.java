package com.zaldetix.j2ee.sgml;

/**
 * An instance of this object is used for any text (#PCDATA) that
 * occurs inside an element.
 * 
 * 
 */

public final class TextElement extends Element
{
	private String text;
	
	public TextElement(String text) 
	{ 
		// This class is not plain Element, so its schema stays closed to children and attributes.
		super("#PCDATA");
		this.text = text; 
	}
	
	/**
	 * Returns the text as given, with no tags or indentation.
	 */
	public String toString() { return text; }
}
