/*
 * Parses a String as a Double. Null or whitespace-only input returns the default.
 */
package com.zaldetix.beans.util;

public class StringToDoubleConverter extends DefaultDataTypeConverter<String, Double> {

	public StringToDoubleConverter() {}

	public StringToDoubleConverter(Double defaultIfNull) {
		super(defaultIfNull);
	}

	@Override
	public Double convert(String value) {

		if (value == null || value.trim().length() == 0) {
			return getDefaultIfNull();
		} else {
			// Text such as "abc" throws NumberFormatException.
			return Double.valueOf(value);
		}
	}
}
