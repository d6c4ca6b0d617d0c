package com.zaldetix.beans.util;

/**
 * Data type converter for converting any subclass of Number to a String using
 * the Number's toString method.   If the data type value being converted is null,
 * the defaultIfNull is instead returned.
 * 
 */
public class NumberToStringConverter extends DefaultDataTypeConverter<Number, String> {
    
    /**
     * Default constructor.
     */
    public NumberToStringConverter() {
       super();
    }
    
    /**
     * Constructor
     * 
     * @param defaultIfNull Default string if data being translated is null.
     */
    public NumberToStringConverter(String defaultIfNull) {
       super(defaultIfNull);
    }
    
    /**
     * {@inheritDoc}
     */
    public String convert(Number value) {
       
        // A null input returns the configured default.
        if (value == null) return this.getDefaultIfNull();
        // The text follows the runtime type: Double 1.0 gives "1.0" and Integer 1 gives "1".
        return value.toString();
    }
    
}
