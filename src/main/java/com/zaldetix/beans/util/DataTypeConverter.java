package com.zaldetix.beans.util;

/**
 * DataTypeConverter converts values from one type to another type.
 */
public interface DataTypeConverter<S, T>
{
	/**
	 * Each implementation decides how a null value is handled.
	 */
	public T convert( S value );
}
