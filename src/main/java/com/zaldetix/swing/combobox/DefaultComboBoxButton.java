/*
 * The default arrow button for ComboBox: a 16×16 JMButton that draws an arrow through an
 * ArrowDecorator. The no-argument form takes its background and arrow colors from UIManager,
 * falling back to black and light gray. setEnabled switches the arrow between the normal and
 * disabled colors.
 */
package com.zaldetix.swing.combobox;

import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.decorator.ArrowDecorator;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.UIManager;

class DefaultComboBoxButton
	extends JMButton {

	private Color arrowColor;
	private Color disabledArrowColor;
	
	public DefaultComboBoxButton() {
		
    	setBackground(UIManager.getColor("ComboBox.buttonBackground"));
		setPreferredSize(new Dimension(16, 16));
		
    	arrowColor = UIManager.getColor("ComboBox.arrowColor");
    	if (arrowColor == null) {
    		arrowColor = Color.BLACK;
    	}
    	disabledArrowColor = UIManager.getColor("ComboBox.disabledArrowColor");
    	if (disabledArrowColor == null) {
    		disabledArrowColor = Color.LIGHT_GRAY;
    	}
		ArrowDecorator arrowDecorator = new ArrowDecorator();
		arrowDecorator.setArrowColor(arrowColor);
        setDecorator(arrowDecorator);
	}
	
	public DefaultComboBoxButton(Icon icon) {
		this(icon, "Display Choices");
	}
	
	/**
	 * This form reads no UIManager colors, so arrowColor and disabledArrowColor stay null.
	 */
	public DefaultComboBoxButton(Icon icon, String toolTipText) {
		super(icon, toolTipText);
		setPreferredSize(new Dimension(16, 16));
		setDecorator(new ArrowDecorator());
	}
	
	public void setEnabled(boolean state) {
		super.setEnabled(state);
		// The cast requires the decorator to still be an ArrowDecorator when the enabled state
		// changes.
		ArrowDecorator decorator = (ArrowDecorator)getDecorator();
		decorator.setArrowColor(state ? arrowColor : disabledArrowColor);
	}
}
