/*
 * Supplies PostalCode objects, currently only USPostalCode. The no-argument method requires the
 * default locale to equal Locale.US exactly, so en_CA or fr_FR raise a RuntimeException naming the
 * country; the string method ignores the locale.
 */
package com.zaldetix.business;

import com.zaldetix.business.postal.PostalCode;
import com.zaldetix.business.postal.PostalCodeFormatException;
import com.zaldetix.business.postal.USPostalCode;

import java.util.Locale;

public final class PostalCodeFactory {
	private PostalCodeFactory() {
		
	}
	
	public static final PostalCode getPostalCodeInstance() {
		Locale locale = Locale.getDefault();

		if (locale.equals(Locale.US)) {
			return new USPostalCode();
		} else {
			throw new RuntimeException(new StringBuilder("Programmers:  You must create a postal code for ").append(locale.getCountry()).toString());
		}
	}
	
	/**
	 * Null raises the checked PostalCodeFormatException; a non-null value that USPostalCode
	 * rejects raises an unchecked RuntimeException whose message includes the value twice.
	 */
	public static final PostalCode getPostalCodeInstance(String postalCode) throws PostalCodeFormatException {
		PostalCode pc = null;
		
		if( postalCode == null ) {
			throw new PostalCodeFormatException(postalCode);
		}
		
		try {
			pc = new USPostalCode(postalCode);
		} catch (PostalCodeFormatException e) {
			throw new RuntimeException(new StringBuilder("The ").append(postalCode).append(" is either invalid or does ").append(
					"not meet the formatting standards for all standards anticipated ").append(
					"by the product manufacturer.  Either correct the format, or, ").append(
					"if you are certain ").append(postalCode).append(" meets the correct standards, ").append(
					"notifiy the product manufacturer and have them address the problem.").toString());
		}
	
		return pc;
	}
}
