/*
 * Spinner preset that uses one radius, 8 by default, to round the component's west corners, the up
 * button's north-east corner and the down button's south-east corner.
 */
package com.zaldetix.awt;

public class RoundedCornerSpinnerShapeCreator extends SpinnerShapeCreator {

	public RoundedCornerSpinnerShapeCreator() {
		this(8);
	}
	
	
	public RoundedCornerSpinnerShapeCreator(int cornerRadius) {
		super(new RoundedCornerShapeCreator(cornerRadius, 0, cornerRadius, 0),
			  new RoundedSpinnerButtonShapeCreator(0, cornerRadius, 0, 0),
			  new RoundedSpinnerButtonShapeCreator(0, 0, 0, cornerRadius));
	}
}
