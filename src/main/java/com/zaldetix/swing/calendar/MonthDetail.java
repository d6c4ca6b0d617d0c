package com.zaldetix.swing.calendar;

import com.zaldetix.swing.JMLabel;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.calendar.model.CalendarModel;
import com.zaldetix.swing.util.ComponentConstants;
import com.zaldetix.util.DateMetaData;
import com.zaldetix.util.DynamicClassLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * MonthDetail is a monthly panel containing the days of the week and day cells
 * for each date of a given month.
 */
public class MonthDetail extends JMPanel implements CalendarSelectionListener {
	
	// Instance variables
	private DayContainer[] days;
	private static int HEADERPANELS = 7;
	/**
	 * 42 cells are 6 weeks of 7 days. A 31-day month starting on Saturday needs 6 leading days
	 * plus 31, which is 37, so every month fits.
	 */
	private static int DAYPANELS = 42;
	private CalendarModel calendarModel;

	// Constructors
	MonthDetail(String dayContainerClassName) throws ClassNotFoundException {

		this(Class.forName(dayContainerClassName));

	}

	MonthDetail(Class dayContainerClass) {
		
		// Panels to hold date headers and buttons
		JMPanel topPanel = new JMPanel( new GridLayout( 1, 7 ) );
		JMPanel bottomPanel = new JMPanel( new GridLayout( 6, 7 ) );

		// Add the two panels to the container
		this.setLayout( new BorderLayout() );
		this.setBackground( Color.LIGHT_GRAY );
		this.setBorder( new LineBorder( Color.BLACK ) );
		
		// Create a group of buttons
		days = new DayContainer[DAYPANELS];
		Calendar today = Calendar.getInstance();

		// Add the buttons to the bottom panel
		for (int i = 0; i < DAYPANELS; i++) {
			try {
				// Each cell is a new instance of dayContainerClass, which must implement
				// DayContainer.
				days[i] = (DayContainer) DynamicClassLoader.createObjectFromClass( dayContainerClass );
			}
			catch (NullPointerException ex)  {} 
			catch (IllegalAccessException ex) {}
			
			// This panel listens to every cell, so picking a date redraws the grid around it.
			days[i].addCalendarSelectionListener(this);
			days[i].setSelectedDate(today);
			bottomPanel.add( days[i].getUIComponent() );
		}

		// Add the days of the week label to the header panel
		Dimension componentSize = days[0].getUIComponent().getPreferredSize();
		FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics( ComponentConstants.textFont );
		// The width of Wednesday's day name at length 10 is used as the reference. Index
		// Calendar.WEDNESDAY - 1 is 3, matching the 0-to-6 index the header loop passes.
		int maxWidth = fontMetrics.stringWidth( DateMetaData.getDayOfWeek( Calendar.WEDNESDAY - 1, 10 ) );

		// Use short day names when the long ones do not fit
		int titleMode = componentSize.width < maxWidth ? 3 : 10;
		for (int i = 0; i < HEADERPANELS; i++) {
			JMLabel dayH = new JMLabel( DateMetaData.getDayOfWeek( i, titleMode ), SwingConstants.CENTER );
			dayH.setBorder( ComponentConstants.controlBorder );
			topPanel.add( dayH );
		}
		
		// Add the panels to the container
		this.add(topPanel, BorderLayout.NORTH);
		this.add(bottomPanel, BorderLayout.CENTER);
		
	}

	/** Sets all day cells to null */
	private void clearDays() {
		for (int i = 0; i < DAYPANELS; i++) {
			// Every cell is cleared first, so no cell keeps a date from the previous month.
			days[i].setDate(null, null);
		}

	}

	/**
	 * Sets the calendar model. This method should be called only once since
	 * it can only set some components of the model.
	 * @param model The new model
	 */
	public void setCalendarModel(CalendarModel model) {

		calendarModel = model;

		for (int i = 0; i < DAYPANELS; i++) {
			days[i].setCalendarModel(calendarModel);
		}
	}

	/** Sets the month that is showing in the panel */
	void setDate(Calendar selectedDate) {
	
		// Clear all days of the current values
		clearDays();

		// Get the selected month and year
		int month = selectedDate.get(Calendar.MONTH);
		int year = selectedDate.get(Calendar.YEAR);
		// The grid starts on the Sunday on or before the 1st. If the 1st is a Wednesday, the loop
		// steps back 3 days, so cells 0 to 2 show the previous month's last days.
		Calendar dateToShow = new GregorianCalendar(year, month, 1);

		// Move date to the prior sunday, then include days of give month
		while (dateToShow.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
			dateToShow.add(Calendar.DATE, -1);
		}
		for (int i = 0; i < 42; i++) {
			// The Calendar is cloned so each cell owns its own instance while dateToShow keeps
			// advancing.
			Calendar thisDate = (Calendar) dateToShow.clone();
			days[i].setDate(thisDate, selectedDate);
			dateToShow.add(Calendar.DATE, 1);
		}

	}

	public void addCalendarSelectionListener(CalendarSelectionListener listener) {

		for (int i=0; i<days.length; i++) {
			days[i].addCalendarSelectionListener(listener);
		}
	}

	public DayContainer[] getDayPanels() {

		return days;
	}

	@Override
	public void dateSelected(Calendar date) {

		// Selecting a date shows that date's month. MonthUI updates the header separately.
		setDate(date);
	}
}
