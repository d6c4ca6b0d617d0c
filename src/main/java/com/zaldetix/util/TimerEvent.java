package com.zaldetix.util;

/**
 * Represents a timer event that is sent to Timer listeners.
 * 
 */

public class TimerEvent {
	private String message;
	private Time time;
	private Timer timer;
	
	/** 
	 * Constructor
	 * */
	public TimerEvent(Time time, Timer source, String message){
		// The time may be null until the owning Timer first fires.
		this.time = time;
		this.timer = source;
		this.message = message;
	}
	
	/** 
	 * Gets the message string
	 * */
	public String getMessage() {
		return message;
	}

	/** 
	 * Sets the message string
	 * */
	void setMessage(String message) {
		// The setters are package-private, so only classes in this package change an event.
		this.message = message;
	}

	/** 
	 * Gets the source timer
	 * */
	public Timer getTimer() {
		return timer;
	}
	
	/** 
	 * Gets the time of the event.
	 * */
	public Time getTime() {
		return time;
	}

	/** 
	 * Sets the time of the event.
	 * */
	void setTime(Time time) {
		this.time = time;
	}
}
