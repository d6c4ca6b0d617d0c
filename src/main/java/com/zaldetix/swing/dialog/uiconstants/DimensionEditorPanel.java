/*
 * Edits a Dimension look-and-feel default with a DimensionCustomizer in a vertical flow layout.
 * One binding on the "dimension" property is made at construction and another on the property
 * named in setPropertyName; both route reported sizes to setDimension, which stores them in
 * UIManager unwrapped. setUIResource loads a size into the customizer.
 */
package com.zaldetix.swing.dialog.uiconstants;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.util.PropertyBinder;
import com.zaldetix.swing.customizer.DimensionCustomizer;
import com.zaldetix.swing.layout.VerticalFlowLayout;

import java.awt.Dimension;

import javax.swing.UIManager;

public class DimensionEditorPanel extends AbstractUIResourcePanel {

  private DimensionCustomizer dimensionEditor;
  
  public DimensionEditorPanel() {
    setLayout(new VerticalFlowLayout(0));
    dimensionEditor = new DimensionCustomizer();
    new PropertyBinder(dimensionEditor, "dimension", this, "dimension");
    add(dimensionEditor);
  }
  
  /**
   * Private, yet reached by the binder through reflection; with no ignore flag, a change relayed
   * back during setUIResource is stored as well.
   */
  @Reflected
  private void setDimension(Dimension dimension) {
    UIManager.put(getPropertyName(), dimension);
  }

  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setPropertyName(java.lang.String)
   */
  @Override
  public void setPropertyName(String propertyName) {
    super.setPropertyName(propertyName);
    dimensionEditor.setPropertyName(propertyName);
    new PropertyBinder(dimensionEditor, propertyName, this, "dimension");
  }

  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setUIResource(java.lang.Object)
   */
  @Override
  public void setUIResource(Object uiResource) {
    super.setUIResource(uiResource);
    Dimension uiResourceDimension = (Dimension) uiResource;
    dimensionEditor.setDimension(uiResourceDimension);
  }

}
