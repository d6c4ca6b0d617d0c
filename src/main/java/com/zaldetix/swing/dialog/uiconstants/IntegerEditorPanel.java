package com.zaldetix.swing.dialog.uiconstants;

import com.zaldetix.beans.util.PropertyBinder;
import com.zaldetix.swing.customizer.NumberCustomizer;

import java.awt.FlowLayout;

import javax.swing.UIManager;

/**
 * Edits an Integer look-and-feel value. Every change in the editor is written straight back to
 * UIManager under the panel's property name.
 */
public class IntegerEditorPanel extends AbstractUIResourcePanel {
  private NumberCustomizer integerEditor;

  public IntegerEditorPanel() {
    this.setLayout(new FlowLayout(FlowLayout.LEFT));
    this.integerEditor = new NumberCustomizer();
    new PropertyBinder(this.integerEditor, "number", this, "number");
    this.add(this.integerEditor);
  }

  /**
   * Called by the shared property binder when the integerEditor fires a
   * property change event for its <code>number</code> property.
   * 
   * @param number
   */
  public void setNumber(double number) {
    // The argument is not used. The value is read back from the editor and truncated by intValue,
    // so 3.7 is stored as 3.
    UIManager.put(this.getPropertyName(), new Integer(this.integerEditor.getNumber().intValue()));
  }

  /**
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setPropertyName(java.lang.String)
   */
  @Override
  public void setPropertyName(String propertyName) {
    super.setPropertyName(propertyName);
    this.integerEditor.setPropertyName(propertyName);
    // rebind to the new property name
    new PropertyBinder(this.integerEditor, propertyName, this, "number");
  }

  /**
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setUIResource(java.lang.Object)
   */
  @Override
  public void setUIResource(Object uiResource) {
    super.setUIResource(uiResource);
    // integerEditor is assigned only in this constructor, so a call before then only stores the
    // resource. The cast requires an Integer, which the factory guarantees for this panel.
    if (this.integerEditor != null)
      this.integerEditor.setNumber(((Integer) uiResource).intValue());
  }
}
