/*
 * Shared integer codes for line count, dash style, thickness and weight, plus Slope presets for
 * common directions.
 */
package com.zaldetix.graphics;

public interface LineConstants {

  //  Line counts
  public static final int SINGLE = 0;
  public static final int DOUBLE = 1;
  public static final int TRIPLE = 2;

  //  Line types
  public static final int TYPE_SOLID = 0;
  public static final int TYPE_DASHED = 1;
  public static final int TYPE_DOTTED = 2;
  public static final int TYPE_DASH_DOT = 3;
  public static final int TYPE_DASH_DOT_DOT = 4;
  public static final int TYPE_DASH_DOT_DASH = 5;

  //  Line thicknesses  
  public static final int THICKNESS_ONE_POINT = 1;
  public static final int THICKNESS_TWO_POINTS = 2;

  //  Line weights  
  public static final int THICKNESS_THIN = 1;
  public static final int THICKNESS_THICK = 3;

  //  Line slopes
  public static final Slope SLOPE_HORIZONTAL = new Slope(0, 1);
  /**
   * Run 0 makes getSlope divide 1 by 0.0, giving positive infinity in double arithmetic instead of
   * an exception.
   */
  public static final Slope SLOPE_VERTICAL = new Slope(1, 0);
  /**
   * Equal rise and run give getSlope 1.0.
   */
  public static final Slope SLOPE_45_DEGREES = new Slope(1, 1);
}
