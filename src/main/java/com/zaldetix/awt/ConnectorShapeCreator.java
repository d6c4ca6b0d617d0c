package com.zaldetix.awt;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * This implementation of the <code>ShapeCreator</code> interface creates a shape 
 * consisting of a rectangle whose sides are straight except on one side, which is 
 * pointed. The pointed side is selected by <code>pointedSide</code>: 1 is the top, 
 * 2 is the left, 3 is the bottom and 4 is the right side.
 * 
 * @see ShapeCreator
 */
public class ConnectorShapeCreator implements ShapeCreator {
	private int pointedSide;
	
	
	/**
	 * Construct a ConnectorShapeCreator whose shapes are pointed at the bottom.
	 */
	public ConnectorShapeCreator() {
		this(3);
	}
	
	
	/**
	 * Construct a ConnectorShapeCreator.
	 * 
	 * @param pointedSide 1 (top), 2 (left), 3 (bottom) or 4 (right).
	 */
	public ConnectorShapeCreator(int pointedSide) {
		setPointedSide(pointedSide);
	}
	
	
	/**
	 * Return the value of the instance field <code>pointedSide</code> which designates the 
	 * location of the pointed edge of the creator's shapes.
	 * 
	 * @return 1 (top), 2 (left), 3 (bottom) or 4 (right).
	 */
	public int getPointedSide() {
		return pointedSide;
	}
	
	
	/**
	 * Assigns the value of the <code>pointedSide</code> instance field  which designates 
	 * the location of the pointed edge of the creator's shapes. If the specified value does 
	 * not represent a recognized side, the bottom side (3) is used.
	 * 
	 * @param pointedSide 1 (top), 2 (left), 3 (bottom) or 4 (right).
	 */
	public void setPointedSide(int pointedSide) {
		// Any value outside 1 to 4 falls back to 3 (bottom), so createShape only ever sees a known
		// side.
		switch (pointedSide) {
			case 1:
			case 2:
			case 3:
			case 4:
				this.pointedSide = pointedSide;
				break;
			default:
				this.pointedSide = 3;
		}
	}


	@Override
	public Shape createShape(Rectangle bounds) {
		// Because the setter limits pointedSide to 1 to 4, the final return handles only 4
		// (right).
		if (pointedSide == 1) {
			return createTopPointedShape(bounds);
		}
		if (pointedSide == 3) {
			return createBottomPointedShape(bounds);
		}
		if (pointedSide == 2) {
			return createLeftPointedShape(bounds);
		}
		return createRightPointedShape(bounds);
	}


	// rectangle whose top edge rises to a point at its horizontal center
	private static Shape createTopPointedShape(Rectangle bounds) {
		// Coordinates start at the origin and ignore bounds.x and bounds.y. Points sit one pixel
		// in from the edges, and the slanted edges span half the shape. Example: 20x10 bounds give
		// an apex at (10,1) and shoulders at (19,5) and (1,5).
		int h = bounds.height / 2;
		int w = bounds.width / 2;
		Polygon shape = new Polygon(new int[]{w, bounds.width - 1, bounds.width - 1, 1, 1}, new int[]{1, h, bounds.height - 1, bounds.height - 1, h}, 5);
		return shape;
	}


	// rectangle whose bottom edge descends to a point at its horizontal center
	private static Shape createBottomPointedShape(Rectangle bounds) {
		int h = bounds.height / 2;
		int w = bounds.width / 2;
		// Odd sizes round the center down by integer division, so width 21 puts the bottom point
		// at x 10.
		Polygon shape = new Polygon(new int[]{1, bounds.width - 1, bounds.width - 1, w, 1}, new int[]{1, 1, h, bounds.height - 1, h}, 5);
		return shape;
	}


	// rectangle whose left edge extends to a point at its vertical center
	private static Shape createLeftPointedShape(Rectangle bounds) {
		int h = bounds.height / 2;
		int w = bounds.width / 2;
		Polygon shape = new Polygon(new int[]{1, w, bounds.width - 1, bounds.width - 1, w}, new int[]{h, 1, 1, bounds.height - 1, bounds.height - 1}, 5);
		return shape;
	}


	// rectangle whose right edge extends to a point at its vertical center
	private static Shape createRightPointedShape(Rectangle bounds) {
		int h = bounds.height / 2;
		int w = bounds.width / 2;
		// The taper starts at the horizontal center w and reaches the point at mid-height h on the
		// right edge.
		Polygon shape = new Polygon(new int[]{1, w, bounds.width - 1, w, 1}, new int[]{1, 1, h, bounds.height - 1, bounds.height - 1}, 5);
		return shape;
	}
}
