package com.zaldetix.swing.customizer;

import com.zaldetix.swing.DateField;
import com.zaldetix.swing.JMCheckBox;
import com.zaldetix.swing.JMTextField;
import com.zaldetix.swing.NumberField;
import com.zaldetix.swing.TimeField;

import java.sql.Time;
import java.util.Date;

/**
 * <p>Creates default editors to be used for editing the properties of different bean types.  
 * For example, if you have a bean with a String property, and you need an editor for 
 * that string property this will return a basic string editor.</p>
 * 
 */
public class SimplePropertyEditorFactory extends PropertyEditorFactory {
    
    /**
     * Creates default settings.
     */
    public SimplePropertyEditorFactory(){
        
        super();

        // Lookup is by exact class unless compatible mode is on, so each boxed and primitive class
        // needs its own entry.
        setEditor(Boolean.class, JMCheckBox.class);
        setEditor(boolean.class, JMCheckBox.class);        
        setEditor(Character.class, JMTextField.class);
        setEditor(char.class, JMTextField.class);        
        // Boxed types such as Integer only reach this entry when returnCompatibleEditor is true;
        // with the default false, getEditor(Integer.class) returns null.
        setEditor(Number.class, NumberField.class);
        setEditor(byte.class, NumberField.class);        
        setEditor(short.class, NumberField.class);
        setEditor(int.class, NumberField.class);        
        setEditor(long.class, NumberField.class);
        setEditor(float.class, NumberField.class);        
        setEditor(double.class, NumberField.class);            
        setEditor(String.class, JMTextField.class);        
        setEditor(Date.class, DateField.class);        
        setEditor(com.zaldetix.util.Date.class, DateField.class);        
        // java.sql.Time extends java.util.Date, but this exact entry wins, so it gets TimeField
        // rather than DateField.
        setEditor(Time.class, TimeField.class);        
        setEditor(com.zaldetix.util.Time.class, TimeField.class);              
    }

}
