/*
 * A ComboBox that shows a color swatch and offers a color chooser in its drop-down; it starts
 * white unless given a color.
 */
package com.zaldetix.swing.combobox;

import java.awt.Color;

public class ColorComboBox 
	extends ComboBox {
	
	private ColorComboBoxController comboBoxController;
	
	public ColorComboBox() {
		this(Color.WHITE);
	}
	
	public ColorComboBox(Color initialColor) {
		super();
		comboBoxController = new ColorComboBoxController(initialColor);
		setController(comboBoxController);
	}
	
	public Color getColor() {
		return comboBoxController.getColor();
	}
	
	public void setColor(Color color) {
		comboBoxController.setColor(color);
	}
}
