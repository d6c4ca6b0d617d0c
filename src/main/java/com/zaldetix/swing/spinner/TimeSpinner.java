package com.zaldetix.swing.spinner;

import com.zaldetix.swing.TimeField;
import com.zaldetix.util.Comparison;
import com.zaldetix.util.StringIndexer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;

/**
 * A TimeSpinner provides editing capability of the TimeField when the
 * TimeField is spun in the up or down direction.
 * 
 */
public class TimeSpinner extends Spinner implements SpinListener, PropertyChangeListener
{
	private int[] hourFields;
	private int[] minuteFields;
	private int[] secondFields;
	
	/**
	 * Creates a new TimeSpinner object with an an {@link TimeField} as the
	 * content of the TimeSpinner.
	 */
	public TimeSpinner(TimeField tf)
	{
		super(tf);
		indexTimeFields(tf.getFormatString());
		tf.addPropertyChangeListener(this);
		addSpinListener(this);
	}
	
	/**
	 * Implements the {@link SpinListener} interface to handle spin up events.
	 */
	public void spinUp(SpinEvent e)
	{
		this.spin(e);
	}
	
	/**
	 * Implements the {@link SpinListener} interface to handle spin down events.
	 */
	public void spinDown(SpinEvent e)
	{
		this.spin(e);
	}
	
	/**
	 * Spins the correct time field in the TimeField depending upon the caret
	 * position.
	 * 
	 * @param e the spin event causing the spin.
	 */
	private void spin(SpinEvent e)
	{
		TimeField tf = (TimeField)e.getSource();
		if (tf.isNull()) return;
		// Returning when the format has no time letters keeps the search loop below from running
		// forever.
		if (hourFields.length + minuteFields.length + secondFields.length == 0) return;

		// check that Time is set before we do anything
		Calendar thisTime = tf.getTime();
		if (thisTime == null) return;
		oldValue = thisTime;
		int caretPos = tf.getCaretPosition();
		
		// determine direction of spin by spin event
		// spin down rolls to the earlier time so we use -1
		int spinDir = (e.getSpinDirection() == SpinEvent.SPINDOWN) ? -1 : 1;
		// search right from the start of the text, otherwise left, until
		// a time field is found
		boolean inSpinRange = false;
		// At caret 0 the search goes right. Otherwise it goes left first, and if that passes index
		// 0 it restarts at the caret going right. Each letter sits at its own positions, so at
		// most one list matches a location.
		int direction = (caretPos == 0) ? 1 : -1;
		int location = caretPos;
		while (!inSpinRange)
		{
			if (Comparison.isIn(location, secondFields))
			{
				thisTime.add(Calendar.SECOND, spinDir);
				inSpinRange = true;
			} else if (Comparison.isIn(location, minuteFields)) {
				thisTime.add(Calendar.MINUTE, spinDir);
				inSpinRange = true;
			} else if (Comparison.isIn(location, hourFields)) {
				// Calendar.add carries into the day, so 23:00 plus one hour gives 00:00 on the
				// next day.
				thisTime.add(Calendar.HOUR, spinDir);
				inSpinRange = true;
			}
			// move the search location
			if (!inSpinRange) location += direction;
			if (location < 0)
			{
				direction = 1;
				location = caretPos;
			}
		}
		newValue = thisTime;
		tf.setTime(thisTime);
		tf.requestFocus();
		// The caret is put back so that the next spin hits the same field.
		tf.setCaretPosition(caretPos);
	}
	
	/**
	 * Listens for changes of the TimeField's formatString and re-indexes
	 * the time fields.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		if (evt.getPropertyName().equals("formatString"))
			indexTimeFields((String)evt.getNewValue());
	}
	
	private void indexTimeFields(String formatString)
	{
		if (formatString == null) return;
		
		// 'h' is mapped to 'H' so that 12-hour and 24-hour patterns both mark hour positions. The
		// swap keeps the string length, so positions do not shift. A null format keeps the
		// previous positions.
		hourFields = StringIndexer.indexCharacter(formatString.replace('h', 'H'), 'H');
		minuteFields = StringIndexer.indexCharacter(formatString, 'm');
		secondFields = StringIndexer.indexCharacter(formatString, 's');
	}
}
