package com.zaldetix.swing.component;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.util.PropertyChangeInvoker;
import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.swing.JMLabel;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.JMSlider;
import com.zaldetix.swing.NumberField;
import com.zaldetix.swing.event.ChangeEventInvoker;
import com.zaldetix.swing.event.SpinEventInvoker;
import com.zaldetix.swing.layout.VerticalFlowLayout;
import com.zaldetix.swing.slider.LogarithmicRangeModelDelegate;
import com.zaldetix.swing.spinner.NumberSpinner;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JSlider;

/**
 * An implementation of a slider to show and enter numerical values.
 *
 * This component is intended for modifying numerical values within constrained ranges. It is
 * similar to {@link NumberSpinner}, but adds the ability to indicate the current value on a slider.
 *
 *
 * Whenever the slider and the number field are resynchronized, a property change event named after
 * this component is fired.
 *
 * The {@link #synchSliderToNumber()} and {@link #synchNumberToSlider()} methods use
 * {@code valueIsChanging} as a guard so that neither runs while the other is updating.
 *
 */

@SuppressWarnings({ "serial" })
public class NumericalSliderComponent extends JMPanel {

   // Style parameters for NumericalSliderComponent layout
   public static final int LAYOUT_HORIZONTAL_SLIDER_FIRST = 0;
   public static final int LAYOUT_HORIZONTAL_NUMBER_FIRST = 1;
   public static final int LAYOUT_VERTICAL_SLIDER_FIRST = 2;
   public static final int LAYOUT_VERTICAL_NUMBER_FIRST = 3;
   public static final int LAYOUT_SPLIT_SLIDER_FIRST = 4;
   public static final int LAYOUT_SPLIT_NUMBER_FIRST = 5;
   public static final int LAYOUT_SPLIT_SLIDER_BOTTOM = 6;

   private JMLabel label;
   private JMSlider slider;
   private NumberField numberField;
   // The layouts add this spinner and never numberField itself, so the field appears only inside
   // the spinner.
   private NumberSpinner numberSpinner; // spinner wrapping the number field

   private NumberConverter numberConverter; // convert numbers to/from slider values

   // Null until setLogarithmicScale is called. Every slider read and write checks it and goes
   // through the delegate when it is set.
   private LogarithmicRangeModelDelegate sliderDelegate; // enables logarithmic slider range

   // -1 means no valid style is applied; only the values 0 to 6 above are accepted.
   private int layoutStyle;

   // Determines whether the value of this component is changing
   private boolean valueIsChanging;


   /**
    * Creates a NumericalSliderComponent with a default {@code name} and value, and a horizontal
    * slider-first (default) layout.
    *
    */
   public NumericalSliderComponent() {
      // The default range runs from 0 to Integer.MAX_VALUE, with value 0.
      this("Label", 0, 0, Integer.MAX_VALUE, LAYOUT_HORIZONTAL_SLIDER_FIRST);
   }


   /**
    * Creates a NumericalSliderComponent with a specified {@code name}, with a default numerical
    * value, and a horizontal slider-first (default) layout.
    *
    * @param name
    */
   public NumericalSliderComponent(String name) {
      this(name, 0, 0, Integer.MAX_VALUE, LAYOUT_HORIZONTAL_SLIDER_FIRST);
   }


   /**
    * Creates a NumericalSliderComponent with the specified {@code name} and layout, and a default
    * numerical value.
    *
    * @param name
    * @param layoutStyle
    */
   public NumericalSliderComponent(String name, int layoutStyle) {
      this(name, 0, 0, Integer.MAX_VALUE, layoutStyle);
   }


   /**
    * Creates a NumericalSliderComponent with the specified {@code name}, value, and layout.
    *
    * @param name
    * @param value
    * @param layoutStyle
    */
   public NumericalSliderComponent(String name, int value, int layoutStyle) {
      this(name, value, 0, Integer.MAX_VALUE, layoutStyle);
   }


