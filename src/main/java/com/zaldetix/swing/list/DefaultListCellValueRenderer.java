package com.zaldetix.swing.list;

import com.zaldetix.swing.JMLabel;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * The default value renderer of a list cell: a label showing the value as text, or the
 * null render value for null.
 */
public class DefaultListCellValueRenderer extends JMLabel implements ListCellValueRenderer
{
	private String nullRenderValue;

	public DefaultListCellValueRenderer()
	{
		super();
	}

	public DefaultListCellValueRenderer(Icon image)
	{
		super(image);
	}

	public DefaultListCellValueRenderer(Icon image, int horizontalAlignment)
	{
		super(image, horizontalAlignment);
	}

	/**
	 * @return this label, which renders every cell
	 */
	public JComponent getComponent()
	{
		return this;
	}

	/**
	 * Shows the value as text, or the null render value for null.
	 */
	public void renderValueToComponent(Object value, boolean selected)
	{
		setText((value == null) ? getNullRenderValue() : String.valueOf(value));
	}

	/**
	 * Returns the string shown for a null value.
	 */
	public String getNullRenderValue()
	{
		return nullRenderValue;
	}

	/**
	 * Sets the string shown for a null value.
	 */
	public void setNullRenderValue(String nullRenderValue)
	{
		this.nullRenderValue = nullRenderValue;
	}
}
