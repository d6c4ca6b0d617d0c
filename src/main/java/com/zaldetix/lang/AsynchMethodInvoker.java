package com.zaldetix.lang;

import com.zaldetix.util.ThreadUtility;

import java.lang.reflect.Method;

/**
 * AsynchMethodInvoker invokes a method on a given Object instance asynchonously, that is, the 
 * method will be executed on a separate thread. This allows you to invoke mehtods or 
 * functionality before you even need it. This class provides four additional options from
 * AbstractMethodInvoker: Executing a method with no arguments, executing a method with one
 * argument, executing a method with an array of arguments, and specifying a millisecond delay
 * before execution begins. 
 * 
 * AsynchMethodInvoker is generically-typed (RT is the return type:
 * if you are not interested in return values use AsynchMethodInvoker<Void>) and implements
 * the Runnable interface for executing method functionality in a separate thread. 
 * 
 * @param <RT> the return type of the mehtod invoked by this AsynchMethodInvoker.
 * 
 * @see AbstractMethodInvoker
 */
public class AsynchMethodInvoker<RT> 
	extends AbstractMethodInvoker<RT> implements Runnable {

	private int delay;
	
	/**
	 * Creates a new AsynchMethodInvoker for a method and Class with no arguments.
	 * 
	 * @param type the Class for which the method to be invoked is a static method
	 * @param method the method to be invoked by this AsynchMethodInvoker
	 */
	public AsynchMethodInvoker(Class<?> type, Method method) {
		// No-argument form: an empty argument array and no delay.
		this(type, method, new Object[0], 0);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method and an object with no arguments.
	 * 
	 * @param object the object for which the method to be invoked is an instance method
	 * @param method the method to be invoked by this AsynchMethodInvoker
	 */
	public AsynchMethodInvoker(Object object, Method method) {
		this(object, method, new Object[0], 0);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method and class , with no arguments 
	 * but an initial delay before the method is actually executed. 
	 * 
	 * @param type the type (the Class object) of the object that will be invoked by the method 
	 * @param method the method to be invoked by this AsynchMethodInvoker
	 * @param delay the number of milliseconds to wait before beginning execution of the method
	 * on the invoking and target object, assuming the execution has not been canceled.
	 */
	public AsynchMethodInvoker(Class<?> type, Method method, int delay) {
		this(type, method, new Object[0], delay);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method with no arguments but an initial delay before the 
	 * method is actually executed. 
	 * 
	 * @param object the object for which the method to be invoked is an instance method
	 * @param method the method to be invoked by this AsynchMethodInvoker
	 * @param delay the number of milliseconds to wait before beginning execution of the method
	 * on the invoking and target object, assuming the execution has not been canceled.
	 */
	public AsynchMethodInvoker(Object object, Method method, int delay) {
		this(object, method, new Object[0], delay);
	}

	/**
	 * Creates a new AsynchMethodInvoker for a single argument method and class.
	 * 
	 * @param type the type (the Class object) of the object that will be invoked by the method 
	 * @param method the method to be invoked by this AsynchMethodInvoker
	 * @param argument a single argument for this method
	 */
	public AsynchMethodInvoker(Class<?> type, Method method, Object argument) {
		// A null argument becomes one null argument, not zero arguments. An expression whose
		// static type is Object[] selects the array constructor instead of this one.
		this(type, method, new Object[] { argument }, 0);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a single argument method.
	 * 
	 * @param object the receiver of the invoked method
	 * @param method the method to be invoked by this AsynchMethodInvoker
	 * @param argument a single argument for this method
	 */
	public AsynchMethodInvoker(Object object, Method method, Object argument) {
		this(object, method, new Object[] { argument }, 0);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a single argument method and Class 
	 * object with an initial delay before the method is actually executed. 
	 * 
	 * @param type the type (the Class object) of the object that will be invoked by the method 
	 * @param method the method to be invoked by this AsynchMethodInvoker
	 * @param argument a single argument for this method
	 * @param delay the number of milliseconds to wait before beginning execution of the method
	 * on the invoking and target object, assuming the execution has not been canceled.
	 */
	public AsynchMethodInvoker(Class<?> type, Method method, Object argument, int delay) {
		this(type, method, new Object[] { argument }, delay);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a single argument method but an initial delay before the 
	 * method is actually executed. 
	 * 
	 * @param object the object for which the method to be invoked is an instance method
	 * @param method the method to be invoked by this AsynchMethodInvoker
	 * @param argument a single argument for this method
	 * @param delay the number of milliseconds to wait before beginning execution of the method
	 * on the invoking and target object, assuming the execution has not been canceled.
	 */
	public AsynchMethodInvoker(Object object, Method method, Object argument, int delay) {
		this(object, method, new Object[] { argument }, delay);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method with an array of arguments.
	 * 
	 * @param type the type (the Class object) of which the method to be executed is a static
	 * method
	 * @param method the method to be invoked by this AsynchMethodInvoker
	 * @param arguments an object array of arguments required by the method
	 */
	public AsynchMethodInvoker(Class<?> type, Method method, Object[] arguments) {
		this(type, method, arguments, 0);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method with an array of arguments.
	 * 
	 * @param object the receiver of the invoked method
	 * @param method the method to be invoked by this AsynchMethodInvoker
	 * @param arguments an object array of arguments required by the method
	 */
	public AsynchMethodInvoker(Object object, Method method, Object[] arguments) {
		this(object, method, arguments, 0);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method with an array of arguments and a Class object
	 * but an initial execution delay (in milliseconds).
	 * 
	 * @param type the type (the Class object) of which the method to be invoked is an object
	 * @param method the method to be invoked by this AsynchMethodInvoker
	 * @param arguments an object array of arguments required by the method
	 * @param delay the number of milliseconds to wait before beginning execution of the method
	 * on the invoking and target object, assuming the execution has not been canceled.
	 */
	public AsynchMethodInvoker(Class<?> type, Method method, Object[] arguments, int delay) {
		super(type, method, arguments);
		this.delay = delay;
		// The thread starts here, before any subclass constructor body has run. Subclass fields
		// may still be unset when run begins.
		invokeMethod();
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method with an array of arguments but an initial 
	 * execution delay (in milliseconds).
	 * 
	 * @param object the receiver of the invoked method
	 * @param method the method to be invoked by this AsynchMethodInvoker
	 * @param arguments an object array of arguments required by the method
	 * @param delay the number of milliseconds to wait before beginning execution of the method
	 * on the invoking and target object, assuming the execution has not been canceled.
	 */
	public AsynchMethodInvoker(Object object, Method method, Object[] arguments, int delay) {
		super(object, method, arguments);
		this.delay = delay;
		invokeMethod();
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method and Class with no arguments.
	 * 
	 * @param type the type (the Class object) of which the method to be invoked is a static
	 * method
	 * @param methodName the name of the method to be invoked by this AsynchMethodInvoker.
	 */
	public AsynchMethodInvoker(Class<?> type, String methodName) {
		// Name-based forms pass the name to the superclass with an empty argument array and no
		// delay unless one is given.
		this(type, methodName, new Object[0], 0);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method and an Object.
	 * 
	 * @param object the receiver of the invoked method
	 * @param methodName the name of the method to be invoked by this AsynchMethodInvoker.
	 */
	public AsynchMethodInvoker(Object object, String methodName) {
		this(object, methodName, new Object[0], 0);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method and Class with no arguments but an initial delay.
	 * 
	 * @param type the type (the Class object) of which the method to be invoked is an object
	 * @param methodName the name of the method to be invoked by this AsynchMethodInvoker
	 * @param delay the number of milliseconds to wait before beginning execution of the method
	 */
	public AsynchMethodInvoker(Class<?> type, String methodName, int delay) {
		this(type, methodName, new Object[0], delay);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method and Object with no arguments but an initial delay.
	 * 
	 * @param object the receiver of the invoked method
	 * @param methodName the name of the method to be invoked by this AsynchMethodInvoker
	 * @param delay the number of milliseconds to wait before beginning execution of the method
	 */
	public AsynchMethodInvoker(Object object, String methodName, int delay) {
		this(object, methodName, new Object[0], delay);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method and a single argument.
	 * 
	 * @param type the type (the Class object) of which the method to be invoked is a static
	 * method
	 * @param methodName the name of the method to be invoked by this AsynchMethodInvoker
	 * @param argument a single argument for this method
	 */
	public AsynchMethodInvoker(Class<?> type, String methodName, Object argument) {
		this(type, methodName, new Object[] { argument }, 0);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method and a single argument.
	 * 
	 * @param object the receiver of the invoked method
	 * @param methodName the name of the method to be invoked by this AsynchMethodInvoker
	 * @param argument a single argument for this method
	 */
	public AsynchMethodInvoker(Object object, String methodName, Object argument) {
		this(object, methodName, new Object[] { argument }, 0);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method and Class argument but an initial delay.
	 * 
	 * @param type the type (the Class object) of which the method to be invoked is a static
	 * method
	 * @param methodName the name of the method to be invoked by this AsynchMethodInvoker
	 * @param argument a single argument for this method
	 * @param delay the number of milliseconds to wait before beginning execution of the method
	 */
	public AsynchMethodInvoker(Class<?> type, String methodName, Object argument, int delay) {
		this(type, methodName, new Object[] { argument }, delay);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method and object argument but an initial delay.
	 * 
	 * @param object the receiver of the invoked method
	 * @param methodName the name of the method to be invoked by this AsynchMethodInvoker
	 * @param argument a single argument for this method
	 * @param delay the number of milliseconds to wait before beginning execution of the method
	 */
	public AsynchMethodInvoker(Object object, String methodName, Object argument, int delay) {
		this(object, methodName, new Object[] { argument }, delay);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method and an Object array.
	 * 
	 * @param type the type (the Class object) of which the method to be invoked is a static
	 * method
	 * @param methodName the name of the method to be invoked by this AsynchMethodInvoker
	 * @param arguments an object array of arguments required by the method
	 */
	public AsynchMethodInvoker(Class<?> type, String methodName, Object[] arguments) {
		this(type, methodName, arguments, 0);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method and an Object array.
	 * 
	 * @param object the receiver of the invoked method
	 * @param methodName the name of the method to be invoked by this AsynchMethodInvoker
	 * @param arguments an object array of arguments required by the method
	 */
	public AsynchMethodInvoker(Object object, String methodName, Object[] arguments) {
		this(object, methodName, arguments, 0);
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method and an Object array but an initial delay.
	 * 
	 * @param type the type (the Class object) of which the method to be invoked is a static
	 * method
	 * @param methodName the name of the method to be invoked by this AsynchMethodInvoker
	 * @param arguments an object array of arguments required by the method
	 * @param delay the number of milliseconds to wait before beginning execution of the method
	 */
	public AsynchMethodInvoker(Class<?> type, String methodName, Object[] arguments, int delay) {
		super(type, methodName, arguments);
		this.delay = delay;
		invokeMethod();
	}
	
	/**
	 * Creates a new AsynchMethodInvoker for a method and an Object array but an initial delay.
	 * 
	 * @param object the receiver of the invoked method
	 * @param methodName the name of the method to be invoked by this AsynchMethodInvoker
	 * @param arguments an object array of arguments required by the method
	 * @param delay the number of milliseconds to wait before beginning execution of the method
	 */
	public AsynchMethodInvoker(Object object, String methodName, Object[] arguments, int delay) {
		super(object, methodName, arguments);
		this.delay = delay;
		invokeMethod();
	}
	
	/**
	 * Runs this AsynchMethodInvoker. The method of this object is invoked on a separate thread.
	 */
	public void invokeMethod() {
		// In debug mode a stack trace is created to record where the asynchronous call was
		// started.
		if (getDebug()) new StackTrace(new BenignStackTraceException());
		// Each call starts a new thread. Concurrent runs share the cancel, hasCompleted and
		// returnValue fields.
		Thread t = new Thread(this);
		// For example, method bar declared in com.x.Foo gives the thread name "com.x.Foo.bar".
		t.setName(getMethod().getDeclaringClass().getName() + "." + getMethodName());
		t.start();
	}
	
	/**
	 * Gets the delay (in milliseconds) the execution of the method invoked by this AsynchMethodInvoker
	 * will wait for execution commencement.
	 * 
	 * @return the number of milliseconds the execution of the method invoked by this AsynchMethodInvoker
	 * will wait before to begin.
	 */
	public int getDelay() {
		return delay;
	}
	
	/**
	 * Sets the delay (in milliseconds) the execution will wait before to begin.
	 * 
	 * @param delay the number of milliseconds to delay execution of the method invoked by this 
	 * AsynchMethodInvoker
	 */
	public void setDelay(int delay) {
		this.delay = delay;
	}
	
	/**
	 * Runs the method invoked by this AsynchMethodInvoker in a separate thread.
	 */
	@Override
	public void run() {
		// These are reset when the thread starts, so a cancel set before the thread starts is
		// discarded. Only a cancel made during the delay takes effect.
		cancel = false;
		hasCompleted = false;
		returnValue = null;

		// delay before starting, if necessary
		if (delay > 0) {
			ThreadUtility.sleep(delay);
		}

		// if the AsynchMethodInvoker should stop before even beginning execution, return
		if (cancel) {
			return;
		}
		
		// If invoke throws, hasCompleted stays false and the exception ends this thread.
		returnValue = invoke();
		// Set after returnValue, so it becomes true only once the value is assigned.
		hasCompleted = true;
		
	} // end run
	
} // end AsynchMethodInvoker class
