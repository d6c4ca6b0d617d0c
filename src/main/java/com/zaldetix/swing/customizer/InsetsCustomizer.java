package com.zaldetix.swing.customizer;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.util.PropertyChangeInvoker;
import com.zaldetix.swing.component.NumericalSliderComponent;
import com.zaldetix.swing.layout.VerticalFlowLayout;

import java.awt.Insets;

/**
 * InsetsCustomizer is a {@link Customizer} for {@link Insets}
 * objects.  It is simply a JComponent with four sliders for the four
 * values in an Insets object.
 *
 * @see Customizer
 * @see Insets
 */
public class InsetsCustomizer
    extends AbstractCustomizer<Insets, NumericalSliderComponent[]> {
  private NumericalSliderComponent left;
  private NumericalSliderComponent right;
  private NumericalSliderComponent top;
  private NumericalSliderComponent bottom;

  /**
   * Constructs a new InsetsCustomizer.
   */
  public InsetsCustomizer() {
    super(new VerticalFlowLayout(0));

    // All four sliders start at 0 and range from 0 to 1000. They are shown in the order left,
    // right, top, bottom.
    left   = getSlider("&Left", 0);
    right  = getSlider("&Right", 0);
    top    = getSlider("&Top", 0);
    bottom = getSlider("&Bottom", 0);

    add(left);
    add(right);
    add(top);
    add(bottom);

    setEditor(new NumericalSliderComponent[]{
        left, right, top, bottom});
  }

  /**
   * Constructs a new InsetsCustomizer for the given Insets object.
   *
   * @param insets  the Insets that is being customized with this
   *                InsetsCustomizer
   */
  public InsetsCustomizer(final Insets insets) {
    this();

    setInsetsObject(insets);
  }

  /**
   * Returns the Insets that is being customized in this Customizer.
   *
   * @return the Insets being customized in this Customizer
   */
  public Insets getInsetsObject() { return getObject(); }

  /**
   * Sets the Insets that is being customized in this Customizer.
   *
   * @param bean  the bean being customized in this Customizer
   */
  @Override
  public void setObject(final Object bean) {
    setInsetsObject((Insets)bean);
  }

  /**
   * Sets the Insets that is being customized in this Customizer.
   *
   * @param insets  the Insets being customized in this Customizer
   */
  public void setInsetsObject(final Insets insets) {
    // The insets must not be null. The sliders are written one by one, so a createNewInsets call
    // made between these writes reads a mix of old and new values.
    left.  setValue(insets.left);
    right. setValue(insets.right);
    top.   setValue(insets.top);
    bottom.setValue(insets.bottom);

    // The Insets object is stored as passed, not copied.
    super.setObject(insets);
  }

  /**
   * Helper method to create a new slider.
   *
   * @param label  the label for the new slider
   * @param value  the initial value for the numerical model inside the slider
   * @return       the new slider
   */
  private NumericalSliderComponent getSlider(final String label, final int value) {
    final NumericalSliderComponent c =
        new NumericalSliderComponent(label, value, 0, 1000, NumericalSliderComponent.LAYOUT_HORIZONTAL_NUMBER_FIRST);

    c.getLabel().setPreferredSize(50, 23);
    // The invoker calls createNewInsets by name whenever a slider changes.
    new PropertyChangeInvoker(c, this, "createNewInsets");

    return c;
  }

  @Reflected
  private void createNewInsets() {
    // Insets takes its values as top, left, bottom, right, which is not the slider order. For
    // example, left 5, right 0, top 2 and bottom 1 give new Insets(2, 5, 1, 0).
    final Insets insets = new Insets((int)top.    getValue(),
                                     (int)left.   getValue(),
                                     (int)bottom. getValue(),
                                     (int)right.  getValue());
    // A new Insets is stored on every change. Going through setObject writes the same values back
    // into the sliders.
    setObject(insets);
  }
}
