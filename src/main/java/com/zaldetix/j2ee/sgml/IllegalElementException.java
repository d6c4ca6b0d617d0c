package com.zaldetix.j2ee.sgml;

/**
 * This exception is thrown when an illegal attempt is
 * made to add an element to a parent element.
 * 
 */

@SuppressWarnings("serial")
public class IllegalElementException extends Exception
{
	public IllegalElementException(String msg) { super(msg); }
	/**
	 * Reads the element's parent, so setParent must run before this is built.
	 */
	public IllegalElementException(Element element)
	{
		this("The Element \"" + element.getName() + 
			 "\" is not allowed within its parent \"" +
			 element.getParent().getName() + "\" element.");
	}
}
