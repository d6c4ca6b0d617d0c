package com.zaldetix.swing.decorator;

import java.awt.Color;

/** 
 * Abstract decorator that is meant to be extended for use on paper-based UI delegate icons.
 * 
 * @see com.zaldetix.swing.JMUICustomizer
 * 
 *
 */
public abstract class PaperDecorator extends IconDecorator
{
  /**
   * Subclasses read these colors through the getters each time they paint.
   */
  private Color edgeColor, textColor;

  public PaperDecorator()
  {
    // Defaults are padding 6, a blue edge and black text.
    this(6);
  }

  public PaperDecorator(int padding)
  {
    this(padding, new Color(110, 145, 210), Color.BLACK);
  }

  public PaperDecorator(int padding, Color edgeColor, Color textColor)
  {
    super(padding);
    setEdgeColor(edgeColor);
    setTextColor(textColor);
  }

  public Color getEdgeColor()
  {
    return edgeColor;
  }

  public void setEdgeColor(Color edgeColor)
  {
    this.edgeColor = edgeColor;
  }

  public Color getTextColor()
  {
    return textColor;
  }

  public void setTextColor(Color textColor)
  {
    this.textColor = textColor;
  }
}
