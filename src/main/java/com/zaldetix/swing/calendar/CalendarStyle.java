/*
 * Builds one shared table of named calendar styles, each registered under a string key through
 * setStyle. getInstance creates the table on its first call and returns that same instance
 * afterwards. Each text style combines a ColorStyle, a BorderStyle and a font. All text styles
 * except SELECTED share the control border, and only TODAY uses a bold font. The CALENDAR key
 * holds a component style with the normal colors and no font.
 */
package com.zaldetix.swing.calendar;

import com.zaldetix.swing.style.BorderStyle;
import com.zaldetix.swing.style.ColorStyle;
import com.zaldetix.swing.style.ComponentStyle;
import com.zaldetix.swing.style.GUIStyle;
import com.zaldetix.swing.style.TextStyle;
import com.zaldetix.swing.util.ComponentConstants;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Builds a CalendarStyle. It contains defaults for normal, selected,
 * hover, holiday, and weekend styles for a calendar panel.
 */
public final class CalendarStyle extends GUIStyle {

    // Shared instance
    private static CalendarStyle calendarStyle;

    // Style types
    public static final String NORMAL = "normal";
    /**
     * Like NORMAL, each key below names one entry registered in the constructor.
     */
    public static final String HOLIDAY = "holiday";
    public static final String WEEKEND = "weekend";
    public static final String SELECTED = "selected";
    public static final String TODAY = "today";
    public static final String NONMONTH = "nonmonth";
    public static final String CALENDAR = "calendar";
    public static final String HOVER = "hover";

    /**
     * Gets a single instance of the style table
     * @return The style table instance
     */
    public static CalendarStyle getInstance() {

        // The instance is built on the first call and kept in the static field for later calls.
        if (calendarStyle==null) {
            calendarStyle = new CalendarStyle();
        }
        return calendarStyle;
    }

    /**
     * Assigns the styles to their defaults
     */
    private CalendarStyle() {
        // Build styles
        ColorStyle normalColor      = new ColorStyle( ComponentConstants.textColor, ComponentConstants.backgroundColor );
        // Holiday keeps the normal first color and replaces the second with green.
        ColorStyle holidayColor     = new ColorStyle( ComponentConstants.textColor, Color.GREEN );
        ColorStyle weekendColor     = new ColorStyle( new Color( 0, 112, 0 ), ComponentConstants.backgroundColor );
        // Selected passes the two normal colors in reversed order, swapping them.
        ColorStyle selectedColor    = new ColorStyle( ComponentConstants.backgroundColor, ComponentConstants.textColor );
        ColorStyle todayColor       = new ColorStyle( ComponentConstants.textColor, new Color( 0, 255, 224 ) );
        ColorStyle nonMonthColor    = new ColorStyle( Color.GRAY, ComponentConstants.backgroundColor );
        ColorStyle hoverColor       = new ColorStyle( ComponentConstants.textColor, Color.YELLOW );

        BorderStyle borderStyle     = new BorderStyle( ComponentConstants.controlBorder );
        // The bold font copies the name and size of the shared text font, so only the weight
        // differs for TODAY.
        Font boldFont = new Font( ComponentConstants.textFont.getName(), Font.BOLD, ComponentConstants.textFont.getSize() );

        // Make the selected style lowered
        Border selectedBorder = BorderFactory.createLoweredBevelBorder();
        // SELECTED gets this lowered bevel border in place of the control border.
        BorderStyle selectedStyle = new BorderStyle( selectedBorder );

        // Create text styles
        this.setStyle( NORMAL, new TextStyle( normalColor, borderStyle, ComponentConstants.textFont ) );
        this.setStyle( HOLIDAY, new TextStyle( holidayColor, borderStyle, ComponentConstants.textFont ) );
        this.setStyle( WEEKEND, new TextStyle( weekendColor, borderStyle, ComponentConstants.textFont ) );
        this.setStyle( SELECTED, new TextStyle( selectedColor, selectedStyle, ComponentConstants.textFont ) );
        this.setStyle( TODAY, new TextStyle( todayColor, borderStyle, boldFont ) );
        this.setStyle( NONMONTH, new TextStyle( nonMonthColor, borderStyle, ComponentConstants.textFont ) );
        this.setStyle( HOVER, new TextStyle( hoverColor, borderStyle, ComponentConstants.textFont ) );

        // Create component style
        this.setStyle( CALENDAR, new ComponentStyle( normalColor, borderStyle ) );

    }

}
