package com.zaldetix.graphics;

import com.zaldetix.io.CDataReader;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Windows bitmap picture information header.
 */
public class BitmapInfoHeader {

  //	Bits per pixel
  public static final int MONOCHROME = 1;
  /**
   * These are bitsPerPixel values. BitmapInfo derives the color table size from them.
   */
  public static final int COLORS_16 = 4;
  public static final int COLORS_256 = 8;
  public static final int COLORS_16M = 24;

  //	Compression types
  public static final int COMPRESSION_NONE = 0;
  /**
   * These are compressionType values.
   */
  public static final int COMPRESSION_RLE8 = 1;
  public static final int COMPRESSION_RLE4 = 2;

  /**
   * Size of this header as stored in the file.
   */
  private long thisSize;
  private long bitmapWidth;
  private long bitmapHeight;
  /**
   * planes and bitsPerPixel are the two 2-byte words. All other fields are 4-byte double words.
   */
  private int planes;
  private int bitsPerPixel;
  private long compressionType;
  private long imageSize;
  private long xPixelsPerMeter;
  private long yPixelsPerMeter;
  private long colorIndexesUsed;
  private long colorsImportant;


  /**
   * Gets the structureSize attribute of the BitmapInfoHeader object
   * 
   * @return The structureSize value
   */
  public long getStructureSize() {
    return this.thisSize;
  }


  /**
   * Gets the bitmapWidth attribute of the BitmapInfoHeader object
   * 
   * @return The bitmapWidth value
   */
  public long getBitmapWidth() {
    return this.bitmapWidth;
  }


  /**
   * Gets the bitmapHeight attribute of the BitmapInfoHeader object
   * 
   * @return The bitmapHeight value
   */
  public long getBitmapHeight() {
    return this.bitmapHeight;
  }


  /**
   * Gets the planes attribute of the BitmapInfoHeader object
   * 
   * @return The planes value
   */
  public int getPlanes() {
    return this.planes;
  }


  /**
   * Gets the bitsPerPixel attribute of the BitmapInfoHeader object
   * 
   * @return The bitsPerPixel value
   */
  public int getBitsPerPixel() {
    return this.bitsPerPixel;
  }


  /**
   * Gets the compressionType attribute of the BitmapInfoHeader object
   * 
   * @return The compressionType value
   */
  public long getCompressionType() {
    return this.compressionType;
  }


  /**
   * Gets the imageSize attribute of the BitmapInfoHeader object
   * 
   * @return The imageSize value
   */
  public long getImageSize() {
    return this.imageSize;
  }


  /**
   * Gets the xPixelsPerMeter attribute of the BitmapInfoHeader object
   * 
   * @return The xPixelsPerMeter value
   */
  public long getXPixelsPerMeter() {
    return this.xPixelsPerMeter;
  }


  /**
   * Gets the yPixelsPerMeter attribute of the BitmapInfoHeader object
   * 
   * @return The yPixelsPerMeter value
   */
  public long getYPixelsPerMeter() {
    return this.yPixelsPerMeter;
  }


  /**
   * Gets the colorIndexesUsed attribute of the BitmapInfoHeader object
   * 
   * @return The colorIndexesUsed value
   */
  public long getColorIndexesUsed() {
    return this.colorIndexesUsed;
  }


  /**
   * Gets the colorsImportant attribute of the BitmapInfoHeader object
   * 
   * @return The colorsImportant value
   */
  public long getColorsImportant() {
    return this.colorsImportant;
  }


  /**
   * Reads the header from the current position of the file
   * 
   * @param raf The bitmap file
   */
  public void read(RandomAccessFile raf) {
    try {
      // Order matters: 3 double words, 2 words, then 6 double words, 40 bytes in all. Reordering
      // shifts every later field.
      this.thisSize = CDataReader.readDoubleWord(raf);
      this.bitmapWidth = CDataReader.readDoubleWord(raf);
      this.bitmapHeight = CDataReader.readDoubleWord(raf);
      this.planes = CDataReader.readWord(raf);
      this.bitsPerPixel = CDataReader.readWord(raf);
      this.compressionType = CDataReader.readDoubleWord(raf);
      this.imageSize = CDataReader.readDoubleWord(raf);
      this.xPixelsPerMeter = CDataReader.readDoubleWord(raf);
      this.yPixelsPerMeter = CDataReader.readDoubleWord(raf);
      this.colorIndexesUsed = CDataReader.readDoubleWord(raf);
      this.colorsImportant = CDataReader.readDoubleWord(raf);
    } catch (IOException e) {
      // An IOException is printed and swallowed. Fields after the failing read keep their previous
      // values.
      e.printStackTrace();
    }
  }


  /**
   * Gets the string attribute of the BitmapInfoHeader object
   * 
   * @return The string value
   */
  public String toString() {
    String s = "";
    s = "BitmapInfoHeader Size:\t" + this.thisSize + "\n" +
            "Bitmap Width:\t\t" + this.bitmapWidth + "\n" +
            "Bitmap Height:\t\t" + this.bitmapHeight + "\n" +
            "Planes:\t\t\t" + this.planes + "\n" +
            "Bits Per Pixel:\t\t" + this.bitsPerPixel + "\n" +
            "Compression:\t\t" + this.compressionType + "\n" +
            "Image Size:\t\t" + this.imageSize + "\n" +
            "X Pixels Per Meter:\t" + this.xPixelsPerMeter + "\n" +
            "Y Pixels Per Meter:\t" + this.yPixelsPerMeter + "\n" +
            "Color Indexes Used:\t" + this.colorIndexesUsed + "\n" +
            "Colors Important:\t" + this.colorsImportant;
    return s;
  }
}
