package com.zaldetix.swing.spinner;

import java.awt.Component;

/**
 * Carries the spun component and the direction. Spinner builds one per spin and hands the same
 * instance to every listener.
 */
public class SpinEvent
{
	private Component source;
	private int spinDirection;
	
	/**
	 * The spinner subclasses treat any value other than SPINDOWN as up.
	 */
	public static final int SPINUP = 0;
	public static final int SPINDOWN = 1;
	
	public SpinEvent(Component source, int spinDirection)
	{
		this.source = source;
		this.spinDirection = spinDirection;
	}
	
	/***
	 * Returns a value indicating the direction in which the event is to spin:
	 * up or down.
	 * 
	 * @return {@link SpinEvent#SPINDOWN} or {@link SpinEvent#SPINUP}
	 */
	public int getSpinDirection()
	{
		return spinDirection;
	}
	
	public Component getSource()
	{
		return source;
	}
}
