package com.zaldetix.j2ee.jsp.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class BeanParamTag extends AbstractParamTag
  {
    
    /**
     * This tag must be nested inside a UseBeanTag. Otherwise the ancestor lookup returns null and
     * the addParameter call throws.
     */
    public int doEndTag() throws JspException
      {
        // Get UseBeanTag instance
        UseBeanTag beanTag = (UseBeanTag)TagSupport.findAncestorWithClass(this, UseBeanTag.class);
        // Add the parameter to the UseBeanTag
        beanTag.addParameter(getName(), getValue());
        // Skip the body of this tag
        return TagSupport.SKIP_BODY; 
      }  
    
  }
