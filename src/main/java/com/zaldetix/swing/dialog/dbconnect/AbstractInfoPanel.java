/*
 * Gives the connection dialog's panels a shared frame: a titled border around a CellLayout grid,
 * fixed one-unit insets and an 800 by 80 preferred size. It also supplies right-aligned labels
 * tied to a component and an abstract hook for taking a change listener.
 */
package com.zaldetix.swing.dialog.dbconnect;

import com.zaldetix.swing.JMLabel;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.layout.CellLayout;
import com.zaldetix.swing.util.ComponentConstants;
import com.zaldetix.swing.util.InsetsFactory;

import java.awt.Component;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

/**
 * The abstract superclass for components that use a common set of attributes and operations, 
 * e.g., database info components.
 *
 */
public abstract class AbstractInfoPanel extends JMPanel {
  
  public AbstractInfoPanel(String titleText) {
    super(new CellLayout(2,11,5,5));
    
    setBorder(BorderFactory.createTitledBorder(ComponentConstants.controlBorder, titleText));
    setInsets(InsetsFactory.createFixedInsets(1));
    setPreferredSize(800, 80);
  }

  /**
   * Callers may realign the returned label afterwards, as the database type label is switched to
   * left alignment.
   */
  public JMLabel getLabel(String text, Component labelFor) {
    JMLabel label = new JMLabel(text, labelFor);
    label.setHorizontalAlignment(SwingConstants.RIGHT);
    return label;
  }
  
  /**
   * Redeclared abstract so each subclass decides how it handles a listener; SaveRecallPanel keeps
   * only the last one given.
   */
  public abstract void addPropertyChangeListener(PropertyChangeListener changeListener);

}
