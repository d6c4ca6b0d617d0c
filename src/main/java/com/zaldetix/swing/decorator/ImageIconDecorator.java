package com.zaldetix.swing.decorator;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * UI Delegate Icon decorator that draws a {@link ImageIcon} instance as the UI delegate's
 * Icon
 */
public class ImageIconDecorator extends IconDecorator
{
  private ImageIcon imageIcon;

  /**
   * Construct a new ImageIconDecorator that uses the icon passed in with no padding.
   * 
   * @param icon Instance of the {@link ImageIcon} is drawn in the UI.
   */
  public ImageIconDecorator(ImageIcon icon)
  {
    // Zero padding stretches the image over the whole component.
    this(icon, 0);
  }

  /**
   * Construct a new ImageIconDecorator that uses the icon passed in with the given padding.
   * 
   * @param icon Instance of the {@link ImageIcon} is drawn in the UI.
   * @param padding Padding around the drawn icon.
   */
  public ImageIconDecorator(ImageIcon icon, int padding)
  {
    super(padding);
    setImageIcon(icon);
  }

  public ImageIcon getImageIcon()
  {
    return imageIcon;
  }

  public void setImageIcon(ImageIcon imageIcon)
  {
    this.imageIcon = imageIcon;
  }

  public void paint(Graphics graphics, JComponent component)
  {
    int padding = getPadding();

    Dimension newSize = new Dimension(component.getSize());
    // Padding is taken from both sides. For example, a 50x30 component with padding 6 draws a
    // 38x18 image at (6, 6).
    newSize.width -= padding * 2;
    newSize.height -= padding * 2;

    // imageIcon must be non-null when painting.
    graphics.drawImage(imageIcon.getImage(), padding, padding, newSize.width, newSize.height, component);
    
    // Children are painted after the image so they appear on top of it.
    component.paintComponents(graphics);
  }

}
