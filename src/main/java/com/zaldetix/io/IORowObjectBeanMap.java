package com.zaldetix.io;

import com.zaldetix.beans.util.BeanPropertyMap;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class IORowObjectBeanMap<T>
	extends BeanPropertyMap<T>
{
	private IORowObject ioRowObject;
	
	protected IORowObjectBeanMap() {
		super();
	}
	
	public IORowObjectBeanMap(IORowObject row, T bean) {
		super(bean);
		this.setIORowObject(row);
		loadBean();
	}
	
	/**
	 * Returns the IORowObject used to load this map.
	 * @return the IORowObject, or null if none is set
	 */
	public IORowObject getIORowObject() {
		return ioRowObject;
	}

	public void setIORowObject(IORowObject ioRowObject) {
		this.ioRowObject = ioRowObject;
	}

	/**
	 * Returns the map of IORowObject column name-to-value mappings used
	 * to initially load this object.
	 */
	@Override
	public Map<String, Object> getMap() {
		// Built fresh on every call from each column's current value, not its original value. With
		// no row set the map is empty. A repeated column name keeps the last value.
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		if (ioRowObject == null) return map;
		
		Collection<IOColumnObject> columns = ioRowObject.getColumns();

		for (IOColumnObject column : columns) {
			String columnName = column.getColumnName();
			Object value = column.getValue();
			map.put(columnName, value);
		}

		return map;
	}
	
	// Maps the property 'id' to the column name 'ID'.
	@Override
	public String getPropertyNameFor(String property) {
		// A null property throws NullPointerException here.
		if (property.equals("id"))
			return "ID";
		return super.getPropertyNameFor(property);
	}
}
