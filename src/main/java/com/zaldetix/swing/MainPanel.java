package com.zaldetix.swing;

import java.awt.BorderLayout;

/**
 * A <code>JMPanel</code> with a <code>BorderLayout</code>, used as the content of
 * dialogs and editor panels. Components added without a constraint go to the center.
 */
public class MainPanel extends JMPanel {

   /**
    * Creates a <code>MainPanel</code> with a <code>BorderLayout</code>.
    */
   public MainPanel() {
      super(new BorderLayout());
   }
}
