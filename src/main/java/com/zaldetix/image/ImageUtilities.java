package com.zaldetix.image;

import com.jhlabs.image.GammaFilter;
import com.jhlabs.image.GaussianFilter;
import com.jhlabs.image.InvertFilter;
import com.zaldetix.swing.JMLabel;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * These are simple imaging operations.
 * 
 */
public final class ImageUtilities {

	private ImageUtilities() {
	}

	public static BufferedImage getContrastedImage(BufferedImage image, int brightness, int contrast) {

		com.jhlabs.image.ContrastFilter contrastFilter = new com.jhlabs.image.ContrastFilter();
		contrastFilter.setBrightness(brightness / 100f);
		contrastFilter.setContrast(contrast / 100f);
		return contrastFilter.filter(image, null);
	}

	public static BufferedImage getGammaImage(BufferedImage image, int gamma) {

		GammaFilter gammaFilter = new GammaFilter(gamma / 100f);
		return gammaFilter.filter(image, null);
	}

	/**
	 * Creates a translucent image from another image.
	 * 
	 * @param image
	 *            This is the image that will be used as the basis for the translucent image.
	 * @param transparency
	 *            This is the amount of transparency that will be applied to the image. The value range is between 0.0 to 1.0. 0.0 is
	 *            invisible; 1.0 is opaque.
	 * @return This is a translucent image.
	 */
	public static BufferedImage createTranslucentImage(BufferedImage image, float transparency) {

		BufferedImage alphaImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
		Graphics2D g = alphaImage.createGraphics();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, transparency));
		g.drawImage(image, null, 0, 0);
		g.dispose();
		return alphaImage;
	}

	/**
	 * Creates an image from the specified image where all the pixels of the specified color are made transparent.
	 * 
	 * @param image
	 *            This is the image used to create the new image.
	 * @param color
	 *            This is the color used to determine which pixels will be made transparent.
	 * @return This is a new instance of a transparent image.
	 */
	public static BufferedImage makeColorTransparent(BufferedImage image, Color color) {

		BufferedImage dimg = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = dimg.createGraphics();
		g.setComposite(AlphaComposite.Src);
		g.drawImage(image, null, 0, 0);
		g.dispose();
		for (int i = 0; i < dimg.getHeight(); i++) {
			for (int j = 0; j < dimg.getWidth(); j++) {
				if (dimg.getRGB(j, i) == color.getRGB()) {
					dimg.setRGB(j, i, 0x8F1C1C);
				}
			}
		}
		return dimg;
	}

	/**
	 * Creates an new image with the left and right sides flipped.
	 * 
	 * @param image
	 *            This is the image that will be flipped.
	 * @return This returns a flipped copy of the image.
	 */
	public static BufferedImage getHorizontallyFlippedImage(BufferedImage image) {

		int w = image.getWidth();
		int h = image.getHeight();
		int imageType = image.getType();
		if (imageType == BufferedImage.TYPE_CUSTOM) {
			imageType = BufferedImage.TYPE_4BYTE_ABGR;
		}
		BufferedImage newImage = new BufferedImage(w, h, imageType);
		Graphics2D g = newImage.createGraphics();
		g.drawImage(image, 0, 0, w, h, w, 0, 0, h, null);
		g.dispose();
		return newImage;
	}

	/**
	 * Creates an new image with the top and bottom sides flipped.
	 * 
	 * @param image
	 *            This is the image that will be flipped.
	 * @return This returns a flipped copy of the image.
	 */
	public static BufferedImage getVerticallyFlippedImage(BufferedImage image) {

		int w = image.getWidth();
		int h = image.getHeight();
		BufferedImage newImage = new BufferedImage(w, h, image.getColorModel().getTransparency());
		Graphics2D g = newImage.createGraphics();
		g.drawImage(image, 0, 0, w, h, 0, h, w, 0, null);
		g.dispose();
		return newImage;
	}

	/**
	 * This returns a rotated copy of the specified image. <br>
	 * The new image is sized to hold the entire rotated image to avoid cropping.
	 * 
	 * @param image
	 *            This is the image that will be rotated.
	 * @param angle
	 *            This is the angle (in degrees) to rotate the image.
	 * @return This returns a new image that has been rotated by the specified angle.
	 */
	public static BufferedImage getRotatedImage(BufferedImage image, int angle) {

		if (angle == 0) {
			return image;
		}

		int w = image.getWidth();
		int h = image.getHeight();

		double rotationCenterX = w / 2.0;
		double rotationCenterY = h / 2.0;

		double angleRad = Math.toRadians(angle);

		// Get the coordinates of the corners of the image.
		Point2D topLeft = getRotatedCorner(0, 0, rotationCenterX, rotationCenterY, angleRad);
		Point2D topRight = getRotatedCorner(w, 0, rotationCenterX, rotationCenterY, angleRad);
		Point2D bottomLeft = getRotatedCorner(0, h, rotationCenterX, rotationCenterY, angleRad);
		Point2D bottomRight = getRotatedCorner(w, h, rotationCenterX, rotationCenterY, angleRad);

		// Determine the minimum and maximum coordinates for the x-axis and y-axis so that the size of the rendered image accommodates the
		// entire rotated image.
		double minimumX = getMinimum(topLeft.getX(), topRight.getX(), bottomLeft.getX(), bottomRight.getX());
		double maximumX = getMaximum(topLeft.getX(), topRight.getX(), bottomLeft.getX(), bottomRight.getX());
		double minimumY = getMinimum(topLeft.getY(), topRight.getY(), bottomLeft.getY(), bottomRight.getY());
		double maximumY = getMaximum(topLeft.getY(), topRight.getY(), bottomLeft.getY(), bottomRight.getY());

		double rotatedWidth = maximumX - minimumX;
		double rotatedHeight = maximumY - minimumY;

		// Create the destination image so that all parts of the rotated image will be visible and a transparent background will exist in the
		// unused areas.
		BufferedImage newImage = new BufferedImage((int) rotatedWidth, (int) rotatedHeight, BufferedImage.TYPE_4BYTE_ABGR);

		Graphics2D g = newImage.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);

		// Transform the Graphics2D object so that the destination image is rotated around the center point.
		g.translate(-minimumX, -minimumY);
		g.rotate(angleRad, (int) rotationCenterX, (int) rotationCenterY);

		g.drawImage(image, 0, 0, null);
		g.dispose();

		return newImage;
	}

	/**
	 * This is a helper method that determines the coordinate of a corner of an image that has be rotated.
	 * 
	 * @param x
	 *            This is the x-coordinate of the corner to be rotated.
	 * @param y
	 *            This is the y-coordinate of the corner to be rotated.
	 * @param rx
	 *            This is the x-coordinate of the point around which the corner will be rotated.
	 * @param ry
	 *            This is the y-coordinate of the point around which the corner will be rotated.
	 * @param angleInRadians
	 *            This is the angle of the rotation in radians.
	 * @return This is the resulting point after the corner rotation.
	 */
	private static Point2D getRotatedCorner(double x, double y, double rx, double ry, double angleInRadians) {

		double x2 = rx + ((x - rx) * Math.cos(angleInRadians)) + ((y - ry) * Math.sin(angleInRadians));
		double y2 = ry - ((x - rx) * Math.sin(angleInRadians)) + ((y - ry) * Math.cos(angleInRadians));
		return new Point2D.Double(x2, y2);
	}

	/**
	 * This is a helper method that determines the minimum number in the list of available numbers.
	 * 
	 * @param numbers
	 *            These are the numbers to be tested for the minimum value. There should be one or more numbers.
	 * @return Returns the smallest number from the list of numbers.
	 */
	private static double getMinimum(double... numbers) {
		double minimum = Double.MAX_VALUE;
		for (double d : numbers) {
			if (minimum > d) {
				minimum = d;
			}
		}
		return minimum;
	}

	/**
	 * This is a helper method that determines the maximum number in the list of available numbers.
	 * 
	 * @param numbers
	 *            These are the numbers to be tested for the maximum value. There should be one or more numbers.
	 * @return Returns the largest number from the list of numbers.
	 */
	private static double getMaximum(double... numbers) {
		double maximum = Double.MIN_VALUE;
		for (double d : numbers) {
			if (maximum < d) {
				maximum = d;
			}
		}
		return maximum;
	}

	/**
	 * This scales an image to an arbitrary width and height.
	 * 
	 * @param image
	 *            This is the image to be scaled.
	 * @param newWidth
	 *            This is the width of the final image.
	 * @param newHeight
	 *            This is the height of the final image.
	 * @return Returns an image that has been scaled.
	 */
	public static BufferedImage getScaledImage(BufferedImage image, int newWidth, int newHeight) {
		int imageType = image.getType();
		if (imageType == BufferedImage.TYPE_CUSTOM) {
			imageType = BufferedImage.TYPE_INT_ARGB;
		}
		BufferedImage newImage = new BufferedImage(newWidth, newHeight, imageType);
		Graphics2D g = newImage.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, newWidth, newHeight, null);
		g.dispose();
		return newImage;
	}

	/**
	 * This returns a copy of the source image that has a Gaussian Blur effect applied to it.
	 * 
	 * @param image
	 *            This is the image that will be blurred.
	 * @param blurAmount
	 *            This is the number of pixels the blur effect will blend the pixels.
	 * @return This is a copy of the original image with a Gaussian Blur effect.
	 */
	public static BufferedImage getBlurredImage(BufferedImage image, float blurAmount) {

		GaussianFilter gaussianFilter = new GaussianFilter();
		BufferedImage newImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		gaussianFilter.setRadius(blurAmount);
		gaussianFilter.setUseAlpha(true); // Needed so that transparent pixels are evaluated.
		gaussianFilter.filter(image, newImage);
		return newImage;
	}

	/**
	 * This returns a copy of the source image that has all the colors inverted.
	 * 
	 * @param image
	 *            This is the image that will have its colors inverted.
	 * @return This is a copy of the original image with all the colors inverted.
	 */
	public static BufferedImage getColorInvertedImage(BufferedImage image) {

		InvertFilter invertFilter = new InvertFilter();
		BufferedImage newImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		return invertFilter.filter(image, newImage);
	}

	/**
	 * This method loads the image from the specified image file.
	 * 
	 * @param fileName
	 *            This path and file name of the image file.
	 * @return This returns an image if it can be loaded; otherwise it returns null.
	 */
	public static final BufferedImage loadImage(String fileName) {
		return loadImage(new File(fileName));
	}

	/**
	 * This method loads an image from the specified image file.
	 * 
	 * @param file
	 *            This is a image file.
	 * @return This returns the loaded image if it can be loaded; otherwise it returns null.
	 */
	public static final BufferedImage loadImage(File file) {
		BufferedImage bufferedImage = null;
		try {
			bufferedImage = ImageIO.read(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bufferedImage;
	}

	/**
	 * This is a convenience method for {@link #saveImage(BufferedImage, File)} that accepts fileName.
	 */
	public static void saveImage(BufferedImage image, String fileName) {
		saveImage(image, new File(fileName));
	}

	/**
	 * This method saves the image in the specified file. If no image format is specified in the file name, then the image is saved as a .png
	 * file. If the file format is specified, then the image is saved in the specified format. If the file format cannot be determined from
	 * the file name, then it is saved as a .png file.
	 * 
	 * @param image
	 *            The image that will be saved to disk.
	 * @param file
	 *            This is the path and file name for where the image will be saved.
	 */
	public static void saveImage(BufferedImage image, File file) {

		try {
			String format = null;
			String lcFileName = file.getAbsolutePath().toLowerCase();
			String[] writerSuffixes = ImageIO.getWriterFileSuffixes();
			for (int i = 0; i < writerSuffixes.length; i++) {
				if (lcFileName.endsWith("." + writerSuffixes[i])) {
					format = writerSuffixes[i];
					break;
				}
			}
			if (format == null) {
				format = "png";
			}

			// If the image is a JPG or JPEG file, then the image must be converted to RGB color from ARGB color.
			if (format.equals("jpg") || format.equals("jpeg")) {
				BufferedImage newImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
				Graphics2D g = newImage.createGraphics();
				g.setPaint(Color.WHITE);
				g.fillRect(0, 0, image.getWidth(), image.getHeight());
				g.drawImage(image, 0, 0, null);
				g.dispose();
				image = newImage;
			}

			ImageIO.write(image, format, file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Compares two images for equality pixel-by-pixel.
	 * 
	 * @param image1
	 *            This is an image that will be compared to <code>image2</code>.
	 * @param image2
	 *            This is an image that will be compared to <code>image1</code>.
	 * @return This returns true if the images are equal; otherwise it returns false.
	 */
	public static boolean compare(Image image1, Image image2) {

		// If the pointers are the same, then true is returned.
		if (image1 == image2) {
			return true;
		}

		// If both images are null, then true is returned.
		else if (image1 == null && image2 == null) {
			return true;
		}

		// If one image is not null, but the other image is, then false is returned.
		else if (image1 == null && image2 != null) {
			return false;
		} else if (image1 != null && image2 == null) {
			return false;
		}

		// Convert the images to a BufferedImage so that we can evaluate the pixels.
		BufferedImage bImage1 = getBufferedImage(image1);
		BufferedImage bImage2 = getBufferedImage(image2);

		if (bImage1.getWidth() != bImage2.getWidth()) {
			return false;
		} else if (bImage1.getHeight() != bImage2.getHeight()) {
			return false;
		} else if (bImage1.getType() != bImage2.getType()) {
			return false;
		} else if (bImage1.getTransparency() != bImage2.getTransparency()) {
			return false;
		}

		// Compare all the pixels.
		int width = bImage1.getWidth();
		int height = bImage1.getHeight();
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				int pixel1 = bImage1.getRGB(x, y);
				int pixel2 = bImage2.getRGB(x, y);

				if (pixel1 != pixel2) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Creates an exact, duplicate copy of the specified image.
	 * 
	 * @param image
	 *            This is the image to be duplicated.
	 * @return This returns a copy of the image.
	 */
	public static BufferedImage copyImage(BufferedImage image) {

		ColorModel cm = image.getColorModel();
		boolean isAlphaPremultiplied = cm.isAlphaPremultiplied();
		WritableRaster raster = image.copyData(null);
		return new BufferedImage(cm, raster, isAlphaPremultiplied, null);
	}

	/**
	 * This method returns an image as a BufferedImage.
	 * 
	 * @param image
	 *            This is an image that should be converted to a BufferedImage.
	 * @return This returns a BufferedImage that represent that image if it can be loaded; otherwise it returns null.
	 */
	public static BufferedImage getBufferedImage(Image image) {

		if (image instanceof BufferedImage) {
			return (BufferedImage) image;
		}

		Component c = new JMLabel();
		if (!waitForImage(image, c)) {
			return null;
		}

		BufferedImage bufferedImage = new BufferedImage(image.getWidth(c), image.getHeight(c), BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = bufferedImage.createGraphics();
		g2d.drawImage(image, 0, 0, c);
		g2d.dispose();

		return bufferedImage;
	}

	/**
	 * This converts an image loaded from the specified file into a buffered image.
	 * 
	 * @param imageFile
	 *            This is the file to be loaded.
	 * @return This returns the loaded image as a BufferedImage if it can be loaded; otherwise it returns null.
	 */
	public static BufferedImage getBufferedImage(String imageFile) {
		Component c = new JMLabel();
		Image image = c.getToolkit().getImage(imageFile);
		return getBufferedImage(image);
	}

	/**
	 * This provides the pixel data of an image.
	 * 
	 * @param image
	 *            This image to be read.
	 * @return This returns the RGB data of an image.
	 */
	public static int[] getRGBData(Image image) {
		BufferedImage bImage = getBufferedImage(image);
		return getRGBData(image, 0, 0, bImage.getWidth(null), bImage.getHeight(null));
	}

	/**
	 * This provides the pixel data of a region of an image.
	 * 
	 * @param image
	 *            This image to be read.
	 * @param startX
	 *            This is the pixel on the x-axis where the reading will start.
	 * @param startY
	 *            This is the pixel on the y-axis where the reading will start.
	 * @param width
	 *            This is the width of the rectangle that will bounds the pixels to be read. This width must be greater than zero and
	 *            startX + width must not exceed the image's width.
	 * @param height
	 *            This is the height of the rectangle that will bounds the pixels to be read. This height must be greater than zero and
	 *            startY + height must not exceed the image's height.
	 * @return This returns the RGB data of an image.
	 */
	public static int[] getRGBData(Image image, int startX, int startY, int width, int height) {
		BufferedImage bImage = getBufferedImage(image);
		int[] pixelData = new int[width * height];
		bImage.getRGB(startX, startY, width, height, pixelData, 0, width);
		return pixelData;
	}

	/**
	 * This returns a rotated copy of the specified image. <br>
	 * The new image has the original image's size, so parts of the rotated image may be clipped.
	 * 
	 * @param image
	 *            This is the image that will be rotated.
	 * @param angle
	 *            This is the angle (in degrees) to rotate the image.
	 * @param anchor
	 *            The center point around which the rotation will gravitate around.
	 * @return This returns a new image that has been rotated by the specified angle.
	 */
	public static Image getRotatedImage(Image image, double angle, Point anchor) {

		AffineTransform at = new AffineTransform();
		at.rotate(Math.toRadians(angle), anchor.x, anchor.y);

		BufferedImage bufferedImage = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_4BYTE_ABGR);
		Graphics2D g = (Graphics2D) bufferedImage.getGraphics();
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, at, null);
		g.dispose();

		return bufferedImage;
	}

	/**
	 * This blocks the calling thread until <code>image</code> has been fully loaded.
	 * 
	 * @param image
	 *            This is the image that must be loaded.
	 * @param c
	 *            This is a component on which the image will be drawn, which is required to determine the image's size properties.
	 * @return This returns true if the image loaded without any errors; otherwise it returns false.
	 */
	public static boolean waitForImage(Image image, Component c) {

		MediaTracker tracker = new MediaTracker(c);
		tracker.addImage(image, 0);
		try {
			tracker.waitForAll();
		} catch (InterruptedException e) {
			// Don't care.
		}
		return !tracker.isErrorAny();
	}

	/**
	 * This blocks the calling thread until all images in <code>images</code> have been fully loaded.
	 * 
	 * @param images
	 *            These are the images that must be loaded.
	 * @param c
	 *            This is a component on which the images will be drawn, which is required to determine the images' size properties.
	 * @return This returns true if the images loaded without any errors; otherwise it returns false.
	 */
	public static boolean waitForImages(Image[] images, Component c) {

		MediaTracker tracker = new MediaTracker(c);
		for (int i = 0; i < images.length; i++) {
			tracker.addImage(images[i], 0);
		}
		try {
			tracker.waitForAll();
		} catch (InterruptedException e) {
			// Don't care.
		}
		return !tracker.isErrorAny();
	}

	/**
	 * This scales an image to an arbitrary width and height.
	 * 
	 * @param image
	 *            This is the image to be scaled.
	 * @param newWidth
	 *            This is the width of the final image.
	 * @param newHeight
	 *            This is the height of the final image.
	 * @return Returns an image that has been scaled.
	 */
	public static Image getScaledImage(Image image, int newWidth, int newHeight) {

		BufferedImage bufferedImage = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_4BYTE_ABGR);
		Graphics2D g = (Graphics2D) bufferedImage.getGraphics();
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, newWidth, newHeight, null);
		g.dispose();

		return bufferedImage;
	}
}
