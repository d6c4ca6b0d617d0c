package com.zaldetix.beans.util;

/**
 * Data type converter for converting any subclass of Number to a
 * Float. If the data type value being converted is null, the defaultIfNull
 * is instead returned.
 * 
 */
public class NumberToFloatConverter extends DefaultDataTypeConverter<Number, Float>{

  /**
   * Default constructor.
   */
  public NumberToFloatConverter() {
    super();
  }

  /**
   * Constructor with a Float as the default if null.
   * 
   * @param defaultIfNull Default float if data being translated is null.
   */
  public NumberToFloatConverter(Float defaultIfNull) {
    super(defaultIfNull);
  }

  /**
   * {@inheritDoc}
   */
  public Float convert(Number value) {

    // A null input returns the configured default.
    if (value == null) return this.getDefaultIfNull();
    // A float has a 24-bit significand: Integer 16777217 becomes 1.6777216E7.
    return value.floatValue();
  }
}
