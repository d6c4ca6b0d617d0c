/*
 * Declares a conversion from a combo item's value to the text shown in a text field.
 */
package com.zaldetix.swing.combobox;

import javax.swing.JTextField;

public interface ComboBoxFormatter {

	public String formatValueToComponent(JTextField component, Object comboItemValue);
	
	
}
