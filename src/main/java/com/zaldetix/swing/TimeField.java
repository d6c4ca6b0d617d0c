package com.zaldetix.swing;

import com.zaldetix.util.Date;
import com.zaldetix.util.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

/**
 * A convenience class to extend and further customize JMFormattedTextField for the
 * specific use of displaying time information.
 */
public class TimeField extends JMFormattedTextField {

	public static final String HHMM_24_FORMAT = "HH:mm";
	public static final String HHMMSS_24_FORMAT = "HH:mm:ss";
	public static final String HHMM_12_FORMAT = "hh:mm a";
	public static final String HHMMSS_12_FORMAT = "hh:mm:ss a";
	private String formatString;
	private int mode;

	/**
	 * Starts with the current time.
	 */
	public TimeField() {
		this(new GregorianCalendar());
	}

	public TimeField(Calendar time) {
		/* Set default time format string */
		setFormatString(HHMMSS_24_FORMAT);
		/* Initialize time value */
		setTime(time);
	}

	public TimeField(Time time) {
		this(time.getCalendar());
	}

	public String getFormatString() {
		return formatString;
	}

	/**
	 * Sets the format string used to display the time.
	 * @param formatString A String that conforms to java.text.SimpleDateFormat
	 * formatting specifications.
	 */
	public void setFormatString(String formatString) {
		// The old value is read before the field is replaced, so listeners receive both old and
		// new.
		if (propertyChangeSupport != null) {
			firePropertyChange("formatString", this.formatString, formatString);
		}
		this.formatString = formatString;
		DateFormatter tf = new DateFormatter(new SimpleDateFormat(formatString));
		// Each valid keystroke commits the value; input that does not fit the pattern is rejected
		// as it is typed.
		tf.setCommitsOnValidEdit(true);
		tf.setAllowsInvalid(false);
		// The same formatter serves the default, display, edit and null states.
		setFormatterFactory(new DefaultFormatterFactory(tf, tf, tf, tf));
		this.formatString = formatString;
		// Any 'a' selects 12-hour mode, e.g. "hh:mm a" gives 12 and "HH:mm:ss" gives 24.
		if (formatString.indexOf('a') >= 0) {
			mode = 12;
		} else {
			mode = 24;
		}
	}

	/**
	 * Returns the mode of displaying time in this time field.
	 * The value is 12 if the format string contains an AM/PM marker, otherwise 24.
	 * @return The hour mode.
	 */
	public int getMode() {
		return mode;
	}

	public Calendar getTime() {
		// Returns null when the field holds no value.
		if (isNull()) {
			return null;
		}
		Date t = new Date((java.util.Date) getValue());
		return t.getCalendar();
	}

	/**
	 * Sets the time displayed by this component.
	 */
	public void setTime(Calendar time) {
		// time must not be null.
		setValue(time.getTime());
	}
}
