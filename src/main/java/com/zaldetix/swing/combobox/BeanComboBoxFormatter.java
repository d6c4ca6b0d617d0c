package com.zaldetix.swing.combobox;

import com.zaldetix.beans.util.BeanService;

import javax.swing.JTextField;

/**
 * Formats a combo box item, a bean, into the combo's field as the value of one
 * of its properties.
 */
public class BeanComboBoxFormatter implements ComboBoxFormatter {

	private String propertyExpression;

	/**
	 * @param propertyExpression the property expression of the bean to show
	 */
	public BeanComboBoxFormatter(String propertyExpression) {
		this.propertyExpression = propertyExpression;
	}

	public String formatValueToComponent(JTextField component, Object comboItemValue) {
		return String.valueOf(BeanService.getPropertyValue(comboItemValue, propertyExpression));
	}
}
