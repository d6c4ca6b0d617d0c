package com.zaldetix.image;

/**
 * Filters an image to adjust for brightness.  Reference values are between
 * -255 and 255.  If the reference value is zero, the image is drawn unaltered.
 */
public class BrightnessFilter extends RGBImageFilter {
   private int brightness = 0;
   
   /**
    * Create a new {@link BrightnessFilter} object.
    */
   public BrightnessFilter () {
   }
   
   /**
    * Create a new <code>BrightnessFilter</code> object and set
    * <code>brightness</code> value.  For valid reference values, see the
    * {@link #setBrightness(int)} method.
    * @param brightness the integer brightness value
    */
   public BrightnessFilter (int brightness) {
      this();
      setBrightness(brightness);
   }
   
   public int filterRGB(int x, int y, int rgb) {
      // Zero returns the pixel untouched and skips the decode and encode work.
      if (brightness == 0) {
         return rgb;
      }
      
      // [0] is alpha and [1],[2], [3] are red, green, blue colors
      int[] elems = RGBImageFilter.decodeRGB(rgb);
      // The same offset is added to red, green and blue, and alpha is left alone. For example,
      // brightness 40 turns red 100 into 140.
      elems[1] += brightness;
      elems[2] += brightness;
      elems[3] += brightness;
      
      RGBImageFilter.fixOverflows(elems);
      rgb = RGBImageFilter.encodeRGB(elems);
      
      return rgb;
   }
   
   /**
    * Return the current brightness value
    * @return the current brightness value
    */
   public int getBrightness () {
      return brightness;
   }

   /**
    * Set the new brightness value.  Reference values are between -255 and 255;
    * the value is not checked.
    * @param brightness the new brightness value
    */
   public void setBrightness (int brightness) {
      // Any int is accepted here, unlike ColorIntensityFilter, which rejects values outside -255
      // to 255.
      this.brightness = brightness;
   }
}
