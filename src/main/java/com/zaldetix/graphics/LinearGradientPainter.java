package com.zaldetix.graphics;

import java.awt.Color;
import java.awt.LinearGradientPaint;
import java.awt.Paint;

/**
 * By default, the gradient runs from (0, 0) to (0, shape height), a vertical gradient in shape
 * coordinates.
 */
public class LinearGradientPainter extends AbstractGradientPainter {

  /**
   * Creates a linear gradient from the starting point to the stopping point
   * 
   * @param stops The sorted gradient locations
   * @param colors The colors at those locations
   * @return The paint
   */
  public Paint getPaint(float[] stops, Color[] colors) {
    LinearGradientPaint paint =
            new LinearGradientPaint(getStartingPoint(), getStoppingPoint(), stops, colors);
    return paint;
  }
}
