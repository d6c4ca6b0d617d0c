package com.zaldetix.swing;

import com.zaldetix.util.Date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

/**
 * The DateField is a JFormattedTextField that is intended to allow the
 * user to enter valid date information in a "MM/DD/YY" format - where the year
 * is displayed as four digits.
 */
public class DateField extends JMFormattedTextField {

    private String formatString;
    /**
     * This is the pattern every constructor installs: two-digit month and day, and a four-digit
     * year.
     */
    public static final String TWODIGITFORMAT = "MM/dd/yyyy";
    public static final String SHORTDATEFORMAT = "MMM dd, yyyy";
    public static final String LONGDATEFORMAT = "MMMM dd, yyyy";

    /**
     * Defaults the columns to 10 and sets the default date to today's system date.
     */
    public DateField() {
        this(new GregorianCalendar(), 10);
    } // end constructor

    /**
     * Defaults the user specified date and defaults columns to 10.
     */
    public DateField(Calendar dt) {
        this(dt, 10);
    } // end constructor

    /**
     * Defaults the columns to the value specified by the caller and defaults the
     * displayed date to today's system date.
     */
    public DateField(int cols) {
        this(new GregorianCalendar(), cols);
    } // end constructor

    /**
     * Sets the number of columns and the initial date specified by the caller.
     * @param cols The number of columns for the field.
     * @param dt The date to display in the field.
     */
    public DateField(Calendar dt, int cols) {
        // The formatter is installed before setDate, so the initial value is displayed through
        // this pattern.
        this.setColumns(cols);
        this.setFormatString(TWODIGITFORMAT);
        this.setDate(dt);
    } // end constructor

    /**
     * Returns the Date stored in the DateField.  If the DateField is currently
     * null, null is returned.
     */
    public Calendar getDate() {
        // A null field yields null rather than a Calendar.
        if (this.isNull()) return null;

        // The stored value is a java.util.Date, either from setDate or from the DateFormatter, so
        // this cast holds.
        Date date = new Date((java.util.Date) this.getValue());
        return date.getCalendar();
    }

    /**
     * Sets the value of the DateField to the date passed in by the caller.
     * @param newDate The date to set.
     */
    public void setDate(Calendar newDate) {
        // Null is routed to setNull, so getTime is never called on a null Calendar.
        if (newDate == null) {
            this.setNull(true);
        } else {
            // Only the instant is kept. The Calendar's own time zone and settings are not stored,
            // and getDate builds a new Calendar.
            this.setValue(newDate.getTime());
        }
    }

    /**
     * Returns the format string in use by this DateField.  In short, the formatString
     * value is used to convert the date value into a String for presentation on the display.
     * @return The format string in use by this DateField.
     */
    public String getFormatString() {
        return formatString;
    }

    /**
     * <P>Sets the format string for the DateField.  In short, the formatString
     * value is used to convert the date value into a String for presentation on the
     * display.<I>  Note that the formatString value must conform to the specification
     * for a SimpleDateFormat pattern. </I>Some of the more useful formats are
     * <DIV style="text-align: left; margin-left: 2em; margin-right: 2em">
     * <STRONG>MM/dd/yyyy</STRONG><BR>
     * <STRONG>MMMM dd,yyyy</STRONG><BR>
     * <STRONG>MMM/dd/yyyy</STRONG><BR>
     * </DIV>
     * <I>For the complete specification for a SimpleDateFormat pattern, see
     * SimpleDateFormat</I>.</P>
     *
     * @param newFormatString new format for the DateField
     */
    public void setFormatString(String newFormatString) {
        // If there are any PropertyChangeListeners currently registered
        // with the FormatedTextField, notify them of the change.
        if (propertyChangeSupport != null) {
            // Listeners receive the old and new pattern before the field changes. Equal old and
            // new values fire no event.
            firePropertyChange("formatString", this.formatString, newFormatString);
        }

        this.formatString = newFormatString;
        // A null pattern throws NullPointerException, and an invalid one throws
        // IllegalArgumentException from SimpleDateFormat.
        DateFormatter df = new DateFormatter(new SimpleDateFormat(newFormatString));
        // Commit the value on every valid edit.
        df.setCommitsOnValidEdit(true);
        // Reject invalid edits.
        df.setAllowsInvalid(false);
        // One formatter serves the default, display, edit and null states, so the text looks the
        // same whether or not the field is being edited.
        this.setFormatterFactory(new DefaultFormatterFactory(df, df, df, df));
    } // end setFormatString()
} // end DateField class
