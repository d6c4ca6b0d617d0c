package com.zaldetix.swing.calendar.model;

import com.zaldetix.beans.PropertyChangeNotifier;
import com.zaldetix.beans.PropertyChangeSupport;
import com.zaldetix.math.DateMath;
import com.zaldetix.util.Date;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

/**
 * This object governs when a {@link CalendarEntry} instance occurrs in
 * terms of a calendar scheme. A recurrence pattern is used in
 * conjunction with a {@link CalendarEntry} to determine the days
 * on which a {@link CalendarEntry} is instantiated. Subclasses
 * define daily, weekly, monthly and yearly recurrence.
 *
*/
public abstract class RecurrencePattern implements Serializable,PropertyChangeNotifier{
    
    /**
     * A recurrence to take place on daily basis.
     */
    public static final int DAILY = 0;

    /**
     * A recurrence to take place on weekly basis.
     */
    public static final int WEEKLY = 1;

    /**
     * A recurrence to take place on monthly basis.
     */
    public static final int MONTHLY = 2;

    /**
     * A recurrence to take place on yearly basis.
     */
    public static final int YEARLY = 3;
    
	/**
	 * The value is not validated, so zero or a negative frequency is kept as given.
	 */
	private int recurrenceFrequency;
	/**
	 * This is true after construction, because the constructor calls setRecurrenceFrequency.
	 */
	private boolean useFrequency;
	private Date startDate, endDate;
        /**
         * Never set by a constructor, so it starts at 0, which is DAILY.
         */
        private int calculationBase;
        /**
         * It is created first in the constructor, because the setters called after it fire through
         * it.
         */
        private PropertyChangeSupport propertyChangeSupport;
        
        /**
        * Creates a recurrence pattern of the given type.
        * @param type one of {@link #DAILY}, {@link #WEEKLY},
        * {@link #MONTHLY} or {@link #YEARLY}.
        * @return the new {@link RecurrencePattern} object.
        * @throws IllegalArgumentException if the given <tt>type</tt> is
        * invalid. 
        * @throws NullPointerException if the given <tt>startDate</tt>
        * is <tt>null</tt>.
         */
        public static RecurrencePattern getInstance(Date startDate, int frequency, int type)
            throws IllegalArgumentException{
            // Create the appropriate recurrence pattern object
            switch(type){
        		// Types 0 to 3 select the subclass. A null start date throws from setStartDate
        		// inside the constructor.
        		case DAILY:
                    return new DailyRecurrencePattern(startDate, frequency);
        		case WEEKLY:
                    return new WeeklyRecurrencePattern(startDate, frequency);
        		case MONTHLY:
                    return new MonthlyRecurrencePattern(startDate, frequency);
        		case YEARLY:
                    return new YearlyRecurrencePattern(startDate, frequency);
        		default:
        			throw new IllegalArgumentException("The given type (" + type + ") is invalid.");
            }
        }

        /**
        * @throws NullPointerException if <tt>startDate</tt> is
        * <tt>null</tt>.
        */
        public RecurrencePattern(Date startDate){
            this(startDate, 1);
        }

	/**
	 * Create a new {@link RecurrencePattern} instance.
     * @param startDate the date the event occurs on the first time.
     * @param frequency the number of units between occurrences.
     * @throws NullPointerException if <tt>startDate</tt> is
     * <tt>null</tt>.
	 */
	public RecurrencePattern(Date startDate, int frequency){
            // Create the property change manager
            this.propertyChangeSupport = new PropertyChangeSupport(this);

            // Set the starting date
            this.setStartDate(startDate);

            // Now set the valid recurrence frequency
            this.setRecurrenceFrequency(frequency);
	}
        
        /**
        * @return the unit in which the {@linkplain #getDuration() length}
        * of this pattern is measured: {@link #DAILY}, {@link #WEEKLY},
        * {@link #MONTHLY} or {@link #YEARLY}.
        */
        public int getCalculationBase(){
            return this.calculationBase;
        }
        
        /**
        * @return the length from the start date to the end date in
        * units of the calculation base, or -1 if there is no end date.
        */
	public long getDuration(){
            // -1 stands for "no end date". setCalculationBase checks for values of zero or more
            // before reusing the result.
            if(this.endDate == null)
                return -1;
            
                // A base outside 0 to 3 gives -1 even when an end date exists.
                switch(this.calculationBase){
                    case(DAILY):
                        return DateMath.getDayDifference(this.startDate, this.endDate);
                    case(WEEKLY):
                        return DateMath.getWeekDifference(this.startDate, this.endDate);
                    case(MONTHLY):
                        return DateMath.getMonthDifference(this.startDate, this.endDate);
                    case(YEARLY):
                        return DateMath.getYearDifference(this.startDate, this.endDate);
                    default:
                        return -1;
                }
	}

	public Date getStartDate(){
		return this.startDate;
	}

	/**
	 * Null until setEndDate or setDuration has run.
	 */
	public Date getEndDate(){
		return this.endDate;
	}

	/**
	 * Set the date on which the recurrence range begins.
     *
	 * @throws NullPointerException if the given date is <tt>null</tt>.
	 */
	public void setStartDate(Date date)
        throws NullPointerException{
        // A recurrence range must have a starting date
        if(date == null)
            throw new NullPointerException("The starting date for a recurrence range " +
                "cannot be null");

		// The old value is kept so listeners receive both values. The null check above means a
		// start date can never be cleared.
		Date oldDate = this.startDate;
		this.startDate = date;
		// Send a message to all property change listeners that the start date has changed
        this.propertyChangeSupport.firePropertyChange(CalendarModel.RECURRENCE_STARTDATE, oldDate, date);
	}

