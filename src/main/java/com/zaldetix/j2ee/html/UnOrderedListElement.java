/*
 * List element that only supplies the ul tag name to its parent.
 */
package com.zaldetix.j2ee.html;

public class UnOrderedListElement extends AbstractListElement
  {

    public UnOrderedListElement()
      {
        super("ul");
      }
    
  }
