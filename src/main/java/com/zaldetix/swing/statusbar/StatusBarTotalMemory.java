/*
 * Shows the JVM's total memory once, at construction; unlike the free-memory label, it never
 * refreshes.
 */
package com.zaldetix.swing.statusbar;

import java.awt.Container;

public class StatusBarTotalMemory  extends StatusBarStandardLabel{
	
	public StatusBarTotalMemory( Container parent){
		super(parent);
		String memoryString = toMemoryString( Runtime.getRuntime().totalMemory());

		setText("Total Memory: " + memoryString);		
	}
}
