/*
 * Parses a String as a decimal Integer. Null or whitespace-only input returns the default.
 */
package com.zaldetix.beans.util;

public class StringToIntegerConverter extends DefaultDataTypeConverter<String, Integer> {

	public StringToIntegerConverter() {}

	public StringToIntegerConverter(Integer defaultIfNull) {
		super(defaultIfNull);
	}

	@Override
	public Integer convert(String value) {

		if (value == null || value.trim().length() == 0) {
			return getDefaultIfNull();
		} else {
			// The blank check trims but parsing does not, so " 5" throws NumberFormatException.
			return Integer.valueOf(value);
		}
	}
}
