package com.zaldetix.graphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

/**
 * Glassy, Aqua-like icon. Renders itself based on a shape and two colors.
 */
public class GlassyIcon implements Icon {

  //  The shape of the icon
  private Shape iconShape;
  //  The highlight color, which will show at the uppermost point of the icon
  private Color highlightColor;
  //  The dark color, which will show at the lowest point of the icon
  private Color darkColor;
  //  The painter, which performs and holds the painting (not drawing) of the shape
  private RadialGradientPainter painter = new RadialGradientPainter();


  //  Uses a white highlight color and a light blue dark color
  public GlassyIcon(Shape iconShape) {
    // Default dark color is a light blue-gray.
    this(iconShape, Color.WHITE, new Color(163, 184, 204));
  }


  public GlassyIcon(Shape iconShape, Color highlightColor, Color darkColor) {
    // The shape must be set first, because setShape on the painter needs it before colors matter
    // for painting.
    setIconShape(iconShape);
    setHighlightColor(highlightColor);
    setDarkColor(darkColor);
  }


  //  Getters and Setters

  /**
   * Gets the icon shape
   * @return The shape
   */
  public Shape getIconShape() {
    return this.iconShape;
  }


  /**
   * Sets the icon shape.  This is the shape in which the glassy painting will occur.
   * @param iconShape The shape
   */
  public void setIconShape(Shape iconShape) {
    this.iconShape = iconShape;
    // Also resets the painter's stopping point to the shape's height.
    this.painter.setShape(this.iconShape);
  }


  /**
   * Gets the highlight color
   * @return The highlight color
   */
  public Color getHighlightColor() {
    return this.highlightColor;
  }


  /**
   * Sets the highlight color. If there is an existing highlight color,
   * it is replaced.  Painting is done with a gradient, so the original highlight
   * color is removed before the new highlight color is set.
   *             Not to be confused with the icon highlighted color.
   * @param highlightColor
   */
  public void setHighlightColor(Color highlightColor) {
    if (this.highlightColor != null) {
      // Removal has to use the same 0.1 location used when adding, or the old color stays in the
      // painter.
      this.painter.removeColor(this.highlightColor, 0.1f);
    }
    this.highlightColor = highlightColor;
    //  The highlight color will appear near the top of the icon
    this.painter.addColor(this.highlightColor, 0.1f);
  }


  /**
   * Gets the dark color
   * @return The dark color
   */
  public Color getDarkColor() {
    return this.darkColor;
  }


  /**
   * Sets the dark color. If there is an existing dark color,
   * it is replaced.  Painting is done with a gradient, so the original dark color
   * is removed before the new dark color is set.
   * @param darkColor
   */
  public void setDarkColor(Color darkColor) {
    if (this.darkColor != null) {
      // Removal has to use the same 1.0 location used when adding.
      this.painter.removeColor(this.darkColor, 1.0f);
    }
    this.darkColor = darkColor;
    //  The dark color will appear near the bottom of the icon
    this.painter.addColor(this.darkColor, 1.0f);
  }


  //  Icon interface methods

  /**
   * Gets the icon height
   * @return The icon height
   * @see javax.swing.Icon
   */
  public int getIconHeight() {
    // Uses the integer bounds of the shape, rounded outward by getBounds.
    return this.iconShape.getBounds().height;
  }


  /**
   * Gets the icon width
   * @return The icon width
   * @see javax.swing.Icon
   */
  public int getIconWidth() {
    return this.iconShape.getBounds().width;
  }


  /**
   * Paints the icon
   * @param c The component painting (if any)
   * @param g The graphics object
   * @param x The x-location of the icon
   * @param y The y-location of the icon
   * @see javax.swing.Icon
   */
  public void paintIcon(Component c, Graphics g, int x, int y) {
    Graphics2D g2 = (Graphics2D) g;
    // The bounds' top-left is moved to (x, y). For example, bounds at (5, 5) painted at x = 10
    // shift right by 5.
    Rectangle2D r = this.iconShape.getBounds2D();
    // Saved so the caller's antialiasing setting can be put back at the end.
    Object antialiasing = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    //  Shift the icon
    g2.translate(x - r.getX(), y - r.getY());
    //  Enable anti-aliasing for smooth lines
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    //  Build the colors
    float[] stops = new float[]{0.1f, 1.0f};
    Color[] colors = new Color[]{this.highlightColor, this.darkColor};

    //  Reset the painter
    this.painter = new RadialGradientPainter();
    this.painter.setShape(this.iconShape);

    //  Paint the shape
    for (int i = 0; i < stops.length; i++) {
      this.painter.addColor(colors[i], stops[i]);
    }
    this.painter.paint(g2);

    //  Outline the icon
    g2.setColor(getDarkColor().darker());
    g2.draw(this.iconShape);

    //  Leave the caller's graphics as they were
    g2.translate(r.getX() - x, r.getY() - y);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasing);
  }
}
