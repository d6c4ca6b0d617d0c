package com.zaldetix.awt;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

/**
 * A <code>RoundedRectangleShapeCreator</code> is a <code>ShapeCreator</code> implementation 
 * that creates rounded rectangles.  To obtain a shape by means of a <code>ShapeCreator</code>, 
 * use <code>ShapeCreator.createShape(rectangle)</code>. 
 * 
 * @see ShapeCreator
 * @see RectangleShapeCreator
 */
public class RoundedRectangleShapeCreator implements ShapeCreator {
	private int cornerRadius;
	
	
	public RoundedRectangleShapeCreator() {
		this(5);
	}
	
	
	public RoundedRectangleShapeCreator(int cornerRadius) {
		setCornerRadius(cornerRadius);
	}
	
	
	public int getCornerRadius() {
		return cornerRadius;
	}
	
	
	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
	}
	
	
	@Override
	public Shape createShape(Rectangle bounds) {
		// The shape is offset by one pixel yet keeps the full bounds size, so it ends at width+1
		// and height+1. cornerRadius is passed as RoundRectangle2D arc width and height, which
		// span the whole corner arc.
		return new RoundRectangle2D.Double(1, 1, bounds.width, bounds.height, cornerRadius, cornerRadius);
	}
}
