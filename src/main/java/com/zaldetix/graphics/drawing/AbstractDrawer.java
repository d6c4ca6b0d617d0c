package com.zaldetix.graphics.drawing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

/**
 * Base of the {@link Drawer}s: keeps the location and the size of the
 * drawing.  Subclasses call {@link #draw(Graphics)} before they draw at
 * {@link #getLocation()}.
 *
 */
public abstract class AbstractDrawer implements Drawer {

	private Point location;
	private Dimension size;

	/**
	 * Constructor; location and size are set later.
	 */
	public AbstractDrawer() {
	}

	/**
	 * Constructor.
	 * 
	 * @param location the x,y location where the image will be drawn
	 * @param size the image size
	 */
	public AbstractDrawer(Point location, Dimension size) {
		setLocation(location);
		setSize(size);
	}

	/**
	 * Prepares the <code>Graphics</code> context: turns on antialiasing
	 * where a <code>Graphics2D</code> is given.
	 * 
	 * @param graphics
	 */
	public void draw(Graphics graphics) {
		if (graphics instanceof Graphics2D) {
			((Graphics2D)graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
		}
	}

	/**
	 * @see com.zaldetix.graphics.drawing.Drawer#getLocation()
	 */
	public Point getLocation() {
		return location;
	}

	/**
	 * @see com.zaldetix.graphics.drawing.Drawer#setLocation(java.awt.Point)
	 */
	public void setLocation(Point location) {
		this.location = location;
	}

	/**
	 * @see com.zaldetix.graphics.drawing.Drawer#getSize()
	 */
	public Dimension getSize() {
		return size;
	}

	/**
	 * @see com.zaldetix.graphics.drawing.Drawer#setSize(java.awt.Dimension)
	 */
	public void setSize(Dimension size) {
		this.size = size;
	}
}
