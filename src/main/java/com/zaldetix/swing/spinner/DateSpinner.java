package com.zaldetix.swing.spinner;

import com.zaldetix.swing.DateField;
import com.zaldetix.util.Comparison;
import com.zaldetix.util.StringIndexer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;

/**
 * A DateSpinner lets the up and down buttons of the {@link Spinner} change
 * the day, month or year of the spun {@link DateField}.
 * 
 */
public class DateSpinner extends Spinner implements SpinListener, PropertyChangeListener
{
	private int[] dayFields;
	private int[] monthFields;
	private int[] yearFields;
	
	/**
	 * Creates a new DateSpinner object with an an {@link DateField} as the
	 * content of the DateSpinner.
	 */
	public DateSpinner(DateField df)
	{
		super(df);
		addSpinListener(this);
		// The field arrays are rebuilt whenever the field's format string changes, so day, month
		// and year positions follow the current text layout.
		df.addPropertyChangeListener(this);
		indexDateFields(df.getFormatString());
	}
	
	/***
	 * Implements the {@link SpinListener} interface to handle spin up events.
	 */
	public void spinUp(SpinEvent e)
	{
		this.spin(e);
	}
	
	/***
	 * Implements the {@link SpinListener} interface to handle spin down
	 * events.
	 */
	public void spinDown(SpinEvent e)
	{
		this.spin(e);
	}
	
	/**
	 * Spins the correct date field in the DateField depending upon the caret
	 * position.
	 * 
	 * @param e the spin event causing the spin.
	 */
	private void spin(SpinEvent e)
	{
		DateField df = (DateField)e.getSource();
		if (df.isNull()) return;
		
		// check that date is set before we do anything
		Calendar thisDate = df.getDate();
		if (thisDate == null) return;
		// nothing to spin if the format holds no date fields
		if (dayFields.length + monthFields.length + yearFields.length == 0) return;
		// Cloned because Calendar.add below changes thisDate in place, and oldValue must keep the
		// unspun date.
		oldValue = thisDate.clone();
		
		int caretPos = df.getCaretPosition();
		// determine direction of spin by spin event
		// spin down rolls to the earlier date so we use -1
		int spinDir = (e.getSpinDirection() == SpinEvent.SPINDOWN) ? -1 : 1;
		// search right from the start of the text, otherwise left, until
		// a date field is found
		boolean inSpinRange = false;
		// At caret 0 the search goes right. Otherwise it goes left first, and if that passes index
		// 0 it restarts at 0 going right. The check above guarantees one field exists, so the loop
		// always ends. With "dd/MM/yyyy" and the caret at 2 (the '/'), the search steps left to
		// index 1 and spins the day.
		int direction = (caretPos == 0) ? 1 : -1;
		int location = caretPos;
		while (!inSpinRange)
		{
			if (Comparison.isIn(location, yearFields))
			{
				// Calendar.add carries into larger fields, so spinning the day up from 31 January
				// gives 1 February.
				thisDate.add(Calendar.YEAR, spinDir);
				inSpinRange = true;
			} else if (Comparison.isIn(location, dayFields))
			{
				thisDate.add(Calendar.DAY_OF_MONTH, spinDir);
				inSpinRange = true;
			} else if (Comparison.isIn(location, monthFields)) {
				thisDate.add(Calendar.MONTH, spinDir);
				inSpinRange = true;
			}
			// move the search location
			if (!inSpinRange) location += direction;
			// nothing found to the left, so search right from the start
			if (location < 0)
			{
				direction = 1;
				location = 0;
			}
		}
		newValue = thisDate.clone();
		df.setDate(thisDate);
		df.requestFocus();
		// The caret is put back so that the next spin hits the same field.
		df.setCaretPosition(caretPos);
	}
	
	/**
	 * Listens for changes of the DateField's formatString and re-indexes
	 * the date fields.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		if (evt.getPropertyName().equals("formatString"))
			indexDateFields((String)evt.getNewValue());
	}
	 
	/**
	 * Stores where 'd', 'M' and 'y' sit in the format. A null format keeps the previous positions.
	 */
	private void indexDateFields(String formatString)
	{
		if (formatString == null) return;
		
		dayFields = StringIndexer.indexCharacter(formatString, 'd');
		monthFields = StringIndexer.indexCharacter(formatString, 'M');
		yearFields = StringIndexer.indexCharacter(formatString, 'y');
	}
}
