package com.zaldetix.swing.calendar;

import java.util.Calendar;

/**
 * Receives the date picked in a day cell.
 */
public interface CalendarSelectionListener {
	
	/**
	 * A method that can be implemented by the dispatchers of
	 * calendar selection events.
	 * @param date The date that was selected
	 */
	public void dateSelected(Calendar date);

}
