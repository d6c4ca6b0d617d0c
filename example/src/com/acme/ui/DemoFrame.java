package com.acme.ui;

import com.zaldetix.lang.GUIApplication;
import com.zaldetix.swing.JMFrame;
import com.zaldetix.swing.JMLabel;
import com.zaldetix.swing.JMPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

/**
 * The frame of the example application: the File, Options and Help menus and
 * the tool bar come from JMFrame; this frame adds a greeting.
 */
public class DemoFrame extends JMFrame
{
   /**
    * Creates the frame, titled with the application name.
    */
   public DemoFrame()
   {
      super(GUIApplication.getGUIApplication().getApplicationProperties().getApplicationName());
   }

   /**
    * Builds the frame's content: a greeting.
    *
    * @return the content panel
    */
   @Override
   public Container buildGUI()
   {
      JMPanel panel = new JMPanel(new BorderLayout());
      panel.add(new JMLabel("Hello from the Demo", JMLabel.CENTER));
      panel.setPreferredSize(new Dimension(400, 200));
      return panel;
   }
}
