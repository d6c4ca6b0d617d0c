/*
 * Edits a Border look-and-feel default with a BorderCustomizer. Nothing is bound until
 * setPropertyName links the customizer's property of that name to setBorderValue, which stores the
 * border in UIManager. setUIResource loads a border into the customizer with those writes
 * suppressed.
 */
package com.zaldetix.swing.dialog.uiconstants;

import com.zaldetix.beans.util.PropertyBinder;
import com.zaldetix.swing.customizer.BorderCustomizer;

import java.awt.BorderLayout;

import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;

/**
 * An editor for Border UIResources.
 *
 */
public class BorderEditorPanel extends AbstractUIResourcePanel {
  
  private BorderCustomizer borderEditor;
  private boolean ignoreUpdates;

  public BorderEditorPanel() {
    setLayout(new BorderLayout(5,5));
    borderEditor = new BorderCustomizer(); 
    add(borderEditor, BorderLayout.CENTER);
  }
  
  public synchronized void setBorderValue(Border border) {
    if (ignoreUpdates) return;
    // Wrapping in BorderUIResource marks the value as a look-and-feel default, which Swing
    // components replace when their UI is reinstalled, unlike a plain Border.
    UIManager.put(getPropertyName(), new BorderUIResource(border));
  }

  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setPropertyName(java.lang.String)
   */
  public void setPropertyName(String propertyName) {
    super.setPropertyName(propertyName);
    borderEditor.setPropertyName(propertyName);
    new PropertyBinder(borderEditor, propertyName, this, "borderValue");
  }

  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setUIResource(java.lang.Object)
   */
  public void setUIResource(Object uiResource) {
    super.setUIResource(uiResource);
    Border border = (Border) uiResource;
    ignoreUpdates = true;
    borderEditor.setBorderValue(border);
    ignoreUpdates = false;
  }
}
