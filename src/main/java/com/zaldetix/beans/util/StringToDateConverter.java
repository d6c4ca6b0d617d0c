package com.zaldetix.beans.util;

import com.zaldetix.util.Date;

/**
 * Coerces a String representing a date to a Date object.
 */
public class StringToDateConverter extends DefaultDataTypeConverter<String, Date> {

	public StringToDateConverter() {}

	public StringToDateConverter(Date defaultIfNull) {
		super(defaultIfNull);
	}

	@Override
	public Date convert(String value) {

		// If the parameter is null, return the default value
		if (value == null) {
			return getDefaultIfNull();
		}

		// Coerce the string to a date and return it
		return new Date(value);
	}

}
