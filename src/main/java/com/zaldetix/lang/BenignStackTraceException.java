package com.zaldetix.lang;

/**
 * A RuntimeException used to create a StackTrace when no actual error has occurred,
 * for example via new StackTrace(new BenignStackTraceException()).
 * 
 */
public class BenignStackTraceException extends RuntimeException {

	/**
	 * Constructs a BenignStackTraceException with no detail message. For information to be
	 * displayed by the StackTrace to the user, create a stack trace with this exception.
	 */
	public BenignStackTraceException() {
		
		// does nothing

	} // end BenignStackTraceException

	/**
	 * Constructs a BenignStackTraceException with a detail message. For the message to be 
	 * seen by the user when printing a stack trace made with this exception, create
	 * the stack trace with this exception.
	 * 
	 * @param message the detail message of the exception.
	 */
	public BenignStackTraceException(String message) {

		// The message is passed to RuntimeException as the detail message, so a stack trace built
		// from this exception shows it.
		super(message);
		
	} // end BenignStackTraceException

	
} // end BenignStackTraceException class
