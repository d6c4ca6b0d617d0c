/*
 * Keeps a set of ExceptionListeners and hands each of them one shared ExceptionEvent when
 * sendException is called.
 */
package com.zaldetix.lang;

import java.util.Collection;
import java.util.HashMap;

public class ExceptionListenerSupporter implements ExceptionListenerSupport {

	/**
	 * Each listener is stored as both key and value, so registering an equal listener twice keeps
	 * a single entry.
	 */
	private HashMap<ExceptionListener, ExceptionListener> exceptionHandlers = new HashMap<ExceptionListener, ExceptionListener>();
	
	@Override
	public void addExceptionListener(ExceptionListener exListener) {
		
		if (exListener == null) {
			return;
		}
		
		exceptionHandlers.put(exListener, exListener);

	} // end addExceptionListener
	
	@Override
	public void removeExceptionListener(ExceptionListener exListener) {
		
		if (exListener == null) {
			return;
		}
		
		exceptionHandlers.remove(exListener);

	} // end removeExceptionListener
	
	public void sendException(Object source, Exception exception) {
		
		// A null source or exception fails here before any listener is called.
		ExceptionEvent evt = new ExceptionEvent(source, exception);
		Collection<ExceptionListener> handlers = exceptionHandlers.values();
		
		// HashMap order is unspecified, and a listener that throws stops the loop before the
		// listeners after it.
		for (ExceptionListener listener : handlers) {
			listener.exceptionThrown(evt);
		}
		
	} // end sendException
	
} // end ExceptionListenerSupporter class
