package com.zaldetix.swing.calendar.model;

import com.zaldetix.math.DateMath;
import com.zaldetix.util.Date;

import java.util.ArrayList;

/**
* Create a new recurrence occurring a valid number of months
* from the given start date. Valid dates can either occur
* on fixed days of the month or on given occurrences of a
* weekday within the month.
*
*/
public class MonthlyRecurrencePattern extends RecurrencePattern {
	/**
	 * Holds days of the month from 1 to 31 with duplicates allowed. A day is not checked against
	 * any particular month's length.
	 */
	private ArrayList<Integer> fixedDates;
	private ArrayList<WeekDayOccurrence> weekDays;

	/**
     * Create a new {@link MonthlyRecurrencePattern} that
     * occurs on every interval of 1 month, beginning on the
     * given start date.
     */
	public MonthlyRecurrencePattern(Date startDate){
		// The default frequency is one month.
		this(startDate, 1);
	}

    /**
     * Create a new {@link MonthlyRecurrencePattern} that occurrs on
     * every valid interval of the number of months, starting at
     * the given start date.
     */
    public MonthlyRecurrencePattern(Date startDate, int frequency) {
		super(startDate, frequency);

        // Create the collections
        this.fixedDates = new ArrayList<Integer>();
        // Both lists start empty, so a new pattern matches no day until a fixed date or weekday is
        // added.
        this.weekDays = new ArrayList<WeekDayOccurrence>();
    }

    /**
    * Adds a fixed day of the month on which this pattern occurs.
    * @param day the day of the month, from 1 to 31.
    * @throws IllegalArgumentException if
    * <tt>day</tt> is out of range.
    */
    public void addFixedDate(int day) throws IllegalArgumentException{
        // Perform bounds checking on the given day value
        if(day > 0 && day <= 31)
            this.fixedDates.add(new Integer(day));
        else
            throw new IllegalArgumentException("Day cannot be less than 0 or greater than 31");
    }

	/**
	 * Returns a new array, so changing it does not affect the pattern.
	 */
	public int[] getFixedDates(){
        int fixed[] = new int[this.fixedDates.size()];
        int j = 0;
        for(Integer i : this.fixedDates)
            fixed[j++] = i;
		return fixed;
	}

    /**
    * Removes a fixed day of the month from this pattern.
    * @param day the day of the month to remove.
    */
    public void removedFixedDate(int day) {
        // Boxing is needed here: with a plain int, ArrayList.remove would take it as an index
        // instead of a value.
        this.fixedDates.remove(new Integer(day));
	}

    /**
    * Adds an occurrence of a weekday within the month on which
    * this pattern occurs.
    * @param weekDay the zero-based day of the week.
    * @param occurrence which occurrence of the weekday in the month.
    * 
    * @throws IllegalArgumentException if either value is invalid.
    */
    public void addWeekDay(int weekDay, int occurrence) throws IllegalArgumentException{
        // The weekday is used to create the occurrence
        WeekDayOccurrence weekDayOccurrence = new WeekDayOccurrence(weekDay, occurrence);

        // We use an {@link ArrayList} to support relative-weekday monthly
        // recurrence. 
        this.weekDays.add(weekDayOccurrence);
    }
    
    /**
    * @return the weekday occurrences of this pattern.
    */
    public WeekDayOccurrence[] getWeekdayOccurrences(){
        // The array is new, but its elements are the pattern's own objects, so changing one
        // changes the pattern.
        return this.weekDays.toArray(new WeekDayOccurrence[0]);
    }

    /**
    * @param index the index of the occurrence within an ArrayList of occurrences to
    * change the week day of.
    * @param day the new week day.
    */
    public void setWeekDay(int index, int day) {
        // Make sure the weekdays up to the update
        if(this.weekDays.size() <= index)
            this.addWeekDay(day, 1);
        
        // Now grab the desired weekday
        WeekDayOccurrence occurrence = this.weekDays.get(index);
        // The zero-based day is shifted to the stored one-based value, because
        // WeekDayOccurrence.setWeekDay neither shifts nor checks. Only one occurrence is appended
        // above, so index may be at most the current size, and a larger index makes get throw
        // IndexOutOfBoundsException.
        occurrence.setWeekDay(day + 1);
	}

