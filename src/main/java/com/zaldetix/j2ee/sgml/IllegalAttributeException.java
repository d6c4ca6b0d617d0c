package com.zaldetix.j2ee.sgml;

/**
 * This exception is thrown when an illegal attempt is
 * made to add an attribute to an element.
 * 
 */
@SuppressWarnings("serial")
public class IllegalAttributeException extends Exception
{
	public IllegalAttributeException(String msg) { super(msg); }
	/**
	 * Used when the schema lists attributes but not this one; the message gives only the name.
	 */
	public IllegalAttributeException(ElementAttribute attribute)
	{
		this("Attribute \"" + attribute.getName() + "\" not allowed in this element.");
	}
}
