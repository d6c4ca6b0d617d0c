package com.zaldetix.image;

/**
 * This extends {@link java.awt.image.RGBImageFilter} to add a few useful methods.
 * 
 */
public abstract class RGBImageFilter extends java.awt.image.RGBImageFilter {

	protected static final int ALPHA_INDEX = 0;
	protected static final int RED_INDEX = 1;
	protected static final int GREEN_INDEX = 2;
	protected static final int BLUE_INDEX = 3;

	public RGBImageFilter() {
		// This lets the filter transform an indexed image's color table instead of each pixel. In
		// that case filterRGB is called with coordinates of -1, so subclasses must not depend on x
		// and y.
		canFilterIndexColorModel = true;
	}

	/**
	 * Breaks the integer <code>rgb</code> into four color components.
	 * 
	 * @param rgb
	 *            This is an integer that contains the alpha, red, green, and blue color components.
	 * @return This returns a 4-element array of integer color components. index 0 is the alpha channel; 1 is the red channel; 2 is the
	 *         green channel; 3 is the blue channel
	 */
	public static int[] decodeRGB(int rgb) {
		// The unsigned shift keeps alpha in 0..255. With a signed shift, an alpha of 0xFF would
		// come out as -1. For example, 0x80FF0000 decodes to {128, 255, 0, 0}.
		int alpha = (rgb & 0xff000000) >>> 24;
		int red = (rgb & 0x00ff0000) >> 16;
		int green = (rgb & 0x0000ff00) >> 8;
		int blue = rgb & 0x000000ff;
		return new int[] { alpha, red, green, blue };
	}

	/**
	 * Opposite of {@link #decodeRGB(int)}.
	 * 
	 * @param elements
	 *            This is a 4-element array of integer color components. index 0 is the alpha channel; 1 is the red channel; 2 is the green
	 *            channel; 3 is the blue channel.
	 * @return This returns an integer that contains the alpha, red, green, and blue color components.
	 */
	public static int encodeRGB(int[] elements) {
		return encodeRGB(elements[0], elements[1], elements[2], elements[3]);
	}

	/**
	 * Opposite of {@link #decodeRGB(int)}.
	 * 
	 * @param alpha
	 *            This is the alpha channel.
	 * @param red
	 *            This is the red channel.
	 * @param green
	 *            This is the green channel.
	 * @param blue
	 *            This is the blue channel.
	 * @return This returns an integer that contains the alpha, red, green, and blue color components.
	 */
	public static int encodeRGB(int alpha, int red, int green, int blue) {
		// Each component must already be in 0..255, because a larger value spills into the next
		// channel. A red of 256 sets the low alpha bit, so call fixOverflows first.
		return alpha << 24 | red << 16 | green << 8 | blue;
	}

	/**
	 * This evaluates the color components to see if there is any overflow and it fixes it by capping the values at 0 and 255.
	 * 
	 * @param elements
	 *            This is a 4-element array of integer color components that is corrected in place.
	 */
	public static void fixOverflows(int[] elements) {
		// Each of the four components is clamped to 0..255 in place, so 300 becomes 255 and -5
		// becomes 0. The array needs at least four elements.
		if (elements[0] > 255) {
			elements[0] = 255;
		}
		if (elements[0] < 0) {
			elements[0] = 0;
		}
		if (elements[1] > 255) {
			elements[1] = 255;
		}
		if (elements[1] < 0) {
			elements[1] = 0;
		}
		if (elements[2] > 255) {
			elements[2] = 255;
		}
		if (elements[2] < 0) {
			elements[2] = 0;
		}
		if (elements[3] > 255) {
			elements[3] = 255;
		}
		if (elements[3] < 0) {
			elements[3] = 0;
		}
	}
}
