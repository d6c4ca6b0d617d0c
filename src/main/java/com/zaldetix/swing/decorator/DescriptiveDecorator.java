package com.zaldetix.swing.decorator;

import com.zaldetix.graphics.drawing.DescriptiveDrawer;

import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * Reads a set of drawing instructions written with simple commands and
 * draws a representation of those commands on a component.  This provides
 * a way to layered images using a script.
 * 
 *
 */
public class DescriptiveDecorator implements Decorator {

	private ArrayList<String> drawingInstructions;
	
	/**
	 * Creates an empty DescriptiveDecorator
	 */
	public DescriptiveDecorator() {
		super();
        drawingInstructions = new ArrayList<String>();
	}

	/**
	 * Creates a DescriptiveDecorator with the given instruction as the first one
	 * to use.
	 * 
	 * @param instruction a descriptive set of instructions
	 */
	public DescriptiveDecorator(String instruction) {
		this();
		drawingInstructions.add(instruction);
	}

	/**
	 * Adds an instruction to the list of instructions to draw with.
	 * 
	 * @param instruction a descriptive set of instructions
	 */
	public void addInstruction(String instruction){
		// A null is ignored rather than stored.
		if (instruction == null)
			return;
		drawingInstructions.add(instruction);
	}
	
	/**
	 * Removes an instruction from this decorator so it will no longer be
	 * used to draw layers.
	 * 
	 * @param instruction a descriptive set of instructions
	 */
	public void removeInstruction(String instruction){
		if (instruction == null)
			return;
		// Only the first equal instruction is removed, so duplicates keep drawing.
		drawingInstructions.remove(instruction);
	}
	
	/**
	 * Draws the decoration on the given component.
	 * 
	 * @param g the Graphics object to draw with
	 * @param c the component to draw on
	 */
	@Override
	public void paint(Graphics g, JComponent c) {
		
		for (String instruction : drawingInstructions){
			// A new drawer is built for every instruction on every paint. List order is layer
			// order, so later instructions draw on top.
			DescriptiveDrawer drawer = new DescriptiveDrawer(instruction);
			drawer.draw(g);
		}
		
	}

}
