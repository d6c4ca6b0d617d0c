package com.zaldetix.swing.calendar.model;

import java.io.Serializable;

/**
    * Provides an easy way to define a fixed-date occurrence.
    * The month is an integer ranging from 1
    * up to 12.  The date is just as simple,
    * ranging in value from one (1) up to 31.
    * <p>
    * <strong>Examples:</strong>
    * <table border="1">
      * <tr><th>month</th><th>day</th><th>String</th></tr>
      * <tr><td>6</td><td>15</td><td>June 15</td></tr>
      * <tr><td>12</td><td>4</td><td>December 4</td></tr>
      * <tr><td>1</td><td>20</td><td>January 20</td></tr>
      * </table>
    */
public class DateOccurrence implements Serializable{
    /**
     * Both fields are one-based: month 1 to 12, day 1 to 31.
     */
    private int month, date;
    
    /**
     * Define a new fixed-date occurrence for a yearly basis.
     * @param month a month of the year, from 1 (January)
     * up to 12 (December).
     * @param date the day of the month, from 1 up to 31.
     * @throws IllegalArgumentException if the given month
     * or date is out of range.
     */
    DateOccurrence(int month, int date) {
            // Check the values and store them
            if((month < 1) || (month > 12))
                    throw new IllegalArgumentException("The given month (" + month + ") is invalid.");
            else
                    this.month = month;

            // The day is checked only against 31 and not against the month, so month 2 with day 31
            // is accepted.
            if((date < 1) || (date > 31))
                    throw new IllegalArgumentException("The given date (" + date + ") is invalid.");
            else
                    this.date = date;
    }

    /**
     * Get the month fixed for this occurrence. Valid values
     * range from 1 up to 12.
     * @return the month of the year.
     */
    public int getMonth() {
            return this.month;
    }

    /**
     * Get the date of the month.  The range is from one
     * up to 31.
     * @return a date of the month
     */
    public int getDate() {
            return this.date;
    }

    /**
     * Two {@link DateOccurrence} objects are equivalent if
     * they contain the exact same values for <tt>month</tt>
     * and <tt>date</tt>.
     */
    @Override
    public boolean equals(Object o) {
            if(this == o)
                return true;
            // instanceof is false for null, so null is never equal.
            if(o instanceof DateOccurrence){
                DateOccurrence that = (DateOccurrence)o;
                if(this.month == that.month && this.date == that.date)
                    return true;
                else return false;
            }else return false;
    }
}
