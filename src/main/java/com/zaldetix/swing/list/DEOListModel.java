package com.zaldetix.swing.list;

import com.zaldetix.io.DEO;
import com.zaldetix.io.IORowObject;

import javax.swing.AbstractListModel;

/**
 * A list model over the rows (IORowObjects) of a DEO. The model reads the DEO on each
 * call; whoever changes the DEO fires the list data events.
 *
 * @param <T> the bean type of the DEO
 */
public class DEOListModel<T> extends AbstractListModel<IORowObject>
{
	private DEO<T, ?> deo;

	/**
	 * @param deo the DEO whose rows are listed
	 */
	public DEOListModel(DEO<T, ?> deo)
	{
		this.deo = deo;
	}

	public int getSize()
	{
		return deo.getRowCount();
	}

	public IORowObject getElementAt(int index)
	{
		return deo.getRows().get(index);
	}
}
