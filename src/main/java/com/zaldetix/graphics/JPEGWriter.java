package com.zaldetix.graphics;

import com.zaldetix.image.ImageUtilities;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes images to jpeg format.
 */
public class JPEGWriter {

  //	JPEG output qualities that will meet most needs.
  public static final float HIGH_QUALITY = 1.0f;
  /**
   * Quality runs from 0.0 to 1.0. Higher means less compression loss.
   */
  public static final float MEDIUM_QUALITY = 0.75f;
  public static final float LOW_QUALITY = 0.5f;

  //	These define the DPI (dots-per-inch) for the output image
  private int xDPI;
  private int yDPI;

  //	These will only be used for writing the JPEG.  If not set prior
  //	to calling writeJPEG, then writeJPEG will fail.
  private float quality;
  private BufferedImage image;
  private OutputStream outputStream;


  /** 
   * Constructor
   * 300 DPIs (dots-per-inch)
   */
  public JPEGWriter() {
    // The default constructor leaves image and outputStream null. They must be set before the
    // no-argument writeJPEG.
    this.quality = JPEGWriter.HIGH_QUALITY;
    this.xDPI = this.yDPI = 300;
  }


  /** 
   * Constructor
   * @param xDPI The horizontal DPIs (dots-per-inch)
   * @param yDPI The vertical DPIs (dots-per-inch)
   * @param quality The quality between 0.0 and 1.0; it specifies a measure of
   *        the compression loss.  See static final constants
   *        JPEGWriter.HIGH_QUALITY, JPEGWriter.MEDIUM_QUALITY,
   *        JPEGWriter.LOW_QUALITY
   */
  public JPEGWriter(int xDPI, int yDPI, float quality) {
    // Goes through the setters, so bad DPI or quality throws IllegalArgumentException here.
    setDPI(xDPI, yDPI);
    setQuality(quality);
  }


  /**
   * Constructor
   * Set the image and output stream to write the image to.
   * @param image The image to write to the output stream
   * @param outputStream The OutputStream that will receive the JPEG
   * @param xDPI The horizontal DPIs (dots-per-inch)
   * @param yDPI The vertical DPIs (dots-per-inch)
   * @param quality The desired quality for the output JPEG
   */
  public JPEGWriter(Image image, OutputStream outputStream, int xDPI, int yDPI, float quality) {
    this(xDPI, yDPI, quality);
    setImage(image);
    setOutputStream(outputStream);
  }


  /**
   * Gets the outputStream attribute of the JPEGWriter object
   * 
   * @return The outputStream value
   */
  public OutputStream getOutputStream() {
    return this.outputStream;
  }


  /**
   * Gets the image attribute of the JPEGWriter object
   * 
   * @return The image value
   */
  public Image getImage() {
    return this.image;
  }


  /**
   * Gets the quality attribute of the JPEGWriter object
   * 
   * @return The quality value
   */
  public float getQuality() {
    return this.quality;
  }


  /**
   * Gets the xDPI attribute of the JPEGWriter object
   * 
   * @return The xDPI value
   */
  public int getXDPI() {
    return this.xDPI;
  }


  /**
   * Gets the yDPI attribute of the JPEGWriter object
   * 
   * @return The yDPI value
   */
  public int getYDPI() {
    return this.yDPI;
  }


  /**
   * Sets the outputStream attribute of the JPEGWriter object
   * 
   * @param outputStream The new outputStream value
   */
  public void setOutputStream(OutputStream outputStream) {
    if (outputStream == null) {
      throw new IllegalArgumentException("The outputStream cannot be null.");
    }
    this.outputStream = outputStream;
  }


  /**
   * Sets the image attribute of the JPEGWriter object
   * 
   * @param image The new image value
   */
  public void setImage(Image image) {
    if (image == null) {
      throw new IllegalArgumentException("image is not allowed to be null.");
    }
    // The image is stored as the BufferedImage that ImageUtilities.getBufferedImage returns for
    // it.
    this.image = ImageUtilities.getBufferedImage(image);
  }


  /**
   * Sets the quality attribute of the JPEGWriter object
   * See static final constants.  JPEGWriter.HIGH_QUALITY, JPEGWriter.MEDIUM_QUALITY, 
   * JPEGWriter.LOW_QUALITY
   * @param quality The quality value between 0 and 1.0.  0 is low, 1.0 is high.
   */
  public void setQuality(float quality) {
    // Both ends are allowed: 0.0 and 1.0 pass.
    if ((quality < 0) || (quality > 1.0f)) {
      throw new IllegalArgumentException("The value of " + quality + " for quality must be between 0.0F and 1.0F");
    }
    this.quality = quality;
  }


