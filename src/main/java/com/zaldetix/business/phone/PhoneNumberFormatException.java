package com.zaldetix.business.phone;

/**
 * This exception extends <code>IllegalArgumentException</code> and is used to 
 * indicate that an attempt was made to construct a <code>Phone</code> instance 
 * with bad data.</p>
 * 
 * @see IllegalArgumentException
 */
public class PhoneNumberFormatException extends IllegalArgumentException {

	/**
	 * Constructs an <code>PhoneNumberFormatException</code> with the specified 
	 * <code>String</code> phoneNumber argument, toString is:
	 * <br /><br />
	 * "The phone number '<i>xxx-xxxx</i>' is invalid."
	 * 
	 * @param phoneNumber the string value of the phone number that caused the 
	 * exception
	 */
	public PhoneNumberFormatException(String phoneNumber) {
		// Unchecked, because it extends IllegalArgumentException. For example, "abc#" gives the
		// message "The phone number 'abc#' is invalid."
		super("The phone number '" + phoneNumber + "' is invalid.");
	}
	
}
