package com.zaldetix.swing.component;

import java.awt.Color;

/**
 * A component for providing a red, green or blue value.
 */
public class ColorSliderComponent extends NumericalSliderComponent {

    /**
     * Only stored and returned; it does not change the numbers passed to the slider.
     */
    private Color color;

    /**
     * Creates a slider using the given label and color to display under the
     * slider.
     * 
     * @param label  the initial label for the slider
     * @param color  the initial color to display under the slider
     */
    public ColorSliderComponent(String label, Color color) {
        super(label, 0, -255, 255, 0);
        this.color = color;
    }

    /**
     * Gets the color value of this slider.
     */
    public Color getColor() {
        return color;
    }

}
