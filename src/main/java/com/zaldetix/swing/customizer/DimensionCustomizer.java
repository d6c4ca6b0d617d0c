package com.zaldetix.swing.customizer;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.util.PropertyChangeInvoker;
import com.zaldetix.swing.component.NumericalSliderComponent;
import com.zaldetix.swing.layout.VerticalFlowLayout;

import java.awt.Dimension;

/**
 * DimensionCustomizer is a {@link Customizer} for {@link Dimension}
 * objects.  It is simply a JComponent with two sliders for the width and 
 * height values.
 * 
 * @see Customizer
 * @see Dimension
 */
public class DimensionCustomizer
             extends AbstractCustomizer<Dimension, NumericalSliderComponent[]> {
  private NumericalSliderComponent width;
  private NumericalSliderComponent height;
  /**
   * While this is true, dimensionChanged returns without building a new Dimension.
   */
  private boolean ignoreChanges;

  /**
   * Constructs a new DimensionCustomizer.
   */
  public DimensionCustomizer() {
    super(new VerticalFlowLayout(0));
    
    // Both sliders start at 0 and share the range 0 to 2000.
    width  = getSlider("&Width", 0);
    height = getSlider("&Height", 0);
    
    add(width);
    add(height);
    
    ignoreChanges = false;
    
    setEditor(new NumericalSliderComponent[]{width, height});
  }

  /**
   * Constructs a new DimensionCustomizer for the given dimension.
   * 
   * @param dimension  the Dimension that is being customized with this 
   *                   Customizer
   */
  public DimensionCustomizer(final Dimension dimension) {
    this();
    
    setDimension(dimension);
  }
  
  /**
   * Returns the Dimension value that is being customized in this Customizer.
   * 
   * @return the dimension being customized in this Customizer
   */
  public Dimension getDimension() { return getObject(); }
  
  /**
   * Sets the Dimension that is being customized in this Customizer.
   * 
   * @param bean  the bean being customized in this Customizer
   */
  @Override
  public void setObject(final Object bean) {
    setDimension((Dimension)bean);
  }
  
  /**
   * Sets the Dimension that is being customized in this Customizer.
   * 
   * @param dimension  the dimension being customized in this Customizer
   */
  public void setDimension(final Dimension dimension) {
    // The dimension must not be null. Its fields are read directly.
    width.setValue(dimension.width);
    height.setValue(dimension.height);

    super.setObject(dimension);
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
        new NumericalSliderComponent(label, value, 0, 2000, NumericalSliderComponent.LAYOUT_HORIZONTAL_NUMBER_FIRST);
    c.getLabel().setPreferredSize(50, 23); 

    // The invoker calls dimensionChanged by name whenever either slider changes.
    new PropertyChangeInvoker(c, this, "dimensionChanged");
    
    return c;
  }
  
  @Reflected
  private void dimensionChanged() {
    if (ignoreChanges) { return; }
    
    // This copies the current value so the stored Dimension is never changed in place. A current
    // Dimension must exist, because the copy constructor dereferences it.
    final Dimension dimension = new Dimension(getObject());
    dimension.width  = (int)width.getValue();
    dimension.height = (int)height.getValue();
    
    // A fresh object is stored each time. Going through setObject writes the same width and height
    // back into the sliders.
    setObject(dimension);
  }
}
