/*
 * Converts a String to its first character. Null or empty input returns the default.
 */
package com.zaldetix.beans.util;

public class StringToCharacterConverter extends DefaultDataTypeConverter<String, Character> {

	public StringToCharacterConverter() {}

	public StringToCharacterConverter(Character defaultIfNull) {
		super(defaultIfNull);
	}

	@Override
	public Character convert(String value) {

		if (value == null || value.isEmpty()) {
			return getDefaultIfNull();
		} else {
			// Later characters are dropped, so "yes" gives 'y'.
			return Character.valueOf(value.charAt(0));
		}
	}
}
