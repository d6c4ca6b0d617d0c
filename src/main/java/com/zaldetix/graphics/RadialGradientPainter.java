package com.zaldetix.graphics;

import java.awt.Color;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class RadialGradientPainter extends AbstractGradientPainter {

  /**
   * Creates a radial gradient with a radius of half the shape's width, centered
   * slightly up and to the left of the shape's center
   * 
   * @param stops The sorted gradient locations
   * @param colors The colors at those locations
   * @return The paint
   */
  public Paint getPaint(float[] stops, Color[] colors) {
    // For example, a shape 40 wide gives radius 20 and offset 5, with the center moved 5 left and
    // 5 up.
    Rectangle2D r = getShape().getBounds2D();
    double radius = r.getWidth() / 2;
    double offset = radius / 4;
    Point2D point2D = new Point2D.Double(r.getCenterX() - offset, r.getCenterY() - offset);
    // RadialGradientPaint throws IllegalArgumentException when the radius is not positive, as with
    // a zero-width shape.
    RadialGradientPaint paint =
            new RadialGradientPaint(point2D, (float) radius,
            stops, colors);
    return paint;
  }
}
