package com.zaldetix.swing.calendar;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.PropertyChangeSupport;
import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.calendar.model.CalendarModel;
import com.zaldetix.swing.combobox.MonthComboBox;
import com.zaldetix.swing.combobox.YearComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * A header panel that holds a month and year combo box
 */
class MonthHeader extends JMPanel
				  implements PropertyChangeListener, ActionListener
{

	// Instance variables
	private ArrowPanel priorPanel, nextPanel;
	private MonthComboBox monthChoice;
	private YearComboBox yearChoice;
	private PropertyChangeSupport propertyChangeSupport;
	/**
	 * Last date fired, passed as the old value of the next event. It is null until the first
	 * event.
	 */
	private Calendar oldValue;
	private JMPanel centerPanel;
	
	// Constructors
	public MonthHeader() 
	{
		// Set Border Layout
		super( new BorderLayout() );
		// Set the border 
		this.setBorder( new LineBorder( Color.BLACK ) );

		// Construct property change suppor
		this.propertyChangeSupport = new PropertyChangeSupport( this );
		
		// Create a panel for the previar month/year
		this.priorPanel = new ArrowPanel( SwingConstants.WEST );
		// Both arrow panels report here, and actionPerformed dispatches on the action command.
		priorPanel.addActionListener( this ); // Listen for action events
		this.add( priorPanel, BorderLayout.WEST );

		// Create a center panel comtaining the month/year choices
		this.centerPanel = new JMPanel();
		this.monthChoice = new MonthComboBox();
		this.yearChoice = new YearComboBox();
		centerPanel.add(monthChoice);
		centerPanel.add(yearChoice);
		this.add( centerPanel, BorderLayout.CENTER );

		// Create a panel for the next month
		this.nextPanel = new ArrowPanel( SwingConstants.EAST );
		nextPanel.addActionListener( this );
		this.add( nextPanel, BorderLayout.EAST );

		// Listen to property changes on the month/year choices
		monthChoice.addPropertyChangeListener( this );
		yearChoice.addPropertyChangeListener( this );

	}
	
	public void setMonth(Calendar date) {
		
		int month = date.get(Calendar.MONTH);
		int year = date.get(Calendar.YEAR);
		monthChoice.setMonthNumber(month);
		yearChoice.setYear(year);
	}
	
	/**
	 * The header does not use the model.
	 */
	public void setCalendarModel(CalendarModel model) {
		
	}
	
	// Registers property change listeners 
	public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener)
	{
		propertyChangeSupport.addPropertyChangeListener( propertyChangeListener );
	}

	// Removes property change listeners 
	public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener)
	{
		propertyChangeSupport.removePropertyChangeListener( propertyChangeListener );
	}
	
	// Implements PropertyCheckListener's method
	/* 
	 * (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange( PropertyChangeEvent evt )
	{
		// Fire a property check event when the combo box changes
		new AsynchMethodInvoker<>( this, "showComponents", 2000 );
		firePropertyChangeEvent();
		
	}

	/**
	 * Called by name through AsynchMethodInvoker.
	 */
	@Reflected
	public void showComponents()
	{
		// Keep checking while both combo boxes are visible and the header is showing
		if ( monthChoice.isVisible() && yearChoice.isVisible( ))
		{
			if (this.isShowing() && this.isVisible()) {
				new AsynchMethodInvoker<>( this, "showComponents", 2000 );
			}
		}

		else
		{
			monthChoice.setVisible( true );
			yearChoice.setVisible( true );
		}

	}

	// Implement Action Listener on Prior and Next Panel
	public void actionPerformed(ActionEvent e)
	{
		String actionCommand = e.getActionCommand();

		// Adjust comboboxes
		if (actionCommand.equals("priormonth")) {
			int monthNumber = monthChoice.getMonthNumber();
			// The year moves back only when the new month number is larger than the old one. For
			// example, going from month 0 to 11 takes the year down by 1.
			monthChoice.setMonthNumber( monthNumber-1 );
			// Decrement year if new month is larger than old one
			if (monthNumber < monthChoice.getMonthNumber()) {
				yearChoice.setYear( yearChoice.getYear()-1 );
			}
		}
		if (actionCommand.equals("nextmonth")) {
			int monthNumber = monthChoice.getMonthNumber();
			monthChoice.setMonthNumber( monthNumber+1 );
			// Increment year if new month is smaller than old one
			if (monthNumber > monthChoice.getMonthNumber()) {
				yearChoice.setYear( yearChoice.getYear()+1 );
			}
		}
		if (actionCommand.equals("prioryear")) {
			yearChoice.setYear(yearChoice.getYear()-1);
		}
		if (actionCommand.equals("nextyear")) {
			yearChoice.setYear(yearChoice.getYear()+1);
		}
		// An event fires for every action command, including ones not matched above.
		firePropertyChangeEvent();
	}
	
	// Fires a property change event
	private void firePropertyChangeEvent() {
		
		// Get new month and year
		int month = monthChoice.getMonthNumber();
		int year = yearChoice.getYear();
		
		// Create calendar for the first day of the month
		Calendar c = new GregorianCalendar(year, month, 1);
		
		// Fire event
		propertyChangeSupport.firePropertyChange("date",oldValue, c);
		oldValue = c;

	}
	
}
