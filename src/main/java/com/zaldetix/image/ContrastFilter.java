package com.zaldetix.image;

/**
 * Filters an image to adjust for contrast.  Reference values are between
 * 0 and 255.  If the reference value is zero, the image is drawn unaltered.
 */
public class ContrastFilter extends RGBImageFilter {
   private int contrast = 0;
   
   /**
    * Create a new {@link ContrastFilter} object.
    */
   public ContrastFilter () {
   }
   
   /**
    * Create a new <code>ContrastFilter</code> object and set
    * <code>contrast</code> value.  For valid reference values, see the
    * {@link #setContrast(int)} method.
    * @param contrast the integer contrast value
    */
   public ContrastFilter (int contrast) {
      this();
      setContrast(contrast);
   }
   
   public int filterRGB(int x, int y, int rgb) {
      if (contrast == 0) {
         return rgb;
      }
      
      // Step 1 - Convert current color from RGB to YIQ
      int[] elems = RGBImageFilter.decodeRGB(rgb);
      float Y, I, Q;
      
      // Standard NTSC RGB to YIQ weights. Y is the luma that the contrast step changes.
      Y = (float) (0.299*elems[1] + 0.587*elems[2] + 0.114*elems[3]);
      I = (float) (0.596*elems[1] - 0.275*elems[2] - 0.321*elems[3]);
      Q = (float) (0.212*elems[1] - 0.523*elems[2] + 0.311*elems[3]);
      
      // Step 2 - Adjust the contrast (Y) of the given color
      Y = ((Y - contrast) / (255 - (float)contrast)) * 255;
      // The remap above stretches luma from contrast..255 onto 0..255, and anything below contrast
      // clamps to 0. For example, with contrast 55, Y 155 becomes 100/200*255, about 127.
      if (Y <= 0) Y = 0;
      if (Y >= 255) Y = 255;
      
      // Step 3 - Convert YIQ back to RGB
      elems[1] = (int) (Y + 0.956*I + 0.620*Q);
      elems[2] = (int) (Y - 0.272*I - 0.647*Q);
      elems[3] = (int) (Y - 1.108*I + 1.705*Q);
      
      RGBImageFilter.fixOverflows(elems);
      return RGBImageFilter.encodeRGB(elems);
   }
   
   /**
    * Return the current contrast value
    * @return the current contrast value
    */
   public int getContrast () {
      return contrast;
   }
   
   /**
    * Set the new contrast value.  Reference values are between 0 and 255; the
    * value is not checked.
    * @param contrast the new contrast value
    */
   public void setContrast (int contrast) {
      this.contrast = contrast;
   }
}
