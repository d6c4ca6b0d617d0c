package com.zaldetix.util;

import java.util.regex.Pattern;

/**
 * Tests whether strings hold numbers and converts numbers to bytes.
 *
 */
public final class NumberUtility {
	
	//an optional sign followed by digits with an optional decimal point, e.g. 12, -3.5, +.25, 7.
	private final static Pattern NUMBER = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)");
	
	// hide the default constructor
	private NumberUtility() {}
	
	/**
	 * @param s The string to test
	 * 
	 * @return Returns true if Integer.parseInt(s.trim()) will succeed
	 */
	public static boolean isInteger(String s) {
		if(s == null) return false;
		try {
			Integer.parseInt(s.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	/**
	 * @param s The string to test
	 * 
	 * @return Returns true if Long.parseLong(s) will succeed
	 */
	public static boolean isLong(String s) {
		if(s == null) return false;
		try {
			Long.parseLong(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	/**
	 * @param s The string to test
	 * 
	 * @return Returns true if Double.parseDouble(s) will succeed
	 */
	public static boolean isDouble(String s) {
		if(s == null) return false;
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	/**
	 * Tests whether the string is a plain decimal number: an optional sign (+ or -) followed
	 * by digits with at most one decimal point, and nothing else (no spaces, exponent or 
	 * grouping separators). For example "12", "-3.5", "+.25", "7." and "0500" are numbers.
	 * 
	 * @param s The string to test
	 * 
	 * @return Returns true if the string is a decimal number
	 */
	public static boolean isNumber(String s) {
		return s != null && NUMBER.matcher(s).matches();
	}
	
	/**
	 * Converts a long to its 8 bytes, the most significant byte first.
	 * 
	 * @param value The number to convert
	 * 
	 * @return An array of 8 bytes holding the number
	 */
	public static byte[] getBytes(long value) {
		byte[] bytes = new byte[8];
		for(int i = 7; i >= 0; i--) {
			bytes[i] = (byte) value;
			value >>= 8;
		}
		return bytes;
	}
}
