package com.zaldetix.awt;

import java.awt.Rectangle;
import java.awt.Shape;

/**
 * A <code>RoundedCornerShapeCreator</code> constructs rounded rectangles, optionally 
 * modifying the corner radii of each of its four corners (north-east, north-west, 
 * south-east and south-west).  To obtain a shape by means of a <code>ShapeCreator</code>, 
 * use <code>ShapeCreator.createShape(rectangle)</code>. 
 * 
 * @see ShapeCreator
 * @see RoundedRectangleShapeCreator
 */
public class RoundedCornerShapeCreator implements ShapeCreator {
	//--- instance fields
	private int nwRadius;
	private int neRadius;
	private int swRadius;
	private int seRadius;
	
	
	/**
	 * Zero radii give square corners.
	 */
	public RoundedCornerShapeCreator() {
		this(0, 0, 0, 0);
	}
	

	public RoundedCornerShapeCreator(int cornerRadius) {
		this(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
	}


	/**
	 * Parameters run nw, ne, sw, se, but createShape passes them to ShapeFactory as nw, ne, se, sw
	 * to match its order.
	 */
	public RoundedCornerShapeCreator(int nwRadius, int neRadius, int swRadius, int seRadius) {
		setNwRadius(nwRadius);
		setNeRadius(neRadius);
		setSwRadius(swRadius);
		setSeRadius(seRadius);
	}


	public int getNwRadius() {
		return nwRadius;
	}


	public void setNwRadius(int nwRadius) {
		this.nwRadius = nwRadius;
	}


	public int getNeRadius() {
		return neRadius;
	}


	public void setNeRadius(int neRadius) {
		this.neRadius = neRadius;
	}


	public int getSwRadius() {
		return swRadius;
	}


	public void setSwRadius(int swRadius) {
		this.swRadius = swRadius;
	}


	public int getSeRadius() {
		return seRadius;
	}


	public void setSeRadius(int seRadius) {
		this.seRadius = seRadius;
	}


	@Override
	public Shape createShape(Rectangle bounds) {
		// The shape starts at (0,0) whatever bounds.x and bounds.y are; only the width and height
		// are used.
		return ShapeFactory.createRoundedRectangle(bounds.width, bounds.height, nwRadius, neRadius, seRadius, swRadius);
	}
}
