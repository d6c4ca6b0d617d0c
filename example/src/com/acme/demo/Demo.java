package com.acme.demo;

import com.zaldetix.lang.GUIApplication;

/**
 * The example application. Started from the folder holding Demo.properties, it
 * loads the name, version and art root from that file, and GUIApplication opens
 * its frame, com.acme.ui.DemoFrame.
 */
public class Demo extends GUIApplication
{
   /**
    * Starts the application.
    *
    * @param arguments the command-line arguments
    */
   protected Demo(String[] arguments)
   {
      super(arguments);
   }

   /**
    * Program entry.
    *
    * @param arguments the command-line arguments
    */
   public static void main(String[] arguments)
   {
      new Demo(arguments);
   }
}
