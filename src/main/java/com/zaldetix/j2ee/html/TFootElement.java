/*
 * Table content element that only supplies the tfoot tag name.
 */
package com.zaldetix.j2ee.html;

public class TFootElement extends AbstractTableContentElement
  {

   public TFootElement()
     {
       super("tfoot");
     }

  }
