package com.zaldetix.swing.calendar.model;

import java.io.Serializable;

/**
* Provides an easy way to define the n-th occurrence of a weekday
* within a month, such as the third Sunday, for a
* {@linkplain MonthlyRecurrencePattern monthly recurrence pattern}.
* <p>
* Valid example values for this class include WeekDayOccurrence(2, 3) or
* WeekDayOccurrence(6, 1).
*
*/
public class WeekDayOccurrence implements Serializable{
	/**
	 * weekDay is stored one-based, from 1 to 7, which is the zero-based input plus one. Occurrence
	 * is range-checked only in the constructor.
	 */
	private int weekDay, occurrence;

    /**
     * Define a new weekday occurrence.
     * @param weekDay a zero-based day of the week; it is
     * stored one higher, matching the
     * {@link java.util.Calendar} weekday values
     * @param occurrence which occurrence of the weekday in
     * the month, from 1 to 10000
     * @throws IllegalArgumentException if the given day
     * or occurrence is out of range
     */
	WeekDayOccurrence(int weekDay, int occurrence) {
            // Check right bounds on the given days
        if((occurrence < 1) || (occurrence > 10000))
            throw new IllegalArgumentException("The occurrence count of " + occurrence + " is invlaid.");
        else
            this.occurrence = occurrence;

        // Shift the zero-based week day to the one-based Calendar numbering
        weekDay++;

        // Perform bounds checking to make sure the correct day bounds are in
        // place
        switch(weekDay){
            // Zero-based inputs 0 to 6 land here as 1 to 7. The error reports the shifted value,
            // so an input of 7 appears as 8. The occurrence is checked first, so if both are out
            // of range the occurrence error wins.
            case(1):
            case(2):
            case(3):
            case(4):
            case(5):
            case(6):
            case(7):
                this.weekDay = weekDay;
                break;
            default:
                throw new IllegalArgumentException("The given weekDay (" + weekDay + ") is invalid.");
        }
    }

    /**
     * Returns the same value as getOccurrence.
     */
    public int getOccurrenceCount(){
        return this.occurrence;
    }
    
	/**
	 * Gets which occurrence of the week day in a month is meant:
	 * the first (one), or the second (two), or the third (three), and so on.
	 * @see #getWeekDay()
	 */
	public int getOccurrence(){
		return this.occurrence;
	}

	/**
	 * Sets which occurrence of the week day in a month is meant.
	 *
	 * @param count the occurrence of the week day
	 */
	public void setOccurrence(int count){
            // No range check here, unlike the constructor.
            this.occurrence = count;
	}

	/**
	 * Returns the day of the week.
	 */
	public int getWeekDay(){
		return this.weekDay;
	}

	/**
	 * Sets the day of the week.
	 * @param weekDay the day of the week
	 */
	public void setWeekDay(int weekDay){
            // No shift is applied, so callers pass the one-based value;
            // MonthlyRecurrencePattern.setWeekDay adds the 1 itself.
            this.weekDay = weekDay;
	}

    /**
    * Two week day occurrences are equivalent if
    * they define the same week day and the same occurrence.
    */
    @Override
	public boolean equals(Object o){
        if(this == o)
            return true;
        if(o instanceof WeekDayOccurrence){
            WeekDayOccurrence that = (WeekDayOccurrence)o;
            // Both sides hold the shifted weekday, so zero-based arguments passed to removeWeekDay
            // match after the constructor shifts them.
            if(this.weekDay == that.weekDay && this.occurrence == that.occurrence)
                return true;
            else return false;
        }else return false;
	}
}
