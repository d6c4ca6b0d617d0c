/*
 * Parses a String as a Float. Null or whitespace-only input returns the default.
 */
package com.zaldetix.beans.util;

public class StringToFloatConverter extends DefaultDataTypeConverter<String, Float> {

	public StringToFloatConverter() {}

	public StringToFloatConverter(Float defaultIfNull) {
		super(defaultIfNull);
	}

	@Override
	public Float convert(String value) {

		if (value == null || value.trim().length() == 0) {
			return getDefaultIfNull();
		} else {
			// Text such as "1.5x" throws NumberFormatException.
			return Float.valueOf(value);
		}
	}
}
