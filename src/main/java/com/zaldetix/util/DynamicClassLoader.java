/*
 * Creates an instance of a class named by a string or given as a Class, filling in whatever the
 * class needs with default values. A name is resolved by loadClass, and
 * createObjectFromClass(Class) then picks a strategy by kind of type: interfaces become proxies,
 * one-dimensional primitive arrays and primitives get zero-valued instances, and other classes are
 * tried through their no-argument constructor, then through the constructor with the lowest
 * parameter weight, then through a getInstance call. Building a constructor's arguments calls
 * createObjectFromClass again, and proxies answer each call through GenericInvocationHandler,
 * which also calls back into createObjectFromClass.
 */
package com.zaldetix.util;

import com.zaldetix.lang.MethodInvoker;
import com.zaldetix.lang.StackTrace;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * DynamicClassLoader instantiates an object given the name
 * of the class of that object.
 *
 */
public final class DynamicClassLoader
{
    // Static only methods
    private DynamicClassLoader() { }
    
    /**
     * Creates and returns an Object given the class's name.  This method will attempt to get the
     * class type by using the Class.forName method and if that fails it will then check for the class using
     * each of the parent class loaders of this class's class loader.
     *
     * @param className The name of a class as a String.
     *                   
     * @return an Object of type given by the className parameter.
     *
     * @throws java.lang.NullPointerException if the String is null.
     * @throws java.lang.ClassNotFoundException if the class cannot be found.
     * @throws java.lang.IllegalAccessException if the reflectively invoked constructor is inaccessible.
     */
    public static Object createObjectFromClass(String className)
       throws NullPointerException, ClassNotFoundException, IllegalAccessException
    {
        // Check for null first
        if (className == null)
        {
            throw new NullPointerException("The given class name for DyanamicClassLoader.createObjectFromClass(String) cannot be null");
        }

        // Only ClassNotFoundException is caught here, and it is rethrown as is;
        // IllegalAccessException and unchecked exceptions from building the object pass straight
        // up.
        try
        {
            // Get the class type object
            Class<?> type = loadClass(className);
            Object object = createObjectFromClass(type);
            return object;
        }
        catch (ClassNotFoundException cnfE)
        {
           throw cnfE;
        }
    }

    /**
     * Resolves a class name, first with Class.forName and then by walking the parent class loaders
     * of this class's loader, returning the first loader's result that succeeds.
     */
    private static Class<?> loadClass(String className)
       throws ClassNotFoundException
    {
       try
       {
          Class<?> type = Class.forName(className);
          return type;
       }
       catch (ClassNotFoundException cnfE)
       {
          // The walk starts at the parent, not at this class's own loader, and ends when getParent
          // returns null.
          ClassLoader classLoader = DynamicClassLoader.class.getClassLoader().getParent();
          while (classLoader != null)
          {
             try
             {
                Class<?> type = classLoader.loadClass(className);
                return type;
             }
             catch (ClassNotFoundException e)
             {
                // Not found here; try the next parent
             }
             classLoader = classLoader.getParent(); 
          }
          // If no parent loader knows the class, the first ClassNotFoundException from
          // Class.forName is the one the caller sees.
          throw cnfE;
       }
    }

    /**
     * Creates and returns an Object given the class.
     *
     * @param type a class.
     *
     * @return an Object of the type given by the type parameter.
     *
     * @throws java.lang.IllegalAccessException if the reflectively invoked constructor is inaccessible.
     */
    public static Object createObjectFromClass(Class<?> type)
       throws NullPointerException, IllegalAccessException
    {
        // Check for null first
        if (type == null)
        {
            throw new NullPointerException("The given class for DyanamicClassLoader.createObjectFromClass(Class) cannot be null");
        }
        
        // The order of these checks decides the strategy: interfaces and arrays return before any
        // constructor is tried.
        if (type.isInterface())
        {
            return getProxyObject(type);
        }
        
        // Only the eight one-dimensional primitive array types get an instance; any other array
        // type, such as String[], yields null.
        if (type.isArray())
        {
            return getPrimitiveArray(type);
        }
        
        // The enum, synthetic and annotation checks only print a message and then fall through to
        // the constructor attempts below.
        if (type.isEnum())
        {
            System.out.println(type.getName() + " is an enum.");
        }
        
        // For void.class, which counts as primitive, getPrimitive prints a message and returns
        // null.
        if (type.isPrimitive())
        {
            return getPrimitive(type);
        }
        
        if (type.isSynthetic())
        {
            System.out.println(type.getName() + " is synthetic.");
        }

        if (type.isAnnotation())
        {
            System.out.println(type.getName() + " is an annotation.");
        }
        
        try
        {
           // Any failure of the no-argument route, including a missing or inaccessible constructor
           // or an exception thrown inside it, moves on to buildEasiestObject.
           return type.newInstance();
        }
        catch(Exception e)
        {
           try
           {
              return buildEasiestObject(type);
           }
           catch (Exception ee)
           {
              // As a last resort a method named getInstance is called with no arguments through
              // MethodInvoker, and its result is returned.
              MethodInvoker<Object> instanceInvoker =
                  new MethodInvoker<Object>(type, "getInstance", new Object[0]);
              return instanceInvoker.invoke();
            }
        }
    }

