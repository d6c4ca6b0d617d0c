/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGCodec, a JDK-internal API removed after
 * Java 6 and served by no registry. It has only the members that
 * com.zaldetix.graphics.JPEGWriter calls, and does the real encoding with javax.imageio:
 * the quality becomes the writer's compression quality, the density the JFIF header's.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

/**
 * Creates JPEG encoders and their settings.
 */
public final class JPEGCodec {

	private static final String JPEG_METADATA_FORMAT = "javax_imageio_jpeg_image_1.0";

	private JPEGCodec() {
	}

	/**
	 * Default settings for encoding the image: quality 0.75, no density unit, 1:1 aspect.
	 */
	public static JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image) {
		return new EncodeParam();
	}

	/**
	 * An encoder writing to the stream with the given settings.
	 */
	public static JPEGImageEncoder createJPEGEncoder(OutputStream out, JPEGEncodeParam param) {
		return new Encoder(out, (EncodeParam)param);
	}

	private static class EncodeParam implements JPEGEncodeParam {
		private float quality = 0.75f;
		private int densityUnit = 0;
		private int xDensity = 1;
		private int yDensity = 1;

		public void setDensityUnit(int unit) { densityUnit = unit; }
		public void setXDensity(int density) { xDensity = density; }
		public void setYDensity(int density) { yDensity = density; }
		public void setQuality(float quality, boolean forceBaseline) { this.quality = quality; }
	}

	private static class Encoder implements JPEGImageEncoder {
		private final OutputStream out;
		private final EncodeParam param;

		Encoder(OutputStream out, EncodeParam param) {
			this.out = out;
			this.param = param;
		}

		public void encode(BufferedImage image) throws IOException {
			if (image.getColorModel().hasAlpha()) {
				// a JPEG has no alpha: its colours go onto an opaque copy
				BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
				rgb.setRGB(0, 0, image.getWidth(), image.getHeight(),
						image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()), 0, image.getWidth());
				image = rgb;
			}
			ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
			try {
				ImageWriteParam writeParam = writer.getDefaultWriteParam();
				writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
				writeParam.setCompressionQuality(param.quality);

				// the JFIF (APP0) header carries the density
				IIOMetadata metadata = writer.getDefaultImageMetadata(new ImageTypeSpecifier(image), writeParam);
				IIOMetadataNode root = (IIOMetadataNode)metadata.getAsTree(JPEG_METADATA_FORMAT);
				IIOMetadataNode jfif = (IIOMetadataNode)root.getElementsByTagName("app0JFIF").item(0);
				jfif.setAttribute("resUnits", Integer.toString(param.densityUnit));
				jfif.setAttribute("Xdensity", Integer.toString(param.xDensity));
				jfif.setAttribute("Ydensity", Integer.toString(param.yDensity));
				metadata.setFromTree(JPEG_METADATA_FORMAT, root);

				// closing the image stream leaves the caller's stream open
				ImageOutputStream ios = ImageIO.createImageOutputStream(out);
				try {
					writer.setOutput(ios);
					writer.write(null, new IIOImage(image, null, metadata), writeParam);
				} finally {
					ios.close();
				}
			} finally {
				writer.dispose();
			}
		}
	}
}
