package com.zaldetix.j2ee.sgml;

import com.zaldetix.util.Comparison;

import java.util.ArrayList;

/**
 * An instance of this is an attribute of an element: a name with an
 * optional value.  Used as an entry of an ElementSchema, it can also
 * hold the list of values the attribute may take.
 * <br/>
 * Attributes are equal when their names are equal, so an element can
 * tell a duplicate attribute.
 * 
 */

public class ElementAttribute
{
	private String name;
	private String value;
	private ArrayList<String> allowedValues;
	
	/**
	 * Create an attribute without a value (ex: a schema entry, or a
	 * bare attribute like <code>checked</code>).
	 * 
	 * @param name
	 */
	public ElementAttribute(String name)
	{
		this(name, null);
	}
	
	public ElementAttribute(String name, String value)
	{
		this.name = name;
		this.value = value;
	}
	
	public String getName() { return name; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	
	/**
	 * Limit the values of this attribute to the given ones (and those
	 * added before).
	 * 
	 * @param values
	 */
	public void addAllowedValues(String[] values)
	{
		if(allowedValues == null)
			allowedValues = new ArrayList<String>();
		
		for(int i=0; i<values.length; i++)
			allowedValues.add(values[i]);
	}
	
	/**
	 * Return true if the value is one of the allowed values (ignoring case),
	 * or if no allowed values are set.
	 * 
	 * @param value
	 */
	public boolean isValueAllowed(String value)
	{
		if(allowedValues == null)
			return true;
		return Comparison.isInIgnoreCase(value, 
				allowedValues.toArray(new String[allowedValues.size()]));
	}
	
	public boolean equals(Object o)
	{
		if(o instanceof ElementAttribute)
			return name.equals(((ElementAttribute)o).name);
		return false;
	}
	
	public int hashCode() { return name.hashCode(); }
	
	/**
	 * Return the attribute as <code>name="value"</code>, with <code>&amp;</code>
	 * and <code>"</code> escaped, or as the bare name when there is no value.
	 */
	public String toString()
	{
		if(value == null)
			return name;
		return name + "=\"" + value.replace("&", "&amp;").replace("\"", "&quot;") + "\"";
	}
}
