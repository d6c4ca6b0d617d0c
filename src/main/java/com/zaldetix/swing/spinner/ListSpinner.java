package com.zaldetix.swing.spinner;

import com.zaldetix.beans.util.BeanService;

import java.awt.Component;
import java.util.List;

/**
 * A ListSpinner allows the user to move through a list of values by hitting
 * the up and down spinner buttons.
 * 
 * @param <LT> the type of the values in the list
 */
public class ListSpinner<LT> extends Spinner implements SpinListener
{
	private List<LT> list;
	private int currentIndex;
	private String valueMethodName; // method used to set value in component
	
	/***
	 * Create a new {@link ListSpinner} with the specified {@link Component} as
	 * the spun component, a {@link List} of values, and the name of the method
	 * used to set the value of the spun component.  This method will start at
	 * index position 0 in the list of values.
	 * @param c the spun {@link Component}
	 * @param list the {@link List} of values over which to spin
	 * @param componentSetValueMethodName the name of the method used to set the
	 * value of the spun component
	 */
	public ListSpinner(Component c, List<LT> list, String componentSetValueMethodName)
	{
		this(c, list, componentSetValueMethodName, 0);
	}
	
	/***
	 * Create a new {@link ListSpinner} with the specified {@link Component} as
	 * the spun component, a {@link List} of values, the name of the method
	 * used to set the value of the spun component, and the starting index
	 * within the spun values.
	 * @param c the spun {@link Component}
	 * @param list the {@link List} of values over which to spin
	 * @param componentSetValueMethodName the name of the method used to set the
	 * value of the spun component
	 * @param startingIndex the index position in the spun values at which to
	 * start
	 */
	public ListSpinner(Component c, List<LT> list, String componentSetValueMethodName, int startingIndex)
	{
		super(c);
		// The list must be set before setCurrentIndex, which reads its size and values.
		setList(list);
		// valueMethodName must also be set first, because setCurrentIndex uses it to push the
		// starting value into the component.
		setValueMethodName(componentSetValueMethodName);
		// this assignment handles current index resolution
		setCurrentIndex(startingIndex);
		this.addSpinListener(this);
	}
	
	//-- Getters & Setters --//
	
	/***
	 * Returns the list of values over which this {@link ListSpinner} currently
	 * is spinning its values.  This will be paired with the component
	 * associated with this {@link Spinner}.
	 * @return the list of spun values
	 */
	public List<LT> getList()
	{
		return list;
	}

	/***
	 * Sets the list of values over which this {@link ListSpinner} should spin.
	 * @param list the spun components {@link List} of values
	 */
	public void setList(List<LT> list)
	{
		// Replacing the list keeps currentIndex and leaves the component unchanged until the next
		// index change.
		this.list = list;
	}

	/***
	 * Returns name of the method used to change the value in the spun
	 * component.
	 * @return the name of the method used to set the value of the spun
	 * component
	 */
	public String getValueMethodName()
	{
		return valueMethodName;
	}

	/***
	 * Sets the name of the method used to change the value in the spun
	 * component.
	 * @param setValueMethodName the name of the method used to set the value of
	 * the spun component
	 */
	public void setValueMethodName(String setValueMethodName)
	{
		this.valueMethodName = setValueMethodName;
	}

	/***
	 * Returns the index of the current value being spun.
	 * @return the current spun value index
	 */
	public int getCurrentIndex()
	{
		return currentIndex;
	}

	/***
	 * Sets the index of the current value being spun.
	 * @param currentIndex the index of the current spun value
	 */
	public void setCurrentIndex(int currentIndex)
	{
		// ensure new index position does not exceed list size or fall
		// below index 0
		int listSize = list.size() - 1;
		// Out-of-range indexes jump to the opposite end rather than wrapping by modulo. With five
		// values, 5 and 12 both give 0, and -1 and -3 both give 4. An empty list makes list.get
		// throw. The component is only set when the new value differs by equals from the last one.
		if (currentIndex > listSize)
		{
			// this allows ListSpinner to loop through spun values
			this.currentIndex = 0;
		} else if (currentIndex < 0) {
			// this allows ListSpinner to loop through spun values
			this.currentIndex = listSize;
		} else {
			this.currentIndex = currentIndex;
		}
		
		// get new value from spun component list and assign
		newValue = list.get(this.currentIndex);

		// set the value in the spun component
		if (oldValue == null || !oldValue.equals(newValue))
			BeanService.setPropertyValue(component, valueMethodName, newValue);

		// reassign old value
		oldValue = (newValue);
	}
	
	//-- Implement Spin Listener --//
	
	public void spinDown(SpinEvent e)
	{
		// Spinning down moves to the next index and spinning up to the previous one, wrapping at
		// both ends.
		setCurrentIndex(currentIndex + 1);
	}

	public void spinUp(SpinEvent e)
	{
		setCurrentIndex(currentIndex - 1);
	}
}
