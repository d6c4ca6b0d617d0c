/*
 * Edits a Font look-and-feel default with a FontCustomizer. setPropertyName binds the customizer's
 * property of that name to setFontValue, which remembers the font and stores it in UIManager as a
 * FontUIResource. setUIResource records and loads a font with ignoreChanges raised, so the load is
 * not written back.
 */
package com.zaldetix.swing.dialog.uiconstants;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.util.PropertyBinder;
import com.zaldetix.swing.customizer.FontCustomizer;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class FontEditorPanel extends AbstractUIResourcePanel {
  private FontCustomizer fontEditor;
  private Font font;
  private boolean ignoreChanges;

  public FontEditorPanel() {
    setLayout(new BorderLayout(5,5));
    ignoreChanges = false;
    fontEditor = new FontCustomizer(); 
    add(fontEditor, BorderLayout.CENTER);
  }
  
  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setPropertyName(java.lang.String)
   */
  public void setPropertyName(String propertyName) {
    super.setPropertyName(propertyName);
    fontEditor.setPropertyName(propertyName);
    new PropertyBinder(fontEditor, propertyName, this, "fontValue");
  }

  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setUIResource(java.lang.Object)
   */
  public void setUIResource(Object uiResource) {
    super.setUIResource(uiResource);
    font = (Font) uiResource;
    ignoreChanges = true;
    fontEditor.setFontValue(font);
    ignoreChanges = false;
  }
  
  @Reflected
  public void setFontValue(Font font) {
    if (ignoreChanges) return;
    this.font = font; 
    // The FontUIResource wrapper marks the font as a look-and-feel default that components replace
    // when their UI is reinstalled.
    UIManager.put(getPropertyName(), new FontUIResource(font));
  }
}
