/*
 * Table content element that only supplies the tbody tag name.
 */
package com.zaldetix.j2ee.html;

public class TBodyElement extends AbstractTableContentElement
  {

   public TBodyElement()
     {
       super("tbody");
     }

  }
