package com.zaldetix.util;

/**
 * Tests whether a value is one of a set of values or lies in a range.
 *
 */
public final class Comparison {
	
	// hide the default constructor
	private Comparison() {}
	
	/**
	 * @param c The character to look for
	 * @param chars The characters to look in
	 * 
	 * @return Returns true if the character is one of the given characters
	 */
	public static boolean isIn(char c, char[] chars) {
		return ArrayUtility.indexOf(c, chars) >= 0;
	}
	
	/**
	 * @param value The number to look for
	 * @param values The numbers to look in
	 * 
	 * @return Returns true if the number is one of the given numbers
	 */
	public static boolean isIn(int value, int[] values) {
		if(values == null) return false;
		for(int v : values) {
			if(v == value) return true;
		}
		return false;
	}
	
	/**
	 * @param s The string to look for
	 * @param strings The strings to look in
	 * 
	 * @return Returns true if the string equals one of the given strings
	 */
	public static boolean isIn(String s, String[] strings) {
		return ArrayUtility.indexOf(s, strings) >= 0;
	}
	
	/**
	 * @param s The string to look for
	 * @param strings The strings to look in
	 * 
	 * @return Returns true if the string equals one of the given strings, ignoring case
	 */
	public static boolean isInIgnoreCase(String s, String[] strings) {
		return ArrayUtility.indexOfIgnoreCase(s, strings) >= 0;
	}
	
	/**
	 * @param value The number to test
	 * @param low The lowest number of the range
	 * @param high The highest number of the range
	 * 
	 * @return Returns true if low &lt;= value &lt;= high (both ends are included)
	 */
	public static boolean isBetween(int value, int low, int high) {
		return value >= low && value <= high;
	}
}
