package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.IllegalElementException;

/**
 * W3C HTML 4: TITLE  
 * <em>document title</em>
 * <br><br>
 * 
 * W3C HTML 4 Schema:  #PCDATA
 * <br><br>
 * 
 * W3C HTML 4 Content:
 * <pre>
 *   <b>%i18n;</b> -- lang, dir --
 * </pre>
 * 
 * @see com.zaldetix.j2ee.html.W3CConstants
 */
public class TitleElement extends AbstractHTMLContentElement
  {

    public TitleElement()
      {
        // Create the element
        super("title");
        
        // Add child elements
        appendSchema(new String[] { "#PCDATA" });
        
        // -------------------------------------------------------
        // Make Default Attribute Adjustments to the W3C HTML Schema
        
        // I18N
        addPermittedAttributes(W3CConstants.I18N);
      }
    
    public TitleElement(String title)
      {
        this();
        setTitle(title);
      }
    
    /**
     * Errors from addElement are printed, not thrown. A rejected title is simply left out, so the
     * String constructor never fails.
     */
    public void setTitle(String title)
      {
        try
          {
            addElement(title);
          }
        catch (IllegalElementException iee)
          {
            iee.printStackTrace();
          }
      }

  }
