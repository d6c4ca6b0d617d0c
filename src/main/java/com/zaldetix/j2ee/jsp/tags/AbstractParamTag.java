package com.zaldetix.j2ee.jsp.tags;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Base class of the parameter tags (beanParam, dbParam, deoParam, invokeParam):
 * a name/value pair that the tag hands to its enclosing tag.
 */
public abstract class AbstractParamTag extends TagSupport {

   private String name;

   private Object value;

   /**
    * @return the name portion of the name/value pair
    */
   public String getName() {
      return name;
   }

   /**
    * @param name the name portion of the name/value pair
    */
   public void setName(String name) {
      this.name = name;
   }

   /**
    * @return the value portion of the name/value pair
    */
   public Object getValue() {
      return value;
   }

   /**
    * @param value the value portion of the name/value pair
    */
   public void setValue(Object value) {
      this.value = value;
   }

   /**
    * @return the pair as <code>name=value</code>
    */
   public String toString() {
      return name + "=" + value;
   }
}
