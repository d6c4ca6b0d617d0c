/*
 * Combo-box preset that rounds the component's west corners and the button's east corners with one
 * radius, 8 by default.
 */
package com.zaldetix.awt;

public class RoundedCornerComboBoxShapeCreator extends ComboBoxShapeCreator {

	public RoundedCornerComboBoxShapeCreator() {
		this(8);
	}
	
	
	public RoundedCornerComboBoxShapeCreator(int cornerRadius) {
		super(new RoundedCornerShapeCreator(cornerRadius, 0, cornerRadius, 0),
			  new RoundedCornerShapeCreator(0, cornerRadius, 0, cornerRadius));
	}
}
