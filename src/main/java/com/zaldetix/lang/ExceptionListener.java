package com.zaldetix.lang;

/**
 * The ExceptionListener interface defines a standardized way for classes that
 * may be listening for notification of caught exceptions.
 */
public interface ExceptionListener {
	
	/**
	 * The exceptionThrown method is implemented by classes that are listening
	 * for exceptions thrown by other classes. This method is invoked by
	 * the ExceptionListenerSupporter class. 
	 * 
	 * @param evt the ExceptionEvent that was fired with information about
	 * the Exception that was thrown.
	 * 
	 * @see com.zaldetix.lang.ExceptionEvent
	 * @see com.zaldetix.lang.ExceptionListenerSupporter
	 */
	public void exceptionThrown(ExceptionEvent evt);

} // end ExceptionListener interface
