/*
 * Builds a table row element that accepts td and th children. It permits the common attribute set
 * plus the horizontal and vertical cell alignment attributes, each with its allowed values. The
 * array constructor runs the no-argument one first, so the schema exists before the given
 * attributes are added.
 */
package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.Element;
import com.zaldetix.j2ee.sgml.ElementAttribute;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;

/**
 * W3C HTML 4:  TR<br><br>
 * 
 * W3C HTML 4 Schema:  td, th
 */
public class TRElement extends Element
  {

    public TRElement()
      {
        // Create the element
        super("tr");
        
        // Add cell elements
        appendSchema(new String[] { "td", "th" });
        
        // -------------------------------------------------------
        // Make Default Attribute Adjustments to the W3C HTML Schema
        
        // attributes
        addPermittedAttributes(W3CConstants.ATTRS);
        addPermittedAttributes(W3CConstants.CELLHALIGN);     
        // This lookup relies on the CELLHALIGN call just above having put align into the schema.
        ElementAttribute align = getSchema().getAttribute("align");
        align.addAllowedValues(
          new String[] {"center", "char", "left", "justify", "right"});        
        addPermittedAttributes(W3CConstants.CELLVALIGN);        
        // Likewise, valign is only in the schema because CELLVALIGN was added on the line before.
        ElementAttribute vAlign = getSchema().getAttribute("valign");
        vAlign.addAllowedValues(new String[] {"baseline", "bottom", "middle", "top"});
      }
    
    public TRElement(ElementAttribute[] attributes) 
      throws DuplicateAttributeException, IllegalAttributeException
      {
        // this() must come first so the permitted attributes are in place before addAttributes,
        // which can throw IllegalAttributeException, receives them.
        this();
        addAttributes(attributes);
      }

  }
