/*
 * Builds a com.zaldetix.util.Date from the String and converts it to java.util.Date. Only null
 * input returns the default.
 */
package com.zaldetix.beans.util;

public class StringToUtilDateConverter extends DefaultDataTypeConverter<String, java.util.Date> {

	public StringToUtilDateConverter() {}

	public StringToUtilDateConverter(java.util.Date defaultIfNull) {
		super(defaultIfNull);
	}

	@Override
	public java.util.Date convert(String value) {

		if (value == null) {
			return getDefaultIfNull();
		} else {
			return new com.zaldetix.util.Date(value).toJavaUtilDate();
		}
	}
}
