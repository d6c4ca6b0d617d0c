/*
 * Pairs a date spinner with a calendar panel shown in the drop-down. Before the popup opens,
 * invokeDropDown loads the field's date into the calendar, using the current time when the field
 * is empty. Picking a day calls dateSelected, which writes the date back to the field and then
 * hides the popup. Date access and property listeners go through the spinner's DateField.
 */
package com.zaldetix.swing.combobox;

import com.zaldetix.beans.PropertyChangeNotifier;
import com.zaldetix.swing.DateField;
import com.zaldetix.swing.calendar.CalendarSelectionListener;
import com.zaldetix.swing.calendar.CalendarUI;
import com.zaldetix.swing.spinner.DateSpinner;

import java.beans.PropertyChangeListener;
import java.util.Calendar;

public class CalendarComboBoxController
	extends ComboBoxController
	implements CalendarSelectionListener, PropertyChangeNotifier {
	
	private DateSpinner spinner;
	private CalendarUI calendarUI;
	
	public CalendarComboBoxController() 
		throws ClassNotFoundException {
		
		// The calendar panel is given by class name, which is why this constructor declares
		// ClassNotFoundException.
		this(new DateSpinner(new DateField()), new CalendarUI("com.zaldetix.swing.calendar.panels.SmallDayContainer"));
	}
	
	public CalendarComboBoxController(DateSpinner attachToComponent, 
		CalendarUI comboComponent) {
		// Editing is off unless the three-argument form is used.
		this(attachToComponent, comboComponent, false);
	}
	
	public CalendarComboBoxController(DateSpinner attachToComponent, 
		CalendarUI comboComponent, boolean allowEditing) {
		super(attachToComponent, comboComponent, allowEditing);
		spinner = attachToComponent;
		calendarUI = comboComponent;
		
		calendarUI.addCalendarSelectionListener(this);
		
		setToolTip("Display Calendar");
	}
	
	public void invokeDropDown() {

		Calendar date = ((DateField)spinner.getComponent()).getDate();
		// An empty field shows today's date in the calendar; the field itself is left empty.
		if (date == null) {
			date = Calendar.getInstance();
		}
		calendarUI.setDate(date);
	}
	
	public void dateSelected(Calendar date) {
		// The field is updated before the popup closes, so listeners see the new date.
		setDate(date);
		comboItemSelected();
	}
	
	public Calendar getDate() {
		return ((DateField)spinner.getComponent()).getDate();
	}
	
	public void setDate(Calendar date) {
		((DateField)spinner.getComponent()).setDate(date);
	}
	
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		((DateField)spinner.getComponent()).addPropertyChangeListener(listener);
	}
	
	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		((DateField)spinner.getComponent()).removePropertyChangeListener(listener);
	}
}
