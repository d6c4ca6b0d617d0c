/*
 * Groups a ColorStyle and a BorderStyle as nested style objects, so one component style holds the
 * others.
 */
package com.zaldetix.swing.style;

public class ComponentStyle extends GUIStyle{
	// Constants
	public static final String COLOR = "color";
	/**
	 * Same key text as BorderStyle.BORDER, but here the value stored is a whole BorderStyle, not a
	 * Border.
	 */
	public static final String BORDER = "border";
	
	public ComponentStyle(){
		super();
	}
	
	public ComponentStyle( ColorStyle color, BorderStyle border){
		this();
		setColor(color);
		setBorder(border);
	}
	
	public BorderStyle getBorder(){
		return (BorderStyle)getStyle( BORDER);
	}
	
	public ColorStyle getColor(){
		return (ColorStyle)getStyle( COLOR);
	}
	
	public void setBorder( BorderStyle border){
		setStyle(BORDER, border);
	}
	
	public void setColor( ColorStyle c){
		setStyle(COLOR, c);
	}
}
