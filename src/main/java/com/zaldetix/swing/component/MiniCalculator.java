/*
 * A small calculator panel: a 5 by 5 grid of buttons, each wired by method name to one of the
 * public operations, with three blank cells. State lives in the accumulated value, the digits
 * typed so far as text, and the pending binary operator. A binary operator button first folds any
 * typed digits into the value using the previous operator; unary buttons act on the typed text if
 * there is any, and otherwise on the value. Equals folds in the last entry and then notifies the
 * action listeners, and value changes go out as "value" property events.
 */
package com.zaldetix.swing.component;

import com.zaldetix.beans.PropertyChangeNotifier;
import com.zaldetix.beans.PropertyChangeSupport;
import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.event.ActionEventInvoker;
import com.zaldetix.swing.util.InsetsFactory;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;

/**
 * A simple calculator
 */
@SuppressWarnings("serial")
public class MiniCalculator extends JMPanel implements PropertyChangeNotifier {

    /**
     * Each constant is both the code a button passes to setOperator or applyOperation and the case
     * label that picks the arithmetic.
     */
    private static final char ADD = '+';
    private static final char SUBTRACT = '-';
    private static final char MULTIPLY = '*';
    private static final char DIVIDE = '/';
    private static final char SQUARE = (char) 178;
    private static final char PERCENT = '%';                                                         
    private static final char SQUARE_ROOT = '\u221a';
    private static final char NEGATE = '\u00b1';
    
    /**
     * Accumulated result; currentValue holds the typed digits as text and is empty when nothing
     * has been typed.
     */
    private double value;
    private String currentValue;
    /**
     * Binary operator applied at the next computeValue; clear and computeValue both reset it to
     * ADD.
     */
    private char operator;
    private PropertyChangeSupport propertyChangeSupport;
    private ArrayList<ActionListener> equalsListeners;

    /**
     * Creates a mini calculator with a zero display
     */
    public MiniCalculator() {
        this(0);
    }
    
    /**
     * Creates a new calculator with the display containing the indicated value
     */
    public MiniCalculator(double value) {
        // Five rows of five cells, matching the 25 entries in each table below.
        super(new GridLayout(5,5,5,5));

        this.setOpaque(true);
        this.setInsets(InsetsFactory.createFixedInsets(5));
        
        this.setBorder(BorderFactory.createLineBorder(Color.BLACK));

        createCalculatorButtons();

        clear();
        setValue(value);
        
        this.propertyChangeSupport = new PropertyChangeSupport(this);
        
        this.equalsListeners = new ArrayList<ActionListener>();
    }
    
    /**
     * Creates the calculator buttons
     */
    private void createCalculatorButtons() {
        
        /* calculator labels */
        String[] labels = {null,null,null,"CE","C",
                           "7","8","9","+","%",
                           "4","5","6","-","x" + SQUARE,
                           "1","2","3","*",Character.toString(SQUARE_ROOT),
                           ".","0","=","/",Character.toString(NEGATE)};
        
        /* calculator button names */                   
        String[] functions = {null,null,null,"clearError","clear",
                              "appendDigit","appendDigit","appendDigit","setOperator","applyOperation",
                              "appendDigit","appendDigit","appendDigit","setOperator","applyOperation",
                              "appendDigit","appendDigit","appendDigit","setOperator","applyOperation",
                              "appendDigit","appendDigit","equalsClicked","setOperator","applyOperation"};

        // A zero marks a slot with no argument: the blank cells and the CE, C and = buttons, whose
        // methods are invoked without one. Other entries are passed to the named method, digits to
        // appendDigit and operator codes to setOperator or applyOperation.
        char[] intArgs = {0,0,0,0,0,
                          '7','8','9',ADD,PERCENT,
                          '4','5','6',SUBTRACT,SQUARE,
                          '1','2','3',MULTIPLY,SQUARE_ROOT,
                          '.','0',0,DIVIDE,NEGATE};
        
        // The three tables are read at the same index, so they must keep the same length and
        // order; a null label adds an empty panel as a spacer.
        for(int i = 0; i < labels.length; i++) {

            String label = labels[i];

            if(label == null) {
                /* empty slot */
                add(new JMPanel());
            }
            else {
                JMButton button = new JMButton(label);
                if(intArgs[i] == 0) {
                    new ActionEventInvoker(button, this, functions[i]);
                }
                else {
                    new ActionEventInvoker(button, this, functions[i], intArgs[i]);
                }
                add(button);
            }
        }
    }
    
