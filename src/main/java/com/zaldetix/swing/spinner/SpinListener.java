package com.zaldetix.swing.spinner;

/***
 * A class implementing the {@link SpinListener} interface that is
 * registered with a {@link com.zaldetix.swing.spinner.Spinner} will handle
 * spin up and spin down events that are fired by that spinner.
 *
 */
public interface SpinListener
{
	/**
	 * Spinner calls exactly one of these per spin on each registered listener.
	 */
	public void spinUp(SpinEvent e);
	public void spinDown(SpinEvent e);
}
