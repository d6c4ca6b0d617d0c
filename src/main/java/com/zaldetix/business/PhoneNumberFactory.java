/*
 * Supplies Phone objects, currently only USPhone. The no-argument method picks the type from the
 * default locale and fails for any locale other than Locale.US, while the string method always
 * parses as USPhone regardless of locale.
 */
package com.zaldetix.business;

import com.zaldetix.business.phone.Phone;
import com.zaldetix.business.phone.PhoneNumberFormatException;
import com.zaldetix.business.phone.USPhone;

import java.util.Locale;

public class PhoneNumberFactory {
	/**
	 * Private so that only the static methods are used.
	 */
	private PhoneNumberFactory() {
		
	}
	
	public final static Phone getPhoneInstance() {
		Locale locale = Locale.getDefault();
		
		if( locale.equals(Locale.US) ) {
			return new USPhone();
		} else {
			throw new RuntimeException(new StringBuilder("Programmers:  You must create a phone for ").append(locale.getCountry()).toString());
		}
	}

	/**
	 * Null input raises the checked PhoneNumberFormatException, while a non-null string that
	 * USPhone rejects raises an unchecked RuntimeException whose message repeats the value.
	 */
	public final static Phone getPhoneInstance(final String aValue) throws PhoneNumberFormatException {
		Phone phone = null;
		
		if( aValue == null ) {
			throw new PhoneNumberFormatException(aValue);
		}
		
		try {
			phone = new USPhone(aValue);
		} catch (PhoneNumberFormatException e) {
			throw new RuntimeException(new StringBuilder("The ").append(aValue).append(" is either invalid or does ").append(
					"not meet the formatting standards for all standards anticipated ").append(
					"by the product manufacturer.  Either correct the format, or, ").append(
					"if you are certain ").append(aValue).append(" meets the correct standards, ").append(
					"notifiy the product manufacturer and have them address the problem.").toString());
		}
		
		return phone;
	}
}
