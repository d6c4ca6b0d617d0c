/*
 * Style that keeps one Swing Border under the key "border" in the inherited style map.
 */
package com.zaldetix.swing.style;

import javax.swing.border.Border;

public class BorderStyle extends GUIStyle{
	// Constants
	public static final String BORDER = "border";
	
	public BorderStyle(){
		super();
	}
	
	public BorderStyle( Border border){
		this();
		setBorder(border);
	}
	
	/**
	 * Returns null when no border has been set.
	 */
	public Border getBorder(){
		return (Border)getStyle( BORDER);
	}
	
	public void setBorder( Border border){
		setStyle(BORDER, border);
	}
}
