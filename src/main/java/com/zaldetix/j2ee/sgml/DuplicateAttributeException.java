package com.zaldetix.j2ee.sgml;

/**
 * This exception is thrown when an duplicate attempt is
 * made to add the same attribute to an element.
 * 
 */
@SuppressWarnings("serial")
public class DuplicateAttributeException extends RuntimeException
{
	public DuplicateAttributeException(String msg) { super(msg); }
	/**
	 * Builds the message from the attribute's name only; the value is not shown.
	 */
	public DuplicateAttributeException(ElementAttribute attribute)
	{
		this("The attribute " + attribute.getName() +
			 " already exists for this element.");
	}
}
