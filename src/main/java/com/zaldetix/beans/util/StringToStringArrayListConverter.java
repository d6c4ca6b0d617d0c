package com.zaldetix.beans.util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Converts a String into a list of sub-strings based a delimiter string.
 * @see #convert(String)
 */
public class StringToStringArrayListConverter extends DefaultDataTypeConverter<String, ArrayList<String>> {

	private String delimiter;

	// construction

	/**
	 * Creates a new instance that splits on the specified delimiter.
	 * @param delimiter The regular expression used to split the String.
	 */
	public StringToStringArrayListConverter(String delimiter) {
		setDelimiter(delimiter);
	}

	/**
	 * Creates a new instance with the specified default value to use when the
	 * concrete subject is null.
	 * @param delimiter The regular expression used to split the String.
	 * @param defaultIfNull The default value to return when the concrete subject
	 * is null. Can be null or a valid ArrayList object.
	 */
	public StringToStringArrayListConverter(String delimiter, ArrayList<String> defaultIfNull) {

		// Java requires super() first; the delimiter is set after it.
		super(defaultIfNull);
		setDelimiter(delimiter);
	}

	// accessor methods

	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	/**
	 * Converts the specified String into a list of sub-strings based on
	 * the specified delimiter string. If the specified String is null
	 * the default value is returned. No other null-checking is done.
	 * @param value The String to convert to a list of sub-strings.
	 * @return The String split into a list of strings base on the
	 * delimiter, or the default value if <code>value</code> is null.
	 * @throws NullPointerException If the delimiter value is null.
	 */
	@Override
	public ArrayList<String> convert(String value) {

		if (value == null) {
			return getDefaultIfNull();
		}

		// The delimiter is a regular expression, so "." or "|" must be escaped. String.split drops
		// trailing empty strings, so "a,b,," gives [a, b], while "" gives [""].
		String[] subStrings = value.split(delimiter);

		// The result is copied because Arrays.asList returns a fixed-size list that cannot grow.
		return new ArrayList<String>(Arrays.asList(subStrings));
	}
}
