package com.zaldetix.graphics;

import com.zaldetix.swing.util.RGBQuad;

import java.awt.Color;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * Info header followed by its color table. The header has to be read first, because bitsPerPixel
 * sets the table length.
 */
public class BitmapInfo {

  private BitmapInfoHeader bitmapInfoHeader = new BitmapInfoHeader();
  private ArrayList<Color> colors = new ArrayList<Color>();


  /**
   * Gets the bitmapInfoHeader attribute of the BitmapInfo object
   * 
   * @return The bitmapInfoHeader value
   */
  public BitmapInfoHeader getBitmapInfoHeader() {
    return this.bitmapInfoHeader;
  }


  /**
   * Gets the colors attribute of the BitmapInfo object
   * 
   * @return The colors value
   */
  public Color[] getColors() {
    // Returns a new array each call. The Color objects themselves are shared.
    Color[] colorTable = new Color[this.colors.size()];
    for (int i = 0; i < colorTable.length; i++) {
      colorTable[i] = this.colors.get(i);
    }
    return colorTable;
  }


  /**
   * Gets the string attribute of the BitmapInfo object
   * 
   * @return The string value
   */
  public String toString() {
    String s = this.bitmapInfoHeader.toString();
    for (int i = 0; i < this.colors.size(); i++) {
      s += "\n" + this.colors.get(i).toString();
    }
    return s;
  }


  /**
   * Expects the file positioned just after the info header's start. Each table entry is one
   * RGBQuad read.
   */
  public void read(RandomAccessFile raf) throws IOException {
    int entryCount = 0;
    this.bitmapInfoHeader.read(raf);
    //	The color table has 2^bitsPerPixel entries; 24-bit images have none
    switch (this.bitmapInfoHeader.getBitsPerPixel()) {
      case BitmapInfoHeader.MONOCHROME:
        entryCount = (int) Math.pow(2, BitmapInfoHeader.MONOCHROME);
        break;
      case BitmapInfoHeader.COLORS_16:
        entryCount = (int) Math.pow(2, BitmapInfoHeader.COLORS_16);
        break;
      case BitmapInfoHeader.COLORS_256:
        entryCount = (int) Math.pow(2, BitmapInfoHeader.COLORS_256);
        break;
      case BitmapInfoHeader.COLORS_16M:
        entryCount = 0;
        break;
    }

    if (entryCount > 0) {
      for (int i = 0; i < entryCount; i++) {
        RGBQuad rgbSet = new RGBQuad();
        rgbSet.read(raf);
        this.colors.add(rgbSet.getColor());
      }
    }
  }
}
