/*
 * Draws a random image showing a short key of letters and digits, and keeps the key so it can be
 * compared with what a user types. One Random, seeded in the constructor, makes every choice in a
 * fixed order: key, fonts, light background, slanted lines, faint lowercase letters, specks, then
 * the dark key glyphs. The same seed, size, length and font set give the same key and image, and
 * reordering the steps changes both.
 */
package com.zaldetix.j2ee.jsp.tags;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Create an image to be used as a secret key.  The idea of the key is to 
 * prevent "robot" access to a webpage by requiring the user to type in the
 * secret key in order to access the page.
 * 
 * 
 */
public class SecretKeyIcon {
	
	private static final String _CHARSET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ23456789";
	private static final String _LCHARSET = "abdefghijkmnqrt";
	/**
	 * Every font of the local graphics environment, read once when the class loads; key and noise
	 * fonts are both picked from it.
	 */
	private static final Font[] _FONTS;
	
	static {
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		_FONTS = ge.getAllFonts();
	}
	
	private Image image;
	private String chosenKey;
	
	public SecretKeyIcon(int width, int height) {
		this(width, height, new SecureRandom().nextLong());
	}
	
	public SecretKeyIcon(int width, int height, long seed) {
		this(width, height, seed, 5);
	}
	
	/**
	 * Width, height and keyLength must be positive. nextInt takes a remainder by width and height,
	 * and xAdjust divides by keyLength, so a zero throws ArithmeticException.
	 */
	public SecretKeyIcon(int width, int height, long seed, int keyLength) {
		Random r = new Random(seed);
		this.chosenKey = getKey(r, keyLength);
		Font[] fonts = getFonts(r, keyLength);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
		Graphics2D g =  image.createGraphics();
		Color backColor = getColor(r, 128, 128);
		g.setColor(backColor);
		g.fillRect(0, 0, width, height);
		SecretKeyIcon.addHash(g, r, width, height);
		SecretKeyIcon.drawRandomChars(g, r, backColor.darker(), width, height);
		SecretKeyIcon.addConfetti(g, r, width, height);
		char[] keyChars = chosenKey.toCharArray();
		// Spaces the characters evenly inside a 5-pixel margin. Width 200 and length 5 give
		// xAdjust 38 and x at 5, 43, 81, 119 and 157.
		int xAdjust = (width - 10) / keyLength;
		for (int i = 0, x = 5; i < keyLength; i++, x += xAdjust) {
			g.setFont(new Font(fonts[i].getFontName(), Font.PLAIN, (int)(height / 1.3)));
			g.setColor(SecretKeyIcon.getColor(r, 128, 0));
			// The baseline sits 10 to 24 pixels above the bottom edge, drawn afresh for each
			// character.
			int y = height - (nextInt(r, 15) + 10);
			g.drawChars(keyChars, i, 1, x, y);
		}
		
		this.image = image;
	}
	
	private static String getKey(Random r, int keyLength) {
		StringBuilder sb = new StringBuilder(keyLength);
		for (int i = 0; i < keyLength; i++) {
			int c = nextInt(r, _CHARSET.length());
			sb.append(_CHARSET.charAt(c));
		}
		return sb.toString();
	}
	
	/**
	 * Reads chosenKey, so getKey must run first. A font is drawn again until it can display its
	 * character.
	 */
	private Font[] getFonts(Random r, int keyLength) {
		Font[] fonts = new Font[keyLength];
		for (int i = 0; i < keyLength; i++) {
			int f;
			do {
				f = nextInt(r, _FONTS.length);
			} while (!_FONTS[f].canDisplay(chosenKey.charAt(i)));
			fonts[i] = _FONTS[f];
		}
		return fonts;
	}
	
	private static void drawRandomChars(Graphics2D g, Random r, Color color, int width, int height) {
		int chars = nextInt(r, 20) + 10;
		for (int i = 0; i < chars; i++) {
			g.setColor(color);
			int x = nextInt(r, width);
			int y = nextInt(r, height);
			g.setFont(new Font(_FONTS[nextInt(r, _FONTS.length)].getFontName(), Font.PLAIN, nextInt(r, 25) + 5));
			g.drawChars(_LCHARSET.toCharArray(), nextInt(r, _LCHARSET.length()), 1, x, y);
		}
	}
	
	private static void addConfetti(Graphics2D g, Random r, int width, int height) {
		int pieces = nextInt(r, 400) + 100;
		for (int i = 0; i < pieces; i++) {
			g.setColor(getColor(r, 128, 0));
			int x = nextInt(r, width);
			int y = nextInt(r, height);
			int sides = nextInt(r, 7);
			Polygon p = new Polygon();
			for (int s = 0; s < sides; s++) {
				p.addPoint(nextInt(r, 7) + x, nextInt(r, 7) + y);
			}
			g.fillPolygon(p);
		}
	}
	
	/**
	 * Draws two passes of 5 to 14 joined lines, each line starting where the last ended. The first
	 * pass starts at the left edge and moves right; the second starts at the right edge and moves
	 * left.
	 */
	private static void addHash(Graphics2D g, Random r, int width, int height) {
		for (int count = 0; count < 2; count++) {
			BasicStroke stroke = new BasicStroke(nextInt(r, 5) + 1);
			int lines = nextInt(r, 10) + 5;
			int x1 = count == 0 ? 0 : width;
			int xShift = nextInt(r, width);
			if (count == 1) xShift *= -1;
			for (int i = 0; i < lines; i++, x1 += xShift) {
				g.setColor(getColor(r, 128, 128));
				g.setStroke(stroke);
				g.drawLine(x1, 0, x1 + xShift, height);
			}
		}
	}
	
	/**
	 * Each channel is lowValue plus 0 to highValue-1. (128, 128) gives light shades 128 to 255,
	 * used for the background and lines; (128, 0) gives dark shades 0 to 127, used for the key and
	 * specks.
	 */
	private static Color getColor(Random r, int highValue, int lowValue) {
		return new Color(nextInt(r, highValue) + lowValue, 
					nextInt(r, highValue) + lowValue, 
					nextInt(r, highValue) + lowValue);
	}
	
	private static int nextInt(Random r, int highValue) {
		int n;
		// Math.abs(Integer.MIN_VALUE) stays negative, so draw again
		while ((n=Math.abs(r.nextInt())) < 0);
		// The result lies in 0 to highValue-1.
		return n % highValue;
	}
	
	public String getChosenKey() {
		return chosenKey;
	}
	
	public Image getImage() {
		return image;
	}
}
