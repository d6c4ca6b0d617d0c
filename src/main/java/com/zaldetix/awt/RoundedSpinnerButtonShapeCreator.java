/*
 * Builds the shape at the origin from only the bounds' size, reading the radii through getters and
 * passing them in the factory's nw, ne, se, sw order.
 */
package com.zaldetix.awt;

import java.awt.Rectangle;
import java.awt.Shape;

public class RoundedSpinnerButtonShapeCreator extends RoundedCornerShapeCreator {

	/**
	 * Runs the parent's no-argument constructor, so all four radii start at 0.
	 */
	public RoundedSpinnerButtonShapeCreator() {
	}
	
	
	public RoundedSpinnerButtonShapeCreator(int nwRadius, int neRadius, int swRadius, int seRadius) {
		super(nwRadius, neRadius, swRadius, seRadius);
	}


	@Override
	public Shape createShape(Rectangle bounds) {
		return ShapeFactory.createRoundedRectangle(bounds.width, bounds.height, getNwRadius(), getNeRadius(), getSeRadius(), getSwRadius());
	}
}
