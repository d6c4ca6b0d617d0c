/*
 * Edits one named column of an IORowObject shown in a list. getListCellEditorComponent remembers
 * the row and loads that column's value as text, and textChanged later writes the text back into
 * the remembered row.
 */
package com.zaldetix.swing.list;

import com.zaldetix.io.IORowObject;

import java.awt.Component;

import javax.swing.JList;

/**
* This class edits a single column of DEO's displayed in a list.
* 
*/
public class SimpleDEOListCellEditor extends DefaultListCellEditor
{
	private IORowObject currentRow;
	
	public SimpleDEOListCellEditor(String propertyName)
	{
		super(propertyName);
	}

	@Override
	public void textChanged()
	{
		// Needs getListCellEditorComponent to have run first to set currentRow.
		currentRow.getColumn(getPropertyName()).setValue(getText());
	}

	@Override
	public Component getListCellEditorComponent(JList list, Object value, int index)
	{
		IORowObject row = (IORowObject) value;
		currentRow = row;
		
		setText(row.getColumn(getPropertyName()).getValue().toString());
		
		return this;
	}
}
