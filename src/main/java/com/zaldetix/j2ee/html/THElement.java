/*
 * Table row content element that only supplies the th tag name.
 */
package com.zaldetix.j2ee.html;

public class THElement extends AbstractTableRowContentElement
  {

    public THElement()
      {
        super("th");        
      }

  }
