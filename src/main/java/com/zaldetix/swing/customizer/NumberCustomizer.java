package com.zaldetix.swing.customizer;

import com.zaldetix.beans.util.DataTypeConverter;
import com.zaldetix.beans.util.PropertyChangeInvoker;
import com.zaldetix.swing.component.NumericalSliderComponent;

import java.awt.FlowLayout;

/**
 * <p>An editor for a single numerical object.  The number object is displayed in
 * a number field that can be used to edit it's value.  The number is edited 
 * using a {@link NumericalSliderComponent}.</p>
 * 
 * <p>A number object is numerical object such as int, Integer, double, Double, etc.</p>
 */
public class NumberCustomizer extends AbstractCustomizer<Number,NumericalSliderComponent> {
    
    private NumericalSliderComponent numberEditor;
    private DataTypeConverter<Number, ?> dataTypeConverter;
    
    /**
     * Creates an editor for a number object.
     */
    public NumberCustomizer(){
        this("");
    }   
    
    /**
     * Creates an editor for a number object.
     * 
     * @param label the string value to display the the value to the left
     */
    public NumberCustomizer(String label){
        super();
        setLayout(new FlowLayout(FlowLayout.LEFT));
        
        // The slider starts at 0 within a range of 0 to 1000; setRange replaces these bounds.
        numberEditor = new NumericalSliderComponent(label, 0, 0, 1000, NumericalSliderComponent.LAYOUT_SPLIT_SLIDER_BOTTOM);
        // numberChanged is named here by string, so renaming that method needs this string changed
        // as well.
        new PropertyChangeInvoker(numberEditor, this, "numberChanged");
        add(numberEditor);
        setEditor(numberEditor);
    }
    
    /**
     * Creates an editor for a number object.
     * 
     * @param number the number this editor will customize
     */
    public NumberCustomizer(Number number){
        this();
        setNumber(number);
    }    
    
    /**
     * Creates an editor for a number object.
     * 
     * @param number the number this editor will customize
     * @param label the string value to display the the value to the left
     */
    public NumberCustomizer(String label, Number number){
        this(label);
        setNumber(number);
    }
    
    /**
     * Sets the range that the slider within the numerical slider will slide
     * within.
     * 
     * @param minimum the lowest value for the slider
     * @param maximum the higest value for the slider 
     */
    public void setRange(Number minimum, Number maximum){
        // The slider only takes int bounds, so intValue truncates them; with a minimum of 2.7 the
        // slider starts at 2 while the spinner keeps 2.7.
        numberEditor.getSlider().setMinimum(minimum.intValue());
        numberEditor.getSlider().setMaximum(maximum.intValue());
        numberEditor.getSpinner().setSpinMinimum(minimum.doubleValue());
        numberEditor.getSpinner().setSpinMaximum(maximum.doubleValue());
    }
        
    /**
     * Sets the format of the bean number.
     * 
     * @param format a string for the format
     * 
     * @see DecimalFormat
     */
    public void setNumberFormat(String format){
        numberEditor.getNumberField().setFormatString(format);
    }

    /**
     * Sets the {@code DataTypeConverter} that will be used to convert the
     * value of the editor component to an object. (Default
     * is {@code Double}.)
     * 
     * @param dataTypeConverter 
     */
    public void setDataTypeConverter(DataTypeConverter<Number, ?> dataTypeConverter){
        this.dataTypeConverter = dataTypeConverter;
    }    

    
    /**
     * Gets the {@code Number} that is being created by this editor.
     * 
     * @return the {@code Number}
     */
    public Number getNumber(){
        return getObject();
    }
    
    /**
     * Sets the {@code Number} for this editor to create and edit.
     * 
     * @param bean the {@code Number}
     */
    @Override
    public void setObject(Object bean){
        // Anything that is not a Number fails this cast with a ClassCastException.
        setNumber((Number)bean);
    }

    
    /**
     * Sets the {@code Number} for this editor to create and edit.
     * 
     * @param number 
     */
    public void setNumber(Number number){
        // The component is updated before the stored object, and a null number throws from
        // doubleValue before anything is stored.
        numberEditor.setValue(number.doubleValue());
        super.setObject(number);
    }

    /**
     * Called when the editor's value changes.  Stores the new value, converted
     * by the data type converter if one is set.
     */
    public void numberChanged(){
        // Without a converter the stored value is always a Double; with one it is whatever convert
        // returns for the editor's double value.
        if (dataTypeConverter == null)
            setObject(new Double(numberEditor.getValue()));
        else
            setObject(dataTypeConverter.convert(numberEditor.getValue()));
    }
    
}
