/*
 * Turns a focus visit on a JMTextField or JMPasswordField into a property change. The text read on
 * focus gain is kept and compared with the text read on focus loss, and the field's
 * firePropertyChange gets both only if they differ.
 */
package com.zaldetix.swing.event;

import com.zaldetix.swing.JMPasswordField;
import com.zaldetix.swing.JMTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

public class FocusChangePropertyChangeNotifier implements FocusListener {
    
    private JTextField requestor;
    private String oldText;
    private String newText;

    public FocusChangePropertyChangeNotifier(JTextField requestor)
            throws IllegalArgumentException {
        // The type check runs before registering, so a rejected field never gets this listener.
        if ((requestor instanceof JMTextField == false) &&
                (requestor instanceof JMPasswordField == false)) {
            throw new IllegalArgumentException("The requestor for " +
                    getClass().getName() + " must be one of " +
                    JMTextField.class.getName() + " or " +
                    JMPasswordField.class.getName() + ".");
        }
        requestor.addFocusListener(this);
        this.requestor = requestor;
    }
    
    public void focusGained(FocusEvent e) {
        oldText = requestor.getText();

    }

    public void focusLost(FocusEvent e) {
        newText = requestor.getText();
        // Compared by content: "abc" left as "abc" fires nothing, while "abc" changed to "abd"
        // fires once.
        if (oldText.equals(newText) == false) {
            if (requestor instanceof JMTextField) {
                ((JMTextField)requestor).firePropertyChange(oldText, newText);
            }
            if (requestor instanceof JMPasswordField) {
                ((JMPasswordField)requestor).firePropertyChange(oldText, newText);
            }
        }
    }
    
}
