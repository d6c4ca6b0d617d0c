package com.zaldetix.graphics.drawing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Something that can draw itself to a <code>Graphics</code> context.
 *
 */
public interface Drawer {
	
	/**
	 * Draw to the <code>Graphics</code> context.
	 * 
	 * @param graphics
	 */
	public void draw(Graphics graphics);

	/**
	 * Get the x,y location where the image will be drawn.
	 * 
	 * @return location
	 */
	public Point getLocation();

	/**
	 * Get the image size.
	 * 
	 * @return size
	 */
	public Dimension getSize();

	/**
	 * Set the x,y location where the image will be drawn.
	 * 
	 * @param location
	 */
	public void setLocation(Point location);

	/**
	 * Set the image size.
	 * 
	 * @param size
	 */
	public void setSize(Dimension size);
}
