package com.zaldetix.util.collection;

import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.lang.MethodInvoker;

import java.util.Collection;

/**
 * Executes a method on each object element in a collection of objects.
 * <p>
 * The method can be invoked synchronously with a MethodInvoker or
 * asynchronously with an AsynchMethodInvoker, which runs without blocking
 * the calling thread.
 * <p>
 * This class is not thread safe. If multiple threads intend to use this class,
 * they should synchronize externally.
 * <p>
 * 
 * @see CollectionExecutor
 * @see CollectionSelector
 * @see MethodInvoker
 * @see AsynchMethodInvoker
 */
public class MethodExecutor<E> extends CollectionExecutor<E> {

	
	private String methodName;
	/**
	 * Null means the method is invoked without arguments. processElement() then uses the invoker
	 * constructors that take no parameter array.
	 */
	private Object [] methodParameters;
	/**
	 * Defaults to false, so methods are invoked asynchronously unless this is set.
	 */
	private boolean synchronousExecution;
	
	/**
	 * Creates a MethodExecutor.
	 * 
	 * @param lst list containing the elements to be executed
	 * @param methodNameParam name of the method to invoke
	 * @throws NullPointerException if the given list is null
	 */
	public MethodExecutor(Collection<? extends E> lst, String methodNameParam)
		throws NullPointerException {
		
			super(lst);
			
			// The name is stored without checking. An unknown or null name only shows up when an
			// element is processed.
			setMethodName(methodNameParam);
			
	}
	
	/**
	 * Creates a MethodExecutor.
	 * 
	 * @param lst list containing the elements to be executed
	 * @param methodNameParam name of the method to invoke
	 * @param methodParametersParam arguments passed to the method
	 * @throws NullPointerException if the given list is null
	 */
	public MethodExecutor(Collection<? extends E> lst, String methodNameParam,
							Object... methodParametersParam) {
		
		this(lst, methodNameParam);
		
		setMethodParameters(methodParametersParam);
		
	}
	
	/**
	 * Returns the name of the method to be invoked.
	 * <p>
	 * 
	 * @return method name
	 */
	public String getMethodName() {
		
		return methodName;
		
	}
	
	public void setMethodName(String methodNameParam) {
		
		this.methodName = methodNameParam;
		
	}
	
	/**
	 * Returns the parameter list that will be passed to the MethodInvoker
	 * or AsynchMethodInvoker constructor.
	 * <p>
	 * 
	 * @return method parameter list
	 * @see MethodInvoker
	 */
	public Object [] getMethodParameters() {
		
		return methodParameters;
		
	}
	
	public void setMethodParameters(Object [] methodParametersParam) {
		
		this.methodParameters = methodParametersParam;
		
	}
	
	/**
	 * Indicates whether the method is invoked synchronously with
	 * MethodInvoker.invoke() or asynchronously with an AsynchMethodInvoker.
	 * With synchronous execution, the executor blocks and waits for
	 * each invocation to finish before continuing.
	 * <p>
	 * 
	 * @return true if the invoked method will be executed synchronously
	 * @see MethodInvoker#invoke()
	 * @see AsynchMethodInvoker
	 */
	public boolean isSynchronousExecution() {
		
		return synchronousExecution;
		
	}
	
	/**
	 * Sets whether the method is invoked synchronously with
	 * MethodInvoker.invoke() or asynchronously with an AsynchMethodInvoker.
	 * With synchronous execution, the executor blocks and waits for
	 * each invocation to finish before continuing.
	 * <p>
	 * 
	 * @param synchronousExecution true if the invoked method will be executed
	 * 							   synchronously
	 * @see MethodInvoker#invoke()
	 * @see AsynchMethodInvoker
	 */
	public void setSynchronousExecution(boolean synchronousExecution) {
		
		this.synchronousExecution = synchronousExecution;
		
	}

	/**
	 * Called once per element. The asynchronous branches only construct an AsynchMethodInvoker and
	 * wait for nothing, so this returns before the call may have finished. No result is collected
	 * in either mode.
	 */
	@Override
	protected void processElement(Object element) {

		// Chooses between the invoker constructors with and without arguments. A null array and an
		// array of arguments lead to different constructors.
		if (methodParameters == null) {
		
			if (synchronousExecution) {

				// use MethodInvoker to invoke the method synchronously
				new MethodInvoker<>(element, methodName).invoke();
				
			} else {

				// use AsynchMethodInvoker to invoke the method asynchronously
				new AsynchMethodInvoker<>(element, methodName);
				
			}
			
		} else {
		
			if (synchronousExecution) {

				// use MethodInvoker to invoke the method synchronously
				new MethodInvoker<>(element, methodName,
										methodParameters).invoke();
				
			} else {

				// use AsynchMethodInvoker to invoke the method asynchronously
				new AsynchMethodInvoker<>(element, methodName, methodParameters);
				
			}
			
		}
		
	}
	
}
