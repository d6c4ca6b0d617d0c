package com.zaldetix.lang;

import com.zaldetix.beans.JMBean;
import com.zaldetix.beans.util.BeanService;
import com.zaldetix.util.DateTime;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * InvocationEvent holds data gathered during a method's invocation. Properties
 * include the data upon which the method was invoked, the method itself which was
 * invoked, and the return value, if any, for the method.
 * 
 * @see InvocationListener
 * 
 */
public class InvocationEvent extends JMBean implements Comparable<InvocationEvent>
{
   /**
    * The time of this invocation.
    */
   private DateTime invocationTime;
   
   /**
    * The object or type on which the method is invoked.
    */
   private Object invocationTarget;
   
   /**
    * The method that was invoked.
    */
   private Method method;
   
   /**
    * The list of values applied to the parameters when the 
    * method was invoked. 
    */
   private Object[] methodArguments;
   
   /**
    * The return value's type, if the method invocation's
    * return type is not "void".
    */
   private Class<?> returnValueType;

   /**
    * The return value of the "method" that was invoked on the 
    * "invocationTarget" object, or null if the "method"
    * invoked is a void return type.
    */
   private Object returnValue;
   
   /**
    * Indicates if the return value should be considered valid or 
    * not.
    */
   private boolean hasReturnValue;
   
   /**
    * Indicates the method invocation was cancelled.
    */
   private boolean cancelled;
   
   /**
    * Empty constructor. Use other constructors to instantiate
    * an instance of this bean.
    */
   private InvocationEvent()
   {
   }
   
   /**
    * Constructs an instance of InvocationEvent using the specified 
    * parameters. The specified method is assumed to have no return 
    * value and no arguments.
    * 
    * @param invocationTarget object on which the method is invoked
    * @param method           method being invoked
    */
   public InvocationEvent(Object invocationTarget, Method method)
   {
      // The delegated constructor leaves the flag false for a null return type. This line keeps
      // that explicit.
      this(invocationTarget, method, null, null, null);
      setHasReturnValue(false);
   }
   
   /**
    * Constructs an instance of InvocationEvent using the specified 
    * parameters. The specified method is assumed to have no return 
    * value.
    * 
    * @param invocationTarget object on which the method is invoked
    * @param method           method being invoked
    * @param arguments        parameter values applied to setter during the method invocation
    */
   public InvocationEvent(Object invocationTarget, Method method, Object[] arguments)
   {
      this(invocationTarget, method, arguments, null, null);
      setHasReturnValue(false);
   }
   
   /**
    * Constructs an instance of InvocationEvent using the specified 
    * parameters. This constructor sets the "hasReturnValue" property 
    * if the specified "returnType" is not null and not "void".
    * 
    * @param invocationTarget object on which the method is invoked
    * @param method           method being invoked
    * @param arguments        parameter values applied to setter during the method invocation
    * @param returnType       return type of the method
    * @param returnValue      value returned by the method
    */
   public InvocationEvent(Object invocationTarget, Method method, Object[] arguments,
                          Class<?> returnType, Object returnValue)
   {
      this();
      setInvocationTarget(invocationTarget);
      setMethod(method);
      setMethodArguments(arguments);
      
      // Only the primitive void has the name "void". A method returning java.lang.Void still
      // counts as having a return value, and the stored value may be null.
      if (returnType != null && !returnType.getName().equals("void"))
      {
         setReturnValueType(returnType);
         setReturnValue(returnValue);
         setHasReturnValue(true);
      }
   }
   
   /**
	 * Returns the invocation time for this method call.
	 * 
	 * @return DateTime
	 */
	public DateTime getInvocationTime()
	{
		return invocationTime;
	}

	/**
	 * Defines the invocation time for this method call.
	 * 
	 * @param invocationTime DateTime value
	 */
	public void setInvocationTime(DateTime invocationTime)
	{
		this.invocationTime = invocationTime;
	}

	/**
    * Returns the object or type on which the method is invoked.
    */
   public Object getInvocationTarget() 
   {
		return invocationTarget;
	}

   /**
    * Defines the invocationTarget property.
    * @param invocationTarget The invocationTarget to set.
    */
   public void setInvocationTarget(Object invocationTarget) 
   {
		this.invocationTarget = invocationTarget;
	}

   /**
    * Returns the invoked method property.
    */
   public Method getMethod() 
   {
		return method;
	}

   /**
    * Defines the method to invoke.
    */
   public void setMethod(Method method) 
   {
		this.method = method;
	}

   /**
    * Returns the list of values applied to the parameters when the 
    * method was invoked.
    */
   public Object[] getMethodArguments() 
   {
		return methodArguments;
	}

   /**
    * Defines the list of values applied to the parameters when the 
    * method was invoked.
    */
   public void setMethodArguments(Object[] methodArguments) 
   {
		this.methodArguments = methodArguments;
	}
   
   /**
    * Returns the property representing the type of the return value, 
    * if the invoked method is not a void return type.
    */
   public Class<?> getReturnValueType() 
   {
		return returnValueType;
	}

   /**
    * Defines the property representing the type of the return value, 
    * if the invoked method is not a void return type.
    * @see #hasReturnValue()
    */
   public void setReturnValueType(Class<?> returnValueType) 
   {
		this.returnValueType = returnValueType;
	}

   /**
    * Returns the return value of the "method" that was invoked on 
    * the "invocationTarget" object, or null if the "method"
    * invoked is a void return type.
    */
   public Object getReturnValue() 
   {
		return returnValue;
	}

