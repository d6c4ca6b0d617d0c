/*
 * Paints a square disc icon with two metal boxes and an arrow that runs from the centre out past
 * the top-right corner. Everything is centred in the component and scaled to its smaller side. The
 * four colour fields are read on each paint, so changes made through the setters show on the next
 * repaint. The constructor sets default line, disc and metal colours but leaves the arrow colour
 * unset.
 */
package com.zaldetix.swing.decorator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

import javax.swing.JComponent;

/**
  * Custom implementation of a Decorator that "paints" a disc with an outgoing arrow as the UI Delegate Icon
  * 
  *
  */
public class FileOpenDecorator implements Decorator
{
  private Color lineColor;
  private Color discColor;
  private Color metalColor;
  private Color arrowColor;

  /**
   *  Constructor
   */
  public FileOpenDecorator()
  {
    setLineColor(Color.GRAY);
    setDiscColor(Color.LIGHT_GRAY);
    setMetalColor(new Color(224, 224, 224));
  }

  public Color getArrowColor()
  {
    return arrowColor;
  }

  public void setArrowColor(Color arrowColor)
  {
    this.arrowColor = arrowColor;
  }

  public Color getLineColor()
  {
    return lineColor;
  }

  public void setLineColor(Color lineColor)
  {
    this.lineColor = lineColor;
  }

  public Color getDiscColor()
  {
    return discColor;
  }

  public void setDiscColor(Color discColor)
  {
    this.discColor = discColor;
  }

  public Color getMetalColor()
  {
    return metalColor;
  }

  public void setMetalColor(Color metalColor)
  {
    this.metalColor = metalColor;
  }

  /**
   * Paints the disc and the arrow centered in the component.
   */
  public void paint(Graphics g, JComponent c)
  {

    // Use even width and height so the drawing can be centered exactly
    Dimension componentSize = c.getSize();
    // Odd sizes drop one pixel so halving gives a whole-number centre, for example 101x81 becomes
    // 100x80 with its centre at (50,40).
    if (componentSize.width % 2 != 0)
      componentSize.width--;
    if (componentSize.height % 2 != 0)
      componentSize.height--;
    Point center = new Point(componentSize.width / 2, componentSize.height / 2);

    int minSize = Math.min(componentSize.width, componentSize.height);
    // For a 100x80 component, minSize 80 gives inset 20 and size 60. That makes smallInset 9,
    // largeInset 13, halfSize 30 and thirdSize 20.
    int inset = (int)(minSize * 0.26);
    int size = Math.min(componentSize.width, componentSize.height) - inset;
    int smallInset = (int)(size * 0.16);
    int largeInset = (int)(size * 0.22);
    int halfSize = (int)(size / 2.0);
    int thirdSize = (int)(size / 3.0);

    // Draw disc background
    g.setColor(discColor);
    g.fillRect(center.x - halfSize, center.y - halfSize, size, size);

    // Draw metal boxes
    g.setColor(metalColor);
    // The upper box covers the top half of the disc, narrowed by smallInset on each side. The
    // lower box covers the bottom third, narrowed by the larger inset. With size 60 these are
    // 42x30 and 34x20.
    g.fillRect(center.x - halfSize + smallInset, center.y - halfSize, size - smallInset * 2, halfSize);
    g.fillRect(center.x - halfSize + largeInset, center.y + halfSize - thirdSize, size - largeInset * 2, thirdSize);

    // Draw metallic border
    g.setColor(lineColor);
    // The outlines are drawn after the fills so the borders stay visible on top of them.
    g.drawRect(center.x - halfSize, center.y - halfSize, size, size);
    g.drawRect(center.x - halfSize + smallInset, center.y - halfSize, size - smallInset * 2, halfSize);
    g.drawRect(center.x - halfSize + largeInset, center.y + halfSize - thirdSize, size - largeInset * 2, thirdSize);

    // Draw arrow

    Polygon arrow = new Polygon();
    // The arrow's offsets are a fixed 4 pixels and do not scale with the disc. Its vertices run
    // from just above-left of the centre out to a tip 4 pixels beyond the disc's top-right corner,
    // then back to just below-right of the centre.
    arrow.addPoint(center.x - 4, center.y - 4);

    arrow.addPoint(center.x + halfSize / 2, center.y - halfSize + 4);
    arrow.addPoint(center.x + halfSize / 2 - 4, center.y - halfSize);
    arrow.addPoint(center.x + halfSize + 4, center.y - halfSize - 4);
    arrow.addPoint(center.x + halfSize, center.y - halfSize / 2);
    arrow.addPoint(center.x + halfSize - 4, center.y - halfSize / 2 - 4);

    arrow.addPoint(center.x + 4, center.y + 4);

    // The arrow is filled first and then outlined in the line colour, so its edge matches the disc
    // borders.
    g.setColor(arrowColor);
    g.fillPolygon(arrow);
    g.setColor(lineColor);
    g.drawPolygon(arrow);
  }
}
