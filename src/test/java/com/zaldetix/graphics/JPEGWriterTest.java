/*
 * Writes images through JPEGWriter into memory or into a temporary file, then decodes them with
 * ImageIO. The checks cover size, colour, file length across the quality constants, and the
 * density in the JFIF header. density reads that header from the JPEG plugin's native metadata
 * tree. write passes 72 and 96 as the writer's two density arguments, so they can be seen coming
 * back as X and Y.
 */
package com.zaldetix.graphics;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Path;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

class JPEGWriterTest {

	/** The JFIF header's density of a JPEG: unit, x, y. */
	private static int[] density(Object input) throws Exception {
		// try-with-resources closes the stream, and the reader is disposed before the attributes
		// are parsed.
		try (ImageInputStream in = ImageIO.createImageInputStream(input)) {
			ImageReader reader = ImageIO.getImageReaders(in).next();
			reader.setInput(in);
			// In JFIF, resUnits 1 means dots per inch.
			Element jfif = (Element) ((Element) reader.getImageMetadata(0).getAsTree("javax_imageio_jpeg_image_1.0"))
					.getElementsByTagName("app0JFIF").item(0);
			reader.dispose();
			return new int[] {Integer.parseInt(jfif.getAttribute("resUnits")),
					Integer.parseInt(jfif.getAttribute("Xdensity")), Integer.parseInt(jfif.getAttribute("Ydensity"))};
		}
	}

	private static byte[] write(BufferedImage img, float quality) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new JPEGWriter(img, out, 72, 96, quality).writeJPEG();
		return out.toByteArray();
	}

	@Test
	void writesJpegWithQualityAndDpi(@TempDir Path dir) throws Exception {
		BufferedImage img = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		// A fixed seed gives the same noise on every run, and noise compresses poorly, so file
		// length grows clearly with quality.
		Random random = new Random(1);
		for (int y = 0; y < 20; y++)
			for (int x = 0; x < 40; x++) img.setRGB(x, y, random.nextInt(0x1000000));

		byte[] medium = write(img, JPEGWriter.MEDIUM_QUALITY);
		BufferedImage back = ImageIO.read(new ByteArrayInputStream(medium));
		assertEquals(40, back.getWidth());
		assertEquals(20, back.getHeight());
		assertArrayEquals(new int[] {1, 72, 96}, density(new ByteArrayInputStream(medium)));
		assertTrue(write(img, JPEGWriter.LOW_QUALITY).length < medium.length);
		assertTrue(medium.length < write(img, JPEGWriter.HIGH_QUALITY).length);

		// an image with alpha is written without it
		BufferedImage argb = new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < 20; y++)
			for (int x = 0; x < 40; x++) argb.setRGB(x, y, 0x80FF0000);
		BufferedImage red = ImageIO.read(new ByteArrayInputStream(write(argb, JPEGWriter.HIGH_QUALITY)));
		// Red above 240 and blue below 16 mean the half-transparent red was kept as full red
		// rather than blended down to about 0x80.
		assertTrue((red.getRGB(20, 10) >> 16 & 0xFF) > 240 && (red.getRGB(20, 10) & 0xFF) < 16);

		File file = dir.resolve("default.jpg").toFile();   // as CaptchaTag writes: 300 DPI
		new JPEGWriter().writeJPEG(img, file.getPath());
		assertArrayEquals(new int[] {1, 300, 300}, density(file));
		// A writer built with no arguments has no image to write, which must raise
		// IllegalStateException.
		assertThrows(IllegalStateException.class, () -> new JPEGWriter().writeJPEG());
	}
}
