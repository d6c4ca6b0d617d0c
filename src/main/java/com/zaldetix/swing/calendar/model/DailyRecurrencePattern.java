package com.zaldetix.swing.calendar.model;

import com.zaldetix.util.Date;
import com.zaldetix.util.DateMetaData;

/**
* Used by a {@link CalendarEntry calendar entry} to schedule
* an appointment to occur daily on the same scheduled basis,
* or every other or every third day.  There are two ways
* to create a new daily recurrence.  The first is to set the
* frequency of a {@link RecurrencePattern} object to be a
* valid number of days. The second is to specify <i>only
* weekdays</i>, for example, the entry occurs every Monday
* through Friday.
*
*/
public class DailyRecurrencePattern extends RecurrencePattern{

    /**
     * Create a new {@link DailyRecurrencePattern} that
     * occurs on every interval of 1 day, beginning on the
     * given start date.
     */
    public DailyRecurrencePattern(Date startDate){
            // The base constructor supplies a frequency of one day.
            super(startDate);
    }

    /**
     * Create a new {@link DailyRecurrencePattern} that occurrs on
     * every valid interval of the number of days, starting at
     * the given start date.
     */
    public DailyRecurrencePattern(Date startDate, int frequency) {
            // The frequency is the number of days between occurrences. The base constructor also
            // switches the pattern into frequency mode.
            super(startDate, frequency);
    }

    /**
     * Tells whether or not this daily recurrence is valid only on
     * weekdays. The alternative to using such weekdays-only
     * recurrence is to define them through normal frequency
     * dependence.
     * @return true if this daily recurrence is only valid on
     * weekdays, and then false if recurring days are determined
     * by the frequency specifying the number of days between
     * such date occurrences.
     * @see #setOnlyOnWeekdays(boolean)
     */
    public boolean isOnlyWeekdays(){
        // Weekdays-only is simply the negation of the base frequency flag. Any later call to
        // setRecurrenceFrequency turns it back off.
        return !super.isUsingFrequency();
    }

    /**
     * If set to true, this {@link DailyRecurrencePattern} uses only
     * {@linkplain DateMetaData#isWeekday(java.util.Calendar) weekdays}
     * as valid occurrence days. Passing false leaves the
     * current setting unchanged.
     * @param state if true, then this daily recurrence is valid
     * on weekdays only.
     * @see DailyRecurrencePattern#isOnlyWeekdays()
     */
    public void setOnlyOnWeekdays(boolean state) {
        // Only setRecurrenceFrequency returns the pattern to frequency mode.
        if(state)
            super.useAlternate();
    }

    /**
     * Checks whether or not the given <tt>date</tt>
     * falls on a valid recurrence date of this daily recurrence.
     * If the given date is before the pattern's start
     * date or after this pattern's ending date,
     * false is automatically returned.  Otherwise the date
     * must lie a whole number of frequency intervals after
     * the start date and, if only weekdays are allowed,
     * fall on a weekday.
     * @param date a date to check whether or not it is a valid
     * date for this recurrence pattern.
     * @return true if the given date is legal according to
     * this pattern.
     * @see DailyRecurrencePattern#isOnlyWeekdays() 
     * @see RecurrencePattern#isValidDate(com.zaldetix.util.Date) 
     */
    @Override
    public boolean isValidDate(Date date){
            // First check against the range of the entry
            if(!super.isValidDate(date))
                    return false;

            // Step through the range by the recurrence frequency
            int freq = this.getRecurrenceFrequency();
                    
            // Get a copy of the start date and march across the calendar
            // until the target date has been reached
            Date start = (Date)this.getStartDate().clone();
            // This walks forward from the start date in steps of freq days until it reaches or
            // passes the target. For example, start Mar 1 with freq 3 visits Mar 4, 7 and 10, so
            // Mar 8 stops at Mar 10 and fails. freq must be positive, or the loop never ends.
            while(start.isBefore(date))
                start.addDays(freq);

            // If the target date does not occur on a valid occurrence of days, then indicate
            // that the date is invalid
            if(!start.equals(date))
                return false; 

            // The target date has passed the first test, but maybe only weekdays are possible
            if(this.isOnlyWeekdays()){
                // A date on a weekend is invalid
                return DateMetaData.isWeekday(date.getCalendar());
            }else{
                // In frequency mode weekend days count as well. In weekdays-only mode the step
                // alignment above still applies.
                return true;
            }
    }
}
