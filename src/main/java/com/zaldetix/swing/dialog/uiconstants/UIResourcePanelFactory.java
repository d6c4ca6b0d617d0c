package com.zaldetix.swing.dialog.uiconstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.border.Border;

/**
 * This Factory creates new instances of AbstractUIResourcePanels depending on
 * the type of object as returned by UIManager.getLookAndFeelDefaults(). Panels
 * are cached by property name, so each property gets a single panel. Types
 * without a dedicated panel are edited as strings.
 */
public class UIResourcePanelFactory {
  /**
   * Static, so panels outlive the dialog. A cached panel is returned without setUIResource, so it
   * keeps the value it was created with or last edited to.
   */
  private static final HashMap<String, AbstractUIResourcePanel> panels = new HashMap<String, AbstractUIResourcePanel>();

  private UIResourcePanelFactory() {
    super();
  }

  /**
   * uiResource is used only when no panel is cached for the name, and it must then be non-null.
   */
  public final static AbstractUIResourcePanel getUIResourcePanel(String propertyName, Object uiResource) {
    // does it already exist? if so, return it
    AbstractUIResourcePanel panel = panels.get(propertyName);
    if (panel == null) {
      // panel does not exist, so create it and add it to the HashMap of
      // dynamically created panels
      System.out.println(
          "UIResourcePanelFactory.getUIResourcePanel(propertyName, uiResource): Creating new panel for " + 
          uiResource.getClass().getName());
      // The first matching type wins. A value that is both a Border and an Icon gets the border
      // panel.
      if (uiResource instanceof Boolean)
        panel = new BooleanEditorPanel();
      else if (uiResource instanceof Integer)
        panel = new IntegerEditorPanel();
      else if (uiResource instanceof Insets)
        panel = new InsetsEditorPanel();
      else if (uiResource instanceof Font)
        panel = new FontEditorPanel();
      else if (uiResource instanceof Color)
        panel = new ColorEditorPanel();
      else if (uiResource instanceof Dimension)
        panel = new DimensionEditorPanel();
      else if (uiResource instanceof Border)
        panel = new BorderEditorPanel();
      else if (uiResource instanceof Icon)
        panel = new IconEditorPanel();
      else
        panel = new StringEditorPanel();
      panels.put(propertyName, panel);
      // The name is set before the resource because panels write to UIManager under
      // getPropertyName when their editor value changes.
      panel.setPropertyName(propertyName);
      panel.setUIResource(uiResource);
    }
    System.out.println(
        "UIResourcePanelFactory.getUIResourcePanel(propertyName, uiResource): Panel Selected for " + 
        propertyName + ":\n" + panel.getClass().getName());
    return panel;
  }
}
