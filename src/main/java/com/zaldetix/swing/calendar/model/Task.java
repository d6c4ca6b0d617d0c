package com.zaldetix.swing.calendar.model;

import com.zaldetix.util.Date;

/**
 * An entry in a calendar defining a task
 * that must be accomplished. The task can have a recurrence
 * pattern defined to recur on as frequent
 * or infrequent a basis as you would like.
 *
 */
public class Task extends CalendarEntry{

	public Task(){
		// The start date comes from the no-argument Date constructor, passed up to CalendarEntry.
		this(new Date());
	}

	public Task(Date startDate){
		super(startDate);
	}

	@Override
	public String toString(){
		// The "Task:" header line comes before the common entry fields.
		return new StringBuilder("Task:\n").append(super.toString()).toString();
	}
}
