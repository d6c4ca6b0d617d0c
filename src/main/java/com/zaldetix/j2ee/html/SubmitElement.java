/*
 * Button element whose type attribute both constructors set to submit, after the superclass
 * constructor runs.
 */
package com.zaldetix.j2ee.html;

public class SubmitElement extends AbstractButtonElement
  {

   public SubmitElement()
     {
       super();
       setType("submit");
     }
   public SubmitElement(String name, String value)
     {
       super(name, value);
       setType("submit");
     }

  }
