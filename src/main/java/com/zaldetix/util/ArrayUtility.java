package com.zaldetix.util;

/**
 * Finds values in arrays.
 *
 */
public final class ArrayUtility {
	
	// hide the default constructor
	private ArrayUtility() {}
	
	/**
	 * @param c The character to look for
	 * @param chars The characters to look in
	 * 
	 * @return The index of the first occurrence of the character in the array, or -1 if it 
	 * is not there (or the array is null)
	 */
	public static int indexOf(char c, char[] chars) {
		if(chars == null) return -1;
		for(int i = 0; i < chars.length; i++) {
			if(chars[i] == c) return i;
		}
		return -1;
	}
	
	/**
	 * @param s The string to look for; it may be null
	 * @param strings The strings to look in
	 * 
	 * @return The index of the first string in the array that equals the given string, 
	 * or -1 if there is none (or the array is null)
	 */
	public static int indexOf(String s, String[] strings) {
		if(strings == null) return -1;
		for(int i = 0; i < strings.length; i++) {
			if(s == null ? strings[i] == null : s.equals(strings[i])) return i;
		}
		return -1;
	}
	
	/**
	 * @param s The string to look for; it may be null
	 * @param strings The strings to look in
	 * 
	 * @return The index of the first string in the array that equals the given string, ignoring
	 * case, or -1 if there is none (or the array is null)
	 */
	public static int indexOfIgnoreCase(String s, String[] strings) {
		if(strings == null) return -1;
		for(int i = 0; i < strings.length; i++) {
			if(s == null ? strings[i] == null : s.equalsIgnoreCase(strings[i])) return i;
		}
		return -1;
	}
}
