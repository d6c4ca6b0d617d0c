package com.zaldetix.beans.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * BeanToBeanPropertyMap
 * 
 * This object maps the properties of one bean to another bean's properties.
 *
 */
public class BeanToBeanPropertyMap<S,T> extends BeanPropertyMap<T>
{
	/**
	 * The source bean is only read, through getMap().
	 */
	private S sourceBean;
	
	/**
	 * The source bean and the target bean cannot be null.
	 */
	public BeanToBeanPropertyMap(S source, T bean) {
		this( source, bean, false );
	}

	/**
	 * The source bean and the target bean cannot be null.
	 */
	public BeanToBeanPropertyMap( S source, T bean, boolean debug ) {
		// The target and debug flag are set through the superclass before the source bean.
		super( bean, debug );
		setSourceBean( source );
	}

	/**
	 * The source bean and the target bean cannot be null.
	 */
	public BeanToBeanPropertyMap(S source, T bean, Map<String,String> defaultPropertyNameMap) {
		this( source, bean, defaultPropertyNameMap, false );
	}

	/**
	 * The source bean and the target bean cannot be null.
	 */
	public BeanToBeanPropertyMap( S source, T bean, Map<String,String> defaultPropertyNameMap,
				                  boolean debug
	                            )
	{
		this( source, bean, debug );
		setDefaultPropertyNameMap(defaultPropertyNameMap);
	}
	
	// Property Getters and Setters
	
	public S getSourceBean() { return sourceBean; }
	
	public void setSourceBean( S sourceBean ) {
		this.sourceBean = sourceBean;
	}
	
	// Public Methods
	
	@Override
	public Map<String,Object> getMap()
	{
		// A new map is built on each call. Its iteration order, and so which duplicate wins in
		// loadBean, follows HashMap order.
		Map<String,Object> propertyMap = new HashMap<String,Object>();
		
		// Every readable source property is included, read-only ones too. allowMap filters out
		// those the target cannot take.
		ArrayList<String> properties = BeanService.getPropertyNames( sourceBean );
		
		for( String propertyName : properties ) {
			propertyMap.put(propertyName, BeanService.getPropertyValue(sourceBean, propertyName));
		}
		return propertyMap;
	}
}
