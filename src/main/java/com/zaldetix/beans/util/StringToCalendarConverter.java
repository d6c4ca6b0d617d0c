package com.zaldetix.beans.util;

import com.zaldetix.util.DateTime;

import java.util.Calendar;

/**
 * Converts a String that represents a point in time to a Calendar object.
 * The time of the concrete subject must be formatted such that it conforms to
 * {@link DateTime#DateTime(String)}.
 * @see #convert(String)
 */
public class StringToCalendarConverter extends DefaultDataTypeConverter<String, Calendar> {

	/**
	 * With no default given, the value used for null comes from the superclass.
	 */
	public StringToCalendarConverter() {}

	public StringToCalendarConverter(Calendar defaultIfNull) {
		super(defaultIfNull);
	}

	/**
	 * Converts the specified string to a Calendar object. The time of the specified
	 * string must be formatted such that it conforms to {@link DateTime#DateTime(String)}.
	 * @param value The String to convert to a Calendar object, or null.
	 * @return The String converted to a Calendar object, or the defaultIfNull value if
	 * <code>value</code> is null.
	 */
	@Override
	public Calendar convert(String value) {

		// Only null gets the default. An empty or blank string goes on to DateTime parsing.
		if (value == null) {
			return getDefaultIfNull();
		} else {
			return new DateTime(value).getCalendar();
		}
	}
}
