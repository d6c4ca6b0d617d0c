/*
 * Edits an Icon look-and-feel default with an IconCustomizer. setPropertyName binds the
 * customizer's property of that name to setIcon, which remembers the icon and stores it in
 * UIManager unwrapped. setUIResource records and loads an icon while ignoreChanges is raised, so
 * only edits reported afterwards reach UIManager.
 */
package com.zaldetix.swing.dialog.uiconstants;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.util.PropertyBinder;
import com.zaldetix.swing.customizer.IconCustomizer;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.UIManager;

public class IconEditorPanel extends AbstractUIResourcePanel {
  private IconCustomizer iconEditor;
  private Icon icon;
  private boolean ignoreChanges;

  public IconEditorPanel() {
    setLayout(new BorderLayout(5,5));
    ignoreChanges = false;
    iconEditor = new IconCustomizer(); 
    add(iconEditor, BorderLayout.CENTER);
  }
  
  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setPropertyName(java.lang.String)
   */
  public void setPropertyName(String propertyName) {
    super.setPropertyName(propertyName);
    iconEditor.setPropertyName(propertyName);
    new PropertyBinder(iconEditor, propertyName, this, "icon");
  }

  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setUIResource(java.lang.Object)
   */
  public void setUIResource(Object uiResource) {
    super.setUIResource(uiResource);
    // The cast throws ClassCastException if the stored default is not an Icon, before the flag is
    // raised.
    icon = (Icon) uiResource;
    ignoreChanges = true;
    iconEditor.setIcon(icon);
    ignoreChanges = false;
  }
  
  @Reflected
  public void setIcon(Icon icon) {
    if (ignoreChanges) return;
    this.icon = icon; 
    UIManager.put(getPropertyName(), icon);
  }
}
