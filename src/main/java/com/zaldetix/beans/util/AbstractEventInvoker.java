package com.zaldetix.beans.util;

import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.lang.MethodInvoker;

/**
 * Invokes a configured method on a target object in response to an event.
 *
 * The invoker registers itself with the event producer using the listener
 * add/remove method names supplied by the subclass.  By default the target
 * method is invoked asynchronously.
 */
public abstract class AbstractEventInvoker<EventType>
{
	/**
	 * The object that produces the events this invoker listens for.
	 */
	private Object eventProducer;

	/**
	 * The object whose method named methodName is invoked
	 * when an event occurs.
	 */
	private Object target;
	private String methodName;
	private Object[] arguments;

	private String listenerAddMethodName;
	private String listenerRemoveMethodName;

	private EventType event;

	private boolean invokeSynchronously;

	/**
	 * The null is passed as the arguments array itself, so invoke() takes the no-argument path.
	 */
	public AbstractEventInvoker( Object eventProducer, Object target, String methodName ) {
		this(eventProducer, target, methodName, null);
	}

	public AbstractEventInvoker( Object eventProducer, Object target, String methodName, Object... arguments )
	{
		// Target and method name are set before the producer so the invoker is complete before any
		// registration. Listener names are still null during this constructor, so setEventProducer
		// registers nothing yet.
		setTarget( target );

		setMethodName(methodName);

		// Registers this invoker with the event producer if the
		// listener method names are already known.
		setEventProducer( eventProducer );

		setArguments(arguments);

		// Invocation is asynchronous unless a caller changes it.
		setInvokeSynchronously(false);
	}

	public Object getEventProducer()
	{
		return eventProducer;
	}

	/**
	 * The old producer is unregistered before it is replaced. Passing null only unregisters.
	 * Setting the same producer again unregisters it and registers it again.
	 */
	public void setEventProducer( Object newEventProducer )
	{
		if ( eventProducer != null )
		{
			removeAsListener( eventProducer );
		}

		eventProducer = newEventProducer;

		if ( eventProducer == null )
		{
			return;
		}

		addAsListener( eventProducer );
	}

	/**
	 * Calls the producer's add method with this invoker as its only argument. Does nothing until a
	 * subclass supplies the names.
	 */
	private void addAsListener( Object eventProducer )
	{
		if ( listenerAddMethodName == null )
		{
			return;
		}

		new MethodInvoker( eventProducer, listenerAddMethodName, this ).invoke();
	}

	/**
	 * Uses the remove name current at call time, so it must run before the names change.
	 */
	private void removeAsListener( Object eventProducer ) {
		if(listenerRemoveMethodName == null) { return; }
		new MethodInvoker( eventProducer, listenerRemoveMethodName, this ).invoke();
	}

	public Object getTarget() { return target; }

	public void setTarget(Object target) { this.target = target; }

	public String getMethodName() { return methodName; }

	public void setMethodName(String methodName) { this.methodName = methodName; }

	public Object[] getArguments() { return arguments; }

	public void setArguments( Object... arguments ) { this.arguments = arguments; }

	/**
	 * Removal must come before the new names are stored. Otherwise the new remove name would be
	 * called for a listener added under the old add name.
	 */
	protected void setListenerAddRemoveMethodNames( String listenerAddMethodName,
	                                                String listenerRemoveMethodName
	                                              )
	{
		// The eventProducer might have been registered using the old
		// add/remove method names.  Unregister any old listeners.
		if ( eventProducer != null )
		{
			removeAsListener( eventProducer );
		}

		setListenerAddMethodName(listenerAddMethodName);
		setListenerRemoveMethodName(listenerRemoveMethodName);

		// Register as a listener with the new add/remove method names.
		if ( eventProducer != null )
		{
			addAsListener( eventProducer );
		}
	}

	protected String getListenerAddMethodName() {
		return listenerAddMethodName;
	}

	private void setListenerAddMethodName( String listenerAddMethodName )
	{
		this.listenerAddMethodName = listenerAddMethodName;
	}

	protected String getListenerRemoveMethodName() {
		return listenerRemoveMethodName;
	}

	private void setListenerRemoveMethodName( String listenerRemoveMethodName )
	{
		this.listenerRemoveMethodName = listenerRemoveMethodName;
	}

	public boolean isInvokeSynchronously() {
		return invokeSynchronously;
	}

	public void setInvokeSynchronously( boolean invokeSynchronously ) {
		this.invokeSynchronously = invokeSynchronously;
	}

	/**
	 * Null arguments select the no-argument target method. An empty array is passed on as it is.
	 */
	protected void invoke()
	{
		if ( invokeSynchronously )
		{
			if ( arguments == null ) {
				new MethodInvoker( target, methodName ).invoke();
			} else {
				new MethodInvoker( target, methodName, arguments ).invoke();
			}
		}
		else
		{
			if ( arguments == null ) {
				// The asynchronous path constructs an AsynchMethodInvoker.
				new AsynchMethodInvoker( target, methodName );
			} else {
				new AsynchMethodInvoker( target, methodName, arguments );
			}
		}
	}

	public EventType getEvent() {
		return event;
	}

	public void setEvent( EventType event ) {
		this.event = event;
	}
}
