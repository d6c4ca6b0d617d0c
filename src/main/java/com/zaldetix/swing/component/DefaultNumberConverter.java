package com.zaldetix.swing.component;

/**
 * Converts a slider value to the same number value and a number value back to
 * the same slider value.
 */
public class DefaultNumberConverter implements NumberConverter {

    public double getNumberValue(int sliderValue) {
        return sliderValue;
    }

    public int getSliderValue(double numberValue) {
        // The cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
        return (int) numberValue;
    }

}
