package com.zaldetix.swing.calendar.model;

import com.zaldetix.util.Date;

/**
 * An event that occurs on a specific date.  Right now
 * it's a regular old, boring event.
 *
 */
public class Event extends CalendarEntry{

	public Event(){
		// The start date comes from the no-argument Date constructor, through CalendarEntry.
		this(new Date());
	}

	public Event(Date startDate){
		super(startDate);
	}

	@Override
	public String toString(){
		return new StringBuilder("Event:\n").append(super.toString()).toString();
	}
}
