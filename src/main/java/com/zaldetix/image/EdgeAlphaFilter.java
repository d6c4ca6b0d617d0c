/*
 * Fades an image's alpha toward its borders: filter copies the source into an ABGR image, then
 * lowers alpha in a band along each edge. Each band pixel takes the source alpha at the band's
 * inner boundary, scaled by its distance from the outer edge. The band width is threshold percent
 * of each dimension, kept in 0..100 by setThreshold. getAlphaAt and setAlphaAt read and write the
 * row-major pixel arrays that filter builds.
 */
package com.zaldetix.image;

import com.jhlabs.image.ImageUtils;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Fades the alpha of an image towards its edges.  The threshold is the
 * percentage (0 to 100) of the width and height used for the fade.
 */
public class EdgeAlphaFilter {
   /**
    * Percentage of width and height to fade; zero makes filter return its input unchanged.
    */
   private int threshold;
   
   public EdgeAlphaFilter () {
      this(10);
   }
   
   public EdgeAlphaFilter (int threshold) {
      setThreshold(threshold);
   }
   
   public BufferedImage filter (BufferedImage src) {
      if (threshold == 0) {
         return src;
      }
      
      int imageWidth = src.getWidth();
      int imageHeight = src.getHeight();
      
      // Copy the source into an image with an alpha channel
      BufferedImage dest = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_4BYTE_ABGR);
      Graphics2D g = dest.createGraphics();
      g.drawImage(src, 0, 0, null);
      g.dispose();
      // Pads are truncated toward zero: a 200-pixel width at threshold 10 gives hPad 20 and
      // rightPadExtent 180.
      int hPad = (int)(imageWidth * (threshold/100.0));
      int vPad = (int)(imageHeight * (threshold/100.0));
      int rightPadExtent = imageWidth - hPad;
      int bottomPadExtent = imageHeight - vPad;
      
      int[] sourcePixels = ImageUtils.getRGB(src, 0, 0, imageWidth, imageHeight, null);
      int[] destPixels = ImageUtils.getRGB(dest, 0, 0, imageWidth, imageHeight, null);
      
      for (int y = 0; y < bottomPadExtent; y++) {
         // Rows up to and including vPad form the top band, where the row is visited up to
         // rightPadExtent; other rows visit only the first hPad columns.
         boolean yInRange = vPad > 0 && y <= vPad;
         int invertY = imageHeight - y - 1;
         int xExtent = yInRange ? rightPadExtent : hPad;
         
         for (int x = 0; x < xExtent; x++) {
            boolean xInRange = x <= hPad || x >= rightPadExtent;
            if (!xInRange && !yInRange) {
               continue;
            }
            int invertX = imageWidth - x - 1;
            int leftAlpha = 0, rightAlpha = 0;
            
            if (xInRange) {
               int leftRefAlpha = getAlphaAt(hPad, y, imageWidth, sourcePixels);
               int rightRefAlpha = getAlphaAt(rightPadExtent, y, imageWidth, sourcePixels);
               // Alpha rises linearly with distance from the edge: with hPad 20, column 5 gets a
               // quarter of the reference alpha, and the value is also written to the mirrored
               // column invertX.
               double xPct = x / (double)hPad;
               leftAlpha = (int)(leftRefAlpha * xPct);
               rightAlpha = (int)(rightRefAlpha * xPct);
               if (x <= hPad) {
                  setAlphaAt(x, y, leftAlpha, imageWidth, destPixels);
                  setAlphaAt(invertX, y, rightAlpha, imageWidth, destPixels);
               }
            }
            if (yInRange) {
               int topRefAlpha = getAlphaAt(x, vPad, imageWidth, sourcePixels);
               int bottomRefAlpha = getAlphaAt(x, bottomPadExtent, imageWidth, sourcePixels);
               double yPct = y / (double)vPad;
               int topAlpha = (int)(topRefAlpha * yPct);
               int bottomAlpha = (int)(bottomRefAlpha * yPct);
               // In the corners the vertical fade is capped by the horizontal one, so the smaller
               // alpha wins.
               if (x <= hPad) {
                  if (topAlpha > leftAlpha) {
                     topAlpha = leftAlpha;
                  }
                  if (bottomAlpha > leftAlpha) {
                     bottomAlpha = leftAlpha;
                  }
               }
               setAlphaAt(x, y, topAlpha, imageWidth, destPixels);
               // Each top-band row also writes its mirror row invertY, so the bottom band is faded
               // without a separate loop over it.
               setAlphaAt(x, invertY, bottomAlpha, imageWidth, destPixels);
               if (x <= hPad) {
                  setAlphaAt(invertX, y, topAlpha, imageWidth, destPixels);
                  setAlphaAt(invertX, invertY, bottomAlpha, imageWidth, destPixels);
               }
            }
         }
      }
      
      ImageUtils.setRGB(dest, 0, 0, imageWidth, imageHeight, destPixels);
      return dest;
   }
   
   private static int getAlphaAt (int x, int y, int imageWidth, int[] pixels) {
      int pixelOffset = y * imageWidth + x;
      int[] colorData = RGBImageFilter.decodeRGB(pixels[pixelOffset]);
      int alpha = colorData[0];
      // A decoded alpha of 0xFFFFFFFF (-1) is taken as fully opaque.
      if (alpha == 0xFFFFFFFF) {
         alpha = 255;
      }
      return alpha;
   }
   
   private static void setAlphaAt (int x, int y, int alpha, int imageWidth, int[] pixels) {
      int pixelOffset = y * imageWidth + x;
      int[] colorData = RGBImageFilter.decodeRGB(pixels[pixelOffset]);
      colorData[0] = alpha;
      pixels[pixelOffset] = RGBImageFilter.encodeRGB(colorData);
   }
   
   public int getThreshold () {
      return threshold;
   }
   
   public void setThreshold (int threshold) {
      // Out-of-range values are clamped rather than rejected, so 150 becomes 100 and -5 becomes 0.
      if (threshold < 0) {
         threshold = 0;
         
      } else if (threshold > 100) {
         threshold = 100;
      }
      this.threshold = threshold;
   }
}
