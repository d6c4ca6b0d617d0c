/*
 * Style that keeps foreground and background colours in the inherited style map, with getters that
 * cast the stored values back to Color.
 */
package com.zaldetix.swing.style;

import java.awt.Color;

public class ColorStyle extends GUIStyle{
	// Constants
	public static final String FOREGROUND = "foreground";
	public static final String BACKGROUND = "background";
	
	public ColorStyle(){
		super();
	}
	
	/**
	 * Either colour may be null; it is then stored as a present key with a null value.
	 */
	public ColorStyle( Color foreground, Color background){
		this();
		setForeground(foreground);
		setBackground(background);
	}
	
	public Color getBackground(){
		return (Color)getStyle( BACKGROUND);
	}
	
	public Color getForeground(){
		return (Color)getStyle( FOREGROUND);
	}
	
	public void setBackground( Color c){
		setStyle(BACKGROUND, c);
	}
	
	public void setForeground( Color c){
		setStyle(FOREGROUND, c);
	}
}
