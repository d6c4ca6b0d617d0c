package com.zaldetix.beans.util;

import com.zaldetix.annotations.Bindable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 *
 * BeanPropertyMap
 *
 * Loads a bean from a map of source properties and allows the property names
 * to be mapped.
 *
 */
public abstract class BeanPropertyMap<T>
{
	@Bindable
	protected T bean;

    @Bindable
	protected Map<String,String> defaultPropertyNameMap;

	private ArrayList<String> propertyNames;

	private boolean debug;

	/**
	 * This constructor leaves bean and propertyNames null, so setBean must be called before
	 * loadBean or allowMap.
	 */
	protected BeanPropertyMap() {}

	// Constructors.

	public BeanPropertyMap(T bean) { this( bean, false ); }

	public BeanPropertyMap( T bean, boolean debug ) {
		setDebug( debug );
		setBean( bean );
	}

	public BeanPropertyMap(T bean, Map<String,String> defaultPropertyNameMap) {
		this( bean, defaultPropertyNameMap, false );
	}

	public BeanPropertyMap( T bean, Map<String,String> defaultPropertyNameMap, boolean debug ) {
		this( bean, debug );
		setDefaultPropertyNameMap(defaultPropertyNameMap);
	}

    // Property Getters and Setters

	public T getBean() { return bean; }

	/**
	 * The value of the given bean cannot be null.
	 */
	public void setBean(T bean) throws NullPointerException
	{
		// Cached names belong to the previous bean and are dropped before the new bean is checked.
		if(propertyNames != null) { propertyNames.clear(); }
		propertyNames = null;

		if(bean == null) {
			throw new NullPointerException("The value of the given bean cannot be null.");
		}

		this.bean = bean;

		// Get all the setter methods for the bean.  This will be used to
		// verify that the potential bean property values have setter
		// methods.
		propertyNames = BeanService.getMutablePropertyNames(this.bean);
	}

	public Map<String, String> getDefaultPropertyNameMap() {
		return defaultPropertyNameMap;
	}

	public void setDefaultPropertyNameMap( Map<String, String> defaultPropertyNameMap ) {
		this.defaultPropertyNameMap = defaultPropertyNameMap;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug( boolean debug ) {
		this.debug = debug;
	}

	// Public Methods

	/**
	 * Returns a Map of the source in which the
	 * key is the source object's property name and the value
	 * is the source object's property value.
	 */
	public abstract Map<String, Object> getMap();

	/**
	 * Loads the target bean with the mapped properties of the source map.
	 */
	public void loadBean()
	{
		// getMap must return a non-null map, because its key set is iterated directly.
		Map<String,Object> sourceMap = getMap();

		// Put together the properties of the bean for the BeanPropertyLoader.setProperties().
		Map<String,Object> map = new HashMap<String,Object>();

		// Map the source properties to the target properties.  More than one source
		// property can have the same property name which means only the last one
		// will get loaded.
		Set<String> keys = sourceMap.keySet();
		for(String key : keys) {
			if( debug ) {
				System.out.println(
					"BeanPropertyMap.loadBean(): " + (allowMap( key ) ? "Mapping " : "Not Mapping ") + key
				);
			}
			if( allowMap( key ) ) {
				Object sourceValue = sourceMap.get(key);
				if( debug ) {
					System.out.println("BeanPropertyMap.loadBean(): " + "Source Key=Value: " + key + "=" + sourceValue);
				}
				// Name and value are mapped independently. A subclass can override either hook.
				String propertyName  = getPropertyNameFor(key);
				Object  propertyValue = getValueFor(key, sourceValue);
				if( debug ) {
					System.out.println("BeanPropertyMap.loadBean(): " + "Actual Property=Value: " + propertyName + "=" + propertyValue);
				}
				// Two source keys mapped to the same target name leave only the one visited last.
				map.put( propertyName, propertyValue );
			}
		}

		// Load the bean with the new and improved properties.
		new BeanPropertyLoader(bean, map);
	}
	
	// loadBean() Overrideable Methods

	public boolean allowMap( String sourceProperty )
	{
		// With no mapping, a source name is accepted if it matches a mutable bean property
		// ignoring case. "FirstName" matches "firstName". With a mapping, only exact-case keys of
		// the map are accepted.
		if( defaultPropertyNameMap == null || defaultPropertyNameMap.size() <= 0 ) {
			for( String propertyName : propertyNames ) {
				if( sourceProperty.equalsIgnoreCase( propertyName ) ) { return true; }
			}
		} else {
			return defaultPropertyNameMap.containsKey( sourceProperty );
		}
		return false;
	}

	public String getPropertyNameFor(String sourceProperty)
	{
		// An exact-case key match returns the mapped name. Without a mapping, or without a match,
		// the source name is returned unchanged, so case differences are passed on.
		if( defaultPropertyNameMap != null && defaultPropertyNameMap.size() > 0 ) {
			Iterator iterator = defaultPropertyNameMap.keySet().iterator();
			while( iterator.hasNext() ) {
					String key = (String) iterator.next();
					if( key.equals( sourceProperty ) ) {
						return defaultPropertyNameMap.get( key );
					}
			}
		}
		return sourceProperty;
	}

	/**
	 * Default is identity. Override to convert a source value before it is set.
	 */
	public Object getValueFor( String property, Object value ) {
		return value;
	}
}
