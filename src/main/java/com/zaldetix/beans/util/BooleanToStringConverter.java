package com.zaldetix.beans.util;

/**
 * BooleanToStringConverter uses Boolean.toString(), or returns getDefaultIfNull()
 * when the given Boolean is null.
 */
public class BooleanToStringConverter extends DefaultDataTypeConverter<Boolean,String>
{
	/**
	 * No default is set here, so convert(null) returns null.
	 */
	public BooleanToStringConverter() { super(); }

	public BooleanToStringConverter(String defaultIfNull) {
		super(defaultIfNull);
	}

	@Override
	public String convert( Boolean value )
	{
		if ( value == null )
		{
			return getDefaultIfNull();
		}

		// Boolean.TRUE becomes "true" and Boolean.FALSE becomes "false".
		return value.toString();
	}
}
