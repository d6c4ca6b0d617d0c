package com.zaldetix.swing.dialog.uiconstants;

import com.zaldetix.swing.JMPanel;

import java.awt.BorderLayout;

/**
 * The base of the panels editing one UI resource of the UIManager: it holds the name of
 * the property and its resource. Its layout is a BorderLayout.
 */
public abstract class AbstractUIResourcePanel extends JMPanel {

  private String propertyName;
  private Object uiResource;

  public AbstractUIResourcePanel() {
    super(new BorderLayout());
  }

  /**
   * @return the name of the UIManager property edited
   */
  public String getPropertyName() {
    return propertyName;
  }

  /**
   * @param propertyName the name of the UIManager property edited
   */
  public void setPropertyName(String propertyName) {
    this.propertyName = propertyName;
  }

  /**
   * @return the UI resource edited
   */
  public Object getUIResource() {
    return uiResource;
  }

  /**
   * @param uiResource the UI resource edited
   */
  public void setUIResource(Object uiResource) {
    this.uiResource = uiResource;
  }
}
