/*
 * Holds shared, mutable static defaults for insets, font, colors and borders, set once when the
 * class initializes.
 */
package com.zaldetix.swing.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Contains static constants shared by other framework classes.
 */
public class ComponentConstants {
    public static Insets insets = InsetsFactory.createFixedInsets(5);
    public static Font textFont = new Font("MSSansSerif", Font.PLAIN, 11);
    public static Color textColor = Color.BLACK;
    public static Color backgroundColor = new Color(238, 242, 255);
    public static Color listNormalColor = Color.WHITE;
    /**
     * Takes backgroundColor's value at class initialization, so it must stay below that line;
     * reassigning backgroundColor later does not change it or listSelectedBorder.
     */
    public static Color listSelectedColor = backgroundColor;
    public static Color borderColor = new Color(122, 138, 153);
    public static Border controlBorder = BorderFactory.createEtchedBorder();
    /**
     * A 2-pixel line border one shade darker than listSelectedColor.
     */
    public static Border listSelectedBorder = BorderFactory.createLineBorder(listSelectedColor
	    .darker(), 2);
    public static Border listNormalBorder = BorderFactory.createEmptyBorder();
    public static Color progressForegroundColor = Color.GREEN;
    public static Color progressBackgroundColor = Color.white;
}
