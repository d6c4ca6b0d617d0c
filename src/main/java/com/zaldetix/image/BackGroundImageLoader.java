package com.zaldetix.image;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * This class is used to create a background Image and hide that Image within a
 * {@link java.awt.Graphics} context (of width and height equal to one).  Use this to
 * optimize Image drawing performance.
 */
public class BackGroundImageLoader implements ImageObserver {
   private Container thisContainer=null;
   private Image hiddenImage=null;
   private boolean imageLoaded=false;
   /**
    * Width and height stay -1 until the image reports them through imageUpdate.
    */
   private int imageHeight=-1;
   private int imageWidth=-1;

  /**
   * Create a new <code>BackGroundImageLoader</code> object using the given
   * <code>Image</code> as the background image.  The object's image "hidden" in a
   * one pixel-by-one pixel {@link java.awt.Graphics} context for more efficient screen
   * drawing
   * @param i the background <code>Image</code>
   * @param c the <code>Container</code> within which to "hide" the background data
   */
   public BackGroundImageLoader(Image i, Container c){
      thisContainer=c;
      // c must be displayable, because createImage returns null otherwise. Only a 1x1 image is
      // kept, and drawing into it serves to start loading and register this observer.
      hiddenImage=c.createImage(1,1);
      Graphics hiddenGC=hiddenImage.getGraphics();
      // drawImage returns at once. If the image is not ready, AWT reports progress later through
      // imageUpdate, possibly on another thread.
      hiddenGC.drawImage(i, 0, 0, this);

   }

  /**
   * This method will return the state of the image being loaded.  True if the
   * image has completed loading, false if it has not
   * @return the state of the image being loaded
   */
   public boolean isImageLoaded() {
      return imageLoaded;
   }

  /**
   * Returns the height of the object's revised and adjusted <code>Image</code>
   * @return the height of the object's revised and adjusted <code>Image</code>
   */
   public int getHeight() {
      return imageHeight;
   }

  /**
   * Returns the object's revised and adjusted <code>Image</code>
   * @return the object's revised and adjusted <code>Image</code>
   */
   public Image getImage(){
      return hiddenImage;
   }

  /**
   * Returns the width of the object's revised and adjusted <code>Image</code>
   * @return the width of the object's revised and adjusted <code>Image</code>
   */
   public int getWidth() {
      return imageWidth;
   }

  /**
   * This is the callback method for the <code>Image</code> object.  Used to
   * notify this object (observer) as to the status of the <code>Image</code>.
   */
   public boolean imageUpdate(Image img,
                             int infoFlags,
                             int x,
                             int y,
                             int width,
                             int height)
   {
      boolean result = true;
      // Sizes read here may still be -1. A later WIDTH or HEIGHT flag overwrites them.
      if ((infoFlags & ImageObserver.PROPERTIES) != 0) {
         imageHeight = img.getHeight(this);
         imageWidth = img.getWidth(this);
      }
      if ((infoFlags & ImageObserver.WIDTH) != 0) {
         imageWidth = width;
      }
      if ((infoFlags & ImageObserver.HEIGHT) != 0) {
         imageHeight = height;
      }
      // Returning false tells the image producer to stop sending updates. The repaint is requested
      // within 1 ms so the container draws the finished image.
      if ((infoFlags & ImageObserver.ALLBITS) != 0) {
         // we have all the information
         imageLoaded=true;
         thisContainer.repaint(1);
         return false;
      }
      // An error or abort also stops updates, but imageLoaded stays false, so callers polling
      // isImageLoaded must not wait for it forever.
      if ((infoFlags & (ImageObserver.ERROR | ImageObserver.ABORT)) != 0) {
         result = false;
      }
      // true asks for more updates while loading is still in progress.
      return result;
   }
}
