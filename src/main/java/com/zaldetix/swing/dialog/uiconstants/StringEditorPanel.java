/*
 * Edits a look-and-feel default as text. A string customizer shows the resource's toString form,
 * and each edit is written back to UIManager under this panel's property name. The value is stored
 * as a String or a StringBuffer, matching the type of the resource the panel was given.
 */
package com.zaldetix.swing.dialog.uiconstants;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.util.PropertyBinder;
import com.zaldetix.swing.customizer.StringCustomizer;

import java.awt.FlowLayout;

import javax.swing.UIManager;

public class StringEditorPanel extends AbstractUIResourcePanel {
  private StringCustomizer textEditor;
  
  public StringEditorPanel() {
    this.setLayout(new FlowLayout(FlowLayout.LEFT));
    this.textEditor = new StringCustomizer(); 
    // Binds the customizer's string property to setString, so each edit reaches UIManager without
    // any explicit listener code here.
    new PropertyBinder(this.textEditor, "string", this, "string");
    this.add(this.textEditor);
  }

  /**
   * Called by the shared property binder when the textEditor fires a
   * property change event for its <code>string</code> property.
   * 
   * @param string
   */
  @Reflected
  public void setString(String string) {
    // The stored type follows the resource given in setUIResource, not later UIManager values. If
    // that resource is neither a String nor a StringBuffer, for example another type the factory
    // falls back to text for, the edit is not written at all.
    if (this.getUIResource() instanceof String)
      UIManager.put(this.getPropertyName(), string);
    if (this.getUIResource() instanceof StringBuffer)
      UIManager.put(this.getPropertyName(), new StringBuffer(string));
  }

  /**
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setPropertyName(java.lang.String)
   */
  @Override
  public void setPropertyName(String propertyName) {
    super.setPropertyName(propertyName);
    // The customizer is given the new name before the binding is made again.
    this.textEditor.setPropertyName(propertyName);
    // rebind to the new property name
    new PropertyBinder(this.textEditor, propertyName, this, "string");
  }

  /**
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setUIResource(java.lang.Object)
   */
  @Override
  public void setUIResource(Object uiResource) {
    // The base class must store the resource first, because setString reads it back through
    // getUIResource.
    super.setUIResource(uiResource);
    // A null resource would throw here from toString.
    if (this.textEditor != null)
      this.textEditor.setString(uiResource.toString());
  }
}
