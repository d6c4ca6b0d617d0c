package com.zaldetix.beans.util;

/**
 * Data type converter for converting any subclass of Number to an
 * Integer. If the data type value being converted is null, the defaultIfNull
 * is instead returned.
 * 
 */
public class NumberToIntegerConverter extends DefaultDataTypeConverter<Number, Integer>{

  /**
   * Default constructor.
   */
  public NumberToIntegerConverter() {
    super();
  }

  /**
   * Constructor with an Integer as the default if null.
   * 
   * @param defaultIfNull Default integer if data being translated is null.
   */
  public NumberToIntegerConverter(Integer defaultIfNull) {
    super(defaultIfNull);
  }

  /**
   * {@inheritDoc}
   */
  public Integer convert(Number value) {

    // A null input returns the configured default.
    if (value == null) return this.getDefaultIfNull();
    // Values truncate toward zero: 3.7 gives 3 and -3.7 gives -3. A Long wraps: 4294967297L gives
    // 1.
    return value.intValue();
  }
}
