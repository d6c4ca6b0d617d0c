package com.zaldetix.swing.spinner;

import com.zaldetix.swing.NumberField;

/**
 * A NumberSpinner provides editing capability of the NumberField when the
 * NumberField is spun in the up or down direction.
 * 
 */
public class NumberSpinner extends Spinner implements SpinListener
{
	private double spinIncrement;
	private double spinMinimum;
	private double spinMaximum;
	private boolean isSpinMinimumSet = false;
	private boolean isSpinMaximumSet = false;
	
	/**
	 * Creates a new NumberSpinner object with an NumberField as the
	 * content of the NumberSpinner.
	 */
	public NumberSpinner(NumberField nf)
	{
		// The default step is 1, with neither limit turned on.
		this(nf, 1);
	}
	
	/**
	 * Creates a new NumberSpinner object with an NumberField as the
	 * content of the NumberSpinner and with a spin increment set.
	 */
	public NumberSpinner(NumberField nf, double spinIncrement)
	{
		super(nf);
		this.spinIncrement = spinIncrement;
		addSpinListener(this);
	}
	
	/**
	 * Creates a new NumberSpinner object with an NumberField as the
	 * content of the NumberSpinner and with a spin increment, spin minimum,
	 * and spin maximum set.
	 */
	public NumberSpinner(NumberField nf, double spinIncrement, double spinMinimum, double spinMaximum)
	{
		// Both limits are turned on together. Equal limits are allowed and pin every spin to that
		// value.
		this(nf, spinIncrement);
		
		// ensure maximum is greater than minimum
		if (spinMaximum < spinMinimum)
			throw new IllegalArgumentException("Spin Maximum cannot be less" +
					" than spin Minimum.");
		
		this.spinMinimum = spinMinimum;
		this.spinMaximum = spinMaximum;
		this.isSpinMaximumSet = true;
		this.isSpinMinimumSet = true;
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
	 * Adds or subtracts the spin increment to the number in the NumberField,
	 * keeping it within the spin minimum and maximum if they are set.
	 * 
	 * @param e the spin event causing the spin.
	 */
	private synchronized void spin(SpinEvent e)
	{
		NumberField field = (NumberField)e.getSource();
		
		// check that NumberField is set before we do anything
		if (field.isNull()) return;
		
		int caretPos = field.getCaretPosition();
		// get value being manipulated and assign as old value
		double n = field.getNumber();
		// Recorded before the step so oldValue holds the unspun number.
		oldValue = n;
		// determine direction of spin by spin event
		// spin down decreases the number so we use -1
		int spinDir = (e.getSpinDirection() == SpinEvent.SPINDOWN) ? -1 : 1;
		n += (this.spinIncrement * spinDir);
		
		// Clamping follows the step. With increment 0.5, maximum 10 and value 9.8, spinning up
		// gives 10.3, which is cut back to 10. The maximum check runs last.
		if (isSpinMinimumSet && n < spinMinimum) n = spinMinimum;
		if (isSpinMaximumSet && n > spinMaximum) n = spinMaximum;
		
		field.setNumber(n);
		field.requestFocus();
		// reset caret position if number grows/shrinks beyond position
		if (field.getText().length() < caretPos) caretPos = 0;
		field.setCaretPosition(caretPos);
	}
	
	/**
	 * Returns the spin increment for the NumberSpinner.
	 *
	 */
	public double getSpinIncrement()
	{
		return spinIncrement;
	}

	/**
	 * Sets the spin increment of the NumberSpinner.
	 *
	 */
	public void setSpinIncrement(double newSpinIncrement)
	{
		this.spinIncrement = newSpinIncrement;
	}

	/**
	 * Returns the spin minimum for the NumberSpinner.
	 *
	 */
	public double getSpinMinimum()
	{
		return spinMinimum;
	}

	/**
	 * Sets the spin minimum of the NumberSpinner.
	 *
	 */
	public void setSpinMinimum(double newSpinMinimum)
	{
		// Setting a limit here turns on only that limit.
		this.spinMinimum = newSpinMinimum;
		this.isSpinMinimumSet = true;
	}

	/**
	 * Returns the spin maximum for the NumberSpinner.
	 * 
	 */
	public double getSpinMaximum()
	{
		return spinMaximum;
	}

	/**
	 * Sets the spin maximum of the NumberSpinner.
	 *
	 */
	public void setSpinMaximum(double newSpinMaximum)
	{
		this.spinMaximum = newSpinMaximum;
		this.isSpinMaximumSet = true;
	}

	/**
	 * True once a minimum has been given, either through the four-argument constructor or through
	 * setSpinMinimum.
	 */
	public boolean isSpinMinimumSet()
	{
		return isSpinMinimumSet;
	}

	public boolean isSpinMaximumSet()
	{
		return isSpinMaximumSet;
	}
}