   /**
    * Defines the return value of the "method" that was invoked on 
    * the "invocationTarget" object, or null if the "method"
    * invoked is a void return type.
    */
   public void setReturnValue(Object returnValue)
   {
		this.returnValue = returnValue;
	}
   
	/**
	 * Returns a flag which indicates if the return value should be 
	 * considered valid or not.
	 */
	public boolean hasReturnValue()
	{
		return hasReturnValue;
	}

	/**
	 * Defines a flag which indicates if the return value should be 
	 * considered valid or not.
	 */
	public void setHasReturnValue(boolean hasReturnValue)
	{
		this.hasReturnValue = hasReturnValue;
	}

	/**
    * Indicates the method invocation was cancelled.
    */
   public boolean isCancelled() 
   {
		return cancelled;
	}

   /**
    * Defines whether the method invocation was cancelled.
    */
   public void setCancelled(boolean cancelled) 
   {
		this.cancelled = cancelled;
	}
   
   /**
	 * Returns an integer {@literal < 0} if this object precedes the
	 * specified object, returns an integer {@literal >0} if this object
	 * follows the specified object, or an integer {@literal = 0}
	 * if they are equal.
	 * 
	 * @param that the InvocationEvent being compared to this InvocationEvent for 
	 *             sorting precedence
	 * @return int
	 */
	@Override
	public int compareTo(InvocationEvent that)
	{
		// A null argument sorts before this event. invocationTarget and method must be non-null on
		// both sides.
		if (that == null)
			return 1;

		// quickly check for equality
		if (equals(that))
			return 0;

		// check for same source object
		int cmp = invocationTarget.getClass().getName().compareTo(that.invocationTarget.getClass().getName());
		// Ordering uses the target class name, then the method name, then the parameter count,
		// then the parameter type names. Arguments, time, return value and cancellation are
		// ignored.
		if (cmp != 0)
			return cmp;

		// check for same method name
		cmp = method.getName().compareTo(that.method.getName());
		if (cmp != 0)
			return cmp;

		// compare the number of parameters
		Class<?>[] thisParmTypes = method.getParameterTypes();
		Class<?>[] thatParmTypes = that.method.getParameterTypes();
		// Both lengths are non-negative array sizes, so the difference cannot overflow.
		cmp = thisParmTypes.length - thatParmTypes.length;
		if (cmp != 0)
			return cmp;

		for (int i = 0; i < thisParmTypes.length; i++)
		{
			cmp = thisParmTypes[i].getName().compareTo(thatParmTypes[i].getName());
			if (cmp != 0)
				return cmp;
		}

		return 0;
	}

	/**
	 * Indicates if the specified object is equal to this object. Events
	 * are considered equal if their target class names, method names and
	 * method parameter types are the same.
	 * 
	 * @return true if objects are the same; otherwise returns false.
	 */
	@Override
	public boolean equals(Object obj)
	{
		// if the parameter is null, return false
		if (obj == null)
			return false;
		
		// check reference
		if (this == obj)
			return true;

		if (obj instanceof InvocationEvent)
		{
			InvocationEvent that = (InvocationEvent)obj;
			
			// check if source object class, method name and parameter types are equal
			if (areEqual(invocationTarget.getClass().getName(), that.invocationTarget.getClass().getName()) && 
				areEqual(method.getName(), that.getMethod().getName()) &&
				Arrays.equals(method.getParameterTypes(), that.method.getParameterTypes()))
				return true;
		}
		return false;
	}
	
	/**
    * Returns an integer hashCode value for the current InvocationEvent object.
    */
   @Override
   public int hashCode() 
   {
      return BeanService.getHashCode(this);
   }

	/**
	 * Returns the string representation of this InvocationEvent.
	 * 
	 * @return String
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("The method \"");
		// method and invocationTarget must be set, or toString throws.
		sb.append(getMethod().getName());
		sb.append('"');

		// check if completed
		if (cancelled)
			sb.append(" was cancelled");

		// The states are: cancelled, in progress (no time yet), or invoked (time set). A cancelled
		// event with a time prints both phrases.
		if (!cancelled && invocationTime == null)
			sb.append(" is being invoked");

		if (invocationTime != null)
		{
			sb.append(" was invoked at ");
			sb.append(getInvocationTime());
		}
		
		// check if a source
		sb.append(" on an instance of ");
		sb.append(getInvocationTarget().getClass().getName());

		// check if any arguments
		if (methodArguments != null && methodArguments.length > 0)
		{
			// append method arguments
			sb.append(" with the following parameters:\n");
			for (Object arg : methodArguments)
			{
				sb.append("\t");
				// String-like arguments are quoted so empty or blank values stay visible. A null
				// argument prints as null.
				if (arg instanceof String || arg instanceof StringBuilder || arg instanceof StringBuffer)
					sb.append("\"");
				
				sb.append(arg);
				
				if (arg instanceof String || arg instanceof StringBuilder || arg instanceof StringBuffer)
					sb.append("\"");
				sb.append("\n");
			}
		}

		// check if there is a reported return value
		if (hasReturnValue())
		{
			// The argument list ends with a newline, so this clause starts a new line, e.g.
			// "\t\"Bob\"\n and returned 5".
			sb.append(" and returned ");
			sb.append(getReturnValue());
		}

		return sb.toString();
	}
}
