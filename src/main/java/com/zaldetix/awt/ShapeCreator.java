package com.zaldetix.awt;

import java.awt.Rectangle;
import java.awt.Shape;

/**
 * Implementations may return null, so callers must check the result before painting it.
 */
public interface ShapeCreator {

	/**
	 * Return a <code>Shape</code> that is normally used as the paint area for either an entire Swing component 
	 * or part(s) of it.
	 *  
	 * @param bounds -- a Rectangle indicating the maximum dimensions that the returned shape
	 * should occupy.
	 * @return a Shape, or <code>null</code> if the implementation does not create one.
	 * 
	 * @see Shape
	 */
	public Shape createShape(Rectangle bounds);
}
