package com.zaldetix.swing.list;

import java.awt.Component;

import javax.swing.JList;

/**
 * ListCellEditor is an interface that provides a list cell editing capability.
 */

public interface ListCellEditor {

	/**
	 * Primary framework method that gets a list cell editor component.
	 *
	 * @return Component that edits the cell
	 */
	public Component getListCellEditorComponent(JList list, Object value, int index);
}
