/*
 * Contract for registering and unregistering ExceptionListener instances.
 */
package com.zaldetix.lang;

public interface ExceptionListenerSupport {
	
	public void addExceptionListener(ExceptionListener exListener);
	
	public void removeExceptionListener(ExceptionListener exListener);
	
}
