package com.zaldetix.swing;

import java.text.DecimalFormat;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * The NumberField is a JFormattedTextField for entering numbers, shown through a
 * <code>java.text.DecimalFormat</code> pattern. Its bound properties are "number"
 * (set through setNumber) and "value".
 */
public class NumberField extends JMFormattedTextField {

    /** The default format; it allows decimals. */
    private static final String DEFAULTFORMAT = "#,##0.##########";

    private String formatString;

    /**
     * Creates an empty NumberField with the default format.
     */
    public NumberField() {
        setFormatString(DEFAULTFORMAT);
    }

    /**
     * Creates a NumberField showing a number with the default format.
     * @param value The number to show
     */
    public NumberField(double value) {
        this(value, DEFAULTFORMAT);
    }

    /**
     * Creates an empty NumberField with the given format.
     * @param formatString A DecimalFormat pattern
     */
    public NumberField(String formatString) {
        setFormatString(formatString);
    }

    /**
     * Creates a NumberField showing a number with the given format.
     * @param value The number to show
     * @param formatString A DecimalFormat pattern
     */
    public NumberField(double value, String formatString) {
        setFormatString(formatString);
        setNumber(value);
    }

    /**
     * Returns the number in the field, or 0 when the field is empty.
     */
    public double getNumber() {
        Object value = getValue();
        return (!isNull() && value instanceof Number && getText().length() > 0) ? ((Number) value).doubleValue() : 0;
    }

    /**
     * Shows a number in the field and fires the "number" property change.
     * @param number The number to show
     */
    public void setNumber(double number) {
        double oldNumber = getNumber();
        setValue(Double.valueOf(number));
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange("number", oldNumber, number);
        }
    }

    /**
     * Sets the DecimalFormat pattern used to show and read the number.
     * @param newFormatString A DecimalFormat pattern, such as "#,##0.00"
     */
    public void setFormatString(String newFormatString) {
        if (propertyChangeSupport != null) {
            firePropertyChange("formatString", this.formatString, newFormatString);
        }

        this.formatString = newFormatString;
        NumberFormatter nf = new NumberFormatter(new DecimalFormat(newFormatString));
        // Commit the value on every valid edit.
        nf.setCommitsOnValidEdit(true);
        this.setFormatterFactory(new DefaultFormatterFactory(nf, nf, nf, nf));
    }
}
