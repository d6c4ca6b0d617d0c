/*
 * Inverts each pixel's red, green and blue channels, leaving alpha unchanged.
 */
package com.zaldetix.image;

public class NegativeFilter extends RGBImageFilter {

	@Override
	public int filterRGB(int x, int y, int rgb) {

		int[] RGB = decodeRGB(rgb);

		// Channels are 0 to 255, so this equals 255 minus the channel; 200 becomes 55.
		RGB[RED_INDEX] = Math.abs(RGB[RED_INDEX] - 255);
		RGB[GREEN_INDEX] = Math.abs(RGB[GREEN_INDEX] - 255);
		RGB[BLUE_INDEX] = Math.abs(RGB[BLUE_INDEX] - 255);

		return encodeRGB(RGB);
	}
}
