package com.zaldetix.business.postal;

/**
 * A <code>PostalCodeFormatException</code> is thrown when a postal (zip) code 
 * is of poor format and doesn't meet the requirements of a particular 
 * country's postal code format(s).
 */
@SuppressWarnings("serial")
public class PostalCodeFormatException extends IllegalArgumentException {

	/**
	 * Constructs an <code>PostalCodeFormatException</code> with the specified 
	 * <code>String</code> postalCode argument, it's toString is:
	 * <br /><br />
	 * "The postal code, <i>123-456789</i> is invalid."
	 * 
	 * @param postalCode the <code>String</code> value of the postal code that 
	 * caused the exception
	 */
	public PostalCodeFormatException(String postalCode) {
		// Unchecked, because it extends IllegalArgumentException. For example, "123456" gives "The
		// postal code, 123456 is invalid."; a null argument prints as null.
		super("The postal code, " + postalCode + " is invalid.");
	}
}
