/*
 * Base tag holding the id, name, CSS class and CSS style values shared by the library's tags, and
 * copying any that were set onto an Element as id, name, class and style attributes. init clears
 * the four values and publishes an empty tagError page attribute. The constructor calls init, and
 * subclasses override it to reset their own fields after calling super.init. setTagError is the
 * shared way tags report a message to the page.
 */
package com.zaldetix.j2ee.jsp.tags;

import com.zaldetix.j2ee.sgml.Element;
import com.zaldetix.j2ee.sgml.ElementAttribute;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;

import javax.servlet.jsp.tagext.TagSupport;

public abstract class AbstractTag extends TagSupport
  {
    private String id;
    private String name;
    private String cssClass;
    private String cssStyle;
    
    /**
     * This calls the overridable init, so a subclass's init runs before that subclass's
     * constructor body and field initializers.
     */
    public AbstractTag()
      { init(); }
    
    // *************************************************************************
    // ************************************ Init ********************************
    // *************************************************************************

    protected void init()
      {
        id = null;
        name = null;
        cssClass = null;
        cssStyle = null;
        // While the constructor runs, the container has not yet set pageContext, so this stores
        // nothing then; only later calls to init publish the empty error.
        setTagError("");
      }
    
    // *************************************************************************
    // ********************************** Generic Parameters ********************
    // *************************************************************************

    public String getCssClass()
      { return cssClass; }
    /**
     * addCssClassAttribute writes this value as the class attribute; a null value adds nothing.
     */
    public void setCssClass(String value)
      { cssClass = value; }
    
    public String getCssStyle()
      { return cssStyle; }
    public void setCssStyle(String value)
      { cssStyle = value; }
    
    public String getId()
      { return id; }
    public void setId(String value)
      { id = value; }
    
    public String getName()
      { return name; }
    public void setName(String value)
      { name = value; }

    // *************************************************************************
    // ***************************  Add Generic Attributes ********************
    // *************************************************************************
    
    public void addIDAttribute(Element element)
      throws IllegalAttributeException
      { addAttribute(element, "id", id); }
    
    public void addCssClassAttribute(Element element)
      throws IllegalAttributeException
      { addAttribute(element, "class", cssClass); }
    
    public void addCssStyleAttribute(Element element)
      throws IllegalAttributeException
      { addAttribute(element, "style", cssStyle); }
    
    public void addNameAttribute(Element element)
      throws IllegalAttributeException
      { addAttribute(element, "name", name); }
    
    
    // *************************************************************************
    // *********************************** Add Attribute ************************
    // *************************************************************************
    
    public void addAttribute(Element element, String name, Object value)
      throws IllegalAttributeException
      {
        // Only add the attribute if a value exists
        if (value != null)
          element.addAttribute(new ElementAttribute(name, value.toString())); 
      }

    // *************************************************************************
    // ******************************** Error Handling **************************
    // *************************************************************************
   
    /**
     * This method stores an error message as an attribute in the page scope.
     * 
     * @param  errorMessage  The error message to display
     */
    public void setTagError(String errorMessage)
      {
        // Before a page context exists the message is dropped; otherwise it replaces any earlier
        // tagError value in page scope.
        if (pageContext != null) 
          pageContext.setAttribute("tagError", errorMessage);
      }
    
  }
