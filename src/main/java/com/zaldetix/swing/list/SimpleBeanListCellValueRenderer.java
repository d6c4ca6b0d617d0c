package com.zaldetix.swing.list;

import com.zaldetix.beans.util.BeanService;

import javax.swing.Icon;

/**
* This class renders Beans using an attached list value renderer, for instance, the DefaultListCellValueRenderer.
* This simple implementation assumes that the incoming data is a Bean, and further assumes a single, public
* property is to be displayed. It then renders the Bean using the value of the public member that is set 
* through the constructor or the setBeanDisplayPropertyName function.
* 
*/
public class SimpleBeanListCellValueRenderer extends DefaultListCellValueRenderer
{
	/**
	 * The name is read on every render, so changing it affects every later render.
	 */
	private String beanDisplayPropertyName;

	public SimpleBeanListCellValueRenderer(String beanDisplayPropertyName)
	{
		super();
		setBeanDisplayPropertyName(beanDisplayPropertyName);
	}
	
	public SimpleBeanListCellValueRenderer(String beanDisplayPropertyName, Icon image)
	{
		super(image);
		setBeanDisplayPropertyName(beanDisplayPropertyName);
	}
	
	public SimpleBeanListCellValueRenderer(String beanDisplayPropertyName, Icon image, int horizontalAlignment)
	{
		super(image, horizontalAlignment);
		setBeanDisplayPropertyName(beanDisplayPropertyName);
	}

	public String getBeanDisplayPropertyName() 
	{
		return beanDisplayPropertyName;
	}

	public void setBeanDisplayPropertyName(String beanDisplayPropertyName) 
	{
		this.beanDisplayPropertyName = beanDisplayPropertyName;
	}
	
	@Override
	public void renderValueToComponent(Object value, boolean isSelected)
	{
		// A null value shows the null render text and skips the property lookup.
		if (value == null) {
			setText(getNullRenderValue());
			return;
		}

		// render the value of the display property of the bean
		Object displayValue = BeanService.getPropertyValue(value, beanDisplayPropertyName);
		// The parent renders the property's value rather than the bean itself.
		super.renderValueToComponent(displayValue, isSelected);
	}
	
	
}
