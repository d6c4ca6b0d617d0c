package com.zaldetix.lang;

import java.lang.reflect.Method;

/**
 * This is a concrete implementation of AbstractMethodInvoker suitable 
 * for Object types.
 */
public class MethodInvoker<RT> extends AbstractMethodInvoker<RT>
{
   /**
    * Constructs a new instance of MethodInvoker. Client use of this 
    * constructor requires passing the concrete target obj with 
    * the concrete method (with arguments if required) for reflection 
    * call.
    *
    * @param object the invocation target
    * @param method the invocation method
    * @param arguments any arguments required by the invocation method
    */
   public MethodInvoker(Object object, Method method, Object... arguments)
   {
      // An Object[] passed as the only variadic argument is spread into separate arguments. Wrap
      // it to pass the array itself as one argument.
      super(object, method, arguments);
   }

   /**
    * Constructs a new instance of MethodInvoker. Client use of this 
    * constructor requires passing a Class instance for static method target.
    *
    * @param type the invocation target
    * @param methodName the invocation method
    * @param arguments any arguments required by the invocation method
    */
   public MethodInvoker(Class<?> type, String methodName, Object... arguments)
   {
      // Overload resolution picks this constructor for any Class-typed target. To call an instance
      // method on a Class object, type the target as Object.
      super(type, methodName, arguments);
   }

   /**
    * Constructs a new instance of MethodInvoker that takes an object 
    * instance and a reference to an instance method as a String value. 
    * Client use of this constructor requires passing the concrete 
    * target obj with the concrete method name (with arguments if required) 
    * for reflection call.
    *
    * @param object the invocation target
    * @param methodName the invocation method
    * @param arguments any arguments required by the invocation method
    */
   public MethodInvoker(Object object, String methodName, Object... arguments)
   {
      super(object, methodName, arguments);
   }
}
