package com.zaldetix.swing.calendar.model;

import com.zaldetix.beans.PropertyChangeNotifier;
import com.zaldetix.util.Date;

import java.io.Serializable;
import java.util.Collection;

/**
 * A data model for a graphical calendar.
 * <p>
 * As entries of the model change, property change events
 * are fired. A calendar view should register itself
 * as a {@link java.beans.PropertyChangeListener} to receive property
 * change updates.
 * <p>
 * The following properties are handled.
 * <ol>
 * <li><tt>recurrencePattern</tt> - for changes in what
 * {@link RecurrencePattern} entries employ</li>
 * <li><tt>startDate</tt> - for changes in a
 * {@link CalendarEntry}'s start date</li>
 * <li><tt>task</tt> - for when a {@link Task} is either
 * added or removed from the model</li>
 * <li><tt>appointment</tt> - for when an {@link Appointment}
 * is either added or removed from the model</li>
 * <li><tt>event</tt> - for when an {@link Event} is added
 * or removed from the model</li>
 * </ol>
 */
public interface CalendarModel extends Serializable,PropertyChangeNotifier{
    /** Property change indicating a new task has been added to or removed from the model. */
    public static final String TASK = "task";

    /** Property change indicating a new appointment has been added to or removed from the model. */
    public static final String APPOINTMENT = "appointment";

    /** Property change indicating a new event has been added to or removed from the model. */
    public static final String EVENT = "event";

    /** Property change indicating that an entry's recurrence pattern has been changed. */
    public static final String RECURRENCE_PATTERN = "recurrencePattern";
    
    /** Property change indicating that an entry's start date has been changed. */
    public static final String START_DATE = "startDate";

    /** Property change indicating that an entry's end date has been changed. */
    public static final String END_DATE = "endDate";

    /** Property change indicating that an appointment's start time has been changed. */
    public static final String START_TIME = "startTime";

    /** Property change indicating that an appointment's end time has been changed. */
    public static final String END_TIME = "endTime";
    
    /** Property change indicating that a recurrence pattern's start date has been changed. */
    public static final String RECURRENCE_STARTDATE = "recurrenceStartDate";
    
    /** Property change indicating that a recurrence pattern's end date has been changed. */
    public static final String RECURRENCE_ENDDATE = "recurrenceEndDate";
    
    /** Property change indicating that a recurrence pattern's frequency has been changed. */
    public static final String RECURRENCE_FREQUENCY = "recurrenceFrequency";
    
    /** Property change indicating that a recurrence pattern's calculation base has been changed. */
    public static final String CALCULATION_BASE = "recurrenceCalculationBase";
    
    /**
     * Tells whether at least one appointment in the model occurs on the given date.
     */
    public boolean hasAppointment(Date date);
    
    /**
     * Tells whether at least one event in the model occurs on the given date.
     */
    public boolean hasEvent(Date date);
    
    /**
     * Tells whether at least one task in the model occurs on the given date.
     */
    public boolean hasTask(Date date);

    /**
    * @return true if the given entry exists in this
    * calendar's collection of {@link CalendarEntry}
    * objects, or false if the entry does not appear
    * in the collection.  Only a calendar entry with
    * a reference directly to one of the entries in
    * this collection will return true.
    */
    public boolean entryExists(Object entry);
    
    /**
    * Gets the appointments that occur on the given date.
    *
    * @see #entryExists(java.lang.Object)
    */
    public Collection<Appointment> getAppointments(Date date);

    /**
     * Gets the events that occur on the given date. Listeners learn of added and removed events
     * through the "event" property.
     */
    public Collection<Event> getEvents(Date date);
    
    /**
     * Gets the tasks that occur on the given date. Listeners learn of added and removed tasks
     * through the "task" property.
     */
    public Collection<Task> getTasks(Date date);
}
