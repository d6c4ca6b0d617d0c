/*
 * Tests whether a date fits a weekly recurrence. The base check must pass, the date must lie in a
 * week reached by stepping from the start week in strides of the frequency, and the flag for its
 * weekday must be set. The flags are keyed by Calendar day-of-week constants.
 */
package com.zaldetix.swing.calendar.model;

import com.zaldetix.util.Date;

import java.util.Calendar;

public class WeeklyRecurrencePattern extends RecurrencePattern {
    private boolean onSunday;
    private boolean onMonday;
    private boolean onTuesday;
    private boolean onWednesday;
    private boolean onThursday;
    private boolean onFriday;
    private boolean onSaturday;
    
    
    public WeeklyRecurrencePattern(Date startDate) {
        super(startDate);
    }
    
    public WeeklyRecurrencePattern(Date startDate, int frequency) {
        super(startDate, frequency);
    }
    
	/**
	 * Values outside the Calendar day-of-week constants give false, and setDayOfWeek ignores them.
	 */
	public boolean isDaySelected(int dayOfWeek) {
		switch(dayOfWeek) {
			case Calendar.SUNDAY: return onSunday;
			case Calendar.MONDAY: return onMonday;
			case Calendar.TUESDAY:	return onTuesday;
			case Calendar.WEDNESDAY: return onWednesday;
			case Calendar.THURSDAY:	return onThursday;
			case Calendar.FRIDAY: return onFriday;
			case Calendar.SATURDAY:	return onSaturday;
			default: return false;
		}
	}
	
	public void setDayOfWeek(int dayOfWeek, boolean state) {
			switch(dayOfWeek) {
				case Calendar.SUNDAY: onSunday = state; break;
				case Calendar.MONDAY: onMonday = state; break;
				case Calendar.TUESDAY: onTuesday = state; break;
				case Calendar.WEDNESDAY: onWednesday = state; break;
				case Calendar.THURSDAY: onThursday = state; break;
				case Calendar.FRIDAY: onFriday = state; break;
				case Calendar.SATURDAY: onSaturday = state; break;
				default: break;
			}		
	}
	
    /**
     * Determines if the recurrence pattern occurs on a 
     * <code>Date</code>.
     * 
     * @param date <code>Date</code> to test.
     * @return <code>true</code> if the target <code>Date</code> meets the recurrence 
     * pattern, else <code>false</code>
     */
	@Override
	public boolean isValidDate(Date date) {
		if(!super.isValidDate(date)) return false;
		
		int freq = getRecurrenceFrequency();
		// addDays below changes this clone, not the object getStartDate returns.
		Date startDate = (Date)getStartDate().clone();
		
		// step from the Sunday of the start week; the date must lie in a reached week
		startDate.addDays(Calendar.SUNDAY - startDate.getWeekDay());
		// Example: with freq 2 and a date 9 days after the start Sunday, the cursor goes 0, then
		// 14, and stops once it is after the date.
		while(!startDate.isAfter(date)) {
			startDate.addDays(freq * 7);
		}
		// Moving back one stride and forward one week lands on the end of the last reached week,
		// so 14 becomes 7.
		startDate.addDays(7 - freq * 7);
		
		// 7 is not after 9, so that date sits in a skipped week and fails. A date 16 days on gives
		// 28, then 21, and goes on to the weekday check.
		if(!startDate.isAfter(date)) return false;
		
		switch(date.getCalendar().get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY: return onSunday;
			case Calendar.MONDAY: return onMonday;
			case Calendar.TUESDAY:	return onTuesday;
			case Calendar.WEDNESDAY: return onWednesday;
			case Calendar.THURSDAY:	return onThursday;
			case Calendar.FRIDAY: return onFriday;
			case Calendar.SATURDAY:	return onSaturday;
			default: return false;
		}
	}

}
