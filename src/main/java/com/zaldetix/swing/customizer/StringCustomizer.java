package com.zaldetix.swing.customizer;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.util.PropertyChangeInvoker;
import com.zaldetix.swing.JMTextField;

import java.awt.FlowLayout;

/**
 * User interface for the string object.
 *
 */
public class StringCustomizer extends AbstractCustomizer<String,JMTextField> {
    
    private JMTextField textEditor;
    
    /**
     * Creates an empty string editor.
     */
    public StringCustomizer(){
        super();
        setLayout(new FlowLayout(FlowLayout.LEFT));
        
        textEditor = new JMTextField("",50);
        // textChanged is private and named only by this string, so both must be renamed together.
        new PropertyChangeInvoker(textEditor, this, "textChanged");
        add(textEditor);
        
        setEditor(textEditor);
    }
    
    /**
     * Creates a string editor with the given value set to be modified.
     * 
     * @param value the object to modify
     */
    public StringCustomizer(String value){
        this();
        setString(value);
    }
    
    /**
     * Gets the string object being modified by this editor.
     * 
     * @return a string
     */
    public String getString(){
        return getObject();
    }
    
    /**
     * Sets the string object to be modified by this editor.
     * 
     * @param string the {@code String}
     */
    @Override
    public void setObject(Object string){
        // Anything that is not a String fails this cast with a ClassCastException.
        setString((String)string);
    }
    
    /**
     * Sets the string object to be modified by this editor.
     * 
     * @param string the {@code String} object  
     */
    public void setString(String string){

        // sets new value
        textEditor.setText(string);
        // The text field is set first, then the stored object.
        super.setObject(string);
    }

    /**
     * This has no caller in this file; the invoker set up in the constructor calls it by name.
     */
    @Reflected
    private void textChanged(){
        setObject(textEditor.getText());
    }
}
