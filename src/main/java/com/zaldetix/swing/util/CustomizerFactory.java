package com.zaldetix.swing.util;

import com.zaldetix.beans.util.NumberToFloatConverter;
import com.zaldetix.beans.util.NumberToIntegerConverter;
import com.zaldetix.beans.util.NumberToLongConverter;
import com.zaldetix.swing.customizer.AbstractCustomizer;
import com.zaldetix.swing.customizer.BooleanCustomizer;
import com.zaldetix.swing.customizer.BorderCustomizer;
import com.zaldetix.swing.customizer.ColorCustomizer;
import com.zaldetix.swing.customizer.ComponentOrientationCustomizer;
import com.zaldetix.swing.customizer.CursorCustomizer;
import com.zaldetix.swing.customizer.DimensionCustomizer;
import com.zaldetix.swing.customizer.FontCustomizer;
import com.zaldetix.swing.customizer.IconCustomizer;
import com.zaldetix.swing.customizer.ImageCustomizer;
import com.zaldetix.swing.customizer.InsetsCustomizer;
import com.zaldetix.swing.customizer.NumberCustomizer;
import com.zaldetix.swing.customizer.PointCustomizer;
import com.zaldetix.swing.customizer.RectangleCustomizer;
import com.zaldetix.swing.customizer.StringCustomizer;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.border.Border;

/**
 * A utility class used to associate property data with the correct 
 * AbstractCustomizer instance.
 *
 */
public class CustomizerFactory {
    
    /**
     * A collection that associates property names with AbstractCustomizer 
     * subclass instances.
     */
    private final HashMap<String, AbstractCustomizer<?, ?>> panels = new HashMap<>();
    
    /**
     * Returns the AbstractCustomizer instance associated with the given 
     * property name.  If no customizer has been created for the property yet, 
     * a new one is chosen based on the runtime type of the property value, 
     * primed with the property data and stored in the internal map, 
     * {@link #panels}.  If the value's type is not otherwise known, the 
     * generic {@code StringCustomizer} is used.
     *
     * @param  propertyValue - the property's value; its runtime type selects 
     *                         the kind of customizer to create.
     * @param  propertyName  - return the customizer associated with this 
     *                         argument.
     * @return  a panel used to display the property's value and any other 
     *          relevant property data.
     */
    public final AbstractCustomizer<?, ?> getCustomizer(Object propertyValue, 
                                                        String propertyName) {
        
        // check if a panel has already been created & associated with the property
        // name
        AbstractCustomizer<?, ?> customizer = panels.get(propertyName);
        // May be replaced by its string form in the fallback branch. The original propertyValue is
        // kept for the null test there.
        Object value = propertyValue;
        
        // if no existing entry was found create a new panel
        if (customizer == null) {
            // Reached only on the first request for a name. Later calls return the stored panel as
            // is, without calling setObject again, so a new value or a value of another type is
            // not applied. HashMap accepts a null key, so a null propertyName is cached like any
            // other name.
            System.out.println("CustomizerFactory.getCustomizer(Object "
                    + "propertyValue, String propertyName): Creating new " +
                    "panel");
            
            // check against all known customizer types
            if (value instanceof Boolean) {
                customizer = new BooleanCustomizer();
                
            } else if (value instanceof Integer) {
                // The pattern, read in DecimalFormat syntax, shows grouping separators and no
                // decimals. For example, 1234567 shows as "1,234,567" and -1234 as "-1,234". The
                // Long branch uses the same pattern.
                NumberCustomizer nc = new NumberCustomizer();
                nc.setDataTypeConverter(new NumberToIntegerConverter(0));
                nc.setNumberFormat("#,##0;-#,##0");
                customizer = nc;
                
            } else if (value instanceof Long) {
                NumberCustomizer nc = new NumberCustomizer();
                nc.setDataTypeConverter(new NumberToLongConverter(0l));
                nc.setNumberFormat("#,##0;-#,##0");
                customizer = nc;
                
            } else if (value instanceof Float) {
                NumberCustomizer nc = new NumberCustomizer();
                // Float gets only a converter. Its display format is whatever NumberCustomizer
                // uses when none is set.
                nc.setDataTypeConverter(new NumberToFloatConverter(0f));
                customizer = nc;
                
            } else if (value instanceof Double) {
                // Double gets neither converter nor format, so it relies entirely on
                // NumberCustomizer's own settings.
                customizer = new NumberCustomizer();
                
            } else if (value instanceof Insets) {
                customizer = new InsetsCustomizer();
                
            } else if (value instanceof Font) {
                customizer = new FontCustomizer();
                
            } else if (value instanceof Color) {
                customizer = new ColorCustomizer();
                
            } else if (value instanceof Point) {
                customizer = new PointCustomizer();
                
            } else if (value instanceof Dimension) {
                customizer = new DimensionCustomizer();
                
            } else if (value instanceof Rectangle) {
                customizer = new RectangleCustomizer();
                
            } else if (value instanceof ComponentOrientation) {
                customizer = new ComponentOrientationCustomizer();
                
            } else if (value instanceof Icon) {
                customizer = new IconCustomizer();
                
            } else if (value instanceof Image) {
                customizer = new ImageCustomizer();
                
            } else if (value instanceof Cursor) {
                customizer = new CursorCustomizer();
                 
            } else if (value instanceof Border) {
                customizer = new BorderCustomizer();
                
            // all other values are shown as text by a StringCustomizer
            } else {
                // A null value also lands here, because instanceof is false for null. It stays
                // null rather than becoming the text "null".
                value = (propertyValue == null) ? null : propertyValue.toString();
                customizer = new StringCustomizer();
            }
            
            // prime the new panel with property data
            customizer.setPropertyName(propertyName);
            // Receives the string form for the fallback branch and the original object for every
            // other branch.
            customizer.setObject(value);
            
            // add mapping of new panel to property
            panels.put(propertyName, customizer);
            
        }
        // Logged on every call, including cache hits.
        System.out.println(new StringBuilder("CustomizerFactory.getCustomizer" +
                "(Object propertyValue, String propertyName): Panel Selected:")
                .append('\n').append(customizer.getClass().getName()).toString());
        // return the panel
        return customizer;
    }
    
}
