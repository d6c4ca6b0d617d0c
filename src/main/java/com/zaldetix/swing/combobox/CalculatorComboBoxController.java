/*
 * Pairs a number spinner, shown in the combo box, with a mini calculator, shown in the drop-down.
 * A PropertyBinder links the calculator's "value" to the field's "number", and the calculator's
 * action events call comboItemSelected, which hides the popup. Opening the drop-down copies the
 * field's number into the calculator first. Value access and property listeners all go to the
 * spinner's component, which must be a NumberField.
 */
package com.zaldetix.swing.combobox;

import com.zaldetix.beans.PropertyChangeNotifier;
import com.zaldetix.beans.util.PropertyBinder;
import com.zaldetix.swing.NumberField;
import com.zaldetix.swing.component.MiniCalculator;
import com.zaldetix.swing.event.ActionEventInvoker;
import com.zaldetix.swing.spinner.NumberSpinner;

import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

public class CalculatorComboBoxController
	extends ComboBoxController
	implements PropertyChangeNotifier {
	
	private NumberSpinner numberSpinner;
	private MiniCalculator calculator;
	
	public CalculatorComboBoxController() {
		this(new NumberSpinner(new NumberField(0.0)), new MiniCalculator());
	}
	
	public CalculatorComboBoxController(NumberSpinner numberSpinner, MiniCalculator calculator) {
		// Editing is allowed here, unlike the calendar and color controllers.
		super(numberSpinner, calculator, true);
		this.numberSpinner = numberSpinner;
		this.calculator = calculator;
		
		new PropertyBinder(this.calculator, "value", this.numberSpinner.getComponent(), "number");
		
		new ActionEventInvoker(this.calculator, this, "comboItemSelected");
		
		setToolTip("Display Calculator");
	}
	
	public double getValue() {
		return ((NumberField)numberSpinner.getComponent()).getNumber();
	}
	
	public void setValue(double value) {
		((NumberField)numberSpinner.getComponent()).setNumber(value);
	}
	
	@Override
	public void invokeDropDown() {
		// ComboBox calls this just before showing the popup, so the calculator starts from the
		// number currently in the field.
		double value = ((NumberField)numberSpinner.getComponent()).getNumber();
		calculator.setValue(value);
	}
	
	/**
	 * Listeners are attached to the calculator, so they hear calculator actions, not edits typed
	 * into the field.
	 */
	public void addActionListener(ActionListener l) {
		calculator.addActionListener(l);
	}
	
	public void removeActionListener(ActionListener l) {
		calculator.removeActionListener(l);
	}
	
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		((NumberField)numberSpinner.getComponent()).addPropertyChangeListener(listener);
	}
	
	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		((NumberField)numberSpinner.getComponent()).removePropertyChangeListener(listener);
	}
}
