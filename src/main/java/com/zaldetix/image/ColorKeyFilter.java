package com.zaldetix.image;

import java.awt.Color;

/**
 * Image filter set to filter out a given color from a non-transparent image
 * (with tolerance).
 */
public class ColorKeyFilter extends RGBImageFilter {
   private Color keyColor;
   /**
    * The key's components are cached so filterRGB does not query the Color for every pixel.
    */
   private int red, green, blue;
   private int tolerance;

  /**
   * Create a new <code>ColorKeyFilter</code> object and set the color to filter
   * out to black.  A tolerance of zero (no tolerance) will be used.
   */
   public ColorKeyFilter () {
      this(Color.BLACK);
   }

  /**
   * Create a new <code>ColorKeyFilter</code> object and set the color to filter
   * out to the given color.  A tolerance of zero (no tolerance) will be used.
   * @param color the new color to filter out
   */
   public ColorKeyFilter (Color color) {
      setKeyColor (color);
   }
   
  /**
   * Return the color that this object is meant to filter out
   * @return the color that this object is meant to filter out
   */
   public Color getKeyColor () {
      return keyColor;
   }

  /**
   * Set the color that this object is meant to filter out
   * @param keyColor the new color that this object is meant to filter out
   */
   public void setKeyColor (Color keyColor) {
      // Setting null turns the filter off. The old cached components stay, but filterRGB returns
      // before using them.
      this.keyColor = keyColor;
      if (this.keyColor == null) {
         return;
      }
      red = this.keyColor.getRed();
      green = this.keyColor.getGreen();
      blue = this.keyColor.getBlue();
   }

   /**
    * Return the current tolerance (adjustment) of the key color filter
    * @return the current tolerance
    */
   public int getTolerance () {
      return tolerance;
   }

   /**
    * Set the new tolerance (adjustment) of the color filter.
    * @param tolerance the new tolerance
    */
   public void setTolerance (int tolerance) {
      // The value is not checked. A negative tolerance makes every low bound exceed its high
      // bound, so no pixel matches.
      this.tolerance = tolerance;
   }

   public int filterRGB(int x, int y, int rgb) {
      if (keyColor == null) {
         return rgb;
      }
      // Each channel matches within plus or minus tolerance, bounds included. For example, key
      // black with tolerance 10 matches any pixel whose channels are all at most 10.
      int lowRed = red - tolerance;
      int hiRed = red + tolerance;
      int lowGreen = green - tolerance;
      int hiGreen = green + tolerance;
      int lowBlue = blue - tolerance;
      int hiBlue = blue + tolerance;
      
      // [0] is alpha and [1],[2], [3] are red, green, blue colors
      int[] elems = RGBImageFilter.decodeRGB(rgb);
      
      if (elems[1] >= lowRed && elems[1] <= hiRed &&
          elems[2] >= lowGreen && elems[2] <= hiGreen &&
          elems[3] >= lowBlue && elems[3] <= hiBlue) {
         // Keeps the 24 color bits and zeroes the top alpha byte, making the matched pixel fully
         // transparent.
         rgb = 0xFFFFFF & rgb;
      }
      return rgb;
   }
}
