package com.zaldetix.util;

/**
 * A class for throwing exceptions related to the retrieval or storage of time.
 * 
 */
public class TimeException extends IllegalArgumentException {
	/**
	 * Constructor for a new exception
	 * 
	 * @param msg A message describing the reason for the exception 
	 */
	public TimeException(String msg) {
		// Being an IllegalArgumentException, this is unchecked, so throws clauses for it are
		// optional.
		super(msg);
	}
}
