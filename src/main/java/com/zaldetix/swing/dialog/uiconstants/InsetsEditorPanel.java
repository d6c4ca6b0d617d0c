/*
 * Edits an Insets look-and-feel default with an InsetsCustomizer. A binding on the customizer's
 * "insetsObject" property and, once set, one on its property named after the UI key both route
 * reported insets to setInsetsResource, which stores them in UIManager unwrapped. setUIResource
 * loads insets with ignoreChanges raised, so the load is not written back.
 */
package com.zaldetix.swing.dialog.uiconstants;

import com.zaldetix.beans.util.PropertyBinder;
import com.zaldetix.swing.customizer.InsetsCustomizer;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.UIManager;

public class InsetsEditorPanel extends AbstractUIResourcePanel {

  private InsetsCustomizer insetsEditor;
  private boolean ignoreChanges;

  public InsetsEditorPanel() {
    setLayout(new BorderLayout(5,5));
    insetsEditor = new InsetsCustomizer();
    new PropertyBinder(insetsEditor, "insetsObject", this, "insetsResource");
    add(insetsEditor, BorderLayout.CENTER);
    ignoreChanges = false;
  }
  
  /**
   * Target named "insetsResource" in both bindings; unlike the sibling panels' setters, it is not
   * synchronized.
   */
  public void setInsetsResource(Insets insets) {
    if (ignoreChanges) return;
    UIManager.put(getPropertyName(), insets);
  }
  
  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setPropertyName(java.lang.String)
   */
  public void setPropertyName(String propertyName) {
    super.setPropertyName(propertyName);
    insetsEditor.setPropertyName(propertyName);
    new PropertyBinder(insetsEditor, propertyName, this, "insetsResource");
  }

  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setUIResource(java.lang.Object)
   */
  public void setUIResource(Object uiResource) {
    super.setUIResource(uiResource);
    ignoreChanges = true;
    insetsEditor.setInsetsObject((Insets) uiResource);
    ignoreChanges = false;
  }
}