    /**
     * Gets the calculator display value
     * 
     * @return The calculator display value
     */
    public double getValue() {
        return this.value;
    }
    
    /**
     * Sets the calculator display value
     */
    public void setValue(double value) {
        double oldValue = this.value;
        this.value = value;
        // Null while the constructor runs, so its clear and setValue calls fire no events.
        if(this.propertyChangeSupport != null) {
            this.propertyChangeSupport.firePropertyChange("value", oldValue, this.value);
        }
    }
    
    private void setCurrentValue(String value) {
        this.currentValue = value;
    }

    public void clearError() {
        setCurrentValue("");
    }
    
    public void clear() {
        setValue(0.0);
        setCurrentValue("");
        setOperator(ADD);
    }
    
    public void appendDigit(char digit) {
        setCurrentValue(currentValue + digit);
    }

    /**
     * After clear, typing 7 and pressing + folds 0 + 7 into value 7 and stores +. Typing 3 and
     * pressing = then gives 7 + 3 = 10. With nothing typed, an operator only replaces the pending
     * one.
     */
    public void setOperator(char operator) {
        
        /* compute the value if applicable */
        if(currentValue.length() > 0) {
            computeValue();
        }
        
        /* set the operator for computation */
        setCurrentValue("");
        this.operator = operator;
    }

    /**
     * With typed text, the result replaces the text, so 9 followed by the square button leaves
     * "81.0" for the next operator. With no text, the result goes straight into value. A code not
     * handled by the switch yields 0.
     */
    public void applyOperation(char operator) {
        
        /* obtain the number to operate on */
        boolean operateOnCurrent = currentValue.length() > 0;
        double current = operateOnCurrent ? parseCurrentValue() : value;

        /* execute the operation */
        double result = 0.0;
        switch(operator) {
            case SQUARE:      result = Math.pow(current, 2);  break;
            case PERCENT:     result = current / 100.0;       break;
            case NEGATE:      result = current *= -1;         break;
            case SQUARE_ROOT: result = Math.sqrt(current);    break;
        }
        
        /* set the result to the current value if we have a current value, 
           otherwise, apply it to the calculator's current value. */
        if(operateOnCurrent) {
            setCurrentValue(result + "");
        }
        else {
            setValue(result);
        }
    }

    /* the current value as a number, 0 when it is not one (such as a lone ".") */
    private double parseCurrentValue() {
        try {
            return Double.parseDouble(currentValue);
        }
        catch(NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Folds the pending entry into value first, so listeners read the final result through
     * getValue. Listeners are called in the order they were added.
     */
    public void equalsClicked() {
        computeValue();
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, 
            "equalsClicked");
        for(ActionListener listener: this.equalsListeners) {
            listener.actionPerformed(event);
        }
    }
    
    private void computeValue() {
        
        /* if there is no current value, use the calculator value */
        if(currentValue.length() == 0) {
            // With nothing typed, the value itself becomes the operand: under MULTIPLY a value of
            // 4 becomes 16, and under ADD it doubles.
            currentValue = value + "";
        }
        
        /* get the current value */
        double current = parseCurrentValue();
        
        /* perform the operation */
        switch(operator) {
            // Any other operator leaves value unchanged; either way, the operator returns to ADD
            // and the typed text is cleared.
            case ADD:       setValue(value + current);      break;
            case SUBTRACT:  setValue(value - current);      break;
            case MULTIPLY:  setValue(value * current);      break;
            // Division by zero sets the value to 0 rather than infinity.
            case DIVIDE:    setValue(current == 0 ? 0 : value / current);     break;
        }
        
        /* reset the operator */
        operator = ADD;
        
        /* reset the current value to be nothing */
        setCurrentValue("");
    }
    
    public void addActionListener(ActionListener listener) {
        
        if(listener == null) {
            return;
        }
        
        // Duplicates are kept, so a listener added twice is notified twice, and each remove takes
        // away one registration.
        this.equalsListeners.add(listener);
    }

    public void removeActionListener(ActionListener listener) {
        
        if(listener == null) {
            return;
        }
        
        this.equalsListeners.remove(listener);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Listeners added before the support exists are registered only with the superclass.
        if(this.propertyChangeSupport != null) {
            this.propertyChangeSupport.addPropertyChangeListener(listener);
        }
        super.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if(this.propertyChangeSupport != null) {
            this.propertyChangeSupport.removePropertyChangeListener(listener);
        }
        super.removePropertyChangeListener(listener);
    }
    
}
