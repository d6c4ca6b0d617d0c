/*
 * Edits a Color look-and-feel default with a ColorCustomizer. Once setPropertyName binds the
 * customizer's property of that name to setColor, each reported color is stored in UIManager as a
 * ColorUIResource. setUIResource loads a color into the customizer with ignoreUpdates raised, so
 * that load is not written back.
 */
package com.zaldetix.swing.dialog.uiconstants;

import com.zaldetix.beans.util.PropertyBinder;
import com.zaldetix.swing.customizer.ColorCustomizer;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

public class ColorEditorPanel extends AbstractUIResourcePanel {
  private ColorCustomizer colorEditor;
  private boolean ignoreUpdates;

  public ColorEditorPanel() {
    setLayout(new BorderLayout());
    ignoreUpdates = false;
    colorEditor = new ColorCustomizer(); 
    add(colorEditor, BorderLayout.CENTER);
  }
  
  public synchronized void setColor(Color color) {
    if (ignoreUpdates) return;
    // ColorUIResource marks the color as a look-and-feel default that components replace when
    // their UI is reinstalled.
    UIManager.put(getPropertyName(), new ColorUIResource(color)); 
  }

  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setPropertyName(java.lang.String)
   */
  public void setPropertyName(String propertyName) {
    super.setPropertyName(propertyName);
    colorEditor.setPropertyName(propertyName);
    new PropertyBinder(colorEditor, propertyName, this, "color");
  }

  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setUIResource(java.lang.Object)
   */
  public void setUIResource(Object uiResource) {
    super.setUIResource(uiResource);
    Color uiColor = (Color) uiResource;
    ignoreUpdates = true;
    colorEditor.setColor(uiColor);
    ignoreUpdates = false;
  }

}
