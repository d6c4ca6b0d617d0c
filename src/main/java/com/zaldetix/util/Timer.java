package com.zaldetix.util;

import com.zaldetix.lang.AsynchMethodInvoker;

import java.util.ArrayList;

/**
 * A Timer class that can wait a delay a certain number of times.
 *
 */
public class Timer implements Runnable {
	private long delay;
	/**
	 * Each firing decrements count, and the timer restarts while it stays positive. A count of 3
	 * fires three times, and a count of 0 or less still fires once.
	 */
	private long count = 1;
	private TimerEvent timerEvent;
	private ArrayList<TimerListener> timerListeners;
	
	private Timer(){
		timerListeners = new ArrayList<TimerListener>();
		// One event object is reused for every firing. Its time stays null until the first firing.
		timerEvent = new TimerEvent(null, this, "timer event");
	}
	
	/**
	 * The constructors that take a listener start the timer at once. The others wait for start().
	 */
	public Timer(TimerListener listener, long delay){
		this(listener, delay, 1, "timer event");
	}
	
	public Timer(TimerListener listener, long delay, String message){
		this(listener, delay, 1, message);
	}
	
	public Timer(TimerListener listener, long delay, long count){
		this(listener, delay, count, "timer event");
	}
	
	public Timer(long delay){
		this(delay, 1, "timer event");
	}

	public Timer(long delay, String message){
		this(delay, 1, message);
	}

	public Timer(long delay, long count){
		this(delay, count, "timer event");
	}
	
	public Timer(long delay, long count, String message){
		this();
		this.delay = delay;
		this.count = count;
		timerEvent.setMessage(message);
	}
	
	public Timer(TimerListener listener, long delay, long count, String message){
		this();
		addTimerListener(listener);
		this.delay = delay;
		this.count = count;
		timerEvent.setMessage(message);
		start();
	}
	
	public long getDelay() {
		return delay;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	/** 
	 * Launches the timer on a separate thread 
	 * */
	public void start(){
		// Each cycle runs on a new thread.
		Thread t = new Thread(this);
		t.start();
	}
	
	/** 
	 * Adds a time listener to this timer.
	 * */
	public void addTimerListener(TimerListener listener){
		timerListeners.add(listener);
	}
	
	/**
	 * Removes a time listener from the list of time listeners. 
	 * */
	public void removeTimerListener(TimerListener listener){
		timerListeners.remove(listener);
	}
	
	/** 
	 * Waits for the delay, fires the timer event and restarts while the count is positive
	 * */
	public void run(){
		//wait for the delay to pass
		ThreadUtility.sleep(delay);
		
		//send the timer event
		fireTimerEvent();
		
		//start the timer again
		if(count > 0) start();
	}
	
	/** 
	 * Sends the timer event to all listeners and decrements the count
	 * */
	private void fireTimerEvent(){
		// Replaces the time on the shared event, so a listener keeping the event sees later firing
		// times.
		timerEvent.setTime(new Time());
		//fire the event
		for(TimerListener listener : timerListeners){
			// The listener method is passed by name as a string, so renaming timerEventTriggered
			// is not caught by the compiler here.
			new AsynchMethodInvoker<TimerListener>(listener, "timerEventTriggered", timerEvent);
		}
		count--;
	}
}
