package com.zaldetix.swing.list;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractListModel;

/**
 * A list model holding a copy of a collection; its elements do not change.
 */
public class ImmutableListModel extends AbstractListModel<Object>
{
	private final ArrayList<Object> elements;

	/**
	 * @param c the elements of the model, copied
	 */
	public ImmutableListModel(Collection<?> c)
	{
		elements = new ArrayList<Object>(c);
	}

	public int getSize()
	{
		return elements.size();
	}

	public Object getElementAt(int index)
	{
		return elements.get(index);
	}
}
