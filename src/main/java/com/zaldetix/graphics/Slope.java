package com.zaldetix.graphics;

import java.awt.Point;
import java.awt.geom.Point2D;

/**
 * Stores rise and run separately, so a vertical slope (run 0) can be represented.
 */
public class Slope {

  public double rise;
  public double run;


  /**
   * Constructor
   */
  public Slope() {
    // Both parts are 0, so getSlope returns NaN.
    this(0, 0);
  }


  /**
   * Constructor
   * @param rise The vertical portion of the slope
   * @param run The horizontal portion of the slope
   */
  public Slope(double rise, double run) {
    setRise(rise);
    setRun(run);
  }


  /**
   * Constructor
   * @param startPoint Starting point
   * @param endPoint Ending point
   */
  public Slope(Point startPoint, Point endPoint) {
    // Int coordinates are subtracted and then widened to double. For example, (0, 0) to (2, 6)
    // gives rise 6, run 2.
    this((endPoint.y - startPoint.y), (endPoint.x - startPoint.x));
  }


  /**
   * Constructor
   * @param startPoint Starting point
   * @param endPoint Ending point
   */
  public Slope(Point2D startPoint, Point2D endPoint) {
    this((endPoint.getY() - startPoint.getY()), (endPoint.getX() - startPoint.getX()));
  }


  /**
   * Constructor
   * @param slope The slope to copy
   */
  public Slope(Slope slope) {
    // Copies the values. Changes to the source afterwards do not affect this slope.
    setRise(slope.rise);
    setRun(slope.run);
  }


  /**
   * Gets the rise attribute of the Slope object
   * 
   * @return The rise value
   */
  public double getRise() {
    return this.rise;
  }


  /**
   * Gets the run attribute of the Slope object
   * 
   * @return The run value
   */
  public double getRun() {
    return this.run;
  }


  /**
   * Sets the rise attribute of the Slope object
   * 
   * @param rise The new rise value
   */
  public void setRise(double rise) {
    this.rise = rise;
  }


  /**
   * Sets the run attribute of the Slope object
   * 
   * @param run The new run value
   */
  public void setRun(double run) {
    this.run = run;
  }


  public double getSlope() {
    // Double division never throws. With run 0, the result is Infinity for a nonzero rise and NaN
    // for a zero rise.
    return this.rise / this.run;
  }
}
