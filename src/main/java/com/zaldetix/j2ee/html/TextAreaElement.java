package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.ElementAttribute;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;
import com.zaldetix.j2ee.sgml.IllegalElementException;
import com.zaldetix.j2ee.sgml.TextElement;

/**
 * W3C HTML 4: TEXTAREA  
 * <em>multi-line text field</em>
 * <br><br>
 * 
 * W3C HTML 4 Schema:  #PCDATA
 * <br><br>
 * 
 * W3C HTML 4 Content:
 * <pre>
 *   <b>%attrs;</b> -- %coreattrs; %i18n;  %events; --
 *   accesskey   %Character;  #IMPLIED  -- accessibility key character --
 *   rows        %Number;     #REQUIRED
 *   cols        %Number;     #REQUIRED
 *   disabled    (disabled)   #IMPLIED  -- unavailable in this context --
 *   readonly    (readonly)   #IMPLIED
 *   name        CDATA        #IMPLIED
 *   tabindex    %Number;     #IMPLIED  -- position in tabbing order --
 *   onfocus     %Script;     #IMPLIED  -- the element got the focus --
 *   onblur      %Script;     #IMPLIED  -- the element lost the focus --
 *   onselect    %Script;     #IMPLIED  -- some text was selected --
 *   onchange    %Script;     #IMPLIED  -- the element value was changed --
 * </pre>
 * 
 * @see com.zaldetix.j2ee.html.W3CConstants
 */
public class TextAreaElement extends AbstractHTMLContentElement
  {

    public TextAreaElement()
      {
        // Create the element
        super("textarea");
        
        // Add text content
        appendSchema(new String[] { "#PCDATA" });
        
        // -------------------------------------------------------
        // Make Default Attribute Adjustments to the W3C HTML Schema
        
        // Attrs
        addPermittedAttributes(W3CConstants.ATTRS);
        // Additional Attributes
        addPermittedAttributes(new String[] { 
          "accesskey",     "cols",        "disabled",   "name",      "onfocus",
          "onblur",        "onselect",    "onchange",   "readonly",  "rows", 
          "tabindex" });        
      }
    
    public TextAreaElement(ElementAttribute[] attributes) 
      throws DuplicateAttributeException, IllegalAttributeException
      {
        // The defaults are built first so that the given attributes are checked against the
        // permitted set above.
        this();
        addAttributes(attributes);
      }
    
    /**
     * This constructor never throws. A rejected name or text is printed and left out, which can
     * leave the element with only part of its content.
     */
    public TextAreaElement(String elementName, String text)
      {
        this();
        
        try
          {
            addAttribute("name", elementName);
            addElement(new TextElement(text));
          }
        catch (DuplicateAttributeException dae)
          {
            dae.printStackTrace();
          }
        catch (IllegalAttributeException iae)
          {
            iae.printStackTrace();
          }
        catch (IllegalElementException iee)
          {
            iee.printStackTrace();            
          }
      }
    
    
  }
