package com.zaldetix.swing;

import com.zaldetix.swing.util.LabelUtility;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * An extension of the Swing <code>JLabel</code> whose text may define its mnemonic with an
 * ampersand, as <code>JMButton</code> does: "&amp;Host:" shows "Host:" and underlines the H.
 * @see LabelUtility#parseLabel
 */
public class JMLabel extends JLabel {

   /**
    * Creates an empty <code>JMLabel</code>.
    */
   public JMLabel() {
      super();
   }

   /**
    * Creates a <code>JMLabel</code> showing an icon.
    * @param image  the icon to show
    */
   public JMLabel(Icon image) {
      super(image);
   }

   /**
    * Creates a <code>JMLabel</code> showing an icon with the given alignment.
    * @param image                the icon to show
    * @param horizontalAlignment  a <code>SwingConstants</code> alignment
    */
   public JMLabel(Icon image, int horizontalAlignment) {
      super(image, horizontalAlignment);
   }

   /**
    * Creates a <code>JMLabel</code> with text; an ampersand in it defines the mnemonic.
    * @param text  the label text
    */
   public JMLabel(String text) {
      super(text);
   }

   /**
    * Creates a <code>JMLabel</code> with text and alignment; an ampersand in the text
    * defines the mnemonic.
    * @param text                 the label text
    * @param horizontalAlignment  a <code>SwingConstants</code> alignment
    */
   public JMLabel(String text, int horizontalAlignment) {
      super(text, horizontalAlignment);
   }

   /**
    * Creates a <code>JMLabel</code> with text, icon and alignment; an ampersand in the text
    * defines the mnemonic.
    * @param text                 the label text
    * @param icon                 the icon to show
    * @param horizontalAlignment  a <code>SwingConstants</code> alignment
    */
   public JMLabel(String text, Icon icon, int horizontalAlignment) {
      super(text, icon, horizontalAlignment);
   }

   /**
    * Creates a <code>JMLabel</code> labelling a component; its mnemonic (an ampersand in
    * the text) moves the focus to that component.
    * @param text      the label text
    * @param labelFor  the component this label describes
    */
   public JMLabel(String text, Component labelFor) {
      this(text);
      setLabelFor(labelFor);
   }

   /**
    * Sets the text of this label; an ampersand in it defines the mnemonic.
    * @param text  the label text
    */
   @Override
   public void setText(String text) {
      super.setText(text);
      LabelUtility.parseLabel(this);
   }

   /**
    * Sets the preferred size of this label.
    * @param width   the preferred width
    * @param height  the preferred height
    */
   public void setPreferredSize(int width, int height) {
      setPreferredSize(new Dimension(width, height));
   }
}
