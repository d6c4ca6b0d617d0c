package com.zaldetix.swing.component;

import java.awt.Dimension;
import java.awt.Polygon;

/**
 * An implementation of a {@code ShapedButton} that uses a fixed pointed shape.
 * 
 */
@SuppressWarnings("serial")
public class PointedButton extends ShapedButton {
	
	/** The shape of this component is preset to a downward-pointing pentagon. */
	private static Polygon SHAPE;
	
	static {
		Dimension size = new Dimension(20, 20);
		// Unassigned entries stay 0 and (20 - 1) / 2 is 9, so the points are (0,0), (19,0),
		// (19,9), (9,19), (0,9). The bounds of 19 by 19 become ShapedButton's unscaled size.
		int[] xPoints = new int[5];
		xPoints[1] = size.width - 1;
		xPoints[2] = size.width - 1;
		xPoints[3] = (size.width - 1) / 2;
		int[] yPoints = new int[5];
		yPoints[2] = (size.height - 1) / 2;
		yPoints[3] = size.height - 1;
		yPoints[4] = (size.height - 1) / 2;
		SHAPE = new Polygon(xPoints, yPoints, xPoints.length);
	}
	

	/**
	 * Constructor creates a blank {@code PointedButton}.
	 */
	public PointedButton() {
		super(SHAPE);
	}
	
	
	/**
	 * Constructor creates a {@code PointedButton} with the specified label.
	 * 
	 * @param label
	 */
	public PointedButton(String label) {
		super(label, SHAPE);
	}
	
}
