/*
 * Shows an IORowObject in a list as the value of one column, and displayColumnName says which. A
 * null value shows the null render text. Otherwise the column's value is handed to the inherited
 * renderer, which formats it.
 */
package com.zaldetix.swing.list;

import com.zaldetix.io.IORowObject;

import javax.swing.Icon;

/**
* This class renders DEO's for use with a DefaultListCellValueRenderer.
* 
*/
public class SimpleDEOListCellValueRenderer extends DefaultListCellValueRenderer
{
	private String displayColumnName;

	public SimpleDEOListCellValueRenderer(String displayColumnName)
	{
		super();
		setDisplayColumnName(displayColumnName);
	}
	
	public SimpleDEOListCellValueRenderer(String displayColumnName, Icon image)
	{
		super(image);
		setDisplayColumnName(displayColumnName);
	}
	
	public SimpleDEOListCellValueRenderer(String displayColumnName, Icon image, int horizontalAlignment)
	{
		super(image, horizontalAlignment);
		setDisplayColumnName(displayColumnName);
	}

	public String getDisplayColumnName() {
		return displayColumnName;
	}

	public void setDisplayColumnName(String displayColumnName) 
	{
		this.displayColumnName = displayColumnName;
	}
	
	@Override
	public void renderValueToComponent(Object value, boolean isSelected)
	{
		if (value == null) {
			setText(getNullRenderValue());
			return;
		}

		// falls through to here if the item being rendered can be cast as an IORowObject
		IORowObject row = (IORowObject) value;
		// Any non-null value is cast to IORowObject, so the list model must hold only row objects.
		// The column's value, not the row, is what gets formatted.
		Object displayValue = row.getColumn(displayColumnName).getValue();
		super.renderValueToComponent(displayValue, isSelected);
	}
}
