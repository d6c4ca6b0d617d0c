/*
 * Base for status bar labels. The constructor places the label in the parent's content pane, or in
 * a StatusBar's inner panel, and toMemoryString formats byte counts for subclasses.
 */
package com.zaldetix.swing.statusbar;

import com.zaldetix.swing.JMLabel;
import com.zaldetix.swing.util.GUIServices;

import java.awt.Container;

abstract public class StatusBarStandardLabel extends JMLabel{
	public StatusBarStandardLabel( Container parent){
		super();
		Container contentPane = null;
		contentPane = GUIServices.getContentPane(parent);
		// When no content pane is found, the label is created but not added anywhere.
		if(contentPane == null) return;
		
		if (contentPane instanceof StatusBar){
			StatusBar sb = (StatusBar) contentPane; 
			contentPane = sb.getContentPane();
		}
		contentPane.add(this);
	}
	/**
	 * Uses decimal units and truncates. For example, 1,536,000 is under 1,000,000,000, so it
	 * becomes 1,536,000/1,000,000 = "1MB". Values under 1000, negatives and anything from 10^15 up
	 * come back as bare digits.
	 */
	protected String toMemoryString(long value){
		if(value < 1000) return Long.toString(value, 10);
		if(value < 1000000) return Long.toString(value/1000, 10) + "KB";
		if(value < 1000000000) return Long.toString(value/1000000, 10) + "MB";
		if(value < 1000000000000l) return Long.toString(value/1000000000, 10) + "GB";
		if(value < 1000000000000000l) return Long.toString(value/1000000000000l, 10) + "TB";
		return Long.toString(value, 10);
	}
}
