package com.zaldetix.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * <p>
 * LabeledComponent is a container for a component and a label for that component.
 * The label can be placed to the left, right, top, or bottom of the component.
 * </p>
 *
 */
public class LabeledComponent extends JMPanel
{
  /** label */
  private JMLabel label;

  /** component */
  private Component component;

  /** label location */
  private int labelLocation;

  /** fixed label (preferred) width in pixels. 0 allows the component to choose its own preferred width */
  private int fixedLabelWidth;

  /** fixed component (preferred) width in pixels. 0 allows the component to choose its own preferred width */
  private int fixedComponentWidth;


  /**
   * Constructs a <code>LabeledComponent</code> of <code>null</code> values.
   * Be sure to set the component, label, and labelLocation properties.
   * @see #setLabelLocation(int)
   */
  public LabeledComponent()
  {
    super(new BorderLayout(5, 5));
  }


  /**
   * <p>
   * Constructs a <code>LabeledComponent</code> with the default label location
   * of <code>JLabel.LEFT</code>.</p>
   *
   * @param label
   * @param component
   */
  public LabeledComponent(String label, Component component)
  {
    this(label, component, JLabel.LEFT, 0, 0);
  }


  /**
   * <p>
   * Constructs a <code>LabeledComponent</code> with the default label
   * location of <code>JLabel.LEFT</code>.</p>
   *
   * @param label
   * @param component
   * @param labelWidth desired width of the label. 0 will make the label
   *        size itself to its preferred size.
   * @param componentWidth desired width of the component. 0 will make the
   *        component size itself to its preferred size.
   */
  public LabeledComponent(String label, Component component, int labelWidth, int componentWidth)
  {
    this(label, component, JLabel.LEFT, labelWidth, componentWidth);
  }


  /**
   * <p>
   * Constructs a <code>LabeledComponent</code>.
   * </p>
   *
   * @param label
   * @param component
   * @param labelLocation
   */
  public LabeledComponent(String label, Component component, int labelLocation)
  {
    this(label, component, labelLocation, 0, 0);
  }


  /**
   * <p>
   * Constructs a <code>LabeledComponent</code>.
   * </p>
   *
   * @param label
   * @param component
   * @param labelLocation
   * @param labelWidth desired width of the label. 0 will make the label
   *        size itself to its preferred size.
   * @param componentWidth desired width of the component. 0 will make the
   *        component size itself to its preferred size.
   */
  public LabeledComponent(String label, Component component, int labelLocation, int labelWidth, int componentWidth)
  {
    super(new BorderLayout(5, 5));
    // -10 marks the label location as not yet set, so setLabelLocation lays nothing out during construction
    this.labelLocation = -10;
    setFixedLabelWidth(labelWidth);
    setFixedComponentWidth(componentWidth);
    setLabelLocation(labelLocation);
    setComponent(component);
    setLabel(label);
  }


  /**
   * @return Returns the component.
   */
  public Component getComponent()
  {
    return component;
  }


  /**
   * @param component The component to set.
   */
  public void setComponent(Component component)
  {
    if (component == null) throw new NullPointerException("The component in LabeledComponent.setComponent() cannot be null.");
    Component oldComponent = this.component;
    this.component = component;

    if (fixedComponentWidth != 0) this.component.setPreferredSize(new Dimension(fixedComponentWidth, 30));

    if (oldComponent != null) remove(oldComponent);
    layoutComponent();
  }


  /**
   * @return Returns the label.
   */
  public JLabel getLabel()
  {
    return label;
  }


  /**
   * @param label The label to set.
   */
  public void setLabel(String label)
  {
    if (label == null) throw new NullPointerException("The label in LabeledComponent.setLabel() cannot be null");
    JMLabel oldLabel = this.label;
    this.label = new JMLabel(label);

    if (fixedLabelWidth != 0)
      this.label.setPreferredSize(fixedLabelWidth, 30);

    if (oldLabel != null) remove(oldLabel);
    layoutComponent();
  }


  /**
   * @return Returns the labelLocation.
   */
  public int getLabelLocation()
  {
    return labelLocation;
  }


  /**
   * @param labelLocation The labelLocation to set.
   */
  public void setLabelLocation(int labelLocation)
  {
    int oldLabelLocation = this.labelLocation;

    switch (labelLocation)
    {
    case JLabel.TOP:
    case JLabel.LEFT:
    case JLabel.BOTTOM:
    case JLabel.RIGHT:
      this.labelLocation = labelLocation;
      if (oldLabelLocation != -10)
        layoutComponent();
      break;
    default:
      throw new IllegalArgumentException("The value of " + labelLocation
          + " for label location in LabeledComponent.setLabelLocation() "
          + "is invalid.");
    }
  }


  /**
   * Returns the preferred/fixed width of the component`s label. 0 means the
   * label will size itself based on it preferred size.
   * @return Returns the fixedWidth.
   */
  public int getFixedLabelWidth()
  {
    return fixedLabelWidth;
  }


  /**
   * Sets the preferred/fixed width of the component`s label.
   * @param width The fixedLabelWidth to set.
   */
  public void setFixedLabelWidth(int width)
  {
    this.fixedLabelWidth = width;
  }


  /**
   * Returns the preferred/fixed width of the component`s component.
   * @return Returns the fixedComponentWidth.
   */
  public int getFixedComponentWidth()
  {
    return fixedComponentWidth;
  }


  /**
   * Sets the preferred/fixed width of the component`s component.
   * @param fixedComponentWidth The fixedComponentWidth to set.
   */
  public void setFixedComponentWidth(int fixedComponentWidth)
  {
    this.fixedComponentWidth = fixedComponentWidth;
  }

  /**
   * Layout the component.
   */
  private void layoutComponent()
  {
    // build labeled component, once both the component and the label are set
    if (component == null || label == null) return;
    remove(component);
    remove(label);
    String labelLocation = null;

    switch (this.labelLocation)
    {
    case JLabel.TOP:
      labelLocation = BorderLayout.NORTH;
      break;
    case JLabel.LEFT:
      labelLocation = BorderLayout.WEST;
      break;
    case JLabel.BOTTOM:
      labelLocation = BorderLayout.SOUTH;
      break;
    case JLabel.RIGHT:
      labelLocation = BorderLayout.EAST;
      break;
    }

    label.setLabelFor(component);
    add(label, labelLocation);
    add(component, BorderLayout.CENTER);
    revalidate();
    repaint();
  }
}
