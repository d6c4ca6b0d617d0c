/*
 * Shows the time in a status bar label using the 12-hour short format; each showTime call sets the
 * text and requests another showTime with argument 1000.
 */
package com.zaldetix.swing.statusbar;

import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.util.Time;

import java.awt.Container;

public class StatusBarClock extends StatusBarStandardLabel {
	public StatusBarClock(Container parent){
		super(parent);
		showTime();
	}
	
	public void showTime(){
		Time time = new Time();
		time.setFormat(Time.SHORT_FORMAT_12);
		setText( time.toString());
		new AsynchMethodInvoker(this, "showTime", 1000);
	}
}
