package com.zaldetix.beans.util;

import com.zaldetix.util.NumberUtility;

public class StringToBooleanConverter extends DefaultDataTypeConverter<String, Boolean> {

	public StringToBooleanConverter() {
		// A null or blank input converts to false unless another default is given.
		this(Boolean.valueOf(false));
	}

	public StringToBooleanConverter(Boolean defaultIfNull) {
		super(defaultIfNull);
	}

	@Override
	public Boolean convert(String value) {

		// If the parameter is null or blank, return the default value
		if (value == null || value.trim().length() == 0) {
			return getDefaultIfNull();
		}

		// The Boolean.valueOf method only works for "true" and "false" so
		// this code adds support for "on", "off", "yes", and "no".

		// If the value to be coerced is "on", "off", "yes", or "no"
		// the method below returns "false" all the time.
		// We check for the on, off, yes, and no cases below.

		// Convert the value to be coerced to lower case
		String lcValueToCoerce = value.toLowerCase();

		// Matching is case-insensitive, so "YES" gives true. The text is not trimmed, so " on"
		// falls through to Boolean.valueOf and gives false.
		if (lcValueToCoerce.equals("on")) {
			value = "true";
		} else if (lcValueToCoerce.equals("off")) {
			value = "false";
		} else if (lcValueToCoerce.equals("yes")) {
			value = "true";
		} else if (lcValueToCoerce.equals("no")) {
			value = "false";
		}

		// Numbers are checked after the words and override them: "0" and "0.0" give false, while
		// "2" and "-1" give true.
		if (NumberUtility.isNumber(lcValueToCoerce)) {

			double n = Double.parseDouble(lcValueToCoerce);

			if (n == 0) {
				value = "false";

			} else {
				value = "true";
			}
		}

		// Coerce the value to a boolean value and return it
		return Boolean.valueOf(value);
	}
}
