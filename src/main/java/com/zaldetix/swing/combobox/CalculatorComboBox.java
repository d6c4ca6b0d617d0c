/*
 * A ComboBox whose field edits a number and whose drop-down is a calculator; its value is read
 * from and written to the controller.
 */
package com.zaldetix.swing.combobox;

public class CalculatorComboBox
    extends ComboBox {

    /**
     * Initialized before the constructor body runs, so setController and setValue there can use
     * it.
     */
    private CalculatorComboBoxController controller =
        new CalculatorComboBoxController();

    public CalculatorComboBox() {
        this(0);
    }

    public CalculatorComboBox(double initialValue) {
        super();
        setController(controller);
        setValue(initialValue);
    }

    public double getValue() {
        return controller.getValue();
    }

    private void setValue(double value) {
        controller.setValue(value);
    }
}
