/*
 * Checks the graphics classes by reading their pixels back. Two tests write tiny 4-bit
 * uncompressed bitmaps byte by byte into a temporary directory and read them with Windows3DIB. The
 * others paint gradient painters and GlassyIcon onto transparent ARGB canvases and probe single
 * pixels. fourBitBitmapHeader writes the shared headers, and each bitmap test then appends its own
 * 16-entry palette and two 4-byte rows in that order, because the buffer's position carries over.
 * Unpainted canvas pixels stay 0, which the tests use to prove nothing was drawn outside a shape.
 */
package com.zaldetix.graphics;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GraphicsTest {

	@Test
	void readsFourBitWindows3Bitmap(@TempDir Path dir) throws Exception {
		// 8x2 pixels, 16 colors: 0 black, 1 red, 2 green, 3 blue, the rest white
		ByteBuffer bmp = fourBitBitmapHeader(8);
		int[] palette = {0x000000, 0xFF0000, 0x00FF00, 0x0000FF};
		for (int i = 0; i < 16; i++) {
			int rgb = i < palette.length ? palette[i] : 0xFFFFFF;
			// Each palette entry is four bytes, so red 0xFF0000 is written as 00 00 FF 00.
			bmp.put((byte) rgb).put((byte) (rgb >> 8)).put((byte) (rgb >> 16)).put((byte) 0);   // blue, green, red
		}
		// Each byte holds two pixels, high nibble first, and the positive height makes the first
		// stored row the bottom one.
		bmp.put(new byte[] {0x33, 0x33, 0x33, 0x33});   // bottom row: blue
		// 0x21 gives green then red, and the last byte 0x10 gives red then black, so the top row
		// reads green, six reds, black.
		bmp.put(new byte[] {0x21, 0x11, 0x11, 0x10});   // top row: green, red ..., black
		Path file = dir.resolve("tiny.bmp");
		Files.write(file, bmp.array());

		Windows3DIB dib = new Windows3DIB(file.toString());
		assertEquals(8, dib.getBitmapWidth());
		assertEquals(2, dib.getBitmapHeight());
		assertEquals(16, dib.getBitmapInfo().getColors().length);
		// Rows come back top row first, so index 8 starts the bottom row.
		Color[] pixels = dib.getImagePixels();
		assertEquals(Color.GREEN, pixels[0]);   // top row first
		assertEquals(Color.RED, pixels[1]);
		assertEquals(Color.BLACK, pixels[7]);
		assertEquals(Color.BLUE, pixels[8]);
		assertEquals(Color.BLUE, pixels[15]);
		// Constructing from a file that does not exist must fail with InstantiationException.
		assertThrows(InstantiationException.class, () -> new Windows3DIB(dir.resolve("none.bmp").toString()));
	}

	@Test
	void readsPaddedRowsOfWindows3Bitmap(@TempDir Path dir) throws Exception {
		// 4x2 pixels: each row is 2 bytes padded to 4; 1 red, 2 green, the rest blue
		ByteBuffer bmp = fourBitBitmapHeader(4);
		for (int i = 0; i < 16; i++) {
			// A little-endian int 0x00RRGGBB is written as B, G, R, 0, the same entry layout as
			// the explicit bytes above; index 0 is blue here.
			bmp.putInt(i == 1 ? 0xFF0000 : i == 2 ? 0x00FF00 : 0x0000FF);
		}
		// A width of 4 needs only 2 bytes a row, so the green 0x22 bytes are padding, and any
		// green in the result would mean padding was read as pixels.
		bmp.put(new byte[] {0x00, 0x00, 0x22, 0x22});   // bottom row: blue, then padding
		bmp.put(new byte[] {0x11, 0x11, 0x22, 0x22});   // top row: red, then padding
		Path file = dir.resolve("padded.bmp");
		Files.write(file, bmp.array());

		Color[] pixels = new Windows3DIB(file.toString()).getImagePixels();
		for (int i = 0; i < 4; i++) {
			assertEquals(Color.RED, pixels[i]);
			assertEquals(Color.BLUE, pixels[4 + i]);
		}
	}

	// a 2-row, 16-colour bitmap of the given width, with 4 bytes a row; the palette and rows follow
	private static ByteBuffer fourBitBitmapHeader(int width) {
		// The 126 bytes are a 14-byte file header, a 40-byte info header, 16 palette entries of 4
		// bytes and 2 rows of 4 bytes, so pixel data starts at 118.
		ByteBuffer bmp = ByteBuffer.allocate(14 + 40 + 64 + 8).order(ByteOrder.LITTLE_ENDIAN);
		bmp.put((byte) 'B').put((byte) 'M').putInt(bmp.capacity()).putInt(0).putInt(14 + 40 + 64);
		// The info header holds size 40, the width, height 2, one plane, 4 bits a pixel, no
		// compression, 8 bytes of pixels, 2835 pixels a metre (about 72 DPI) on both axes, and
		// zero for colors used and important.
		bmp.putInt(40).putInt(width).putInt(2).putShort((short) 1).putShort((short) 4).putInt(0).putInt(8)
				.putInt(2835).putInt(2835).putInt(0).putInt(0);
		return bmp;
	}

	private static BufferedImage canvas(int w, int h) {
		// A new TYPE_INT_ARGB image is fully transparent, so getRGB returns 0 wherever nothing was
		// painted.
		return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
	}

	@Test
	void gradientPaintersFillTheirShape() {
		BufferedImage img = canvas(20, 100);
		LinearGradientPainter linear = new LinearGradientPainter();
		linear.setShape(new Rectangle2D.Double(0, 0, 10, 100));
		linear.addColor(Color.BLUE, 1f);   // stops are sorted before painting
		linear.addColor(Color.GREEN, 0.5f);
		linear.addColor(Color.RED, 0f);
		// With green removed, red sits at 0 and blue at 1, so the middle must be a red-blue mix
		// with no green.
		linear.removeColor(Color.GREEN, 0.5f);
		Graphics2D g = img.createGraphics();
		linear.paint(g);
		g.dispose();
		assertEquals(0xFFFF0000, img.getRGB(5, 0));
		int mid = img.getRGB(5, 50);
		assertTrue(((mid >> 16) & 0xFF) > 100 && (mid & 0xFF) > 100 && ((mid >> 8) & 0xFF) == 0, Integer.toHexString(mid));
		assertTrue((img.getRGB(5, 99) & 0xFF) > 240);
		// x 15 lies to the right of the 10-wide rectangle.
		assertEquals(0, img.getRGB(15, 50));   // outside the shape

		img = canvas(40, 40);
		RadialGradientPainter radial = new RadialGradientPainter();
		radial.setShape(new Ellipse2D.Double(0, 0, 40, 40));
		radial.addColor(Color.WHITE, 0.1f);
		radial.addColor(Color.BLACK, 1f);
		g = img.createGraphics();
		radial.paint(g);
		g.dispose();
		// Radius 20 puts the center at 20,20, and a quarter radius up and left is 15,15; the white
		// stop at 0.1 keeps that point pure white.
		assertEquals(0xFFFFFFFF, img.getRGB(15, 15));   // the center, offset up-left by a quarter radius
		// Near the rim the black stop dominates, so blue stays below 0x60.
		assertTrue((img.getRGB(36, 30) & 0xFF) < 0x60);
		assertEquals(0, img.getRGB(1, 1));
	}

	@Test
	void glassyIconPaintsInItsSlot() {
		// The second shape starts at 5,5, but the icon must still paint at the x, y given to
		// paintIcon rather than at the shape's own offset.
		for (RoundRectangle2D shape : new RoundRectangle2D[] {
				new RoundRectangle2D.Double(0, 0, 20, 20, 6, 6), new RoundRectangle2D.Double(5, 5, 20, 20, 6, 6)}) {
			GlassyIcon icon = new GlassyIcon(shape);
			assertEquals(20, icon.getIconWidth());
			BufferedImage img = canvas(60, 60);
			Graphics2D g = img.createGraphics();
			Object hint = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			icon.paintIcon(null, g, 30, 30);
			// the caller's Graphics keeps its origin and hint (a JLabel then draws its text with it)
			assertTrue(g.getTransform().isIdentity());
			assertEquals(hint, g.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
			g.dispose();
			for (int y = 0; y < 60; y++)
				for (int x = 0; x < 60; x++) {
					// The slot includes x and y 50, one pixel past the 20-pixel icon, to allow for
					// an antialiased edge.
					boolean inSlot = x >= 30 && x <= 50 && y >= 30 && y <= 50;
					if (!inSlot) assertEquals(0, img.getRGB(x, y) >>> 24, "painted outside at " + x + "," + y);
				}
			// The center of the slot must be fully opaque.
			assertEquals(0xFF, img.getRGB(40, 40) >>> 24);
		}
	}
}
