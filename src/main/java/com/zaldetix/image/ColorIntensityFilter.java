package com.zaldetix.image;

import java.awt.Color;

/**
 * Filters an image to adjust the intensity of one RGB component.  The component
 * is selected by setting the color of the filter to <code>Color.RED</code>,
 * <code>Color.GREEN</code> or <code>Color.BLUE</code>; any other color leaves
 * the image unaltered.
 */
public class ColorIntensityFilter extends RGBImageFilter {
   private Color color;
   private int intensity;

   /**
    * Create a new {@link ColorIntensityFilter} object, set to the color black
    * (no component adjusted).
    */
   public ColorIntensityFilter () {
      this(Color.BLACK);
   }
   
   /**
    * Create a new <code>ColorIntensityFilter</code> object and set the
    * <code>Color</code> value of the filter.  To adjust the pixel intensity of
    * <em>red</em>, the <code>Color.RED</code> may be used as a parameter.
    * Intensity will default to zero, or no image change.  Valid <code>Color</code>
    * references include: <code>RED, GREEN, BLUE, WHITE, LIGHT_GRAY, GRAY, DARK_GRAY,
    * BLACK, ORANGE, PINK, YELLOW, MAGENTA, CYAN</code>.
    * @param color the new <code>Color</code> value of the filter
    */
   public ColorIntensityFilter (Color color) {
      this(color, 0);
   }
   
   /**
    * Create a new <code>ColorIntensityFilter</code> object and set the
    * <code>Color</code> and <code>intensity</code> values of the filter.  To
    * adjust the pixel intensity of <em>red</em>, the <code>Color.RED</code> may
    * be used as a parameter.  Valid values for intensity are between -255 and
    * 255.  Valid <code>Color</code> references include: <code>RED, GREEN, BLUE,
    * WHITE, LIGHT_GRAY, GRAY, DARK_GRAY, BLACK, ORANGE, PINK, YELLOW, MAGENTA,
    * CYAN</code>.
    * @param color the new <code>Color</code> value of the filter
    * @param intensity the new intensity value of the filter
    */
   public ColorIntensityFilter (Color color, int intensity) {
      // setColor throws on null before the intensity is stored.
      setColor(color);
      setIntensity(intensity);
   }
   
   public int filterRGB(int x, int y, int rgb) {
      if (intensity == 0) {
         return rgb;
      }
      
      // [0] is alpha and [1][2][3] are red, green, blue values
      int[] elems = RGBImageFilter.decodeRGB(rgb);
      
      // Colors are compared by identity, not equals. Only the Color.RED, GREEN or BLUE constants
      // select a channel, so new Color(255,0,0) changes nothing. At most one of these tests can
      // match.
      if (color == Color.RED) {
         elems[1] = adjustColor(elems[1]);
      }
      if (color == Color.GREEN) {
         elems[2] = adjustColor(elems[2]);
      }
      
      if (color == Color.BLUE) {
         elems[3] = adjustColor(elems[3]);
      }
      return RGBImageFilter.encodeRGB(elems);
   }
   
   /**
    * Clamps the shifted channel to 0 to 255. For example, 200 plus 100 gives 255, and 30 minus 50
    * gives 0.
    */
   private int adjustColor (int element) {
      element += intensity;
      if (element < 0) {
         element = 0;
      }
      if (element > 255) {
         element = 255;
      }
      return element;
   }
   
   /**
    * Return the current color value of the filter
    * @return the current color value of the filter
    */
   public Color getColor () {
      return color;
   }
   
   /**
    * Set the color value of the filter to the new given value.  Valid
    * <code>Color</code> references include: <code>RED, GREEN, BLUE, WHITE,
    * LIGHT_GRAY, GRAY, DARK_GRAY, BLACK, ORANGE, PINK, YELLOW, MAGENTA, CYAN</code>.
    * Throws a <code>NullPointerException</code> if the given color is
    * <code>null</code>.
    * @param color the new <code>Color</code> reference for the filter
    * @throws NullPointerException if the given color is null
    */
   public void setColor (Color color) throws NullPointerException {
      if (color == null) {
         throw new NullPointerException ("The given color cannot be null");
      }
      this.color = color;
   }
   
   /**
    * Return the intensity value of the filter
    * @return the intensity value of the filter
    */
   public int getIntensity () {
      return intensity;
   }
   
   /**
    * Set the new intensity value of the filter.  Valid values for intensity are
    * between -255 and 255.
    * @param intensity the new intensity value of the filter
    */
   public void setIntensity (int intensity) throws IllegalArgumentException {
      final int MIN_INTENSITY = -255;
      final int MAX_INTENSITY = 255;
      
      // Out-of-range values throw and leave the previous intensity in place.
      if (intensity < MIN_INTENSITY || intensity > MAX_INTENSITY) {
         throw new IllegalArgumentException("The given intensity (" + intensity + ") " +
         "must be between " + MIN_INTENSITY + " and " + MAX_INTENSITY);
      }
      this.intensity = intensity;
   }
}
