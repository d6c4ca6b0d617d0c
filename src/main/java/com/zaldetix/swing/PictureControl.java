package com.zaldetix.swing;

import java.awt.Graphics;
import java.awt.Image;

/**
 * A non-opaque <code>JMPanel</code> that paints an image, stretched to the size of the
 * control or at its natural size. Being transparent, picture controls can be stacked.
 */
public class PictureControl extends JMPanel {

   private Image image;
   private String imageName;
   private boolean scaleToControl = true;

   /**
    * Creates a <code>PictureControl</code> without an image.
    */
   public PictureControl() {
      this(null);
   }

   /**
    * Creates a <code>PictureControl</code> painting the given image.
    * @param image  the image to paint
    */
   public PictureControl(Image image) {
      setOpaque(false);
      this.image = image;
   }

   /**
    * Sets the image to paint and repaints the control.
    * @param image  the image to paint
    */
   public void setImage(Image image) {
      this.image = image;
      repaint();
   }

   /**
    * Stores the name (file) of the image painted.
    * @param imageName  the name of the image
    */
   public void setImageName(String imageName) {
      this.imageName = imageName;
   }

   /**
    * Sets whether the image is stretched to the size of the control (the default) or
    * painted at its natural size.
    * @param scaleToControl  true to stretch the image to the control
    */
   public void setScaleToControl(boolean scaleToControl) {
      this.scaleToControl = scaleToControl;
      repaint();
   }

   @Override
   protected void paintComponent(Graphics g) {
      super.paintComponent(g);
      if (image == null) {
         return;
      }
      if (scaleToControl) {
         g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
      } else {
         g.drawImage(image, 0, 0, this);
      }
   }
}
