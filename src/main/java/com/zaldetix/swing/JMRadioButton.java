package com.zaldetix.swing;

import com.zaldetix.swing.util.LabelUtility;

import javax.swing.JRadioButton;

/**
 * An extension of the Swing <code>JRadioButton</code> whose text may define its mnemonic
 * with an ampersand, as <code>JMCheckBox</code> does.
 */
public class JMRadioButton extends JRadioButton {

   /**
    * Creates an unselected radio button.
    * @param text  the button text; an ampersand defines the mnemonic
    */
   public JMRadioButton(String text) {
      super(text);
      LabelUtility.parseLabel(this);
   }

   /**
    * Creates a radio button.
    * @param text      the button text; an ampersand defines the mnemonic
    * @param selected  whether the button is selected
    */
   public JMRadioButton(String text, boolean selected) {
      super(text, selected);
      LabelUtility.parseLabel(this);
   }
}
