/*
 * Wraps one reflective method call, made of a target object or class, a Method and an argument
 * list, so it can be resolved once, run later through invoke and watched by listeners. A method
 * given by name is resolved from the runtime classes of the arguments: first through a static
 * cache keyed by class, name and argument classes, then by exact lookup up the superclass chain,
 * then by a weighted best-match search. Arguments that are themselves invokers are run first and
 * their results passed in, so calls can be nested. Listeners are asked before the call and may
 * veto it, and are notified after completion or on cancellation.
 */
package com.zaldetix.lang;

import com.zaldetix.util.DateTime;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public abstract class AbstractMethodInvoker<RT> {

  /**
   * Static, so a method resolved by one invoker is reused by every later invoker, of any subclass,
   * that builds the same key.
   */
  private static HashMap<String, MethodInvocationInstance> invocationCache =
      new HashMap<String, MethodInvocationInstance>();

  private static boolean debug = false;

  private Object object;
  private Method method;
  private Object[] arguments;
  private ArrayList<InvocationListener> invocationListeners;
  /**
   * Set true just before the pre-call notice; any listener answering false clears it and invoke
   * cancels instead of calling.
   */
  private boolean shouldInvoke;

  protected boolean cancel;
  protected boolean hasCompleted;
  protected RT returnValue;

  /**
   * Sets the debug state.
   * @param state
   */
  public static final void setDebug(boolean state) {
    debug = state;
  } // setDebug(boolean)

  /**
   * Returns true if debug is true and false otherwise.
   * @return the debug state
   */
  public static final boolean getDebug() {
    return debug;
  } // getDebug()

  /**
   * The Method is supplied, so no lookup runs, but it is still cached under type, its name and the
   * argument classes so later name-based lookups with the same argument classes hit it. object
   * stays null, which Method.invoke accepts only for static methods.
   */
  public AbstractMethodInvoker(Class<?> type, Method method, Object... arguments) {
    this.method = method;
    this.arguments = arguments;
    addMethodToCache(type, method, getArgClasses(arguments));
  } // AbstractMethodInvoker(Class, Method, Object...)

  public AbstractMethodInvoker(Object object, Method method, Object... arguments) {
    this.object = object;
    this.method = method;
    this.arguments = arguments;
    // The cache key uses the target's runtime class, not the method's declaring class.
    addMethodToCache(this.object.getClass(), method, getArgClasses(arguments));
  } // AbstractMethodInvoker(Object, Method, Object...)

  public AbstractMethodInvoker(Class<?> type, String methodName, Object... arguments) {
    resolveMethod(type, methodName, arguments);
  } // AbstractMethodInvoker(Class, String, Object...)

  public AbstractMethodInvoker(Object object, String methodName, Object... arguments) {
    this.object = object;
    resolveMethod(object.getClass(), methodName, arguments);
  } // AbstractMethodInvoker(Object, String, Object...)

  public Object[] getArguments() {
    return this.arguments;
  } // getArguments()

  public void setArguments(Object... arguments) {
    this.arguments = arguments;
    // Re-resolving by name against the new argument classes can select a different overload;
    // without a target object the current method's declaring class is searched.
    resolveMethod(this.object == null ? this.method.getDeclaringClass() : this.object.getClass(), this.method.getName(), arguments);
  } // setArguments(Object...)

  private void resolveMethod(Class<?> type, String methodName, Object... arguments) {

    this.arguments = arguments;
    Class<?>[] argClasses = getArgClasses(arguments);

    MethodInvocationInstance mii = getMethodFromCache(type, methodName, argClasses);
    if (mii != null) {

      // A cache hit ends resolution here without any reflective search.
      this.method = mii.getMethod();
      if (this.method != null) {
        return;
      } else {
        throw new RuntimeException("Method was not found in prior search");
      }

    }
    try {
      // Exact lookup needs parameter types equal to the argument classes, so an Integer argument
      // does not find foo(int) or foo(Number) here; those are left to findMethod.
      this.method = getMethod(type, methodName, argClasses);
    } 
    catch (SecurityException e) {
      System.err.println(
            new StringBuilder("AbstractMethodInvoker.AbstractMethodInvoker(object, \"")
              .append(methodName).append("\", arguments): ")
              .append("Cannot access the method ").append(methodName)
              .append(" within ").append(type.getName()).toString()
          );
      e.printStackTrace();
      throw e;
    } 
    catch (NoSuchMethodException e) {
      this.method = findMethod(type, methodName, argClasses);
      if (this.method == null) {
        throw new RuntimeException(new StringBuilder("The method ")
          .append(methodName).append(" does not exist within ")
          .append(type.getName()).toString(), e);
      }
    }
    try {
      // A refusal to make the method accessible is ignored; if access is then denied, invoke
      // reports IllegalAccessException.
      this.method.setAccessible(true);
    } 
    catch (SecurityException e) { }
    // The key uses the searched type, so one Method may be cached under both a subclass and its
    // declaring class.
    addMethodToCache(type, this.method, argClasses);
  } // resolveMethod(Class, String, Object...)

  private Class<?>[] getArgClasses(Object... arguments) {
    Class<?>[] argClasses = new Class<?>[arguments.length];
    for (int i = 0; i < arguments.length; i++) {
      // A nested invoker contributes its method's declared return type, since its value is only
      // computed in invoke; a null argument gives a null class, which findMethod accepts for any
      // parameter.
      if (arguments[i] instanceof AbstractMethodInvoker<?>) {
        AbstractMethodInvoker<?> argProxy = (AbstractMethodInvoker<?>) arguments[i];
        argClasses[i] = argProxy.getMethod().getReturnType();
      } else if (arguments[i] == null) {
        argClasses[i] = null;
      } else {
        argClasses[i] = arguments[i].getClass();
      }
    }
    return argClasses;
  } // getArgClasses(Object...)

  private void addMethodToCache(Class<?> targetType, Method method, Class<?>[] argClasses) {

    String key = getKey(targetType, method.getName(), argClasses);
    invocationCache.put(key, new MethodInvocationInstance(targetType, method, argClasses));

  } // addMethodToCache(Class, Method, Class...)

  private MethodInvocationInstance getMethodFromCache(Class<?> targetType, String methodName, Class<?>[] argClasses) {

    String key = getKey(targetType, methodName, argClasses);
    MethodInvocationInstance mii = invocationCache.get(key);

    return mii;

  } // getMethodFromCache(Class, String, Class...)

  private String getKey(Class<?> targetType, String methodName, Class<?>[] argClasses) {

    // Type name, method name and argument class names are concatenated, with "null" for null
    // arguments: String.valueOf with one Integer gives java.lang.StringvalueOfjava.lang.Integer.
    StringBuilder sb = new StringBuilder(targetType.getName());
    sb.append(methodName); // there is an issue with keys that match this due to the lack of a parameter delimiter
    for (Class<?> argClass : argClasses) {
      if (argClass == null) {
        sb.append("null");
      } else {
        sb.append(argClass.getName());
      }
    }

    return sb.toString();

  } // getKey(Class, String, Class...)

  public Object getObject() {
    return object;
  } // getObject()

  public boolean hasMethod() {
    return method != null;
  } // hasMethod()

  public String getMethodName() {
    return method.getName();
  } // getMethodName()

  public Method getMethod() {
    return method;
  } // getMethod()

  private Method getMethod(Class<?> targetType, String methodName, Class<?>[] parmTypes) throws SecurityException, NoSuchMethodException {

    try {
      // Declared methods of any visibility are tried first; a SecurityException falls back to
      // public methods, and a miss recurses into the superclass. When the chain ends, the message
      // lists the parameter types, e.g. "The method run(java.lang.String, null) does not exist
      // within java.lang.Object".
      Method method = targetType.getDeclaredMethod(methodName, parmTypes);
      return method;
    } 
    catch (SecurityException e) {
      try {
        Method method = targetType.getMethod(methodName, parmTypes);
        return method;
      } 
      catch (SecurityException ee) {
        throw ee;
      }
    }
    catch (NoSuchMethodException e) {
      Class<?> sClass = targetType.getSuperclass();
      if (sClass != null) { 
        Method method = getMethod(sClass, methodName, parmTypes);
        return method;
      } else {
        StringBuilder sb = new StringBuilder("The method ");
        sb.append(methodName).append('(');
        for (int i = 0; i < parmTypes.length; i++) {
          if (parmTypes[i] == null) {
            sb.append("null");
          } else {
            sb.append(parmTypes[i].getName());
          }
          if (i < parmTypes.length - 1) {
            sb.append(", ");
          }
        }
        sb.append(") does not exist within ")
        .append(targetType.getName());
        throw new NoSuchMethodException(sb.toString());
      }
    }
  } // getMethod(Class, String, Class...)

  private Method findMethod(Class<?> type, String methodName, Class<?>[] argTypes) {

    Method method = null;
    int maxWeight = -1;

    // weigh each candidate by how well its parameters match; incompatible candidates are skipped
    Method[] methods = getMethods(type, methodName, null);
    candidates:
    for (int i=0; i < methods.length; i++) {

      // Names match case-insensitively here and in getMethods, so "GETNAME" can resolve getName.
      if (methodName.equalsIgnoreCase(methods[i].getName())) {

        Class<?>[] parmTypes = methods[i].getParameterTypes();
        if (parmTypes.length != argTypes.length) {
          continue;
        }

        // Example with arguments (Integer, null): foo(Number, Object) scores 5 for an assignable
        // type plus 10 for null, 15 in all, while foo(Integer, String) scores 10 + 10 = 20 and
        // wins. A String parameter scores 15 for any non-null argument reaching that branch, above
        // an exact match, and invoke converts such arguments with toString.
        int weight = 0;
        for (int j=0; j < argTypes.length; j++) {

          if (argTypes[j] == null) {
            weight += 10;
          } else if (parmTypes[j].equals(argTypes[j])) {
            weight += 10;
          } else if (parmTypes[j].isAssignableFrom(argTypes[j])) {
            weight += 5;
          } else if (parmTypes[j].isPrimitive() && Types.isPrimitiveWrapper(argTypes[j])) {
            int w = Types.getPrimitiveMatchWeight(parmTypes[j], argTypes[j]);
            // A weight of 0 means the wrapper cannot feed this primitive, so the whole candidate
            // is dropped.
            if (w == 0) continue candidates;
            weight += w;
          } else if (argTypes[j].isInterface() && isInterfaceCompatible(parmTypes[j], argTypes[j])) {
            weight += 10;
          } else if (parmTypes[j].isInterface() && isInterfaceCompatible(argTypes[j], parmTypes[j])) {
            weight += 10;
          } else if (parmTypes[j] == String.class) {
            weight += 15;
          } else {
            continue candidates;
          }
        }

        // Strictly greater keeps the first candidate on a tie, and getMethods lists a class's own
        // methods before its superclasses', so subclass declarations win ties.
        if (weight > maxWeight) {
          maxWeight = weight;
          method = methods[i];
        }
      }
    }

    return method;

  } // findMethod(Class, String, Class...)

  /**
   * Same-named methods from aClass and every superclass are gathered into one list passed down the
   * recursion; only the outermost call's returned array is used.
   */
  private Method[] getMethods(Class<?> aClass, String methodName, ArrayList<Method> list) {

    if (list == null) {
      list = new ArrayList<Method>();
    }

    Method[] methods = null;
    try {
      methods = aClass.getDeclaredMethods();
    } 
    catch (SecurityException se) {
      methods = aClass.getMethods();
    }
    for (Method method : methods) {
      if (method.getName().equalsIgnoreCase(methodName)) {
        list.add(method);
      }
    }

    Class<?> sClass = aClass.getSuperclass();
    if (sClass != null) {
      getMethods(sClass, methodName, list);
    }

    return list.toArray(new Method[0]);

  }

  private boolean isInterfaceCompatible(Class<?> theClass, Class<?> theInterface) {

    // Only the interfaces declared directly on the first class in the chain that declares any are
    // checked, and superinterfaces are not followed: (ArrayList, List) is true, but (ArrayList,
    // Collection) is false.
    Class<?>[] classInterfaces = theClass.getInterfaces();
    if (classInterfaces.length == 0) {

      if (theClass.equals(Object.class)) {
        return false;
      }

      Class<?> ancestor = theClass.getSuperclass();
      return ancestor != null && isInterfaceCompatible(ancestor, theInterface);
    }

    for (int i = 0; i < classInterfaces.length; i++) {
      if (theInterface.equals(classInterfaces[i])) {
        return true;
      }
    }

    return false;

  } // isInterfaceCompatible(Class, Class)

  public RT getReturnValue() {
    return this.returnValue;
  } // getReturnValue()

  public void cancel() {
    cancel = true;
    // The cancelled callback reaches listeners only while hasCompleted is false, since
    // fireInvocationEvent calls no listener for the invoked-and-cancelled pair; getMethod must be
    // set or this throws NullPointerException.
    fireInvocationEvent(this.hasCompleted(), true, this.getMethod().getReturnType(), getReturnValue());
  } // cancel()

  public boolean wasCanceled() {
    return cancel;
  } // wasCanceled()

  public boolean hasCompleted() {
    return hasCompleted;
  } // hasCompleted()

  public RT invoke() {

    Object[] methodArgs = new Object[arguments.length];
    try {

      // resolve arguments
      for (int i=0; i < arguments.length; i++) {
        // Nested invokers run depth-first before this call, so their listeners fire first; a
        // nested failure passes null as that argument.
        if (arguments[i] instanceof AbstractMethodInvoker) {
          AbstractMethodInvoker<?> invoker = (AbstractMethodInvoker<?>)arguments[i];
          methodArgs[i] = invoker.invoke();
        } else {
          methodArgs[i] = arguments[i];
        }
      }

      // default null primitives and convert arguments for String parameters
      Class<?>[] parmTypes = method.getParameterTypes();
      for (int i = 0; i < parmTypes.length; i++) {

        // Method.invoke rejects null for a primitive parameter with IllegalArgumentException, so
        // the type's default value is passed instead.
        if (parmTypes[i].isPrimitive() && methodArgs[i] == null) {
          methodArgs[i] = Types.getDefaultPrimitiveValue(parmTypes[i]);
        } 

        if (parmTypes[i] == String.class) {
          if (methodArgs[i] != null && methodArgs[i].getClass() != String.class) {
            // Converting to toString is what lets findMethod accept any argument for a String
            // parameter.
            methodArgs[i] = methodArgs[i].toString();
          }
        }

      } // resolve method parameters

      // Reset on every call so an earlier veto does not carry over; listeners can only clear it.
      shouldInvoke = true;
      fireInvocationEvent(false, false, method.getReturnType(), null);
      if (!shouldInvoke) {
        cancel();
        return null;
      }

      if (methodArgs.length == 0) {
        returnValue = (RT)method.invoke(object);
      } else {
        returnValue = (RT)method.invoke(object, methodArgs);
      }
      fireInvocationEvent(true, false, method.getReturnType(), returnValue);

      return returnValue;
    } 
    catch (ClassCastException e) {
      System.err.println(
          new StringBuilder("AbstractMethodInvoker.invoke():  Class Cast Exception invoking ")
            .append(method.getName()).append(" within ")
            .append((object == null ? method.getDeclaringClass() : object.getClass()).getName()).toString()
        );
      e.printStackTrace();

    } catch (IllegalArgumentException e) {
      System.err.println(
          new StringBuilder("AbstractMethodInvoker.invoke():  Bad argument(s) [")
            .append(Arrays.toString(methodArgs)).append("] delivered to ")
            .append(method.getName()).append(" within ")
            .append((object == null ? method.getDeclaringClass() : object.getClass()).getName()).toString()
        );

      e.printStackTrace();

    } catch (IllegalAccessException e) {
      System.err.println(
          new StringBuilder("AbstractMethodInvoker.invoke():  Cannot access ")
            .append(method.getName()).append(" within ")
            .append((object == null ? method.getDeclaringClass() : object.getClass()).getName()).toString()
          );
      e.printStackTrace();

    } catch (InvocationTargetException e) {
      e.printStackTrace();
    }

    return null;

  } // invoke()

  public void addInvocationListener(InvocationListener invocationListener) {
    if (invocationListeners == null) {
      invocationListeners = new ArrayList<InvocationListener>();
    }
    invocationListeners.add(invocationListener);
  } // addInvocationListener(InvocationListener)

  public void removeInvocationListener(InvocationListener invocationListener) {
    if (invocationListeners == null) {
      return;
    }
    invocationListeners.remove(invocationListener);
  } // removeInvocationListener(InvocationListener)

  protected void fireInvocationEvent(boolean invoked, 
                                     boolean cancelled, 
                                     Class<?> returnType,
                                     Object returnValue) {

    // return if no listeners
    if (invocationListeners == null || invocationListeners.size() == 0) {
      return;
    }

    // One event object is built and shared by all listeners in this round.
    InvocationEvent invocationEvent = new InvocationEvent(object, method, arguments, returnType, returnValue);
    invocationEvent.setCancelled(cancelled);
    if (invoked) {
      invocationEvent.setInvocationTime(new DateTime());
    }

    for (InvocationListener listener : invocationListeners) {
      // The invoked/cancelled pair picks the callback: (false, false) is the pre-call notice,
      // (false, true) reports cancellation, (true, false) reports completion with the invocation
      // time, and (true, true) calls no listener.
      if (!invoked && !cancelled) {
        boolean shouldInvoke = listener.methodInvocationNotice(invocationEvent);
        // Every listener is still asked after one vetoes, and a single false is enough to cancel.
        if (this.shouldInvoke && !shouldInvoke) {
          this.shouldInvoke = false;
        }
      }
      if (!invoked && cancelled) {
        listener.methodInvocationCancelled(invocationEvent);
      }
      if (invoked && !cancelled) {
        listener.methodInvoked(invocationEvent);
      }
    }
  } // fireInvocationEvent(boolean, boolean, Class<?>, Object)

}