    /**
     * Calls the constructor chosen by getLightestConstructor, supplying a default for each
     * parameter; exceptions are logged and rethrown so the caller can fall back to getInstance.
     */
    private static Object buildEasiestObject(Class<?> type)
      throws Exception
    {
        try
        {
           Constructor<?> constructor = getLightestConstructor(type);
           // setAccessible lets private constructors be used, so classes whose only constructor is
           // private can still be built here.
           constructor.setAccessible(true); // Allows private constructors to be used

           Class[] parameters = constructor.getParameterTypes();
           if (parameters.length == 0)
           {
              return constructor.newInstance();
           }
           else
           {
              // Primitives get zero or false, primitive arrays a one-element array, interfaces a
              // proxy, and other classes a recursively created object.
              Object[] values = new Object[parameters.length];
              for (int i = 0; i < parameters.length; ++i)
              {
                 if      (parameters[i].isPrimitive()) { values[i] = getPrimitive(parameters[i]);       }
                 else if (parameters[i].isArray())     { values[i] = getPrimitiveArray(parameters[i]);  }
                 else if (parameters[i].isInterface()) { values[i] = getProxyObject(parameters[i]);     }
                 else if (values[i] == null && !parameters[i].equals(type)) { values[i] = createObjectFromClass(parameters[i]); }
              }
              return constructor.newInstance(values);
           } // end else
        }
        catch (SecurityException e)
        {
           // Only these four exception types are logged; others, such as IllegalAccessException or
           // failures from the nested createObjectFromClass calls, pass up without a message.
           printError(type, e);
           throw e;
        }
        catch (IllegalArgumentException e)
        {
           printError(type, e);
           throw e;
        }
        catch (InstantiationException e)
        {
           printError(type, e);
           throw e;
        }
        catch (InvocationTargetException e)
        {
           printError(type, e);
           System.err.println("The cause was:\n" + e.getCause());
           throw e;
        }
    } // end buildEasiestObject

    private static void printError(Class<?> type, Exception e)
    {
        System.err.println(e.getClass().getName() + " in DynamicClassLoader.buildEasiestObject("
                           + type.getName() + ")\n");
        new StackTrace(e);
    }
    
