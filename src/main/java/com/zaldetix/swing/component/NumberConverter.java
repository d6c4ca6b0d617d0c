package com.zaldetix.swing.component;

/**
 * An interface that provides conversion between different numerical values.
 * 
 */
public interface NumberConverter {

   /**
    * Converts an actual numerical value into the 'slider representation' of that number.
    *
    * For example, when called from {@link NumericalSliderComponent#synchSliderToNumber()}, the
    * actual numerical value is the double held by the number field.
    *
    * The "slider representation" is simply a return value that represents a suitable position of
    * the slider.
    *
    * @param numberValue
    * @return
    */
   public abstract int getSliderValue(double numberValue);


   /**
    * Converts a slider value (generally an integer less than infinity) into a more precise and/or
    * larger numerical value.
    * 
    * @param sliderValue
    * @return
    */
   public abstract double getNumberValue(int sliderValue);
}
