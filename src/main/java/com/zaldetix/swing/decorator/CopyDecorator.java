package com.zaldetix.swing.decorator;

import com.zaldetix.graphics.drawing.PaperDrawer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;

/**
 * Draws two overlapping pieces of paper as a physical indication that the 
 * component is a copy.
 * 
 *
 */
public class CopyDecorator extends PaperDecorator {
	
	/**
	 * Creates the decorator with default settings.
	 */
	public CopyDecorator(){
		// This calls the parent directly, not this(6), so the colors given below are not applied
		// here.
		super(6);
	}
	
	/**
	 * Creates a new decorator.  
	 * 
	 * @param padding the amount of padding around the component
	 */
	public CopyDecorator(int padding){

		super(padding, new Color(110,145,210), Color.BLACK);

	}
	
	/**
	 * Creates a new decorator.  
	 * 
	 * @param padding the amount of padding around the component
	 * @param edgeColor the color to fill the pieces of paper
	 * @param textColor the color to draw the text with
	 */
	public CopyDecorator(int padding, Color edgeColor, Color textColor){

		super(padding, edgeColor, textColor);

	}
	
	/**
	 * Paints the decorator to the component.
	 * 
	 * @param g the Graphics object to paint with
	 * @param c the component to paint the decorator on
	 */
	@Override
	public void paint(Graphics g, JComponent c) {
	
		// gets the size of the component
		Dimension size = c.getSize();
		
		// gets the decorator settings
        Color edgeColor = getEdgeColor();
        Color textColor = getTextColor();
        int padding = getPadding();
        
		// the point to draw the paper drawer at
		Point location = new Point(padding, padding);
		
		// the size of a piece of paper
		int doublePad = padding*2;
		// Each sheet loses the padding on both sides plus a quarter of the size. With width 100
		// and padding 6, a sheet is 100-(12+25)=63 wide. The back sheet runs from 6 to 69 and the
		// front from 31 to 94, leaving 6 on the right.
		int forthWidth = size.width/4;
		int forthHeight = size.height/4;
		Dimension paperSize = new Dimension(
				size.width - (doublePad + forthWidth),
				size.height - (doublePad + forthHeight));
        
		// the piece of paper to draw
		PaperDrawer drawer = new PaperDrawer(location, paperSize, edgeColor, textColor);
        
		// draws the first back peice
        drawer.draw(g);
		
        location.x += forthWidth;
        location.y += forthHeight;
        // The same drawer is reused, so the back sheet must be drawn before the location moves.
        drawer.setLocation(location);
        
        // draws the next peice of paper on top
        drawer.draw(g);
        
	}

}