    /**
     * Picks the constructor that looks cheapest to call: a sole constructor is returned directly,
     * a no-argument one is returned as soon as it is seen, and otherwise the lowest total
     * parameter weight wins.
     */
    private static Constructor<?> getLightestConstructor(Class<?> type)
    {
        int indexOfLightest = -1;

        Constructor[] constructors = type.getDeclaredConstructors();

        if (constructors.length == 1)
        {
            return constructors[0];
        }
        else
        {
            // Find the constructor with the lowest parameter weight
            int weight = Integer.MAX_VALUE;
            for (int i = 0; i < constructors.length; ++i)
            {
                int parmWeight = 0;
                Class[] parameters = constructors[i].getParameterTypes();

                if (parameters.length == 0)
                {
                    return constructors[i];
                }
                for (Class<?> parameter : parameters)
                {
                    // Weights per parameter: primitive 1, interface or annotation 10, primitive
                    // array 2, array of interfaces or annotations 15; plain classes, enums and
                    // other arrays add 0. For example (int, Runnable) weighs 11 and (String)
                    // weighs 0, so the String constructor is chosen.
                    if (parameter.isPrimitive()) { ++parmWeight;     }
                    else if (parameter.isInterface())
                    {
                        parmWeight = parmWeight + 10;
                    }
                    else if (parameter.isAnnotation())
                    {
                        parmWeight = parmWeight + 10;
                    }
                    else if (parameter.isEnum())
                    {
                        System.err.println("ALEX:  add code to handle enum in DynamicClassLoader.getLightestConstructor(Class)");
                    }
                    else if (parameter.isArray())
                    {
                        if (parameter.equals(boolean[].class) ||
                            parameter.equals(byte[].class)    ||
                            parameter.equals(short[].class)   ||
                            parameter.equals(char[].class)    ||
                            parameter.equals(int[].class)     ||
                            parameter.equals(long[].class)    ||
                            parameter.equals(float[].class)   ||
                            parameter.equals(double[].class))
                        {
                            parmWeight = parmWeight + 2;
                        }
                        else if (parameter.getComponentType().isInterface())
                        {
                            parmWeight = parmWeight + 15;
                        }
                        else if (parameter.getComponentType().isAnnotation())
                        {
                            parmWeight = parmWeight + 15;
                        }
                        else if (parameter.getComponentType().isEnum())
                        {
                            System.err.println("ALEX: add code the handle enum array in DynamicClassLoader.getLightestConstructor(Class)");
                        }
                        else
                        {
                            System.err.println("ALEX:  add code to handle " + parameter.getName() +
                                               " in DynamicClassLoader.getLightestConstructor()");
                        }
                    }
                }
                // The comparison is strict, so among constructors of equal weight the first one in
                // getDeclaredConstructors order is kept.
                if (parmWeight < weight)
                {
                    weight = parmWeight;
                    indexOfLightest = i;
                }
            }
        }
        return constructors[indexOfLightest];
    }
    
    /**
     * The proxy is defined in the interface's own class loader, and every call on it goes to the
     * shared GenericInvocationHandler, which returns null for void methods and a newly created
     * default object otherwise.
     */
    private static Object getProxyObject(Class<?> type)
       throws IllegalArgumentException
    {
        if (!type.isInterface())
        {
            throw new IllegalArgumentException("The class for DynamicClassLoader.getProxyObject(Class) is not an interface.");
        }
        else
        {
            return Proxy.newProxyInstance(type.getClassLoader(),
                                          new Class[] {type},
                                          GenericInvocationHandler.getInstance());
        }
    }
    
    /**
     * Returns the zero value of the matching wrapper type, such as 0L for long or false for
     * boolean.
     */
    private static Object getPrimitive(Class<?> type)
    {
        if      (type.equals(Boolean.TYPE   )) { return false;     }
        else if (type.equals(Byte.TYPE      )) { return (byte)0;   }
        else if (type.equals(Short.TYPE     )) { return (short)0;  }
        else if (type.equals(Character.TYPE )) { return (char)0;   }
        else if (type.equals(Integer.TYPE   )) { return 0;         }
        else if (type.equals(Long.TYPE      )) { return 0L;        }
        else if (type.equals(Float.TYPE     )) { return 0.0F;      }
        else if (type.equals(Double.TYPE    )) { return 0.0;       }
        else
        {
            System.err.println("*** UNKNOWN PRIMITIVE TYPE IN DynamicClassLoader.getPrimitive(): " + type.getName());
            return null;
        }
    }
    
    /**
     * Each array has length one with its single element at zero or false, so callers receive a
     * non-empty array.
     */
    private static Object getPrimitiveArray(Class<?> type)
    {
        if      (type.equals(boolean[].class )) { return  new boolean[1];  }
        else if (type.equals(byte[].class    )) { return  new byte[1];     }
        else if (type.equals(short[].class   )) { return  new short[1];    }
        else if (type.equals(char[].class    )) { return  new char[1];     }
        else if (type.equals(int[].class     )) { return  new int[1];      }
        else if (type.equals(long[].class    )) { return  new long[1];     }
        else if (type.equals(float[].class   )) { return  new float[] {0}; }
        else if (type.equals(double[].class  )) { return  new double[] {0};}
        else
        {
            System.err.println("*** UNKNOWN ARRAY TYPE IN DynamicClassLoader.getPrimitiveArray(): " + type.getName());
            return null;
        }
    }
}