   /**
    * Creates a NumericalSliderComponent with the specified name, value, range, and layout.
    *
    * @param name
    * @param value
    * @param beginRange
    * @param endRange
    * @param layoutStyle
    */
   public NumericalSliderComponent(String name, int value, int beginRange,
                                   int endRange, int layoutStyle) {
      super();

      setOpaque(false);
      // Marks that no layout is applied yet, so setLayoutStyle does not remove children that were
      // never added.
      this.layoutStyle = -1; // invalid setting = -1.

      setName(name);

      // Set the default number converter (Note: if null, it is set to the default converter)
      setNumberConverter(new DefaultNumberConverter());

      // Add slider
      slider = new JMSlider(JSlider.HORIZONTAL, beginRange, endRange, value);
      slider.setOpaque(false);
      slider.setToolTipText(String.valueOf(value));
      // setLayoutStyle adds the slider again. Container.add first removes a child from its current
      // parent, so it is not added twice.
      add(slider, BorderLayout.CENTER);

      // Add numberField
      numberField = new NumberField(value);
      numberField.setFormatString("#,##0;-#,##0"); // don't allow decimals in field
      label = new JMLabel(name, numberField);

      // Add spinner
      numberSpinner = new NumberSpinner(numberField, 1.0, beginRange, endRange);

      // Set the layout style
      setLayoutStyle(layoutStyle);

      // Run this method asynchronously
      new AsynchMethodInvoker<Object>(this, "setupEventHandling", 250);
   }


   /**
    * Sets up the event invokers that keep the slider and the number field synchronized. Invoked
    * once, asynchronously, from the constructor.
    */
   @Reflected
   void setupEventHandling() {
      // Synchronize number field with slider when slider is changed (by user or by other means)
      new ChangeEventInvoker(slider, this, "synchNumberToSlider");

      // Synchronize slider with number field when field is changed (by user or by other means)
      new PropertyChangeInvoker(numberField, this, "synchSliderToNumber");

      // Synchronize slider with number field when spinner is changed (by user or by other means)
      new SpinEventInvoker(numberSpinner, SpinEventInvoker.SPIN_UP | SpinEventInvoker.SPIN_DOWN, this, "synchSliderToNumber");
   }


   @Override
   public void setEnabled(boolean enabled) {
      // The children keep their own enabled state, so each is set explicitly. Label, slider, field
      // and spinner must already exist when this runs.
      super.setEnabled(enabled);

      // Simply pass this method call along to all the contained components
      label.setEnabled(enabled);
      slider.setEnabled(enabled);
      numberField.setEnabled(enabled);
      numberSpinner.setEnabled(enabled);
   }


   /**
    * Provide logarithmic slider range.
    *
    * @param min
    * @param max
    */
   public void setLogarithmicScale(int min, int max) {
      // Replaces any earlier delegate. The spinner bounds follow min and max, so both controls
      // cover the same range.
      sliderDelegate = new LogarithmicRangeModelDelegate(slider, min, max);
      numberSpinner.setSpinMinimum(min);
      numberSpinner.setSpinMaximum(max);
   }


   /**
    * Returns the {@link LogarithmicRangeModelDelegate} that controls the slider range.
    *
    * @return
    */
   public LogarithmicRangeModelDelegate getSliderDelegate() {
      return sliderDelegate;
   }


   /**
    * Returns a reference to the number converter instance.
    *
    * @return
    */
   public NumberConverter getNumberConverter() {
      return numberConverter;
   }


   /**
    * Sets the instance to use for converting numbers between the slider (lower resolution integer
    * values) and the number field (double values). If {@code numberConverter} is
    * {@code null}, then the class's <i>DefaultNumberConverter</i> is used.
    *
    * @param numberConverter a reference to a number-converter object
    */
   public void setNumberConverter(NumberConverter numberConverter) {
      // A null converter falls back to the default rather than being stored.
      if (numberConverter == null) {
         this.numberConverter = new DefaultNumberConverter();
      }
      else {
         this.numberConverter = numberConverter;
      }
   }


   public int getLayoutStyle() {
      return layoutStyle;
   }


