package com.zaldetix.swing.list;

import javax.swing.JList;

/**
 * Base of the classes that select the elements of a list (of elements of type T)
 * meeting some condition.
 *
 * @param <T> the type of the list's elements
 */
public abstract class AbstractTypedListElementSelector<T>
{
	private JList list;

	/**
	 * @param list the list whose elements are selected
	 */
	public AbstractTypedListElementSelector(JList list)
	{
		this.list = list;
	}

	/**
	 * @return the list whose elements are selected
	 */
	public JList getList()
	{
		return list;
	}

	/**
	 * Selects the elements of the list that meet the condition.
	 *
	 * @return the number of elements selected
	 */
	public abstract int selectElements();
}