	/**
	 * Set the date on which the recurrence range ends.
     *
     * @throws IllegalArgumentException if <tt>date</tt> occurrs
     * before the start date
	 */
	public void setEndDate(Date date) throws IllegalArgumentException{
            // Make sure the ending date does not occur before the starting date
            if(date.isBefore(this.startDate))
                throw new IllegalArgumentException("The ending date " + date + " cannot be before the starting date of " + this.startDate);

            // A null date throws NullPointerException from the isBefore call above, so the end
            // date cannot be cleared here.
            Date oldDate = this.endDate;
            this.endDate = date;

            // Let all property change listeners know about this new date
            this.propertyChangeSupport.firePropertyChange(CalendarModel.RECURRENCE_ENDDATE, oldDate,
                    date);
	}

        /**
        * Sets the end date to lie the given number of units of the
        * calculation base after the start date.
        * @param duration the length of the recurrence range.
        * @throws IllegalArgumentException if the given
        * duration is less than zero.
        */
	public void setDuration(int duration)
        throws IllegalArgumentException{
            // Make sure the given duration value is not negative
            if(duration < 0)
                throw new IllegalArgumentException("The given duration (" + duration + ") cannot be less than zero.");

            // Create a new date object to hold the full date result
            Date endDate = new Date();
            if(this.endDate == null)
                endDate = new Date();
            // The end is computed from the start date, not from the current end date.
            endDate.setDate(this.startDate);
            // For example, WEEKLY with duration 3 adds 21 days and MONTHLY with duration 3 adds
            // three months. A base outside 0 to 3 leaves the end equal to the start.
            switch(this.calculationBase){
                case(DAILY):
                    endDate.addDays(duration);
                    break;
                case(WEEKLY):
                    endDate.addDays(duration * 7);
                    break;
                case(MONTHLY):
                    endDate.addMonths(duration);
                    break;
                case(YEARLY):
                    endDate.addYears(duration);
                    break;
            }

            // Set the actual ending date
            this.setEndDate(endDate);
	}

	/**
	 * Sets the unit in which the duration of this pattern is measured
	 * and recalculates the end date in whole units of the new base.
	 *
	 * @param calculationBase one of {@link #DAILY}, {@link #WEEKLY},
	 * {@link #MONTHLY} or {@link #YEARLY}.
	 * @throws IllegalArgumentException if the given calculation base is invalid.
	 */
	public void setCalculationBase(int calculationBase)
        throws IllegalArgumentException{
            // Make sure an allowable recurrence has been defined
            switch(calculationBase){
                // The order matters: the new base is stored before getDuration runs, so the old
                // range is re-measured in the new unit.
                case(DAILY):
                case(WEEKLY):
                case(MONTHLY):
                case(YEARLY):
                    // Save the old calculation base
                    int oldCalculationBase = this.calculationBase;

                    // Set the new base
                    this.calculationBase = calculationBase;

                    // Send a property change message telling listeners the new value
                    this.propertyChangeSupport.firePropertyChange(CalendarModel.CALCULATION_BASE,
                            oldCalculationBase, calculationBase);

                    // Re-set the ending date, forcing a new ending date with an accurate calculation
                    long duration = this.getDuration();
                    // If the re-measured length is, say, one week, the end becomes the start plus
                    // 7 days, which rounds the range to whole units. Without an end date the
                    // duration is -1 and the end stays null.
                    if(duration >= 0)
                        this.setDuration((int) duration);
                    return;
                default:
                    throw new IllegalArgumentException("The given calculation base of " + calculationBase + " is invalid.");
            }
	}

        /**
        * @param date the date to check whether this
        * {@link RecurrencePattern} permits an event to occur on.
        * @return true if and only if the date is neither before
        * the start date nor after the end date.
        */
        public boolean isValidDate(Date date){
              // First check against the range of the entry
            return(date.isBefore(this.startDate) || date.isAfter(this.endDate)) ?
                false : true;
        }

        /**
         * Subclasses use this flag to choose between frequency stepping and their alternate rule.
         */
        protected boolean isUsingFrequency(){
            return this.useFrequency;
        }
        
        /**
        * If a {@link RecurrencePattern} supports
        * a {@linkplain RecurrencePattern#recurrenceFrequency},
        * and the pattern doesn't use it, then it would
        * use the secondary criteria to determine the
        * occurrence of a day or week.
        */
        protected void useAlternate(){
            // Fires no property change, unlike the other setters.
            this.useFrequency = false;
        }
        
        /**
        * @return the number of units between occurrences of this pattern.
        */
	public int getRecurrenceFrequency(){
		return this.recurrenceFrequency;
	}

        /**
         * Sets the number of units between occurrences and makes
         * this pattern use the frequency to determine occurrences.
         */
	public void setRecurrenceFrequency(int frequency) throws IllegalArgumentException{
		// Any int is accepted, including zero or a negative value. This also restores frequency
		// mode, which undoes useAlternate.
		int oldFrequency = this.recurrenceFrequency;
		this.recurrenceFrequency = frequency;
                
                // This pattern uses the frequency as its indicator for
                // determining whether the recurrence pattern should occur,
                // as opposed to other values on itself 
                this.useFrequency = true;
                
                // Fire a property change event on the frequency
                this.propertyChangeSupport.firePropertyChange(CalendarModel.RECURRENCE_FREQUENCY, oldFrequency, frequency);
	}

        /**
         * Listeners receive the start date, end date, frequency and calculation base changes of
         * this pattern.
         */
        @Override
        public void addPropertyChangeListener(PropertyChangeListener listener) {
            this.propertyChangeSupport.addPropertyChangeListener(listener);
        }

        @Override
        public void removePropertyChangeListener(PropertyChangeListener listener) {
            this.propertyChangeSupport.removePropertyChangeListener(listener);
        }
}
