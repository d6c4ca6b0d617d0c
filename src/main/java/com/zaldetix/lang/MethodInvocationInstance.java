package com.zaldetix.lang;

import com.zaldetix.beans.JMBean;
import com.zaldetix.beans.util.BeanService;
import com.zaldetix.util.ArrayUtility;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * MethodInvocationInstance describes a method invocation by its target
 * type name, the method, and the class names of its arguments.
 */
class MethodInvocationInstance extends JMBean implements Comparable<MethodInvocationInstance>
{
   /**
    * Class name of the invocation target type.
    */
   private String targetType;
   
   /**
    * The method invoked.
    */
   private Method method;
   
   /**
    * Class Name Strings for the arguments passed to the method.
    */
   private String[] argClasses;
   
   /**
    * Constructs an instance of MethodInvocationInstance with 
    * the specified target data to report invocation data.
    * 
    * @param targetType  Class<?> of the invocation target
    * @param method      Method called
    * @param argClasses  Class<?>(s) for the arguments of the method
    */
   MethodInvocationInstance(Class<?> targetType, Method method, Class<?>[] argClasses)
   {
      // Only the type name is kept, so targetType must be non-null.
      this.targetType = targetType.getName();
      this.method = method;
      
      // add the names of the arguments
      this.argClasses = new String[argClasses.length];
      int index = 0;
      for (Class<?> argType : argClasses)
         this.argClasses[index++] = (argType == null) ? "null" : argType.getName();
   }
   
   /**
    * Returns the targetType of this MethodInvocationInstance.
    * @return String
    */
   public String getTargetType()
   {
      return targetType;
   }

   /**
    * Defines the targetType for this MethodInvocationInstance.
    * @param targetType String
    */
   public void setTargetType(String targetType)
   {
      this.targetType = targetType;
   }

   /**
    * Returns the method invoked by this MethodInvocationInstance.
    * @return Method
    */
   public Method getMethod()
   {
      return method;
   }

   /**
    * Defines the method invoked by this MethodInvocationInstance.
    * @param method Method
    */
   public void setMethod(Method method)
   {
      this.method = method;
   }


   /**
    * Returns an array of argument class name Strings which were passed to the 
    * invocation of the method.
    * @return String[]
    */
   public String[] getArgClasses()
   {
      return argClasses;
   }

   /**
    * Defines the arguments by class name String which were passed to the 
    * invocation of the method.
    * @param argClasses String[]
    */
   public void setArgClasses(String[] argClasses)
   {
      this.argClasses = argClasses;
   }

   /**
    * Returns an integer < 0 if this object precedes the specified
    * object, returns an integer > 0 if this object follows the 
    * specified object, or an integer = 0 if they are the same.
    */
   @Override
   public int compareTo(MethodInvocationInstance that) 
   {
      // catch null
      if (that == null)
         return 1;

      // quickly check for equality
      if (equals(that))
         return 0;
      
      int cmp = compare(targetType, that.targetType);
      if (cmp != 0)
         return cmp;
      
      cmp = compare(method.getName(), that.method.getName());
      if (cmp != 0)
         return cmp;
      
      // Any result from -1 to 1 decides the comparison here. The length and element checks below
      // are reached only for results outside that range.
      cmp = compareForNull(argClasses, that.argClasses);
      if (cmp >= -1 && cmp <= 1)
         return cmp;
      
      // Array lengths are non-negative, so this difference cannot overflow.
      cmp = argClasses.length - that.argClasses.length;
      if (cmp != 0)
         return cmp;
      
      for (int index = 0; index < argClasses.length; index++)
      {
         cmp = compare(argClasses[index], that.argClasses[index]);
         if (cmp != 0)
            return cmp;
      }
      
      // if this point is reached, all must be equal
      return 0;
   }

   /**
    * Indicates if the specified parameter is equal to the current 
    * MethodInvocationInstance object. This method returns false if the 
    * parameter is null or if it is not a MethodInvocationInstance.
    */
   @Override
   public boolean equals(Object that) 
   {
      // if the parameter is null, return false
      if (that == null)
         return false;
      
      // check reference
      if (this == that)
         return true;
      
      if (that instanceof MethodInvocationInstance)
      {
         MethodInvocationInstance minst = (MethodInvocationInstance)that;
         // Only the method name is compared, not its declaring class or parameter types. Overloads
         // are told apart solely by the recorded argument class names.
         if (areEqual(targetType, minst.targetType) && 
             areEqual(method.getName(), minst.method.getName()) &&
             Arrays.equals(argClasses, minst.argClasses))
            return true;
         else
            return false;
      }
      
      return false;
   }

   /**
    * Returns an integer hashcode value for this MethodInvocationInstance object.
    */
   @Override
   public int hashCode() 
   {
      return BeanService.getHashCode(this);
   }

   /**
    * Returns the String representation of the current 
    * MethodInvocationInstance, listing its property values.
    */
   @Override
   public String toString() 
   {
      return BeanService.toString(this, ", ");
   }

}
