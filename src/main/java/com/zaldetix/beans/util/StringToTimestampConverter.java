/*
 * Converts a String to a java.sql.Timestamp by first parsing it as a DateTime and then converting
 * that result. Only null input returns the default.
 */
package com.zaldetix.beans.util;

import com.zaldetix.util.DateTime;

import java.sql.Timestamp;

public class StringToTimestampConverter extends DefaultDataTypeConverter<String, Timestamp> {

	public StringToTimestampConverter() {}

	public StringToTimestampConverter(Timestamp defaultIfNull) {
		super(defaultIfNull);
	}

	@Override
	public Timestamp convert(String value) {

		if (value == null) {
			return getDefaultIfNull();
		} else {
			return new DateTime(value).toJavaSQLTimestamp();
		}
	}
}