    /**
    * @param index the index of the occurrence within an ArrayList of occurrences to
    * change the occurrence of.
    * @param occurs the new occurrence of the week day in the month.
    */
    public void setOccurrence(int index, int occurs) {
        // Make sure the weekdays up to the update
        if(this.weekDays.size() <= index)
            this.addWeekDay(0, occurs);
        
        // Now grab the desired weekday
        WeekDayOccurrence occurrence = this.weekDays.get(index);
        // No 1 to 10000 range check happens here. When index equals the size, the appended
        // occurrence uses zero-based day 0.
        occurrence.setOccurrence(occurs);
	}

    /**
    * Removes an occurrence of a weekday from this pattern.
    * @param weekDay the zero-based day of the week.
    * @param occurrence which occurrence of the weekday in the month.
    * 
    * @throws IllegalArgumentException if either value is invalid.
    */
    public void removeWeekDay(int weekDay, int occurrence) throws IllegalArgumentException{
        // We use an {@link ArrayList} to support relative-weekday monthly
        // recurrence. 
        this.weekDays.remove(new WeekDayOccurrence(weekDay, occurrence));
	}

    /**
     * Checks whether or not the given <tt>targetDate</tt>
     * falls on a valid recurrence date of this monthly recurrence.
     * If the given date is before the pattern's start
     * date or after this pattern's ending date,
     * false is automatically returned.  Otherwise the date
     * must fall in a month reached by the recurrence frequency
     * and match either a fixed date or a weekday occurrence.
     * @param targetDate a date to check whether or not it is a valid
     * date for this recurrence pattern.
     * @return true if the given date is legal according to
     * this pattern.
     * @see RecurrencePattern#isValidDate(com.zaldetix.util.Date) 
     */
    @Override
    public boolean isValidDate(Date targetDate){
        // First check against the range of the entry
        if(!super.isValidDate(targetDate))
                return false;

        // Retrieve the year, month, and day of the target date for comparison later
        int targetMonth = targetDate.getMonth();
        int targetDay = targetDate.getDay();
        int targetYear = targetDate.getYear();

        // Hey look! A monthly pattern! Create a copy of the starting date,
        // then check whether the temporary date corresponds to the
        // target date. If not, then add a month's recurrence to the pattern
        int freq = this.getRecurrenceFrequency();
        // Working on a clone leaves the pattern's start date unchanged.
        Date workingDate = (Date) this.getStartDate().clone();

        // Start the working date on the first day, this will make sure a proper
        // number of months exists in between two dates
        workingDate.setDay(1);

        // Start checking all dates over the recurrence range
        while(workingDate.isBefore(targetDate)){
            // The loop stops at the first stepped month that equals the target's month and year.
            // For example, start Jan 15 with freq 2 gives Jan 1, Mar 1, May 1 and Jul 1. Target
            // May 20 breaks at May 1, while target Jun 10 runs on to Jul 1 and is rejected.
            if(workingDate.getMonth() == targetMonth && workingDate.getYear() == targetYear)
                break;
            // freq must be positive, or the working date never passes the target and the loop
            // never ends.
            workingDate.addMonths(freq);
        }

        // We passed our target date, so it can't be valid
        if(workingDate.isAfter(targetDate))
            return false;

        // Check if the day of the target date is among the current fixed date list
        for(Integer day : this.fixedDates)
            if(day == targetDay)
                return true;


        // Now check whether or not the month matches
        int workingMonth = workingDate.getMonth();
        // Fixed dates were tried first. Weekday occurrences are now resolved in the month the loop
        // stopped on.
        int workingYear = workingDate.getYear();
        Date weekDate;
        // The stored one-based weekday is passed on unchanged.
        for(WeekDayOccurrence weekDayOccurrence : this.weekDays){
            // First create the given day count date
            weekDate = DateMath.getWeekdayOcurrence(weekDayOccurrence.getOccurrence(), weekDayOccurrence.getWeekDay(), workingMonth, workingYear);

            // Now check whether this <tt>weekDate</tt> matches the target date
            if(weekDate.equals(targetDate))
                return true;
        }

        // Calculated date isn't in alignment with the target date
        return false;
    }
}