  /**
   * Sets the dPI attribute of the JPEGWriter object
   * @param xDPI The largest number of pixels that will be packed into an inch.
   *        It will be set as the horizontal width of the output image.
   * @param yDPI The largest number of pixels that will be packed into an inch.
   *        It will be set as the vertical width of the output image.
   */
  public void setDPI(int xDPI, int yDPI) {
    setXDPI(xDPI);
    setYDPI(yDPI);
  }


  /**
   * Sets the XDPI attribute of the JPEGWriter object
   * @param xDPI The largest number of pixels that will be packed into an inch.
   *        It will be set as the horizontal width of the output image.
   */
  public void setXDPI(int xDPI) {
    // DPI must be at least 1. Zero and negative values throw.
    if (xDPI < 1) {
      throw new IllegalArgumentException("The value " + xDPI + " for xDPI must be greater than zero.");
    }
    this.xDPI = xDPI;
  }


  /**
   * Sets the YDPI attribute of the JPEGWriter object
   * @param yDPI The largest number of pixels that will be packed into an inch.
   *        It will be set as the vertical width of the output image.
   */
  public void setYDPI(int yDPI) {
    if (yDPI < 1) {
      throw new IllegalArgumentException("The value " + yDPI + " for yDPI must be greater than zero.");
    }
    this.yDPI = yDPI;
  }


  /**
   * Writes the current image to the current output stream as a JPEG
   * 
   * @exception IOException 
   * @throws java.io.IOException
   */
  public void writeJPEG() throws IOException {
    // Reached when the two-argument-less constructors were used and nothing has been set since.
    if (this.image == null) {
      throw new IllegalStateException("No image is set.  Cannot write JPEG without an image.");
    }
    if (this.outputStream == null) {
      throw new IllegalStateException("No outputStream is set.  Cannot write JPEG without an outputStream.");
    }

    //	Build the default JPEG encoding parameters
    JPEGEncodeParam encodeParam =
            JPEGCodec.getDefaultJPEGEncodeParam(this.image);

    //	Set the quality to the defined level
    encodeParam.setQuality(this.quality, false);

    //	Set the dot per inch values
    //	0 = no units, 1 = dots per inch, 2 = dots per cm
    encodeParam.setDensityUnit(1);
    // JPEG density fields are written with the unit set to dots per inch above.
    encodeParam.setXDensity(this.xDPI);
    encodeParam.setYDensity(this.yDPI);

    //	Create the encoder, have it encode the image to the file output stream
    JPEGImageEncoder encoder =
            JPEGCodec.createJPEGEncoder(this.outputStream, encodeParam);
    // The stored quality, density and image are applied together at this point.
    encoder.encode(this.image);

    // The stream is flushed but not closed. Closing is up to whoever supplied it.
    this.outputStream.flush();
  }


  /**
   * Writes a JPEG from an image (which can be a BufferedImage) to the current output stream
   * @param image The image to be written to the JPEG 
   * @throws java.io.IOException
   */
  public void writeJPEG(Image image) throws IOException {
    setImage(image);
    writeJPEG();
  }


  /**
   * Writes a JPEG from an image (which can be a BufferedImage) to an OutputStream
   * @param image The image to be written to the JPEG 
   * @param outputStream The OutputStream that will accept the JPEG bytes
   * @throws java.io.IOException
   */
  public void writeJPEG(Image image, OutputStream outputStream) throws IOException {
    // Both values replace the stored ones and are kept for later no-argument calls.
    setImage(image);
    setOutputStream(outputStream);
    writeJPEG();
  }


  /**
   * Writes a JPEG from an image (which can be a BufferedImage) and a File object
   * @param image The image to be written to the JPEG 
   * @param file The output file
   * @throws java.io.IOException
   */
  public void writeJPEG(Image image, File file) throws IOException {
    // This stream belongs to this method, so it is closed in the finally block even when encoding
    // throws.
    FileOutputStream fout = new FileOutputStream(file);
    try {
      writeJPEG(image, fout);
    } finally {
      fout.close();
    }
  }


  /**
   * Writes a JPEG from an image (which can be a BufferedImage) and a String object
   * which represents a fully-qualified file name.
   * @param image The image to be written to the JPEG 
   * @param fileName The output fileName
   * @throws java.io.IOException
   */
  public void writeJPEG(Image image, String fileName) throws IOException {
    // A relative name is resolved against the working directory, as java.io.File does.
    File file = new File(fileName);
    writeJPEG(image, file);
  }
}
