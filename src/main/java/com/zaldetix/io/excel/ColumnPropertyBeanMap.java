package com.zaldetix.io.excel;

import com.zaldetix.beans.util.DataTypeConverter;
import com.zaldetix.io.IORowObject;
import com.zaldetix.io.IORowObjectBeanMap;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A collection of ColumnPropertyMap objects is used to filter and/or translate data
 * from an IORowObject object to a bean object.
 *
 */
public class ColumnPropertyBeanMap<T> extends IORowObjectBeanMap<T> {

    private Collection<ColumnPropertyMap<?, ?>> columnPropertyMap;

    /**
     * @param columnPropertyMap A collection of ColumnPropertyMap objects used to filter and/or translate data
     * from an IORowObject object to a bean object.  
     * @param row An IORowObject whose filtered/translated data will be read
     * into the underlying bean of this IORowObjectBeanMap.
     * @param bean The bean that receives the data from the
     * filtered/translated row object (as defined by the ColumnPropertyMap collection).
     */
    public ColumnPropertyBeanMap(Collection<ColumnPropertyMap<?, ?>> columnPropertyMap, IORowObject row, T bean) {

        // The column map is set before loadBean(), so the overridden getMap() and getValueFor()
        // can use it if they are called during loading.
        setBean(bean);
        setIORowObject(row);
        setColumnPropertyMap(columnPropertyMap);
        loadBean();
    }

    public void setColumnPropertyMap(Collection<ColumnPropertyMap<?, ?>> columnPropertyMap) {
        this.columnPropertyMap = columnPropertyMap;
    }

    /**
     * The base implementation of getMap() returns the underlying row data keyed by column name.
     * This implementation re-keys that data by the property name mapped to each column; columns
     * without a mapping are left out. Values are not converted here; see getValueFor().
     * 
     * @return The underlying row data as a map keyed by property name.
     */
    @Override
    public Map<String, Object> getMap() {

        // Get the base map first
        Map<String, Object> map = super.getMap();
        HashMap<String, Object> newMap = new HashMap<String, Object>();

        // Find the property mapped to each column
        for (String columnName : map.keySet()) {
            for (ColumnPropertyMap<?, ?> cpm : columnPropertyMap) {
                if (cpm.getColumnName().equals(columnName)) {
                    newMap.put(cpm.getPropertyName(), map.get(columnName));
                    break;
                }
            }
        }
        return newMap;
    }

    /**
     * @return the value for the property, converted if a DataTypeConverter is mapped to it.
     */
    @Override
    public Object getValueFor(String property, Object value) {

        // Find the associated property and possibly grab the data type converter
        for (ColumnPropertyMap<?, ?> cpm : columnPropertyMap) {
            // The first mapping with this property name decides. Without a converter the value
            // passes through unchanged.
            if (cpm.getPropertyName().equals(property)) {
                DataTypeConverter converter = cpm.getDataTypeConverter();
                if (converter == null) {
                    return value;
                } else {
                    return converter.convert(value);
                }
            }
        }

        // If the property is not found, return the value unfiltered
        return value;
    }
    
}
