package com.zaldetix.business.email;

/**
 * Exception type thrown for a {@link EMailAddress} that is not properly formatted as per the
 * {@link EMailAddress#emailPattern} pattern match
 */
public class EMailAddressFormatException extends RuntimeException
{
	/**
	 * Unchecked, so callers are not forced to catch it. The message repeats the rejected address.
	 */
	public EMailAddressFormatException(String address)
	{
		super(address + " is not a valid email address.");
	}
}
