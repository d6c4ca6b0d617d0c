package com.zaldetix.swing.customizer;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.util.PropertyChangeInvoker;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.component.NumericalSliderComponent;
import com.zaldetix.swing.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * ColorCustomizer is a {@link Customizer} for {@link Color} objects.  It is simply
 * a JComponent with 4 sliders for red, green, blue, and alpha values.
 *
 * @see Color
 * @see Customizer
 */
public class ColorCustomizer
    extends AbstractCustomizer<Color, NumericalSliderComponent[]> {
  private JMPanel colorRenderer = new JMPanel();
  private NumericalSliderComponent redValue;
  private NumericalSliderComponent greenValue;
  private NumericalSliderComponent blueValue;
  private NumericalSliderComponent alphaValue;

  /**
   * Constructs a new ColorCustomizer.
   */
  public ColorCustomizer() {
    // The colour swatch goes at the top and the sliders fill the centre, with 5 pixel gaps.
    super(new BorderLayout(5, 5));

    colorRenderer.setBorder(BorderFactory.createLineBorder(Color.BLACK));
    colorRenderer.setOpaque(true);
    colorRenderer.setPreferredSize(200, 100);
    add(colorRenderer, BorderLayout.NORTH);

    // Each slider runs from 0 to 255, starts at 0 and calls renderColor by name when it changes.
    redValue   = getSlider("Red");
    greenValue = getSlider("Green");
    blueValue  = getSlider("Blue");
    alphaValue = getSlider("Alpha");

    final JMPanel sliderPanel = new JMPanel(
        new VerticalFlowLayout(3));

    sliderPanel.add(redValue);
    sliderPanel.add(new JSeparator());
    sliderPanel.add(greenValue);
    sliderPanel.add(new JSeparator());
    sliderPanel.add(blueValue);
    sliderPanel.add(new JSeparator());
    sliderPanel.add(alphaValue);

    add(sliderPanel, BorderLayout.CENTER);

    // The editor array is in red, green, blue, alpha order.
    setEditor(new NumericalSliderComponent[]{
        redValue, greenValue, blueValue, alphaValue});
  }

  /**
   * Constructs a new ColorCustomizer for the given Color.
   *
   * @param color  the Color that is being customized in this Customizer
   */
  public ColorCustomizer(final Color color) {
    this();

    setColor(color);
  }

  /**
   * Sets whether or not this Customizer should be enabled.  If disabled, the
   * user should not be able to change any customizable property.
   *
   * @param enabled  true or false
   */
  @Override
  public void setEnabled(final boolean enabled) {
    super.setEnabled(enabled);

    redValue.setEnabled(enabled);
    greenValue.setEnabled(enabled);
    blueValue.setEnabled(enabled);
    alphaValue.setEnabled(enabled);
  }

  /**
   * Returns the Color that is being customized in this Customizer.
   *
   * @return the color being customized in this Customizer
   */
  public Color getColor() { return getObject(); }

  /**
   * Sets the Color that is being customized in this Customizer.
   *
   * @param bean the bean being customized in this Customizer
   */
  @Override
  public void setObject(final Object bean) {
    setColor((Color)bean);
  }

  /**
   * Sets the Color that is being customized in this Customizer.
   *
   * @param color  the color being customized in this Customizer
   */
  public void setColor(final Color color) {
    // The colour must not be null, because getRed is called on it before anything else.
    redValue.setValue(color.getRed());
    greenValue.setValue(color.getGreen());
    blueValue.setValue(color.getBlue());
    alphaValue.setValue(color.getAlpha());

    colorRenderer.setBackground(color);

    // The given colour is stored as passed, not rebuilt from the slider values.
    super.setObject(color);
  }

  /**
   * Helper method to create a new slider.
   *
   * @param label  the label for the new slider
   * @return the new slider
   */
  private NumericalSliderComponent getSlider(final String label) {
    final NumericalSliderComponent comp =
        new NumericalSliderComponent(label, 0, 0, 255, NumericalSliderComponent.LAYOUT_SPLIT_SLIDER_BOTTOM);
    comp.getLabel().setPreferredSize(50, 20);
    comp.getLabel().setHorizontalAlignment(SwingConstants.RIGHT);

    // This names the method to call as a string, so renaming renderColor breaks the link without a
    // compile error.
    new PropertyChangeInvoker(comp, this, "renderColor");

    return comp;
  }

  @Reflected
  public synchronized void renderColor() {
    int red   = (int)redValue.getValue();
    int green = (int)greenValue.getValue();
    int blue  = (int)blueValue.getValue();
    int alpha = (int)alphaValue.getValue();

    // Color(int, int, int, int) throws IllegalArgumentException for any part outside 0 to 255, so
    // each part is clamped first: -3 becomes 0 and 300 becomes 255.
    if (red < 0 || red > 255)     { red   = repairColor(red);   }
    if (green < 0 || green > 255) { green = repairColor(green); }
    if (blue < 0 || blue > 255)   { blue  = repairColor(blue);  }
    if (alpha < 0 || alpha > 255) { alpha = repairColor(alpha); }

    final Color newColor = new Color(red, green, blue, alpha);
    colorRenderer.setBackground(newColor);
    // This calls super.setObject because setObject would route through setColor and write the
    // values back into the sliders that were just read.
    super.setObject(newColor);
  }

  /**
   * Any negative value maps to 0 and everything else to 255. It is only called for values outside
   * 0 to 255.
   */
  private int repairColor(final int color) {
    if (color < 0) { return 0;   }
    else           { return 255; }
  }
}
