/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGImageEncoder, a JDK-internal API removed
 * after Java 6 and served by no registry. It has only the members that
 * com.zaldetix.graphics.JPEGWriter calls; JPEGCodec does the encoding with javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

/**
 * Writes a <code>BufferedImage</code> as a JPEG to the stream it was created for.
 */
public interface JPEGImageEncoder {

	/** Encodes the image as a JPEG; an image with an alpha channel is drawn onto an opaque copy first. */
	void encode(BufferedImage image) throws IOException;
}
