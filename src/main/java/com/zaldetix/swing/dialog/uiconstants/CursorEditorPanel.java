/*
 * Edits a Cursor look-and-feel default with a CursorCustomizer. setPropertyName binds the
 * customizer's property of that name to setCursor, which keeps the cursor in a field and stores it
 * in UIManager without a UIResource wrapper. setUIResource records and loads a cursor with
 * ignoreChanges raised, so the load is not stored back.
 */
package com.zaldetix.swing.dialog.uiconstants;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.util.PropertyBinder;
import com.zaldetix.swing.customizer.CursorCustomizer;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.UIManager;

public class CursorEditorPanel extends AbstractUIResourcePanel {
  
  private CursorCustomizer cursorEditor;
  private Cursor cursor;
  private boolean ignoreChanges;

  public CursorEditorPanel() {
    setLayout(new BorderLayout(5,5));
    ignoreChanges = false;
    cursorEditor = new CursorCustomizer(); 
    add(cursorEditor, BorderLayout.CENTER);
  }
  
  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setPropertyName(java.lang.String)
   */
  public void setPropertyName(String propertyName) {
    super.setPropertyName(propertyName);
    cursorEditor.setPropertyName(propertyName);
    new PropertyBinder(cursorEditor, propertyName, this, "cursor");
  }

  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setUIResource(java.lang.Object)
   */
  public void setUIResource(Object uiResource) {
    super.setUIResource(uiResource);
    cursor = (Cursor) uiResource;
    ignoreChanges = true;
    cursorEditor.setCursor(cursor);
    ignoreChanges = false;
  }
  
  /**
   * Overrides Component.setCursor without calling super, so a call on this panel changes the
   * UIManager entry, not the panel's displayed mouse cursor.
   */
  @Reflected
  public void setCursor(Cursor cursor) {
    if (ignoreChanges) return;
    this.cursor = cursor;
    UIManager.put(getPropertyName(), cursor);
  }
}
