package com.zaldetix.util;

/** An interface that allows a class to be notified of a timer event.
 * 
 */
public interface TimerListener {
	/** 
	 *  The method called when a timer event is triggered. 
	 * */
	public void timerEventTriggered(TimerEvent event);
}
