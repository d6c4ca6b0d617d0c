package com.zaldetix.swing.calendar;

import com.zaldetix.swing.calendar.model.CalendarModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * MonthUI presents a month header with month and year choices above the
 * days of the selected month.
 */
public class MonthUI extends JPanel implements PropertyChangeListener, 
												CalendarSelectionListener {

	// Instance variables
	private MonthHeader monthHeader;
	private MonthDetail monthDetail;

	// Constructors
	MonthUI(String className) throws ClassNotFoundException {

		// Set title and layout
		this.setLayout( new BorderLayout() );

		// Set border
		this.setBorder( new LineBorder( Color.BLACK ) );

		// Create and add month header panel and listen to it's property changes
		monthHeader = new MonthHeader();
		// Date events from the header drive the day grid through propertyChange.
		monthHeader.addPropertyChangeListener( this );
		this.add( monthHeader, BorderLayout.NORTH );

		// Create and add month panel
		monthDetail = new MonthDetail(className);
		this.add(monthDetail, BorderLayout.CENTER);

		// Show the first day of the current month
		Calendar monthToShow = Calendar.getInstance();
		// Day 1 of the current month. MonthDetail uses only the month and year of this date.
		monthToShow.set(Calendar.DATE, 1);
		monthDetail.setDate(monthToShow);
		// When a cell is picked, dateSelected keeps the header in step. MonthDetail redraws itself
		// through its own listener.
		monthDetail.addCalendarSelectionListener(this);

	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Implement a listener on Month Header
		monthDetail.setDate( (Calendar) evt.getNewValue() );

	}

	/**
	 * Sets the calendar model. This method should be called only once since
	 * it can only set some components of the model.
	 * @param model The new model
	 */
	public void setCalendarModel(CalendarModel model)
	{
		// Set calendar on both month header and panel
		monthHeader.setCalendarModel( model );
		monthDetail.setCalendarModel( model );
	}

	public void setDate(Calendar date) {

		// The header and the grid are both set directly from the same date.
		monthHeader.setMonth(date);
		monthDetail.setDate(date);

	}

	public void addCalendarSelectionListener(CalendarSelectionListener listener) {

		monthDetail.addCalendarSelectionListener(listener);

	}

	public MonthDetail getMonthDetail() {

		return monthDetail;
	}

	public MonthHeader getMonthHeader() {

		return monthHeader;
	}

	@Override
	public void dateSelected(Calendar date) {

		// Set header to the date month and year selected 
		monthHeader.setMonth(date);

	}

}
