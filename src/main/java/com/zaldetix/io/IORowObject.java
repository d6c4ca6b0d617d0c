/*
 * Contract for one row of columns that can be reached by position or by name, with new and deleted
 * markers and commit, rollback and reset of pending changes.
 */
package com.zaldetix.io;

import com.zaldetix.beans.PropertyChangeNotifier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public interface IORowObject
	extends Comparable<IORowObject>, PropertyChangeNotifier, Serializable
{
	/**
	 * A single list instance held by the interface; final fixes the reference, not the list's
	 * contents.
	 */
	public static final ArrayList<IORowObject> EMPTY_ARRAY = new ArrayList<IORowObject>();

	public boolean isNew();
	public void setNew(boolean isNew);

	public boolean isDeleted();
	public void setDeleted(boolean deleted);

	int getColumnCount();

	Collection<IOColumnObject>
	getColumns();

	/**
	 * The declared exception is unchecked, so callers are not forced to catch it; it marks an
	 * out-of-range column number.
	 */
	IOColumnObject
	getColumn(int columnNumber)
		throws ArrayIndexOutOfBoundsException;

	IOColumnObject
	getColumn(String columnName);

	String
	getColumnName(int columnNumber);

	Object getValue(int columnNumber)
		throws ArrayIndexOutOfBoundsException;

	void setValue(int columnNumber, Object value)
		throws ArrayIndexOutOfBoundsException;

	boolean  hasChanged();
	void     commit();
	void     rollback();
	void     reset();
}
