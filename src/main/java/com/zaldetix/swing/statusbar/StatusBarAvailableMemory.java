/*
 * Shows the JVM's free memory in a status bar label. Each showFreeMemory call requests the next
 * one through AsynchMethodInvoker, passing the current delay.
 */
package com.zaldetix.swing.statusbar;

import com.zaldetix.lang.AsynchMethodInvoker;

import java.awt.Container;

public class StatusBarAvailableMemory extends StatusBarStandardLabel{
	private int delay;
	public StatusBarAvailableMemory( Container parent){
		this(parent, 5000);
	}
	
	public StatusBarAvailableMemory( Container parent, int updateFrequency){
		super(parent);
		delay = updateFrequency;
		new AsynchMethodInvoker(this, "showFreeMemory");
	}
	
	public int getDelay() {
		return delay;
	}

	/**
	 * Takes effect at the next refresh, because every showFreeMemory call reads delay anew.
	 */
	public void setDelay(int delay) {
		this.delay = delay;
	}
	
	public void showFreeMemory(){
		String memoryString = toMemoryString( Runtime.getRuntime().freeMemory());
		setText("Free Memory: " + memoryString);
		new AsynchMethodInvoker(this, "showFreeMemory", delay);
	}
}
