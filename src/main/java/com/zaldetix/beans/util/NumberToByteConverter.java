package com.zaldetix.beans.util;

/**
 * Data type converter for converting any subclass of Number to a
 * Byte. If the data type value being converted is null, the defaultIfNull
 * is instead returned.
 * 
 */
public class NumberToByteConverter extends DefaultDataTypeConverter<Number, Byte> {

  /**
   * Default constructor.
   */
  public NumberToByteConverter() {
    super();
  }

  /**
   * Constructor with a Byte as the default if null.
   * 
   * @param defaultIfNull Default byte if data being translated is null.
   */
  public NumberToByteConverter(Byte defaultIfNull) {
    super(defaultIfNull);
  }

  /**
   * {@inheritDoc}
   */
  public Byte convert(Number value) {

    // A null input returns the configured default rather than calling byteValue.
    if (value == null) return this.getDefaultIfNull();
    // This is narrowing: an Integer 300 gives 44 (low 8 bits), and a Double 3.9 gives 3.
    return value.byteValue();  
  }
}
