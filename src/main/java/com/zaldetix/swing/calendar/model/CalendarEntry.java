package com.zaldetix.swing.calendar.model;

import com.zaldetix.beans.PropertyChangeNotifier;
import com.zaldetix.beans.PropertyChangeSupport;
import com.zaldetix.util.Date;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

/**
 * An item on a calendar model.  Entry titles and
 * descriptions can either be left empty or filled in
 * by the user. The start date must be defined and
 * defaults to the current date. An end date and a
 * {@linkplain RecurrencePattern recurrence pattern}
 * are optional.
 * <p>
 * There are three simple types; events, tasks, and
 * appointments. Appointments additionally carry a
 * start time and an end time.
 * <p>
 * Whether the entry occurs on a given date is checked
 * through the {@link #existsFor(com.zaldetix.util.Date)}
 * method.
 */
public abstract class CalendarEntry implements Serializable, PropertyChangeNotifier{
	// Define the instance variables
	private String title, description;
	/**
	 * The start date is set by every constructor. The end date may stay null, and existsFor then
	 * treats the entry as lasting only its start date.
	 */
	private Date startDate, endDate;
	/**
	 * Null means the entry has no recurrence, and existsFor then checks only the date range.
	 */
	private RecurrencePattern recurrencePattern;

	/** Implemented to support property change listeners. */
        protected PropertyChangeSupport propertyChangeSupport =
            new PropertyChangeSupport(this);

    /**
      * Create a new calendar entry with the
      * current date.
      */
	public CalendarEntry(){
		this(new Date());
	}

    /**
     * Create a new calendar entry with a specific
     * start date.
     */
	public CalendarEntry(Date startDate){
		// This goes through the setter, so a start-date change fires during construction with an
		// old value of null. The support field is already initialised at this point, because field
		// initialisers run before the constructor body.
		this.setStartDate(startDate);
	}

	/**
	 * Checks whether or not this entry should be active on
	 * a specific date. If the {@link #recurrencePattern} object
	 * is not <tt>null</tt>, then the method checks against
	 * its validity as well.
	 * @param date the date to check whether the entry should occurr
	 * @return <tt>true</tt> if and only if the date given falls
	 * somewhere between the start and end date. If a recurrence
	 * pattern is defined, the given date must also be a
	 * valid date according the given recurrence pattern.
	 */
	public boolean existsFor(Date date){
		// First check the start and end dates
                Date surrogateEndDate = this.endDate == null ? this.startDate : this.endDate;
            	// The date must not be null, since a method is called on it. With no end date the
            	// range runs from the start date to the start date.
            	if(!date.isBetween(this.startDate, surrogateEndDate))
			return false;
		else if(this.recurrencePattern != null && !this.recurrencePattern.isValidDate(date))
			return false;
		else
			return true;
	}

    /**
     * Gets this entry's description. If there is no description
     * yet, a blank <code>String</code> is returned.
     * @return the entry's description.
     */
	public String getDescription(){
		// Never returns null. A missing description becomes an empty string.
		return (this.description == null) ?
            "" : this.description;
	}

	/**
	 * Never returns null. A missing title becomes an empty string.
	 */
	public String getTitle(){
		return (this.title == null) ?
            "" : this.title;
	}

	public Date getStartDate(){
		return this.startDate;
	}

	public Date getEndDate(){
		return this.endDate;
	}

	public boolean hasRecurrencePattern(){
		if(this.recurrencePattern == null)
			return false;
		else
			return true;
	}

	public RecurrencePattern getRecurrencePattern(){
		return this.recurrencePattern;
	}

	/**
	 * Unlike the date and pattern setters, this fires no property change.
	 */
	public void setDescription(String description){
		this.description = description;
	}

	public void setTitle(String title){
		this.title = title;
	}

