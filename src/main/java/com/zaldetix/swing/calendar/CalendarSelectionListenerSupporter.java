/*
 * Keeps an ordered list of calendar selection listeners and hands each fired date to every
 * listener in the order they were added.
 */
package com.zaldetix.swing.calendar;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarSelectionListenerSupporter implements CalendarSelectionListenerSupport {

	private ArrayList<CalendarSelectionListener> listeners = new ArrayList<CalendarSelectionListener>();

	public CalendarSelectionListenerSupporter() {

	}

	public void addCalendarSelectionListener(CalendarSelectionListener listener) {

		// A null listener is ignored rather than stored.
		if (listener == null) { return; };

		// contains compares with equals, so an equal listener is registered only once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}

	}

	public void removeCalendarSelectionListener(CalendarSelectionListener listener) {

		if (listener == null) { return; }
		listeners.remove(listener);
	}

	public void fireCalendarSelectionEvent(Calendar date) {

		for (CalendarSelectionListener listener : listeners) {
			listener.dateSelected(date);
		}

	}
}
