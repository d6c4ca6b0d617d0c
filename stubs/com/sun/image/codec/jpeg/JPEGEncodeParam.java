/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGEncodeParam, a JDK-internal API removed
 * after Java 6 and served by no registry. It has only the members that
 * com.zaldetix.graphics.JPEGWriter calls; JPEGCodec does the encoding with javax.imageio.
 */
package com.sun.image.codec.jpeg;

/**
 * The settings a {@link JPEGImageEncoder} writes a JPEG with.
 */
public interface JPEGEncodeParam {

	/** Density unit: 0 = no units (aspect ratio only), 1 = dots per inch, 2 = dots per cm. */
	void setDensityUnit(int unit);

	/** Horizontal pixel density, in the density unit. */
	void setXDensity(int density);

	/** Vertical pixel density, in the density unit. */
	void setYDensity(int density);

	/**
	 * Compression quality, 0.0 (smallest file) to 1.0 (best image); forceBaseline is
	 * accepted for the original signature (javax.imageio writes baseline JPEGs).
	 */
	void setQuality(float quality, boolean forceBaseline);
}
