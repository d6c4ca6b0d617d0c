package com.zaldetix.swing.component;

/**
 * Converts a slider value to a value in a range of numbers, and back again.
 */
public class LinearRangeNumberConverter implements NumberConverter {

    private double numberMin;
    private double numberMax;
    private int sliderMin;
    private int sliderMax;

    /**
     * Creates a converter for the slider to go from 0 to 100 and the number to
     * go from 0 to 100.
     */
    public LinearRangeNumberConverter() {
        this(0, 100, 0, 100);
    }
    
    public LinearRangeNumberConverter(double numberMin, double numberMax,
        int sliderMin, int sliderMax) {
        setNumberMin(numberMin);
        setNumberMax(numberMax);
        setSliderMin(sliderMin);
        setSliderMax(sliderMax);
    }

    public double getNumberMin() {
        return numberMin;
    }

    public void setNumberMin(double numberMin) {
        this.numberMin = numberMin;
    }

    public double getNumberMax() {
        return numberMax;
    }

    public void setNumberMax(double numberMax) {
        this.numberMax = numberMax;
    }

    public int getSliderMin() {
        return sliderMin;
    }

    public void setSliderMin(int sliderMin) {
        this.sliderMin = sliderMin;
    }

    public int getSliderMax() {
        return sliderMax;
    }

    public void setSliderMax(int sliderMax) {
        this.sliderMax = sliderMax;
    }

    /**
     * Converts a current slider value to a number value.
     */
    public double getNumberValue(int sliderValue) {
        // With slider 0 to 100 and number 0 to 1, slider 25 gives 0.25. Equal sliderMin and
        // sliderMax divide by zero, giving NaN or an infinity.
        double numberValue = ((double)sliderValue - (double)sliderMin) /
            ((double)sliderMax - (double)sliderMin) * (numberMax - numberMin) +
            numberMin;
        return numberValue;
    }

    /**
     * Converts a number value to a slider value.
     */
    public int getSliderValue(double numberValue) {
        // The cast truncates toward zero: with the same ranges, 0.257 gives 25.7 and then 25, so a
        // round trip can lose up to one step.
        int sliderValue = (int) (((numberValue - numberMin) / (numberMax -
            numberMin)) * ((double)sliderMax - (double)sliderMin) +
            (double)sliderMin);
        return sliderValue;
    }
}
