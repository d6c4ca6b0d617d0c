/*
 * Runs each ImageFilter over a one-row ARGB image and compares the exact ARGB results. Pixels pass
 * through FilteredImageSource and PixelGrabber, the path a toolkit image takes when filtered.
 * EdgeAlphaFilter is checked separately through its own filter(BufferedImage) method.
 */
package com.zaldetix.image;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.PixelGrabber;

import org.junit.jupiter.api.Test;

class ImageFilterTest {

	/** Runs the filter over a 1x2 image of the given pixels, the way a FilteredImageSource does. */
	private static int[] filter(ImageFilter filter, int... argb) throws Exception {
		// The image is as wide as the number of pixels passed, one or two here.
		BufferedImage img = new BufferedImage(argb.length, 1, BufferedImage.TYPE_INT_ARGB);
		img.setRGB(0, 0, argb.length, 1, argb, 0, argb.length);
		int[] out = new int[argb.length];
		// grabPixels waits at most 5000 ms and returns false if the grab did not complete.
		assertTrue(new PixelGrabber(new FilteredImageSource(img.getSource(), filter), 0, 0, out.length, 1, out, 0, out.length).grabPixels(5000));
		return out;
	}

	@Test
	void rgbFilters() throws Exception {
		int red = 0xFFFF0000, gray = 0x80808080;
		// 255 - 0x80 = 0x7F, and both alphas are left as they were.
		assertArrayEquals(new int[] {0xFF00FFFF, 0x807F7F7F}, filter(new NegativeFilter(), red, gray));
		// Each channel drops by 100 and stops at 0, so 255 becomes 155 (0x9B) and 128 becomes 28
		// (0x1C).
		assertArrayEquals(new int[] {0xFF9B0000, 0x801C1C1C}, filter(new BrightnessFilter(-100), red, gray));
		// Each channel rises by 100 and stops at 255, so 0 becomes 100 (0x64).
		assertArrayEquals(new int[] {0xFFFF6464}, filter(new BrightnessFilter(100), red));
		assertArrayEquals(new int[] {0xFF616161}, filter(new ContrastFilter(50), 0xFF808080));
		// Gray 128 became 97 above, while here 51, 102 and 153 each drop by 40, to 11, 62 and 113.
		assertArrayEquals(new int[] {0xFF0B3E71}, filter(new ContrastFilter(50), 0xFF336699));   // a colour keeps its blue
		ColorKeyFilter key = new ColorKeyFilter(new Color(250, 0, 0));
		key.setTolerance(5);
		// 255 is within 5 of 250, so the red pixel turns fully transparent but keeps its colour,
		// and gray is untouched.
		assertArrayEquals(new int[] {0x00FF0000, gray}, filter(key, red, gray));
		// Only green changes, by 50: 0x20 becomes 0x52, and 0xF0 + 50 is capped at 0xFF.
		assertArrayEquals(new int[] {0xFF105230, 0xFF10FF30}, filter(new ColorIntensityFilter(Color.GREEN, 50), 0xFF102030, 0xFF10F030));
		MultiFilter multi = new MultiFilter();
		multi.addFilter(new NegativeFilter());
		multi.addFilter(new BrightnessFilter(-100));
		// Filters run in the order added: negation gives 0x00FFFF, then minus 100 gives 0x009B9B;
		// the reverse order would give 0x64FFFF.
		assertArrayEquals(new int[] {0xFF009B9B}, filter(multi, red));
	}

	@Test
	void edgeAlphaFilterFadesTheBorder() {
		BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < 100; y++)
			for (int x = 0; x < 100; x++) img.setRGB(x, y, 0xFF336699);
		BufferedImage faded = new EdgeAlphaFilter(10).filter(img);
		// Alpha at distance d from the edge is 255 × d / 10 rounded down; for example, d 3 gives
		// 76.
		int[] expected = {0, 25, 51, 76, 102, 127, 153, 178, 204, 229, 255};
		for (int x = 0; x <= 10; x++) {
			assertEquals(expected[x], faded.getRGB(x, 50) >>> 24, "left " + x);
			assertEquals(expected[x], faded.getRGB(99 - x, 50) >>> 24, "right " + x);
			assertEquals(expected[x], faded.getRGB(50, x) >>> 24, "top " + x);
			assertEquals(expected[x], faded.getRGB(50, 99 - x) >>> 24, "bottom " + x);
		}
		assertEquals(0xFF336699, faded.getRGB(50, 50));
		assertEquals(0x336699, faded.getRGB(0, 50) & 0xFFFFFF);   // colors are kept
		assertSame(img, new EdgeAlphaFilter(0).filter(img));
		// A threshold of 150 is reported as 100.
		assertEquals(100, new EdgeAlphaFilter(150).getThreshold());
	}
}
