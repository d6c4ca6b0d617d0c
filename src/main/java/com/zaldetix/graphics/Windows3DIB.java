package com.zaldetix.graphics;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Encapsulation of the Windows 3.x bitmap picture format with 4 bits
 * per pixel.  The constructor is given a .bmp file and reads its headers,
 * color table and pixel data.
 *
 */
public class Windows3DIB {

	private File file;
	private BitmapFileHeader bitmapFileHeader;
	private BitmapInfo bitmapInfo;
	private Color[] imagePixels;

	/**
	 * Constructor which accepts a .bmp file name.  The file is read into an
	 * array of pixels.
	 * 
	 * @param fileName the file name of the .bmp-formatted image file
	 * 
	 * @throws InstantiationException is the file does not exist 
	 * or file read permission is not granted
	 * @throws IOException if the file cannot be read
	 */
	public Windows3DIB(String fileName) throws InstantiationException, IOException {
		// Open specified file, which must exist and read permission must be granted
		file = new File(fileName);		
		if (!file.exists()) {
			throw new InstantiationException(fileName + " does not exist!");
		} else if (!file.canRead()) {
			throw new InstantiationException(fileName + ": Read permission not granted!");
		}

		// Read the bitmap file header, then the bitmap information
		// (including the color table), then the pixel data.
		RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
		// The headers must be read in this order. Each read advances the file pointer, and the
		// pixel bytes are taken from wherever the pointer stops, directly after the color table.
		bitmapFileHeader = new BitmapFileHeader();
		bitmapInfo = new BitmapInfo();
		bitmapFileHeader.read(randomAccessFile);
		bitmapInfo.read(randomAccessFile);

		// Read in the pixels (not the color table or other attributes)
		long imageSize = bitmapInfo.getBitmapInfoHeader().getImageSize();
		long remainingBytes = randomAccessFile.length() - randomAccessFile.getFilePointer();
		// Rejects a negative size, a size larger than the bytes left after the headers, or one
		// whose doubled pixel count would overflow an int. The pixel arrays hold two entries per
		// byte, so 1,200,000,000 bytes would need 2,400,000,000 slots.
		if (imageSize < 0 || imageSize > remainingBytes || imageSize > Integer.MAX_VALUE / 2) {
			randomAccessFile.close();
			throw new IOException(fileName + ": invalid image size " + imageSize);
		}
		// Java bytes are signed, so they are masked to unsigned values below
		byte[] signedBytes = new byte[(int)imageSize];  
		randomAccessFile.read(signedBytes);
		randomAccessFile.close();

		// Get bytes from the color table and convert to Color objects
		Color[] colorTable = bitmapInfo.getColors();

		// Convert the signed bytes to unsigned; two 4-bit pixels per unsigned byte
		// the rows are stored bottom-up; that is fixed below
		Color[] tempPixels = new Color[(int)imageSize*2];
		
		int z = 0;
		for (int i=0;i<imageSize;i++) {
			// each byte contains two pixels, one in first 4 bits, the other in last 4 bits
			int unsignedByte = signedBytes[i] & 0xFF;
			// The high nibble is the left pixel. For example, byte 0x3A gives 3 for the first
			// pixel and 10 for the second.
			int first4bits = (unsignedByte & 0xF0) >> 4;
			int last4bits = unsignedByte & 0x0F;
			// convert color indices from color table to color
			if (first4bits >= colorTable.length || last4bits >= colorTable.length) {
				throw new IOException(fileName + ": color index outside of color table");
			}
			Color firstColor = colorTable[first4bits];
			Color secondColor = colorTable[last4bits];
			// set the next two pixels
			tempPixels[z++] = firstColor;
			tempPixels[z++] = secondColor;
		}
		
		// the rows are stored bottom-up unless the height is negative,
		// so reverse the stored row order for bottom-up bitmaps
		long bitmapWidth = this.getBitmapWidth();
		long bitmapHeight = this.getBitmapHeight();
		long absHeight = Math.abs(bitmapHeight);
		if (bitmapWidth <= 0 || bitmapWidth > Integer.MAX_VALUE
				|| absHeight > Integer.MAX_VALUE
				|| (absHeight > 0 && ((bitmapWidth + 7) / 8 * 8) * (absHeight - 1) + bitmapWidth > imageSize * 2)) {
			throw new IOException(fileName + ": invalid bitmap dimensions "
					+ bitmapWidth + "x" + bitmapHeight);
		}
		int width = (int)bitmapWidth;
		int height = (int)absHeight;
		// A negative height marks rows stored top row first, so no reversal is needed.
		boolean topDown = bitmapHeight < 0;
		// The stride is counted in pixels. 8 pixels at 4 bits are 4 bytes, so width 10 rounds up
		// to 16.
		int stride = (width + 7) / 8 * 8;  // each row is padded to a multiple of 4 bytes
		// The array has room for every unpacked pixel, but only the first width*height entries are
		// filled. Any later entries stay null.
		imagePixels = new Color[(int)imageSize * 2];
		int h = 0;
		for (int row = 0; row < height; row++) {
			// For bottom-up data, output row 0 takes the last stored row. Padding pixels past the
			// width in each stored row are skipped.
			int i = (topDown ? row : height - 1 - row) * stride;
			for (int j=i;j<i+width;j++) {
				imagePixels[h++] = tempPixels[j];
			}
		}
		
	}

	/**
	 * Get file which original image data was read from.
	 * @return File 
	 */
	public File getFile() {
		return file;
	}

	/**
	 * Get Bitmap File Header.
	 * @return BitmapFileHeader 
	 */
	public BitmapFileHeader getBitmapFileHeader() {
		return bitmapFileHeader;
	}

	/**
	 * Get height of the image in pixels.
	 * 
	 * @return long 
	 */
	public long getBitmapHeight() {
		return bitmapInfo.getBitmapInfoHeader().getBitmapHeight();
	}
	
	/**
	 * Get Bitmap Information.
	 * 
	 * @return BitmapInfo 
	 */
	public BitmapInfo getBitmapInfo() {
		return bitmapInfo;
	}

	/**
	 * Get width of the image in pixels.
	 * 
	 * @return long 
	 */
	public long getBitmapWidth() {
		return bitmapInfo.getBitmapInfoHeader().getBitmapWidth();
	}

	/**
	 * Get the image pixels as colors, top row first.
	 * 
	 * @return Color[] 
	 */
	public Color[] getImagePixels() {
		return imagePixels;
	}

	/**
	 * Get String representation of the Windows 3.x DIB structure.
	 * 
	 * @return String 
	 */
	@Override
	public String toString() {
		String s = file.getAbsoluteFile() + "\n" 
		+ bitmapFileHeader.toString() + "\n" 
		+ bitmapInfo.toString();
		return s;
	}


}
