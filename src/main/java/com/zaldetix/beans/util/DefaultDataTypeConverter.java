package com.zaldetix.beans.util;

/**
 * DefaultDataTypeConverter spec.
 *
 * Since the S source type cannot be set because it is dependent on
 * the type of object that is given to the convert( S value ) method,
 * the only thing that is set after default construction is the default
 * that will be used by the concrete implementing data type converter
 * implementor if the object given to the convert( S value ) is null.
 *
 */
public abstract class DefaultDataTypeConverter<S, T> implements DataTypeConverter<S, T>
{
	/**
	 * defaultIfNull is the value that will be
	 * returned when convert( S value ) is
	 * given a null S value.
	 */
	private T defaultIfNull;

	/**
	 * defaultIfNull stays null until set.
	 */
	public DefaultDataTypeConverter() {}

	public DefaultDataTypeConverter(T defaultIfNull) {
		this();
		setDefaultIfNull(defaultIfNull);
	}

	public T getDefaultIfNull() {
		return defaultIfNull;
	}

	/**
	 * Can be changed after construction. Later convert calls return the new value as it is.
	 */
	public void setDefaultIfNull( T defaultIfNull ) {
		this.defaultIfNull = defaultIfNull;
	}
}
