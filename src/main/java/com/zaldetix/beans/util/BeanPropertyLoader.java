package com.zaldetix.beans.util;

import java.util.Map;
import java.util.Set;

/**
 *
 * NOTE:  The target bean must be set before any property can be loaded.
 *
 */
public class BeanPropertyLoader
{
	/**
	 * The target bean.
	 */
	private Object bean;

	/**
	 * When using an instance created by this constructor, at
	 * a minimum, the target bean must be set.
	 */
	public BeanPropertyLoader() {}

	public BeanPropertyLoader(Object bean)
	{
		this();
		setBean(bean);
	}

	/**
	 * Sets the given property of the given bean to the given value.
	 */
	public BeanPropertyLoader( Object bean, String propertyName, Object value )
	{
		// The bean is set before the property because setProperty throws when no bean is set.
		this(bean);
		setProperty(propertyName, value);
	}

	public BeanPropertyLoader(Object bean, Map<String,Object> properties)
	{
		// The bean is set before the properties because setProperties requires a bean.
		this(bean);
		setProperties(properties);
	}

	/**
	 * Returns the target bean.
	 */
	public Object getBean() { return bean; }

	/**
	 * Sets the target bean.
	 */
	public void setBean(Object bean)
	{
		this.bean = bean;
	}

	/**
	 * properties cannot be null.  It is valid to pass in a zero length properties Map<String, Object>.
	 * Sets the properties of the target bean.
	 */
	public void setProperties(Map<String,Object> properties)
	{
		// A missing map and a missing bean raise the same IllegalStateException.
		if ( properties == null || bean == null )
		{
			throw new IllegalStateException(
				"BeanPropertyLoader.setProperties():  Neither bean nor properties can be null."
			);
		}

		// An empty map returns before anything is touched.
		if ( properties.size() == 0 ) { return; }

		Set<String> keys = properties.keySet();

			// Properties are set in the map's key order. A failure leaves the earlier properties
			// already set.
			for(String propName : keys) {
					setProperty(propName, properties.get(propName));
			}
	}

	/**
	 * Sets the property with the given name with the given value.
	 * @precondition The bean must be set prior to setting the property value.
	 */
	public void setProperty(String propertyName, Object value)
	{
		// Null values are allowed and passed through. Only the bean and the name are required.
		if ( bean == null )
		{
			throw new IllegalStateException(
				"BeanPropertyLoader.setProperty(): The bean is null."
			);
		}

		if ( propertyName == null )
		{
			throw new IllegalArgumentException(
				"BeanPropertyLoader.setProperty():  The propertyName cannot be null."
			);
		}

		BeanService.setPropertyValue(bean, propertyName, value);
	}
}
