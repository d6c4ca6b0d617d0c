/*
 * Table row content element that only supplies the td tag name.
 */
package com.zaldetix.j2ee.html;

public class TDElement extends AbstractTableRowContentElement
  {

    public TDElement()
      {
        super("td");        
      }

  }
