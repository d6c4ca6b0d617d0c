package com.zaldetix.swing.decorator;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Paints special effects or an overlay on a component.
 *
 */
public interface Decorator {
	
	/**
	 * Draws a decoration on a component.  The decoration is drawn on top, to
	 * the sides, or inside the component.
	 * 
	 * @param g the Graphics
	 * @param c the JComponent to draw on
	 */
	public void paint(Graphics g, JComponent c);
	
}
