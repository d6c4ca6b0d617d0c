package com.zaldetix.beans.util;

/**
 * Data type converter for converting any subclass of Number to a
 * Short. If the data type value being converted is null, the defaultIfNull
 * is instead returned.
 * 
 */
public class NumberToShortConverter extends DefaultDataTypeConverter<Number, Short> {

  /**
   * Default constructor.
   */
  public NumberToShortConverter() {
    super();
  }

  /**
   * Constructor with a Short as the default if null.
   * 
   * @param defaultIfNull Default short if data being translated is null.
   */
  public NumberToShortConverter(Short defaultIfNull) {
    super(defaultIfNull);
  }

  /**
   * {@inheritDoc}
   */
  public Short convert(Number value) {

    // A null input returns the configured default.
    if (value == null) return this.getDefaultIfNull();
    // This is narrowing: Integer 70000 gives 4464 (70000 - 65536).
    return value.shortValue();  
  }
}
