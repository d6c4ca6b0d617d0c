package com.zaldetix.swing.customizer;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.swing.JMButtonGroup;
import com.zaldetix.swing.JMRadioButton;
import com.zaldetix.swing.event.ItemEventInvoker;
import com.zaldetix.swing.layout.VerticalFlowLayout;

import java.awt.ComponentOrientation;

/**
 * ComponentOrientationCustomizer is a {@link Customizer} for {@link ComponentOrientation}
 * objects.
 *
 * @see ComponentOrientation
 * @see Customizer
 */
public class ComponentOrientationCustomizer
    extends AbstractCustomizer<ComponentOrientation, JMRadioButton[]> {
  private JMRadioButton rbLeftToRight  = new JMRadioButton("Left to Right");
  private JMRadioButton rbRightToLeft;
  private JMRadioButton rbUnknown;

  /**
   * Constructs a new ComponentOrientationCustomizer.
   */
  public ComponentOrientationCustomizer() {
    // A VerticalFlowLayout with a gap of 0 stacks the three buttons.
    super(new VerticalFlowLayout(0)); 
    // Each invoker calls its handler by the string name, which must match one of the @Reflected
    // methods below.
    new ItemEventInvoker(rbLeftToRight, this, "leftToRight");
    
    rbRightToLeft = new JMRadioButton("Right to Left");
    new ItemEventInvoker(rbRightToLeft, this, "rightToLeft");

    rbUnknown     = new JMRadioButton("Unknown");
    new ItemEventInvoker(rbUnknown, this, "unknown");
    
    // The buttons are grouped together. Each handler still checks isSelected, so an event from a
    // button being deselected stores nothing.
    new JMButtonGroup(rbLeftToRight, rbRightToLeft, rbUnknown);
    
    add(rbLeftToRight);
    add(rbRightToLeft);
    add(rbUnknown);
    
    setEditor(new JMRadioButton[]{rbLeftToRight, rbRightToLeft, rbUnknown});
  }

  /**
   * Constructs a ComponentOrientationCustomizer for the given ComponentOrientation.
   * 
   * @param componentOrientation  the ComponentOrientation to be customized in this 
   *                              Customizer
   */
  public ComponentOrientationCustomizer(final ComponentOrientation componentOrientation) {
    this();
    
    setOrientation(componentOrientation);
  }
  
  /**
   * Returns the Orientation that is being customized in this Customizer.
   * 
   * @return the ComponentOrientation being customized in this Customizer
   */
  public ComponentOrientation getOrientation() { 
    return getObject();
  }
  
  /**
   * Sets the ComponentOrientation that is being customized in this Customizer.
   * 
   * @param bean  the bean being customized in this Customizer
   */
  @Override
  public void setObject(final Object bean) {
    setOrientation((ComponentOrientation)bean);
  }
    
  /**
   * Sets the ComponentOrientation that is being customized in this Customizer.
   * 
   * @param componentOrientation  the ComponentOrientation being customized in 
   *                              this Customizer
   */
  public void setOrientation(final ComponentOrientation componentOrientation) {
    // The value is compared by identity against the shared constants. UNKNOWN, null and any other
    // instance all select the Unknown button.
    if      (componentOrientation == ComponentOrientation.LEFT_TO_RIGHT) { 
      rbLeftToRight.setSelected(true); 
    }
    else if (componentOrientation == ComponentOrientation.RIGHT_TO_LEFT) { 
      rbRightToLeft.setSelected(true); 
    }
    else                                                                 { 
      rbUnknown.setSelected(true);     
    }
    
    // The stored value is the argument as given, which can be null, not the constant that was
    // matched.
    super.setObject(componentOrientation);
  }

  @Reflected
  private void leftToRight() { 
    // This calls super.setObject so that setOrientation does not select the button again.
    if (rbLeftToRight.isSelected()) { super.setObject(ComponentOrientation.LEFT_TO_RIGHT); } 
  }
  
  @Reflected
  private void rightToLeft() { 
    if (rbRightToLeft.isSelected()) { super.setObject(ComponentOrientation.RIGHT_TO_LEFT); } 
  }
  
  @Reflected
  private void unknown()     { 
    if (rbUnknown.isSelected())     { super.setObject(ComponentOrientation.UNKNOWN);       } 
  }
}
