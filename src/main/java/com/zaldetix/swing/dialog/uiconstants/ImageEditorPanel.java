/*
 * Edits an Image look-and-feel default with an ImageCustomizer. setPropertyName binds the
 * customizer's property of that name to setImage, which remembers the image and stores it in
 * UIManager unwrapped. setUIResource records and loads an image while ignoreChanges is raised, so
 * that load does not reach UIManager.
 */
package com.zaldetix.swing.dialog.uiconstants;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.util.PropertyBinder;
import com.zaldetix.swing.customizer.ImageCustomizer;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.UIManager;

public class ImageEditorPanel extends AbstractUIResourcePanel {
  private ImageCustomizer imageEditor;
  private Image image;
  private boolean ignoreChanges;

  public ImageEditorPanel() {
    setLayout(new BorderLayout(5,5));
    ignoreChanges = false;
    imageEditor = new ImageCustomizer(); 
    add(imageEditor, BorderLayout.CENTER);
  }
  
  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setPropertyName(java.lang.String)
   */
  public void setPropertyName(String propertyName) {
    super.setPropertyName(propertyName);
    imageEditor.setPropertyName(propertyName);
    new PropertyBinder(imageEditor, propertyName, this, "image");
  }

  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.uiconstants.AbstractUIResourcePanel#setUIResource(java.lang.Object)
   */
  public void setUIResource(Object uiResource) {
    super.setUIResource(uiResource);
    image = (Image) uiResource;
    // The flag is cleared right after the load, so edits made later in the customizer reach
    // setImage.
    ignoreChanges = true;
    imageEditor.setImage(image);
    ignoreChanges = false;
  }
  
  @Reflected
  public void setImage(Image image) {
    if (ignoreChanges) return;
    this.image = image; 
    UIManager.put(getPropertyName(), image);
  }
}
