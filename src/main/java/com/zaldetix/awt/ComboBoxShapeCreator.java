package com.zaldetix.awt;

import java.awt.Rectangle;
import java.awt.Shape;

/**
 * 
 * @see ShapeCreator
 */
public class ComboBoxShapeCreator implements ShapeCreator {			// stub
	private ShapeCreator componentShapeCreator;
	private ShapeCreator buttonShapeCreator;
	
	
	/**
	 * Construct a ComboBoxShapeCreator whose <code>componentShapeCreator</code> and <code>buttonShapeCreator</code>
	 * are assigned rectangular shapes.
	 */
	public ComboBoxShapeCreator() {
		// Each part gets its own RectangleShapeCreator instance rather than one shared instance.
		this(new RectangleShapeCreator(), new RectangleShapeCreator());
	}
	
	
	/**
	 * Construct a ComboBoxShapeCreator whose <code>componentShapeCreator</code> and <code>buttonShapeCreator</code>
	 * are arbitrary <code>ShapeCreator</code> implementations.
	 * 
	 * @param componentShapeCreator
	 * @param buttonShapeCreator
	 */
	public ComboBoxShapeCreator(ShapeCreator componentShapeCreator, ShapeCreator buttonShapeCreator) {
		// Both creators are stored as given through the setters, so a subclass override of either
		// setter also runs during construction; null is accepted.
		setComponentShapeCreator(componentShapeCreator);
		setButtonShapeCreator(buttonShapeCreator);
	}
	
	
	public ShapeCreator getComponentShapeCreator() {
		return componentShapeCreator;
	}

	
	public void setComponentShapeCreator(ShapeCreator componentShapeCreator) {
		this.componentShapeCreator = componentShapeCreator;
	}

	
	public ShapeCreator getButtonShapeCreator() {
		return buttonShapeCreator;
	}

	
	public void setButtonShapeCreator(ShapeCreator buttonShapeCreator) {
		this.buttonShapeCreator = buttonShapeCreator;
	}

	
	@Override
	public Shape createShape(Rectangle bounds) {
		return null;
	}
}
