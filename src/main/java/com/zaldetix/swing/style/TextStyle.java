/*
 * Component style that adds a Font under the key "font" to the colour and border entries inherited
 * from ComponentStyle.
 */
package com.zaldetix.swing.style;

import java.awt.Font;

public class TextStyle extends ComponentStyle{
	public static final String FONT = "font";

	public TextStyle(){
		super();
	}
	
	public TextStyle( ColorStyle colorStyle, BorderStyle border, Font font){
		super(colorStyle, border);
		setFont(font);
	}
	
	public Font getFont() {
		return (Font) getStyle(FONT);
	}
	
	public void setFont( Font font){
		setStyle(FONT, font);
	}
}
