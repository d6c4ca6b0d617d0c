package com.zaldetix.beans.util;

/**
 * Data type converter for converting any subclass of Number to a
 * Long. If the data type value being converted is null, the defaultIfNull
 * is instead returned.
 * 
 */
public class NumberToLongConverter extends DefaultDataTypeConverter<Number, Long>{

  /**
   * Default constructor.
   */
  public NumberToLongConverter() {
    super();
  }

  /**
   * Constructor with a Long as the default if null.
   * 
   * @param defaultIfNull Default long if data being translated is null.
   */
  public NumberToLongConverter(Long defaultIfNull) {
    super(defaultIfNull);
  }

  /**
   * {@inheritDoc}
   */
  public Long convert(Number value) {

    // A null input returns the configured default.
    if (value == null) return this.getDefaultIfNull();
    // Values truncate toward zero: 2.9 gives 2, and Double NaN gives 0.
    return value.longValue();
  }
}
