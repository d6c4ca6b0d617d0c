/*
 * Declares the add and remove operations for calendar selection listeners.
 */
package com.zaldetix.swing.calendar;

public interface CalendarSelectionListenerSupport {

	public void addCalendarSelectionListener(CalendarSelectionListener csl);

	public void removeCalendarSelectionListener(CalendarSelectionListener csl);

}