    /**
     * Sets the date this entry starts on and notifies
     * listeners of the change.
     */
	public void setStartDate(Date date){
		Date oldStartDate = this.startDate;
		this.startDate = date;
                // Notify listeners that the start date has changed
                this.propertyChangeSupport.firePropertyChange(CalendarModel.START_DATE, oldStartDate, date);
	}

	/**
	 * Null is accepted and clears the end date, so existsFor falls back to the start date.
	 */
	public void setEndDate(Date date){
		Date oldEndDate = this.endDate;
		this.endDate = date;

                // Notify listeners the the end date has changed
                this.propertyChangeSupport.firePropertyChange(CalendarModel.END_DATE, oldEndDate, this.endDate);
	}

    /**
     * Sets the {@link RecurrencePattern} this entry uses
     * and notifies listeners of the change.
     */
	public void setRecurrencePattern(RecurrencePattern recurrencePattern){
		// Store the old pattern for the change notification
		RecurrencePattern oldPattern = this.recurrencePattern;
		// Passing null removes the recurrence.
		this.recurrencePattern = recurrencePattern;

		// Notify all subscribed listeners that a new recurrence pattern has been set
                this.propertyChangeSupport.firePropertyChange(CalendarModel.RECURRENCE_PATTERN, oldPattern, recurrencePattern);
	}

	/**
	 * Replaces the recurrence pattern of this {@link CalendarEntry}
         * with a new pattern of the given type. If a pattern is
         * already set, its start date, frequency and duration are
         * carried over; otherwise the entry's start date, a frequency
         * of one and a duration of one are used. All property
         * change listeners are notified of this change.
	 *
	 * @throws IllegalArgumentException if the given type is
         * not a valid recurrence (The range is 0 - 3).
         */
	public void setRecurrencePatternType(int type) throws IllegalArgumentException{
            // These defaults are used when no pattern exists yet. getInstance throws on an invalid
            // type before the field is assigned, so a bad type leaves the current pattern in
            // place.
            Date startDate = this.startDate;
            int frequency = 1;
            long duration = 1;

            // Only copy the starting date, frequency and duration if needed
            if(this.recurrencePattern != null){
                // Grab the recurrence's starting date, recurrence
                // frequency and duration
                startDate = this.recurrencePattern.getStartDate();
                frequency = this.recurrencePattern.getRecurrenceFrequency();
                // The duration is measured in the old pattern's calculation base, and getDuration
                // returns -1 when that pattern has no end date.
                duration = this.recurrencePattern.getDuration();
            }

            // Store the original pattern so listeners can be given the old value
            RecurrencePattern oldPattern = this.recurrencePattern;

            // Create a new pattern of the requested type
            this.recurrencePattern = RecurrencePattern.getInstance(startDate, frequency, type);

            // Set the same duration as was previously set for this pattern
            this.recurrencePattern.setDuration((int)duration);

            // Fire a property change event for this global change
            this.propertyChangeSupport.firePropertyChange(CalendarModel.RECURRENCE_PATTERN, oldPattern, this.recurrencePattern);
	}

        
        /**
         * Subclasses fire through this same support object, so one listener receives the date,
         * pattern and time changes.
         */
        @Override
        public void addPropertyChangeListener(PropertyChangeListener listener) {
            this.propertyChangeSupport.addPropertyChangeListener(listener);
        }

        @Override
        public void removePropertyChangeListener(PropertyChangeListener listener) {
            this.propertyChangeSupport.removePropertyChangeListener(listener);
        }

        @Override
	public String toString(){
		// Unlike the getters, a null title or description prints as "null" here. The end date line
		// is left out when there is no end date.
		return new StringBuilder("Title: ").
                        append(this.title).append("\nDescription: ").
                        append(this.description).append("\nStart Date: ").
                        append(this.startDate).append((this.endDate == null) ? "" :
                                (new StringBuilder("\nEnd Date: ").append(this.endDate).toString())).
                        append("\n").
                        append(this.recurrencePattern).toString();
	}

}
