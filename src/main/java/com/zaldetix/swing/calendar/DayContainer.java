/*
 * Contract for a day cell: it takes a model and dates, reports selections, and supplies its
 * component.
 */
package com.zaldetix.swing.calendar;

import com.zaldetix.swing.calendar.model.CalendarModel;

import java.util.Calendar;

import javax.swing.JComponent;

public interface DayContainer {

	public void setCalendarModel(CalendarModel model);

	/**
	 * MonthDetail passes null for both arguments to clear a cell.
	 */
	public void setDate(Calendar date, Calendar selectedDate);

	public void addCalendarSelectionListener(CalendarSelectionListener listener);

	public void setSelectedDate(Calendar date);

	public JComponent getUIComponent();
	
}
