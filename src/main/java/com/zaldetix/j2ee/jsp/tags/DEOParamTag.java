/*
 * Adds one name, operator and value condition to the nearest enclosing DEOTag when the tag closes.
 * The operator defaults to "=" and is reset to "=" after each use.
 */
package com.zaldetix.j2ee.jsp.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class DEOParamTag extends AbstractParamTag {
   
   private String operator = "=";   
   
   
   public String getOperator() {
      return operator;
   }

 
   public void setOperator(String operator) {
      this.operator = operator;
   }


   public int doEndTag() throws JspException {
      
      DEOTag deoTag = (DEOTag) TagSupport.findAncestorWithClass(this, DEOTag.class);
      
      deoTag.addParameter(getName(), getOperator(), getValue());
      
      // Resetting here makes the next use of a reused instance start with "=" again.
      operator = "=";
      
      return SKIP_BODY;
   }
   
   /**
    * Every "=" in the inherited text is swapped for the current operator, so "a=1" with operator
    * ">=" becomes "a>=1". An "=" inside the name or value is swapped as well.
    */
   public String toString() {
      String s = super.toString();
      return s.replace("=", operator);
   }

}
