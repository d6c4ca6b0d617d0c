package com.zaldetix.lang;

/**
 * Beans implementing this interface are notified when a particular 
 * method is invoked. Methods are invoked, either their setter or getter 
 * using reflection. Beans are intended to register interest with objects 
 * which fire these method invocations and receive discrete log entries of 
 * the method calls allowing the listener to log or process the references data.
 * 
 * @see InvocationEvent
 * 
 */
public interface InvocationListener 
{  
   /**
    * Indicates the implemented method is about to be invoked 
    * on the object referenced by the "invocationTarget" property 
    * in the InvocationEvent.
    * 
    * @param methodInvocationDetail InvocationEvent with the dynamic details
    *                              of the method's call
    * @return true if the method should be invoked; false to cancel the
    *         invocation of the method.
    */
   public boolean methodInvocationNotice(InvocationEvent methodInvocationDetail);
   
   /**
	 * Indicates the implemented method is has just finished being invoked 
	 * on the object referenced by the "invocationTarget" property 
	 * in the InvocationEvent.
	 * 
	 * @param methodInvocationDetail InvocationEvent with the dynamic details
	 *                               of the method's call
	 */
	public void methodInvoked(InvocationEvent methodInvocationDetail);

	/**
	 * Indicates the required processing of an invocation are such that
	 * the specified invocation occurrence should be cancelled.
	 * 
	 * @param methodInvocationDetail InvocationEvent with the dynamic details
	 *                               of the method's call
	 */
	public void methodInvocationCancelled(InvocationEvent methodInvocationDetail);
}
