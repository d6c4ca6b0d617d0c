package com.zaldetix.graphics.drawing;

import com.zaldetix.graphics.Line;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

/**
 * An object capable of drawing {@link Line}s.  The drawing method includes
 * properties for the type of line (solid, dashed, dotted), the line's thickness
 * (in pixels), and the color of the line.
 */
public class LineDrawer extends AbstractDrawer {
   // dash patterns of the line types, as listed in setLineType(int)
   private static final float[][] DASH_PATTERNS = {
      null, {6f, 6f}, {1f, 3f}, {6f, 3f, 6f, 9f}, {6f, 3f, 1f, 3f, 1f, 3f}, {6f, 3f, 6f, 3f, 1f, 3f, 1f, 3f}
   };
   private Line line;
   private Color color;
   private int lineType;
   private int lineThickness;

   private Point locationOrigin;
   private Dimension surfaceSize;

  /**
   * Create a new <code>LineDrawer</code> object to draw the given {@link Line}.
   * Defaults will be applied to unspecified properties (color = black, solid
   * line, thickness = 1 pixel)
   * @param ln the {@link Line} to draw
   */
   public LineDrawer (Line ln) {
      this(ln,Color.BLACK);
   }

  /**
   * Create a new <code>LineDrawer</code> to draw the given {@link Line} in the
   * given color.  A default will be applied to unspecified properties (solid
   * line, thickness = 1 pixel).
   * @param ln the {@link Line} to draw
   * @param c the {@link Color} in which to draw the line
   */
   public LineDrawer (Line ln, Color c) {
      this (ln,c, 0);
   }

  /**
   * Create a new <code>LineDrawer</code> to draw the given {@link Line} with the
   * given properties.  A default will be applied to the only remaining
   * unspecified property (thickness = 1 pixel).
   * @param ln the {@link Line} to draw
   * @param c the {@link Color} in which to draw the line
   * @param lineType the type of line (solid, dashed, dotted).  According to the
   * {@link #setLineType(int)} method.
   */
   public LineDrawer (Line ln, Color c, int lineType) {
      this(ln, c, lineType, 1);
   }

  /**
   * Create a new <code>LineDrawer</code> object to draw the given {@link Line}
   * in the given color, and at the given thickness, in the given pattern.
   * @param ln the <code>Line</code> to draw
   * @param c the {@link Color} in which to draw the line
   * @param lineType the type of line (solid, dashed, dotted).  According to the
   * {@link #setLineType(int)} method.
   * @param lineThickness the stroke thickness of the line
   */
   public LineDrawer (Line ln, Color c, int lineType, int lineThickness) {
      setLine (ln);
      setColor(c);
      setLineType(lineType);
      setLineThickness(lineThickness);
      setLocation(new Point(0, 0));
   }

  /**
   * Draw this <code>LineDrawer</code>'s graphic within a rectangle of the
   * current drawing settings
   * @param g the <code>Graphics</code> to use when drawing
   */
   public void draw (Graphics g) {
      super.draw(g);

      g.setColor(color);
      ((Graphics2D)g).setStroke(new BasicStroke(lineThickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
                                                10f, DASH_PATTERNS[lineType], 0f));
      
      Point loc = getLocation();
      Point sp = line.getStartPoint();
      Point ep = line.getEndPoint();
      g.drawLine(sp.x+loc.x, sp.y+loc.y, ep.x+loc.x, ep.y+loc.y);
   }

   public Point getLocation () {
      return this.locationOrigin;
   }
   
   public Dimension getSize () {
      return this.surfaceSize;
   }
   
  /**
   * Return the current color of this <code>LineDrawer</code>
   * @return the current color of this <code>LineDrawer</code>
   */
   public Color getColor () {
      return color;
   }

  /**
   * Return the current {@link Line} of this <code>LineDrawer</code>
   * @return the current line
   */
   public Line getLine () {
      return line;
   }

  /**
   * Return the current line thickness (in pixels) of this
   * <code>LineDrawer</code>
   * @return the current line thickness
   */
   public int getLineThickness() {
      return lineThickness;
   }

  /**
   * Return the line type.  See the {@link #setLineType(int)} method
   * for viable types
   * @return the line type (solid, dotted, etc).  Value will be one specified in
   * the {@link #setLineType(int)} method
   */
   public int getLineType () {
      return lineType;
   }
   
   
   public void setLocation (Point location) {
      this.locationOrigin = location;
   }
   
   public void setSize (Dimension size) {
      this.surfaceSize = size;
   }
   
   
  /**
   * Set the current color of this <code>LineDrawer</code>
   * @param c the one of the standard {@link java.awt.Color}s
   */
   public void setColor (Color c) {
      if (c != null) {
         color = c;
      }
   }

  /**
   * Set the current {@link Line} of this <code>LineDrawer</code>
   * @param ln the line to draw
   */
   public void setLine (Line ln) {
      if (ln != null) {
         this.line = ln;
      }
   }

  /**
   * Set the current line thickness (in pixels) of this
   * <code>LineDrawer</code>.  If the thickness is less than or equal to zero,
   * the given value will be ignored
   * @param lt the new line thickness
   */
   public void setLineThickness (int lt) {
      if (lt > 0) {
         lineThickness = lt;
      }
   }
   
  /**
   * Set the type of line.  Viable values for this are: solid, single-dash, dot,
   * two-dash, dash-two dots, two-dashes two dots (0 through 5); other values
   * are ignored
   * @param lineType the line type
   */
   public void setLineType (int lineType) {
      if (lineType == 1 ||
          lineType == 3 ||
          lineType == 5 ||
          lineType == 4 ||
          lineType == 2 ||
          lineType == 0
         ) {
            this.lineType = lineType;
      }
   }
}
