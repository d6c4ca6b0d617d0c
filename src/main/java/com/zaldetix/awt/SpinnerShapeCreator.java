package com.zaldetix.awt;

import java.awt.Rectangle;
import java.awt.Shape;

/**
 * 
 * @see ShapeCreator
 */
public class SpinnerShapeCreator implements ShapeCreator {		// stub
	/**
	 * One creator for each part: the component and its spin-up and spin-down buttons.
	 */
	private ShapeCreator componentShapeCreator;
	private ShapeCreator spinUpButtonShapeCreator;
	private ShapeCreator spinDownButtonShapeCreator;
	
	
	/**
	 * Construct a SpinnerShapeCreator whose component and button shape creators
	 * are assigned rectangular shapes.
	 */
	public SpinnerShapeCreator() {
		// Each part gets its own RectangleShapeCreator instance rather than one shared instance.
		this(new RectangleShapeCreator(), new RectangleShapeCreator(), new RectangleShapeCreator());
	}
	
	
	/**
	 * Construct a SpinnerShapeCreator with the given shape creators for the component
	 * and its spin-up and spin-down buttons.
	 * 
	 * @param componentShapeCreator
	 * @param spinUpButtonShapeCreator
	 * @param spinDownButtonShapeCreator
	 */
	public SpinnerShapeCreator(ShapeCreator componentShapeCreator, ShapeCreator spinUpButtonShapeCreator, ShapeCreator spinDownButtonShapeCreator) {		
		// All three creators are stored as given through the setters, so subclass overrides of
		// them run during construction; null is accepted.
		setComponentShapeCreator(componentShapeCreator);
		setSpinUpButtonShapeCreator(spinUpButtonShapeCreator);
		setSpinDownButtonShapeCreator(spinDownButtonShapeCreator);
	}
	
	
	public ShapeCreator getComponentShapeCreator() {
		return componentShapeCreator;
	}
	
	
	public void setComponentShapeCreator(ShapeCreator componentShapeCreator) {
		this.componentShapeCreator = componentShapeCreator;
	}


	public ShapeCreator getSpinUpButtonShapeCreator() {
		return spinUpButtonShapeCreator;
	}


	public void setSpinUpButtonShapeCreator(ShapeCreator spinUpButtonShapeCreator) {
		this.spinUpButtonShapeCreator = spinUpButtonShapeCreator;
	}


	public ShapeCreator getSpinDownButtonShapeCreator() {
		return spinDownButtonShapeCreator;
	}


	public void setSpinDownButtonShapeCreator(ShapeCreator spinDownButtonShapeCreator) {
		this.spinDownButtonShapeCreator = spinDownButtonShapeCreator;
	}


	@Override
	public Shape createShape(Rectangle bounds) {
		return null;
	}
}
