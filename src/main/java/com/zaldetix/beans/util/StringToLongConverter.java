/*
 * Parses a String as a decimal Long. Null or whitespace-only input returns the default.
 */
package com.zaldetix.beans.util;

public class StringToLongConverter extends DefaultDataTypeConverter<String, Long> {

	public StringToLongConverter() {}

	public StringToLongConverter(Long defaultIfNull) {
		super(defaultIfNull);
	}

	@Override
	public Long convert(String value) {

		if (value == null || value.trim().length() == 0) {
			return getDefaultIfNull();
		} else {
			// Untrimmed or out-of-range text throws NumberFormatException.
			return Long.valueOf(value);
		}
	}
}