   /**
    * Sets the layout style for this NumericalSliderComponent, where {@code layoutStyle} is one of
    * the <b>LAYOUT_</b> settings.
    *
    * Layout style defaults to <b>LAYOUT_HORIZONTAL_SLIDER_FIRST</b>.
    *
    * @param layoutStyle
    */
   public void setLayoutStyle(int layoutStyle) {

      // Remove the current layout, if any
      if (this.layoutStyle != -1) {
         // Every child is removed before the new style adds them back in new positions.
         remove(label);
         remove(numberSpinner);
         remove(slider);
      }

      // Reset the layout style; it is set properly below.
      this.layoutStyle = -1;

      // Set the best layout for the contained components
      switch (layoutStyle) {
         // General BorderLayout-based styles
         case LAYOUT_HORIZONTAL_SLIDER_FIRST:
         case LAYOUT_HORIZONTAL_NUMBER_FIRST:
         case LAYOUT_SPLIT_SLIDER_FIRST:
         case LAYOUT_SPLIT_NUMBER_FIRST:
         case LAYOUT_SPLIT_SLIDER_BOTTOM:
            // Only recognized styles are stored. Any other value leaves -1, sets no new layout and
            // adds nothing in the next switch, so the panel is left without its children.
            this.layoutStyle = layoutStyle;
            // 5 px horizontal and vertical gaps between regions.
            setLayout(new BorderLayout(5, 5));
            break;

         // General VerticalFlowLayout-based style
         case LAYOUT_VERTICAL_SLIDER_FIRST:
         case LAYOUT_VERTICAL_NUMBER_FIRST:
            this.layoutStyle = layoutStyle;
            setLayout(new VerticalFlowLayout(3, 5));
            break;
      }

      // Add the components with the proper options per layout style
      switch (layoutStyle) {
         case LAYOUT_HORIZONTAL_SLIDER_FIRST:
         case LAYOUT_HORIZONTAL_NUMBER_FIRST:
            layoutHorizontal(layoutStyle);
            break;

         case LAYOUT_VERTICAL_SLIDER_FIRST:
         case LAYOUT_VERTICAL_NUMBER_FIRST:
            layoutVertical(layoutStyle);
            break;

         case LAYOUT_SPLIT_SLIDER_FIRST:
         case LAYOUT_SPLIT_NUMBER_FIRST:
         case LAYOUT_SPLIT_SLIDER_BOTTOM:
            layoutSplit(layoutStyle);
            break;
      }
   }


   // The label is always WEST, and the CENTER component takes the spare width. SLIDER_FIRST puts
   // the slider CENTER and the spinner EAST; NUMBER_FIRST puts the spinner CENTER and the slider
   // EAST.
   private void layoutHorizontal(int layoutStyle) {
      add(label, BorderLayout.WEST);
      add(numberSpinner,
          (layoutStyle == LAYOUT_HORIZONTAL_NUMBER_FIRST) ?
            BorderLayout.CENTER : BorderLayout.EAST);

      add(slider,
          (layoutStyle == LAYOUT_HORIZONTAL_NUMBER_FIRST) ?
            BorderLayout.EAST : BorderLayout.CENTER);
   }


   // The label comes first, then the two controls in the order the style names them.
   private void layoutVertical(int layoutStyle) {
      add(label);
      add((layoutStyle == LAYOUT_VERTICAL_NUMBER_FIRST) ?
            numberSpinner : slider);

      add((layoutStyle == LAYOUT_VERTICAL_NUMBER_FIRST) ?
            slider : numberSpinner);
   }


   // SLIDER_BOTTOM puts the label WEST, the spinner CENTER and the slider SOUTH. The other two put
   // the label NORTH and the slider CENTER, with the spinner EAST for SLIDER_FIRST or WEST for
   // NUMBER_FIRST.
   private void layoutSplit(int layoutStyle) {
      add(label, (layoutStyle == LAYOUT_SPLIT_SLIDER_BOTTOM) ?
            BorderLayout.WEST : BorderLayout.NORTH);

      add(slider, (layoutStyle == LAYOUT_SPLIT_SLIDER_BOTTOM) ?
            BorderLayout.SOUTH : BorderLayout.CENTER);

      // Every style that setLayoutStyle passes here matches a case below, so this initial value is
      // always replaced.
      String layoutPosition = "";
      switch (layoutStyle) {
         case LAYOUT_SPLIT_SLIDER_FIRST:
            layoutPosition = BorderLayout.EAST;
            break;

         case LAYOUT_SPLIT_NUMBER_FIRST:
            layoutPosition = BorderLayout.WEST;
            break;

         case LAYOUT_SPLIT_SLIDER_BOTTOM:
            layoutPosition = BorderLayout.CENTER;
            break;
      }
      add(numberSpinner, layoutPosition);
   }


   /**
    * Returns the label in this component.
    *
    * @return
    */
   public JMLabel getLabel() {
      return label;
   }


   /**
    * Returns the slider in this component.
    *
    * @return
    */
   public JMSlider getSlider() {
      return slider;
   }


