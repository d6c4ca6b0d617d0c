/*
 * Contract for one column value in a row that tracks its original and current value and supports
 * compare, commit and rollback.
 */
package com.zaldetix.io;

import com.zaldetix.beans.PropertyChangeNotifier;

import java.io.Serializable;

public interface IOColumnObject
	extends Comparable<IOColumnObject>, PropertyChangeNotifier, Serializable
{
	String getColumnName();
	Object getOriginalValue();
	Object getValue();
	void   setValue(Object value);

	boolean  hasChanged();
	void     commit();
	void     rollback();
	void     reset();
}
