package com.zaldetix.swing.util;

import java.awt.Color;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * An RGBQuad is an object that provides read access to an RGBQUAD
 * (bitmap color descriptor) object.
 * <br><br>
 * Overall, a BITMAPINFO stores information about the dimensions, color format,
 * and color palette for a DIB.  It's stored as:
 * <table border="1">
 * <tr><td align="center">Offset</td><td>Bytes</td><td>Information</td><td>Field Name</td></tr>
 * <tr><td align="center"></td><td iherit="">BITMAPINFOHEADER</td><td></td><td>bmiHeader</td></tr>
 * <tr><td align="center">40</td><td iherit="">RGBQUAD</td><td></td><td>bmiColors[1]</td></tr>
 * </table>
 * The third field in a BITMAPINFO is an array of ULONG descriptors whose number
 * is computed from the biBitCount field (biColorUsed if >0) in the header.  If
 * biBitCount is less than 24, it is the number of ULONG fields and the same as
 * biClrUsed/biClrImportant if neither of these are 0.  If biBitCount is 24 or
 * more, there are no ULONG fields and bmiColors follows (is adjacent to) the
 * BITMAPINFOHEADER.
 * <br><br>
 * A RGBQuad specifically models one of the elements described in the bmiColors
 * field of a BITMAPINFO.  The RGBQuad only defines the RGB color components.
 */
public class RGBQuad {

	/**
	 * {@code red} the intensity of the color red.
	 */
	private int red;
	
	/**
	 * {@code green} the intensity of the color green.
	 */
	private int green;
	
	/**
	 * {@code blue} the intensity of the color blue.
	 */
	private int blue;
	
	
	/**
	 * Constructs an {@code RGBQuad} with a red, green, and blue
	 * intensity of 0.
	 */
	public RGBQuad() {

	}
	
	/**
	 * Constructs an {@code RGBQuad} with the specified red, green, and blue
	 * intensity. A value of 0 represents absolutely no intensity, while 255
	 * represents full intensity for that color.
	 * @param red The red intensity.
	 * @param green The green intensity.
	 * @param blue The blue intensity.
	 */
	public RGBQuad(int red, int green, int blue) {
		// No range check; getColor throws IllegalArgumentException for components outside 0 to
		// 255.
		this.red = red;
		this.green = green;
		this.blue = blue;
	}


	/** 
	 * Returns the red intensity.
	 * @return the red intensity.
	 */
	public int getRed() {
		return red;
	}

	/**
	 * Returns the green intensity.
	 * @return the green intensity.
	 */
	public int getGreen() {
		return green;
	}

	/**
	 * Returns the blue intensity.
	 * @return the blue intensity.
	 */
	public int getBlue() {
		return blue;
	}
	
	/**
	 * Returns the Color defined by this RGBQuad.
	 * @return the Color defined by this RGBQuad.
	 */
	public Color getColor() {
		return new Color(red, green, blue);
	}

	/**
	 * Sets this RGBQuad's color components from contents of a RandomAccessFile.
	 * 
	 * @param raf The RandomAccessFile to read.
	 * @throws IOException
	 */
	public void read(RandomAccessFile raf) throws IOException {
		/* Read the four bytes stored in blue, green, red, reserved order. */
		byte[] rgb = new byte[4];
		// The four bytes arrive as blue, green, red, reserved; the reserved byte is ignored.
		raf.read(rgb);
		// Masking turns the signed byte into 0 to 255, so byte -1 becomes 255 and getColor always
		// accepts values read here.
		red = rgb[2] & 0xff;
		green = rgb[1] & 0xff;
		blue = rgb[0] & 0xff;
	}
	
	/**
	 * Returns a String representation of this RGBQuad.
	 * 
	 * @return a String representation of this RGBQuad.
	 */
	@Override
	public String toString() {
		String s = "";
		s = new StringBuilder("Red:\t").append(red).append('\n')
				.append("Green:\t").append(green).append('\n')
				.append("Blue:\t").append(blue).toString();
		return s;
	}
}
