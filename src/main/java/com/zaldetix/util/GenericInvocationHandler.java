package com.zaldetix.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * GenericInvocationHandler is an implementation of InvocationHandler that will return an
 * appropriate object given a method invokation.
 *
 */
public class GenericInvocationHandler implements InvocationHandler
{
    private static InvocationHandler invocationHandler;

    /**
     * The handler is created on first request and holds no state.
     */
    public final static InvocationHandler getInstance()
    {
        if (invocationHandler == null)
        {
            invocationHandler = new GenericInvocationHandler();
        }
        return invocationHandler;
    }

    private GenericInvocationHandler() { }

    /**
     * Implements the InvocationHandler interface's invoke method.
     *
     * @param proxy the proxy instance that the method was invoked on.
     * @param method the Method instance corresponding to the interface method invoked on 
     *               the proxy instance.  The declaring class of the Method object will be the 
     *               interface that the method belongs to.
     * @param args an array of objects containing the values of the arguments passed in the 
     *             method invocation on the proxy instance, or null if interface method takes 
     *             no arguments.  Arguments of primitive types are wrapped in instances of the 
     *             appropriate primitive wrapper classes, such as java.lang.Integer or
     *             java.lang.Boolean.
     *
     * @return an object corresponding to the interface method invoked on the proxy instance.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
       throws Throwable
    {
           // A void method returns null. Any other return type gets a default-built value, so int
           // methods such as hashCode return 0, boolean methods such as equals return false, and
           // interface types get another proxy.
           Class<?> returnType = method.getReturnType();
           return returnType == void.class ? null : DynamicClassLoader.createObjectFromClass(returnType);
    }
}
