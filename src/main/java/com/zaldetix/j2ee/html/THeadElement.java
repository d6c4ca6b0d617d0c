/*
 * Table content element that only supplies the thead tag name.
 */
package com.zaldetix.j2ee.html;

public class THeadElement extends AbstractTableContentElement
  {

   public THeadElement()
     {
       super("thead");
     }

  }
