/*
 * Paints a bordered sheet of paper inside the component's padding. It passes the size and the
 * inherited edge and text colours to PaperDrawer on every paint.
 */
package com.zaldetix.swing.decorator;

import com.zaldetix.graphics.drawing.PaperDrawer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;

/**
  * {@link Decorator} used to display a piece of paper with a border in the UI delegate
  *
  */
public class PropertiesDecorator extends PaperDecorator
{
  public PropertiesDecorator()
  {
    super();
  }

  public PropertiesDecorator(int padding)
  {
    super(padding);
  }

  public PropertiesDecorator(int padding, Color edgeColor, Color textColor)
  {
    super(padding, edgeColor, textColor);
  }

  public void paint(Graphics g, JComponent c)
  {
    final Dimension size = c.getSize();
    final Color edgeColor = getEdgeColor();
    final Color textColor = getTextColor();
    final int padding = getPadding();
    final int doublePad = padding * 2;
    
    Point location = new Point(padding, padding);
    // The padding is removed from both sides, plus one pixel. For example, a 40x40 component with
    // padding 6 gives a 27x27 area that starts at (6,6).
    Dimension paperSize = new Dimension(size.width - doublePad - 1, size.height - doublePad - 1);
    PaperDrawer drawer = new PaperDrawer(location, paperSize, edgeColor, textColor);
    drawer.draw(g);
  }
}
