package com.zaldetix.graphics;

import com.zaldetix.util.Pair;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Fills a shape with a gradient built from (location, color) pairs. Subclasses supply the Paint
 * type.
 */
public abstract class AbstractGradientPainter {

  //	The shape to be painted
  private Shape shape;

  //	The list of colors at specified locations
  private ArrayList<Pair<Float, Color>> colors = new ArrayList<Pair<Float, Color>>();

  //	The starting point of the gradient
  private Point startingPoint = new Point(0, 0);

  //	The stopping point of the gradient
  private Point stoppingPoint = new Point(0, 0);


  /**
   * Gets the shape attribute of the AbstractGradientPainter object
   * 
   * @return The shape value
   */
  public Shape getShape() {
    return this.shape;
  }


  /**
   * Sets the shape attribute of the AbstractGradientPainter object
   * 
   * @param shape The new shape value
   */
  public void setShape(Shape shape) {
    // A null shape throws NullPointerException at getBounds below.
    this.shape = shape;

    //	The default stopping point of the gradient is at the height of the shape.
    this.stoppingPoint = new Point(0, this.shape.getBounds().height);
  }


  /**
   * Adds a gradient color at the given location
   * 
   * @param color The color, which cannot be null
   * @param location The location of the color within the gradient
   */
  public void addColor(Color color, float location) {
    if (color == null) {
      throw new IllegalArgumentException("AbstractGradientPainter.addColor(Color, Float):  The value for color cannot be null");
    }
    // Duplicates are not checked, so the same color and location can be added twice.
    this.colors.add(new Pair<Float, Color>(new Float(location), color));
  }


  /**
   * Removes the gradient color at the given location, if present
   * 
   * @param color The color
   * @param location The location of the color within the gradient
   */
  public void removeColor(Color color, float location) {
    // Only one matching pair is removed, so a pair that was added twice leaves one copy behind.
    Pair<Float, Color> badColor = findColor(color, location);
    if (badColor == null) {
      return;
    }
    this.colors.remove(badColor);
  }


  /**
   * Returns the stored pair equal (by Pair.equals) to this location and color, or null if there is
   * none.
   */
  private Pair<Float, Color> findColor(Color color, float location) {
    if (color == null) {
      return null;
    }
    Pair<Float, Color> badColor = new Pair<Float, Color>(new Float(location), color);
    for (Pair<Float, Color> c : this.colors) {
      if (c.equals(badColor)) {
        return c;
      }
    }
    return null;
  }


  /**
   * Gets the startingPoint attribute of the AbstractGradientPainter object
   * 
   * @return The startingPoint value
   */
  public Point getStartingPoint() {
    return this.startingPoint;
  }


  /**
   * Sets the startingPoint attribute of the AbstractGradientPainter object
   * 
   * @param startingPoint The new startingPoint value
   */
  public void setStartingPoint(Point startingPoint) {
    this.startingPoint = startingPoint;
  }


  /**
   * Gets the stoppingPoint attribute of the AbstractGradientPainter object
   * 
   * @return The stoppingPoint value
   */
  public Point getStoppingPoint() {
    return this.stoppingPoint;
  }


  /**
   * Sets the stoppingPoint attribute of the AbstractGradientPainter object
   * 
   * @param stoppingPoint The new stoppingPoint value
   */
  public void setStoppingPoint(Point stoppingPoint) {
    this.stoppingPoint = stoppingPoint;
  }


  /**
   * Fills the shape with the gradient
   * 
   * @param graphics The graphics to paint on
   */
  public void paint(Graphics2D graphics) {
    //	First, need to sort the colors in order of location
    Collections.sort(this.colors);

    //	Build arrays for paint creation
    float[] stops = new float[this.colors.size()];
    // This local array shadows the field. From here on, "colors" means the array handed to
    // getPaint.
    Color[] colors = new Color[this.colors.size()];
    int i = 0;
    for (Pair<Float, Color> c : this.colors) {
      stops[i] = c.first.floatValue();
      colors[i++] = c.second;
    }

    //	Set the paint that will be used to paint this shape
    graphics.setPaint(getPaint(stops, colors));

    //	Actually fill the shape with the rendered paint
    graphics.fill(this.shape);
  }


  /**
   * Creates the gradient paint
   * 
   * @param stops The sorted gradient locations
   * @param colors The colors at those locations
   * @return The paint
   */
  public abstract Paint getPaint(float[] stops, Color[] colors);
}
