package com.zaldetix.graphics;

import java.awt.Point;

public class Line {

  private Point startPoint;
  private Point endPoint;


  /**
   * Constructor
   */
  public Line() {
    // Starts as a zero-length line at the origin.
    setStartPoint(new Point(0, 0));
    setEndPoint(new Point(0, 0));
  }


  /**
   * Constructor
   * @param startPoint First point of line
   * @param endPoint Second point of line
   */
  public Line(Point startPoint, Point endPoint) {
    setStartPoint(startPoint);
    setEndPoint(endPoint);
  }


  /**
   * Gets the startPoint attribute of the Line object
   * 
   * @return The startPoint value
   */
  public Point getStartPoint() {
    return this.startPoint;
  }


  /**
   * Gets the endPoint attribute of the Line object
   * 
   * @return The endPoint value
   */
  public Point getEndPoint() {
    return this.endPoint;
  }


  /**
   * Sets the startPoint attribute of the Line object
   * 
   * @param startPoint The new startPoint value
   */
  public void setStartPoint(Point startPoint) {
    // Null is ignored and the previous point is kept. In the two-point constructor, that leaves
    // the field null.
    if (startPoint != null) {
      // The Point is stored by reference, so later changes to it move the line.
      this.startPoint = startPoint;
    }
  }


  /**
   * Sets the endPoint attribute of the Line object
   * 
   * @param endPoint The new endPoint value
   */
  public void setEndPoint(Point endPoint) {
    if (endPoint != null) {
      this.endPoint = endPoint;
    }
  }


  /**
   * Gets the slope attribute of the Line object
   * 
   * @return The slope value
   */
  public Slope getSlope() {
    // Runs from start to end. For example, (1, 2) to (4, 8) gives rise 6, run 3.
    double rise = this.endPoint.getY() - this.startPoint.getY();
    double run = this.endPoint.getX() - this.startPoint.getX();
    return new Slope(rise, run);
  }
}
