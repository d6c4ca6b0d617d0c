package com.zaldetix.io.excel;

import com.zaldetix.beans.JMBean;
import com.zaldetix.beans.util.BeanService;
import com.zaldetix.beans.util.DataTypeConverter;

/**
 * A ColumnPropertyMap defines a dependency between an Excel column, a bean property and 
 * an optional DataTypeConverter.
 */
public class ColumnPropertyMap<CT, PT> extends JMBean implements Comparable<ColumnPropertyMap<?, ?>> {

    private String columnName;
    private String propertyName;
    private DataTypeConverter<CT, PT> dataTypeConverter;
    
    public ColumnPropertyMap() {
        
    }
    
    public ColumnPropertyMap(String columnName, String propertyName) {
        this();
        setColumnName(columnName);
        setPropertyName(propertyName);
    }
    
    public ColumnPropertyMap(String columnName, String propertyName, DataTypeConverter<CT, PT> dataTypeConverter) {
        this(columnName, propertyName);
        setDataTypeConverter(dataTypeConverter);
    }
    
    /** @return The name of the column in an IORowObject whose values should be translated to a bean */
    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
    
    /** @return The name of the property on a bean that corresponds to a column name in an IORowObject */
    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }
    
    /** @return An optional DataTypeConverter to use when converting data from an IORowObject to a bean */
    public DataTypeConverter<CT, PT> getDataTypeConverter() {
        return dataTypeConverter;
    }

    public void setDataTypeConverter(DataTypeConverter<CT, PT> dataTypeConverter) {
        this.dataTypeConverter = dataTypeConverter;
    }

    /**
     * Ordered by column name, then by property name.
     */
    @Override
    public int compareTo(ColumnPropertyMap<?, ?> that) {
        if (that == null) return 1;
        if (this.equals(that)) return 0;
        int cmp = compare(this.columnName, that.columnName);
        if (cmp != 0) return cmp;
        return compare(this.propertyName, that.propertyName);
    }
    
    @Override
    public boolean equals(Object o) {
        
        if (o == null) return false;
        if (this == o) return true;
        
        if (o instanceof ColumnPropertyMap) {
            ColumnPropertyMap<?, ?> that = (ColumnPropertyMap<?, ?>) o;
            // Both names are compared ignoring case, and the converter is not considered. So
            // "Amount" => "amount" equals "AMOUNT" => "Amount". The non-short-circuit & evaluates
            // both comparisons.
            return areEqualIgnoreCase(this.columnName, that.columnName) &
                    areEqualIgnoreCase(this.propertyName, that.propertyName);
        }
        else {
            return false;
        }
    }
    
    @Override
    public int hashCode() {
        return BeanService.getHashCode(this);
    }
    
    /**
     * @return A text representation of this class.
     */
    @Override
    public String toString() {
        // Prints as "AMOUNT => amount". A null column name prints as "null".
        return new StringBuilder(String.valueOf(columnName)).append(" => ").append(propertyName).toString();
    }

}
