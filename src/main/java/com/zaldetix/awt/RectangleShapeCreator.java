package com.zaldetix.awt;

import java.awt.Rectangle;
import java.awt.Shape;

/**
 * A <code>RectangleShapeCreator</code> is a <code>ShapeCreator</code> implementation 
 * that creates Shape objects that are non-rounded rectangles.  To obtain a shape by 
 * means of a <code>ShapeCreator</code>, use <code>ShapeCreator.createShape(rectangle)</code>. 
 * 
 * @see ShapeCreator
 * @see RoundedRectangleShapeCreator
 */
public class RectangleShapeCreator implements ShapeCreator {
	
	@Override
	public Shape createShape(Rectangle bounds) {
		// Returns the passed Rectangle itself, so later changes to bounds also change this shape.
		return bounds;
	}
}
