package com.zaldetix.util.collection;

import java.util.Collection;

/**
 * ThreadExecutor starts each Runnable of a Collection on its own thread.
 * Elements that are Threads are started directly.
 * <p>
 * This class is not thread safe. If multiple threads intend to use this class,
 * they should synchronize externally.
 * <p>
 * 
 * @see CollectionExecutor
 * @see CollectionSelector
 * @see MethodExecutor
 */
public class ThreadExecutor extends CollectionExecutor<Runnable> {

	
	/**
	 * Creates a ThreadExecutor to start the threads.
	 * 
	 * @param lst list containing the Runnables or Threads to be started
	 * @throws NullPointerException if the given thread collection is null
	 */
	public ThreadExecutor(Collection<Runnable> lst) throws NullPointerException {
		
			super(lst);
			
	}
	
	/**
	 * Starts one thread per element and does not wait for any of them. A Thread that was already
	 * started throws IllegalThreadStateException, so a collection of Threads can be processed only
	 * once.
	 */
	@Override
	protected void processElement(Runnable element) {

		// if the element is a thread, then start it
		if (element instanceof Thread) {
			
			((Thread)element).start();
			
		} else {
			
			// create a new thread using the runnable
			Thread thread = new Thread(element);
			thread.start();
			
		}
		
		
	}
	
}
