/*
 * Exercises the ImageUtilities static helpers on a 40x20 image whose left half is opaque red and
 * right half opaque blue, so each transform is checked by sampling one pixel whose colour follows
 * from that split. It then writes the image as a JPEG into a JUnit temporary folder and reads it
 * back, both directly and through a Toolkit image.
 */
package com.zaldetix.image;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageUtilitiesTest {

	@Test
	void transformsAndFilters(@TempDir Path dir) {
		BufferedImage img = new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB);
		// Columns 0 to 19 get 0xFFFF0000 and columns 20 to 39 get 0xFF0000FF, the split every
		// later pixel check relies on.
		for (int y = 0; y < 20; y++)
			for (int x = 0; x < 40; x++) img.setRGB(x, y, x < 20 ? 0xFFFF0000 : 0xFF0000FF);   // red | blue

		BufferedImage flipped = ImageUtilities.getHorizontallyFlippedImage(img);
		assertEquals(0xFF0000FF, flipped.getRGB(0, 0));
		assertEquals(0xFFFF0000, flipped.getRGB(39, 19));
		assertEquals(0xFFFF0000, ImageUtilities.getVerticallyFlippedImage(img).getRGB(0, 0));

		// A 90 degree turn swaps the sides: 40x20 becomes 20x40, red fills rows 0 to 19 and blue
		// rows 20 to 39, so (10,5) and (10,35) sample one half each.
		BufferedImage rotated = ImageUtilities.getRotatedImage(img, 90);
		assertEquals(20, rotated.getWidth());
		assertEquals(40, rotated.getHeight());
		assertEquals(0xFFFF0000, rotated.getRGB(10, 5));    // red ends up on top
		assertEquals(0xFF0000FF, rotated.getRGB(10, 35));

		// Inverting red 0xFF0000 gives 0x00FFFF, with the alpha left at 0xFF.
		assertEquals(0xFF00FFFF, ImageUtilities.getColorInvertedImage(img).getRGB(0, 0));
		assertEquals(0, ImageUtilities.makeColorTransparent(img, Color.BLUE).getRGB(30, 5) >>> 24);
		// Half of alpha 255 is 127.5, so the check allows a delta of 1 around 0x80.
		assertEquals(0x80, ImageUtilities.createTranslucentImage(img, 0.5f).getRGB(0, 0) >>> 24, 1);
		BufferedImage gray = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		gray.setRGB(0, 0, 0x404040);
		// The gray level 0x40 is 64, and 150 percent of 64 is 96, which is 0x60.
		assertEquals(0x60, ImageUtilities.getContrastedImage(gray, 150, 100).getRGB(0, 0) & 0xFF, 1);   // brightness 150 %

		BufferedImage copy = ImageUtilities.copyImage(img);
		assertTrue(ImageUtilities.compare(img, copy));
		copy.setRGB(0, 0, 0);
		assertFalse(ImageUtilities.compare(img, copy));

		// saved as .jpg: flattened to RGB; loaded back, and through a Toolkit image
		File jpg = dir.resolve("img.jpg").toFile();
		ImageUtilities.saveImage(img, jpg);
		BufferedImage loaded = ImageUtilities.loadImage(jpg);
		assertEquals(40, loaded.getWidth());
		// JPEG is lossy, so the red channel is only required to stay above 200 rather than equal
		// 255.
		assertTrue(((loaded.getRGB(2, 2) >> 16) & 0xFF) > 200);
		BufferedImage viaToolkit = ImageUtilities.getBufferedImage(Toolkit.getDefaultToolkit().createImage(jpg.getPath()));
		assertEquals(20, viaToolkit.getHeight());
		assertNull(ImageUtilities.getBufferedImage(dir.resolve("missing.png").toString()));   // not loadable: null, as loadImage
	}
}