   /**
    * Returns the number field in this component.
    *
    * @return
    */
   public NumberField getNumberField() {
      return numberField;
   }


   /**
    * Returns the spinner in this component.
    *
    * @return
    */
   public NumberSpinner getSpinner() {
      return numberSpinner;
   }


   /**
    * Sets the label for this component.
    *
    * @param text
    */
   public void setLabel(String text) {
      label.setText(text);
   }


   /**
    * Sets the preferred width of the label.
    *
    * @param width
    */
   public void setLabelWidth(int width) {
      // Only the width changes; the current preferred height is kept. Once set, the preferred size
      // is fixed and no longer follows the label text.
      Dimension labelSize = label.getPreferredSize();
      labelSize.width = width;
      label.setPreferredSize(labelSize);
   }


   /**
    * Sets the preferred width of the value field.
    *
    * @param width
    */
   public void setValueWidth(int width) {
      Dimension valueSize = numberField.getPreferredSize();
      valueSize.width = width;
      numberField.setPreferredSize(valueSize);
   }


   /**
    * Returns the precise (user) value of this component.
    *
    * @return
    */
   public double getValue() {
      return numberField.getNumber();
   }


   /**
    * Returns the integer value of the slider, which may be a "mapped" value if the slider is in
    * logarithmic mode.
    *
    * @return the value of the slider, which maybe a "mapped" value
    */
   private int getSliderValue() {
      // In logarithmic mode the delegate's value is truncated to int.
      return (sliderDelegate == null) ?
             slider.getValue() : (int) sliderDelegate.getValue();
   }


   /**
    * Sets the precise (user) value of this component.
    *
    * @param value
    */
   public void setValue(double value) {
      // Both field and slider are written here without the valueIsChanging guard. If the slider's
      // change event runs synchNumberToSlider, the field is rewritten to the converter's number
      // for the new slider value whenever that differs from value.
      synchronized (numberField) {
         numberField.setNumber(value);
         final int sliderValue = numberConverter.getSliderValue(value);
         if (sliderDelegate == null) slider.setValue(sliderValue);
         else sliderDelegate.setValue(sliderValue);
      }
   }


   /**
    * Synchronize this component's slider to the this component's number field. This method is
    * evoked when the number field or the spinner is changed.
    */
   @Reflected
   public void synchSliderToNumber() {
      // Set before the slider is written, so the slider's change event, which calls
      // synchNumberToSlider, returns at once instead of writing back to the field.
      if (valueIsChanging) return;
      valueIsChanging = true;

      final double actualNumberValue = numberField.getNumber();
      final int actualSliderValue = getSliderValue();
      final int newSliderValue = numberConverter.getSliderValue(actualNumberValue);

      // A field change that maps to the same slider position changes nothing and fires no event.
      if (actualSliderValue != newSliderValue) {

         if (sliderDelegate == null) {
            synchronized (slider) { slider.setValue(newSliderValue); }
         }
         else {
            synchronized (sliderDelegate) { sliderDelegate.setValue(newSliderValue); }
         }

         synchronized (slider) { slider.setToolTipText(numberField.getText()); }
         // Old and new values here are slider positions, while synchNumberToSlider reports field
         // numbers under the same property name.
         firePropertyChange(getName(), new Double(actualSliderValue),
                                       new Double(newSliderValue));
      }

      valueIsChanging = false;
   }


   /**
    * Synchronize this component's number field to the this component's slider. This method is
    * evoked when the slider is changed and needs to be synchronized destructively with the number
    * field (for example, clicking on the slider directly).
    */
   @Reflected
   public void synchNumberToSlider() {
      if (valueIsChanging) return;
      valueIsChanging = true;

      final int actualSliderValue = getSliderValue(); // tmp value may reflect sliderDelegate value
      final double actualNumberValue = numberField.getNumber();
      // In logarithmic mode the converter receives the delegate's mapped value, not the raw slider
      // position.
      final double newNumberValue = numberConverter.getNumberValue(actualSliderValue);

      // This is an exact double comparison: any difference, however small, rewrites the field and
      // fires an event.
      if (actualNumberValue != newNumberValue) {
         synchronized (numberField) { numberField.setNumber(newNumberValue); }
         synchronized (slider) { slider.setToolTipText(numberField.getText()); }
         firePropertyChange(getName(), new Double(actualNumberValue),
                                       new Double(newNumberValue));
      }

      valueIsChanging = false;
   }

}
