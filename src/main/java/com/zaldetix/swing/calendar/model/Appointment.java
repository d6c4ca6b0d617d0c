package com.zaldetix.swing.calendar.model;

import com.zaldetix.util.Date;
import com.zaldetix.util.Time;

/**
* An entry on a {@linkplain CalendarModel calendar model} that has a
* start time and an end time in addition to the dates of a normal
* {@link CalendarEntry}.
*
* @see com.zaldetix.swing.calendar.model.CalendarEntry
*/
public class Appointment extends CalendarEntry {
	/**
	 * Both times stay null until their setters run, because the constructors set only the start
	 * date.
	 */
	private Time startTime, endTime;


    /**
     * Create a new {@link Appointment} starting on the
     * current date.
     */
	public Appointment(){
		// Delegating keeps a single path, so the start date always passes through CalendarEntry's
		// setter.
		this(new Date());
	}

    /**
     * Create a new {@link Appointment} starting on a specific date
     * without any defined time. 
     * @param startDate the date the appointment begins.
     */
	public Appointment(Date startDate){
		super(startDate);
	}

    /**
     * Get the {@linkplain Time} this {@link Appointment}
     * begins. Remember that the full date and time this appointment
     * starts depends on the value returned by
     * {@link CalendarEntry#getStartDate()}.
     * @return the {@linkplain Time} this {@link Appointment} begins.
     * @see CalendarEntry#setStartDate(com.zaldetix.util.Date)
     * @see #setStartTime(com.zaldetix.util.Time)
     */
	public Time getStartTime(){
		return this.startTime;
	}

    /**
     * Get the {@linkplain Time} this {@link Appointment}
     * ends. Remember that the full date and time this appointment
     * ends depends on the value returned by
     * {@link CalendarEntry#getEndDate()}.
     * @return the {@linkplain Time} this {@link Appointment} ends.
     * @see CalendarEntry#setEndDate(com.zaldetix.util.Date) 
     * @see #setEndTime(com.zaldetix.util.Time) 
     * 
     */
	public Time getEndTime(){
		return this.endTime;
	}
    
    /**
     * Set the time this appointment begins. The full
     * date and time this appointment
     * starts is a combination of the date and time defined for this
     * {@link Appointment}. The date is set
     * by {@link CalendarEntry#setStartDate(com.zaldetix.util.Date)} and
     * the time is given by this method.
     * @param time the time of day this appointment begins.
     * @see CalendarEntry#setStartDate(com.zaldetix.util.Date) 
     * @see #getStartTime()
     */
    public void setStartTime(Time time){
		// The old value is read before the overwrite so listeners receive both values. The name
		// "startTime" is the same string as CalendarModel.START_TIME.
		Time oldTime = this.startTime;
    	this.startTime = time;
		this.propertyChangeSupport.firePropertyChange("startTime", oldTime, time);
    }

    /**
     * Set the time this appointment ends. The full
     * date and time this appointment
     * ends is a combination of the date and time defined for this
     * {@link Appointment}. The date is set
     * by {@link CalendarEntry#setEndDate(com.zaldetix.util.Date)} and
     * the time is given by this method.
     * @param time the time of day this appointment ends.
     * @see CalendarEntry#setEndDate(com.zaldetix.util.Date) 
     * @see #getEndTime()
     */
    public void setEndTime(Time time){
		// The name "endTime" is the same string as CalendarModel.END_TIME, and the old value is
		// passed along with the new one.
		Time oldTime = this.endTime;
    	this.endTime = time;
		this.propertyChangeSupport.firePropertyChange("endTime", oldTime, time);
    }

    /**
     * Produces a string of information about this {@link Appointment},
     * similar to that produced by {@link CalendarEntry#toString()}.
     * @return the string representation of this appointment.
     */
    @Override
	public String toString(){
        // A time that was never set prints as "null". The parent's lines follow the two times.
        return new StringBuilder("Appointment:\nStart Time: ")
                .append(this.startTime).append(" End Time: ")
                .append(this.endTime).append("\n")
                .append(super.toString()).toString();
	}
}
