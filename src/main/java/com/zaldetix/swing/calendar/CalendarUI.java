package com.zaldetix.swing.calendar;

import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.calendar.model.CalendarModel;

import java.awt.BorderLayout;
import java.util.Calendar;

public class CalendarUI extends JMPanel {

	// Instance variables
	private MonthUI monthUI;

	// Constructors 
	/** 
	 * Constructs a new CalendarUI instance to show years, months, and a given
	 * type of model. 
	 * @param dayContainerClassName The day type to use in the month UI 
	 *    container; must be a reference to a class that implements the
	 *    DayContainer interface
	 * @throws ClassNotFoundException If the container cannot be found
	 */
	public CalendarUI(String dayContainerClassName) throws ClassNotFoundException { 
		// The class name goes to MonthDetail, which loads it with Class.forName. An unknown name
		// raises ClassNotFoundException here.
		setLayout(new BorderLayout());

		// Add controls and month to the created panel
		monthUI = new MonthUI(dayContainerClassName);
		add(monthUI, BorderLayout.CENTER);

	}

	/**
	 * Sets the date of the calendar to be shown
	 * @param date The date to show 
	 */
	public void setDate(Calendar date) {

		// Updates both the month and year choices and the day grid.
		monthUI.setDate(date);

	}

	/**
	 * Sets the calendar model. This method should be called only once since
	 * it can only set some components of the model.
	 * @param model The new model
	 */
	public void setCalendarModel(CalendarModel model) {

		monthUI.setCalendarModel(model);

	}

	/**
	 * Gets the calendar panel component containing the month and year
	 */
	public MonthUI getCalendarPanel() {

		// Returns the MonthUI holding the header and the day grid.
		return monthUI;
	}

	/**
	 * The listener is added to every day cell rather than to this panel.
	 */
	public void addCalendarSelectionListener(CalendarSelectionListener listener) {

		monthUI.addCalendarSelectionListener(listener);

	}
}
