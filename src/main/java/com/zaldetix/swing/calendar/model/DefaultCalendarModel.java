package com.zaldetix.swing.calendar.model;

import com.zaldetix.beans.PropertyChangeSupport;
import com.zaldetix.util.Date;
import com.zaldetix.util.collection.InstanceSelector;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Entries are kept in one list in insertion order. Listeners hear only of additions and removals,
 * not of changes inside an entry.
 */
public class DefaultCalendarModel implements CalendarModel{
    /**
     * Duplicates are allowed, so an entry added twice appears twice.
     */
    private ArrayList<CalendarEntry> entries;
    private InstanceSelector<CalendarEntry> instanceSelector;
    private PropertyChangeSupport propertyChangeSupport;

    public DefaultCalendarModel(){
        this.entries = new ArrayList<CalendarEntry>();
        this.instanceSelector = new InstanceSelector<CalendarEntry>(this.entries, CalendarEntry.class);
        // Events fired by the model carry this model as their source.
        this.propertyChangeSupport = new PropertyChangeSupport(this);
    }

    /**
     * This returns the internal list itself, so changes made through it fire no notifications.
     */
    public Collection<? extends CalendarEntry> getEntries(){
        return this.entries;
    }

    /**
     * One event fires for each type the entry matches, with old value null. A null entry is stored
     * but fires nothing, because instanceof is false for null.
     */
    public void addEntry(CalendarEntry entry){
        // First add the entry
        this.entries.add(entry);

        // Notify property change listeners that this entry has been added
        if(entry instanceof Appointment)
            this.propertyChangeSupport.firePropertyChange(CalendarModel.APPOINTMENT, null, entry);
        if(entry instanceof Event)
            this.propertyChangeSupport.firePropertyChange(CalendarModel.EVENT, null, entry);
        if(entry instanceof Task)
            this.propertyChangeSupport.firePropertyChange(CalendarModel.TASK, null, entry);
    }

    public void addAppointment(Appointment appt){
        this.addEntry(appt);
    }

    public void addEvent(Event evt){
        this.addEntry(evt);
    }

    public void addTask(Task task){
        this.addEntry(task);
    }

    /**
     * remove drops only the first match. The event fires even if the entry was not in the list.
     */
    public void removeEntry(CalendarEntry entry){
        // First remove the entry
        this.entries.remove(entry);

        // Notify property change listeners that this entry has been removed
        if(entry instanceof Appointment)
            this.propertyChangeSupport.firePropertyChange(CalendarModel.APPOINTMENT, entry, null);
        if(entry instanceof Event)
            this.propertyChangeSupport.firePropertyChange(CalendarModel.EVENT, entry, null);
        if(entry instanceof Task)
            this.propertyChangeSupport.firePropertyChange(CalendarModel.TASK, entry, null);
    }

    public void removeAppointment(Appointment appt){
        this.removeEntry(appt);
    }

    public void removeEvent(Event evt){
        this.removeEntry(evt);
    }

    public void removeTask(Task task){
        this.removeEntry(task);
    }

    /**
     * As a side effect this replaces the selector's instance type on every call. The double cast
     * through a raw Collection is unchecked.
     */
    private <T extends CalendarEntry> Collection<T> getEntries(Class<T> type){
        this.instanceSelector.setInstanceType(type);
        return (Collection<T>) (Collection) this.instanceSelector.getSelectedElements();
    }

    private boolean hasEntry(Class<?> type, Date date){
        if(this.getEntries((Class<? extends CalendarEntry>)type, date).size() > 0)
            return true;
        else
            return false;
    }

    public boolean hasAppointment(Date date) {
        return this.hasEntry(Appointment.class, date);
    }

    public boolean hasEvent(Date date) {
        return this.hasEntry(Event.class, date);
    }

    public boolean hasTask(Date date) {
        return this.hasEntry(Task.class, date);
    }

    /**
     * CalendarEntry does not override equals, so contains matches by reference, as the interface
     * describes.
     */
    public boolean entryExists(Object entry) {
        return this.entries.contains(entry);
    }

    /**
     * A new list is built on each call. An entry is kept when existsFor accepts the date.
     */
    private Collection<CalendarEntry> getEntries(Class<? extends CalendarEntry> type, Date date){
        // What we are really returning
        ArrayList<CalendarEntry> matches = new ArrayList<CalendarEntry>();

        // First get the entries of the given type
        Collection<? extends CalendarEntry> entries = this.getEntries(type);

        // Now check each entry for whether it exists on the given date
        for(CalendarEntry entry : entries)
            if(entry.existsFor(date))
                matches.add(entry);

        // All done searching
        return matches;
    }

    /**
     * The casts below rely on the selector returning only instances of the requested type.
     */
    public Collection<Appointment> getAppointments(Date date) {
        // First get a collection of the matching calendar appointments
        Collection<CalendarEntry> entries = this.getEntries(Appointment.class, date);

        // Now convert this collection to the required format
        ArrayList<Appointment> list = new ArrayList<Appointment>();
        for(CalendarEntry entry : entries)
            list.add((Appointment)entry);

        // All done converting
        return list;
    }
    
    public Collection<Event> getEvents(Date date) {
        // First get a collection of the matching calendar events
        Collection<CalendarEntry> entries = this.getEntries(Event.class, date);

        // Now convert this collection to the required format
        ArrayList<Event> list = new ArrayList<Event>();
        for(CalendarEntry entry : entries)
            list.add((Event)entry);

        // All done converting
        return list;
    }
    
    public Collection<Task> getTasks(Date date) {
        // First get a collection of the matching calendar tasks
        Collection<CalendarEntry> entries = this.getEntries(Task.class, date);

        // Now convert this collection to the required format
        ArrayList<Task> list = new ArrayList<Task>();
        for(CalendarEntry entry : entries)
            list.add((Task)entry);

        // All done converting
        return list;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.propertyChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.propertyChangeSupport.removePropertyChangeListener(listener);
    }
}
