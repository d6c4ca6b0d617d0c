/*
 * Converts a String to a Time through its String constructor. Only null returns the default, so
 * blank strings still reach the constructor.
 */
package com.zaldetix.beans.util;

import com.zaldetix.util.Time;

public class StringToTimeConverter extends DefaultDataTypeConverter<String, Time> {

	public StringToTimeConverter() {}

	public StringToTimeConverter(Time defaultIfNull) {
		super(defaultIfNull);
	}

	@Override
	public Time convert(String value) {

		if (value == null) {
			return getDefaultIfNull();
		} else {
			return new Time(value);
		}
	}
}
