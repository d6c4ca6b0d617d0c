package com.zaldetix.graphics;

import com.zaldetix.io.CDataReader;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Windows bitmap picture header
 */
public class BitmapFileHeader {

  private String fileType;
  private long size;
  private short reserved01;
  private short reserved02;
  private long bitsOffset;


  /**
   * Gets the fileType attribute of the BitmapFileHeader object
   * 
   * @return The fileType value
   */
  public String getFileType() {
    return this.fileType;
  }


  /**
   * Gets the size attribute of the BitmapFileHeader object
   * 
   * @return The size value
   */
  public long getSize() {
    return this.size;
  }


  /**
   * Gets the bitsOffset attribute of the BitmapFileHeader object
   * 
   * @return The bitsOffset value
   */
  public long getBitsOffset() {
    return this.bitsOffset;
  }


  /**
   * Reads the header from the current position of the file
   * 
   * @param raf The bitmap file
   */
  public void read(RandomAccessFile raf) {
    // The fields are read in file order: 2-byte type, 4-byte size, two 2-byte reserved values,
    // 4-byte offset, 14 bytes in all.
    try {
      byte[] fileTypeBytes = new byte[2];
      fileTypeBytes[0] = (byte) raf.read();
      fileTypeBytes[1] = (byte) raf.read();
      // Decoded with the platform default charset.
      this.fileType = new String(fileTypeBytes);
      this.size = CDataReader.readDoubleWord(raf);
      this.reserved01 = raf.readShort();
      this.reserved02 = raf.readShort();
      this.bitsOffset = CDataReader.readDoubleWord(raf);
    } catch (IOException e) {
      // An IOException is printed and not rethrown. Fields not yet read keep their previous
      // values.
      e.printStackTrace();
    }
  }


  /**
   * Gets the string attribute of the BitmapFileHeader object
   * 
   * @return The string value
   */
  public String toString() {
    String s = "";
    s = "File Type:\t\t" + this.fileType + "\n" +
            "Size:\t\t" + this.size + "\n" +
            "Reserved01:\t" + this.reserved01 + "\n" +
            "Reserved02:\t" + this.reserved02 + "\n" +
            "bitsOffset:\t\t" + this.bitsOffset;
    return s;
  }
}
