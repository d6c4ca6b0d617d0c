/*
 * Carries a source object, the exception it raised and a message describing the two.
 */
package com.zaldetix.lang;

public class ExceptionEvent {
	
	private Object source;
	
	private Exception exception;
	
	private String eventMessage;

	/**
	 * The message is built from exception.toString() and source.toString(), so a null source or
	 * exception throws NullPointerException here.
	 */
	public ExceptionEvent(Object source, Exception exception) {
		
		this(source, exception, exception.toString() + " was thrown by " + source.toString());
	
	} // end constructor
	
	public ExceptionEvent(Object source, Exception exception, String eventMessage) {
		
		this.source = source;
		this.exception = exception;
		this.eventMessage = eventMessage;
	
	} // end constructor
	
	public Object getSource() {
		
		return source;
		
	} // end getSource

	public Exception getException() {
		
		return exception;
		
	} // end getException

	public String getMessage() {
		
		return eventMessage;
		
	} // end getMessage

} // end ExceptionEvent class
