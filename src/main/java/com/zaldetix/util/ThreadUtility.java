package com.zaldetix.util;

/**
 * Helpers for the current thread.
 *
 */
public final class ThreadUtility {
	
	// hide the default constructor
	private ThreadUtility() {}
	
	/**
	 * Makes the current thread sleep. If the thread is interrupted, it simply wakes up early:
	 * the InterruptedException is swallowed.
	 * 
	 * @param milliseconds The number of milliseconds to sleep
	 */
	public static void sleep(long milliseconds) {
		try {
			Thread.sleep(milliseconds);
		} catch (InterruptedException e) {
			// wake up early
		}
	}
}
