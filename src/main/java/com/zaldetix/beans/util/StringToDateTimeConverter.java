/*
 * Parses a String into a DateTime through its String constructor. Only null input returns the
 * default, so empty strings still reach the parser.
 */
package com.zaldetix.beans.util;

import com.zaldetix.util.DateTime;

public class StringToDateTimeConverter extends DefaultDataTypeConverter<String, DateTime> {

	public StringToDateTimeConverter() {}

	public StringToDateTimeConverter(DateTime defaultIfNull) {
		super(defaultIfNull);
	}

	@Override
	public DateTime convert(String value) {

		if (value == null) {
			return getDefaultIfNull();
		} else {
			return new DateTime(value);
		}
	}
}
