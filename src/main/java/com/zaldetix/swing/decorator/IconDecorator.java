package com.zaldetix.swing.decorator;

/**
  * The IconDecorator is an abstract {@link Decorator} for UI Delegate Icons that holds the padding
  * used when painting.
  *
  */
public abstract class IconDecorator implements Decorator
{
  /**
   * Padding in pixels, applied on every side. It is not range-checked.
   */
  private int padding;

  /**
   * Default padding is 6 pixels.
   */
  public IconDecorator()
  {
    this(6);
  }

  public IconDecorator(int padding)
  {
    setPadding(padding);
  }

  public int getPadding()
  {
    return padding;
  }

  public void setPadding(int padding)
  {
    this.padding = padding;
  }
}
