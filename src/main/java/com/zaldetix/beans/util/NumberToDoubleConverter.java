package com.zaldetix.beans.util;

/**
 * Data type converter for converting any subclass of Number to a
 * Double. If the data type value being converted is null, the defaultIfNull
 * is instead returned.
 * 
 */
public class NumberToDoubleConverter extends DefaultDataTypeConverter<Number, Double>{

  /**
   * Default constructor.
   */
  public NumberToDoubleConverter() {
    super();
  }

  /**
   * Constructor with a Double as the default if null.
   * 
   * @param defaultIfNull Default double if data being translated is null.
   */
  public NumberToDoubleConverter(Double defaultIfNull) {
    super(defaultIfNull);
  }

  /**
   * {@inheritDoc}
   */
  public Double convert(Number value) {

    // A null input returns the configured default.
    if (value == null) return this.getDefaultIfNull();
    // A Long above 2^53 can lose precision: 9007199254740993L becomes 9007199254740992.0.
    return value.doubleValue();
  }
}
