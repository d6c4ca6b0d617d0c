package com.zaldetix.graphics.drawing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

/**
 * Draws a small file folder icon with an inside and an outside color.
 *
 */
public class FolderDrawer extends AbstractDrawer {

	private Color insideColor;
	private Color outsideColor;

	/**
	 * Constructor which uses default inside and outside colors. 
	 * 
	 * @param location
	 * @param size
	 */
	public FolderDrawer(Point location, Dimension size) {
		this(location, 
				size, 
				new Color(255,255,0), 
				new Color(128,128,0));
	}

	/**
	 * Constructor which allows for specification of the color of the inside
	 * of the folder and the outside color.
	 * 
	 * @param location
	 * @param size
	 * @param insideColor
	 * @param outsideColor
	 */
	public FolderDrawer(Point location, Dimension size, Color insideColor, Color outsideColor) {
		super(location,size);
		setInsideColor(insideColor);
		setOutsideColor(outsideColor);
	}

	/**
	 * @return Color 
	 */
	public Color getInsideColor() {
		return insideColor;
	}

	/**
	 * @param insideColor
	 */
	public void setInsideColor(Color insideColor) {
		this.insideColor = insideColor;
	}

	/**
	 * @return Color 
	 */
	public Color getOutsideColor() {
		return outsideColor;
	}

	/**
	 * @param outsideColor
	 */
	public void setOutsideColor(Color outsideColor) {
		this.outsideColor = outsideColor;
	}

	/**
	 * Draw the little file folder with its interior in the inside color
	 * and its front in the outside color.
	 */
	@Override
	public void draw(Graphics graphics) {
		super.draw(graphics);

		Dimension size = getSize();
		// Heights are in eighths and widths in tenths, using integer division. A 100x80 icon gives
		// 10 and 10, while anything under 8 high or 10 wide collapses that axis to 0.
		int oneEight = size.height/8;
		int oneTenth = size.width/10;
		Polygon inside = getInside(oneEight, oneTenth);
		Polygon outside = getOutside(oneEight, oneTenth);
		Point location = getLocation();
		// Both polygons are built at the origin and then shifted to the drawer's location.
		inside.translate(location.x, location.y);
		outside.translate(location.x, location.y);

		// The interior is painted first so the front overlaps its lower part.
		graphics.setColor(getInsideColor());  
		graphics.fillPolygon(inside);
		graphics.drawPolygon(inside);

		graphics.setColor(getOutsideColor());
		graphics.fillPolygon(outside);
		graphics.drawPolygon(outside);
	}

	private static Polygon getInside(int oneEight, int oneTenth) {
		// folder's interior consists of an 8-point polygon
		int[] xPoints = {0, oneTenth, oneTenth*3, oneTenth*4, oneTenth*8, oneTenth*8, oneTenth*4, 0};
		int[] yPoints = {oneEight, 0, 0, oneEight, oneEight, oneEight*3, oneEight*3, oneEight*8};
		Polygon inside = new Polygon(xPoints,yPoints,xPoints.length);
		return inside;
	}

	private static Polygon getOutside(int oneEight, int oneTenth) {
		// folder's front consists of a 4-point polygon
		int[] xPoints = {oneTenth*4, oneTenth*10, oneTenth*8, 0};
		int[] yPoints = {oneEight*3, oneEight*3, oneEight*8, oneEight*8};
		Polygon outside = new Polygon(xPoints,yPoints,xPoints.length);
		return outside;
	}
}
