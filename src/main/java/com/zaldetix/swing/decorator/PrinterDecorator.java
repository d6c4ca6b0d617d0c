package com.zaldetix.swing.decorator;

import com.zaldetix.graphics.drawing.PrinterDrawer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;

/**
 * Concrete {@link IconDecorator} used to display a printer in the UI delegate
 *  
 */
public class PrinterDecorator extends IconDecorator
{
  private Color textColor, edgeColor, printerColor;
  
  public PrinterDecorator()
  {
    // Defaults are padding 6, black text and edges, and a light gray body.
    this(6, Color.black, Color.black, Color.LIGHT_GRAY);
  }
  
  /**
   * The parameter order here is text, edge, printer. PrinterDrawer takes edge, text, printer, as
   * in paint below.
   */
  public PrinterDecorator(int padding, Color textColor, Color edgeColor, Color printerColor)
  {
    super(padding);
    setEdgeColor(edgeColor);
    setTextColor(textColor);
    setPrinterColor(printerColor);
  }

  /**
   * Return the edge color used when painting this {@link Decorator}
   */
  public Color getEdgeColor()
  {
    return edgeColor;
  }

  public void setEdgeColor(Color edgeColor)
  {
    this.edgeColor = edgeColor;
  }

  /**
   * Return the main printer color used when painting this {@link Decorator}.
   */
  public Color getPrinterColor()
  {
    return printerColor;
  }

  public void setPrinterColor(Color printerColor)
  {
    this.printerColor = printerColor;
  }

  /**
   * Return the text color used when painting this {@link Decorator}
   */
  public Color getTextColor()
  {
    return textColor;
  }

  public void setTextColor(Color textColor)
  {
    this.textColor = textColor;
  }

  /**
   * Draw a printer in a UI delegate
   */
  public void paint(Graphics g, JComponent c)
  {

    final Dimension size = c.getSize();
    final int padding = getPadding();
    final int doublePad = padding * 2;

    Point location = new Point(padding, padding);
    // One pixel less than the padded area in each dimension. For example, 40x40 with padding 6
    // gives a 27x27 printer at (6, 6).
    Dimension pSize = new Dimension(size.width - doublePad - 1, size.height - doublePad - 1);
    // A new drawer is built on each paint, so color and padding changes show on the next repaint.
    PrinterDrawer printerDrawer = new PrinterDrawer(location, pSize, edgeColor, textColor, printerColor);
    printerDrawer.draw(g);
  }
}
