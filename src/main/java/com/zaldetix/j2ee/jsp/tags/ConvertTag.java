/*
 * Converts a Number given in the value attribute into the wrapper type named by type and stores it
 * as a page attribute under var. doEndTag requires a value, picks the conversion by comparing type
 * with each supported name, stores the result, and then resets var to "var", type to "int" and
 * value to null so the next use starts clean.
 */
package com.zaldetix.j2ee.jsp.tags;

import javax.servlet.jsp.JspException;

public class ConvertTag extends AbstractTag {
   
   private String var;
   private String type;
   private Number value;
   
   public ConvertTag() {
      initTag();
   }
   
   private void initTag() {
      var = "var";
      type = "int";
      value = null;
   }
   
   
   public int doEndTag() throws JspException {
      
      Object result = null;
      
      // Checked first, because every conversion below reads from value.
      if (value == null) {
         throw new JspException("ConvertTag.doEndTag():  Value is NULL.  You must use the value attribute.");
      }
      
      // setType lower-cases the name, so "Double" matches "double". A name that matches none of
      // these leaves result null, and PageContext.setAttribute with a null value removes any
      // attribute already under var.
      if (type.equals("boolean")) result = convertToBoolean();
      if (type.equals("byte")) result = convertToByte();
      if (type.equals("char")) result = convertToChar();
      if (type.equals("short")) result = convertToShort();
      if (type.equals("int")) result = convertToInt();
      if (type.equals("float")) result = convertToFloat();
      if (type.equals("long")) result = convertToLong();
      if (type.equals("double")) result = convertToDouble();
      if (type.equals("string")) result = convertToString();
      
      pageContext.setAttribute(var, result);
      
      initTag();
      return EVAL_PAGE;
   }
   
   
   /**
    * Any nonzero value is true: 0.5 gives true, 0.0 gives false.
    */
   private Boolean convertToBoolean() {
      double r = value.doubleValue();
      return new Boolean(r != 0);
   }

   /**
    * Narrowing keeps the low 8 bits, so 300 becomes 44.
    */
   private Byte convertToByte() {
      return new Byte(value.byteValue());
   }
   
   /**
    * The value is truncated to int and then to a 16-bit char, so 65 gives 'A' and 65.9 also gives
    * 'A'.
    */
   private Character convertToChar() {
      int intVal = value.intValue();
      return new Character((char) intVal);
   }
   
   private Short convertToShort() {
      return new Short(value.shortValue());
   }
   
   private Integer convertToInt() {
      return new Integer(value.intValue());
   }
   
   private Float convertToFloat() {
      return new Float(value.floatValue());
   }
   
   private Long convertToLong() {
      return new Long(value.longValue());
   }
   
   private Double convertToDouble() {
      return new Double(value.doubleValue());
   }

   private String convertToString() {
      return value.toString();
   }

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type.toLowerCase();
   }

   public Number getValue() {
      return value;
   }

   public void setValue(Number value) {
      this.value = value;
   }

   public String getVar() {
      return var;
   }

   public void setVar(String var) {
      this.var = var;
   }
   
}
