/*
 * Passes its name and value to the nearest enclosing DBInsertTag as one column to set, so it must
 * be nested inside that tag.
 */
package com.zaldetix.j2ee.jsp.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class DBParamTag extends AbstractParamTag {

   public int doEndTag() throws JspException {
      
      DBInsertTag insertTag = (DBInsertTag) TagSupport.findAncestorWithClass(this, DBInsertTag.class);
      
      insertTag.addParameter(getName(), getValue());
      return SKIP_BODY;
   }
   
}
