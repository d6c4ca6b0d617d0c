/*
 * A ComboBox for dates backed by a calendar controller; it converts between Date and Calendar at
 * its edges and defaults to the current time.
 */
package com.zaldetix.swing.combobox;

import com.zaldetix.util.Date;

import java.util.Calendar;

public class DateComboBox 
	extends ComboBox {
	
	private CalendarComboBoxController cbxcController;
	
	public DateComboBox() {
		this(Calendar.getInstance());
	}
	
	public DateComboBox(Calendar initialValue) {
		this(new Date(initialValue));
	}
	
	public DateComboBox(Date initialValue) {
		super();
		
		try {
			cbxcController = new CalendarComboBoxController();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		cbxcController.setDate(initialValue.getCalendar());
		setController(cbxcController);
	}
	
	public Calendar getCalendar() {
		return cbxcController.getDate();
	}
	
	/**
	 * Wraps a new Date around the controller's Calendar on each call.
	 */
	public Date getDate() {
		return new Date(getCalendar());
	}
	
	public void setDate(Date date) {
		// A null date clears the field through setCalendar(null).
		if (date == null) {
			setCalendar(null);
		}
		else {
			setCalendar(date.getCalendar());
		}
	}
	
	public void setCalendar(Calendar calendar) {
		cbxcController.setDate(calendar);
	}
}
