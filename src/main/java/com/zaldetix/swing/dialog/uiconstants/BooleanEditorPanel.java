/*
 * Edits a Boolean look-and-feel default: a BooleanCustomizer shows the value, and the changes it
 * reports reach setBoolean through a PropertyBinder, which writes them into UIManager under the
 * current property name. setUIResource loads a value into the customizer while a flag blocks that
 * write-back.
 */
package com.zaldetix.swing.dialog.uiconstants;

import com.zaldetix.beans.util.PropertyBinder;
import com.zaldetix.swing.customizer.BooleanCustomizer;

import java.awt.BorderLayout;

import javax.swing.UIManager;

/**
 * An editor for UIResources of Boolean objects.
 *
 */
public class BooleanEditorPanel extends AbstractUIResourcePanel {
  
  private BooleanCustomizer booleanEditor;
  /**
   * True only while setUIResource pushes a value into the customizer, so a change relayed back by
   * the binder is not written to UIManager.
   */
  private boolean ignoreUpdates = false;
  
  public BooleanEditorPanel() {
    booleanEditor = new BooleanCustomizer();
    new PropertyBinder(booleanEditor, "boolean", this, "boolean");
    add(booleanEditor, BorderLayout.CENTER);
  }
  
  public synchronized void setBoolean(Boolean value) {
    if (ignoreUpdates) return;
    UIManager.put(getPropertyName(), value);
  }
  
  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setPropertyName(java.lang.String)
   */
  public void setPropertyName(String propertyName) {
    super.setPropertyName(propertyName);
    booleanEditor.setPropertyName(propertyName);
    new PropertyBinder(booleanEditor, propertyName, this, "boolean");
  }

  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setUIResource(java.lang.Object)
   */
  public void setUIResource(Object uiResource) {
    super.setUIResource(uiResource);
    Boolean bool = (Boolean) uiResource;
    ignoreUpdates = true;
    booleanEditor.setBoolean(bool);
    ignoreUpdates = false;
  }
}
