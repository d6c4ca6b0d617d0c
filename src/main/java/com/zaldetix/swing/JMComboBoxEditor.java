package com.zaldetix.swing;

import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * The editor of an editable <code>JMComboBox</code>: a borderless <code>JMTextField</code>.
 */
public class JMComboBoxEditor extends BasicComboBoxEditor {

   /**
    * Creates an editor showing the given text.
    * @param initialText  the text shown first
    */
   public JMComboBoxEditor(String initialText) {
      super();
      setItem(initialText);
   }

   @Override
   protected JTextField createEditorComponent() {
      JMTextField field = new JMTextField(9);
      field.setBorder(null);
      return field;
   }
}
