package com.zaldetix.swing.decorator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Draws an arrow over a component.
 * 
 *
 */
public class ArrowDecorator implements Decorator {

	/**
	 * The points run to center plus or minus these scales, so the default south arrow is 8 pixels
	 * wide and 4 tall.
	 */
	public final static int DEFAULT_BASE = 4;
	public final static int DEFAULT_HEIGHT = 2;
	
	/**
	 * The base spans twice this value across the arrow, and the height spans twice heightScale.
	 */
	private int baseScale;
	private int heightScale;
	
	/**
	 * Only the eight compass constants draw anything; any other value leaves the polygon empty and
	 * nothing is filled.
	 */
	private int direction;
	private int xAdjust;
	private int yAdjust;
	private Color arrowColor;
	/**
	 * With zero or a negative count the drawing loop never runs.
	 */
	private int arrowCount;
	
	/**
	 * Creates a black, south facing arrow.
	 */
	public ArrowDecorator(){
		this(SwingConstants.SOUTH);
	}
	
	/**
	 * Creates an arrow decorator that will draw one black arrow.
	 * 
	 * @param direction one of the direction constants listed in 
	 *                  {@link SwingConstants}
	 * @see SwingConstants
	 */
	public ArrowDecorator(int direction){
		
		this(direction, Color.BLACK);
		
	}
	
	/**
	 * Creates an arrow decorator that will draw a single arrow.
	 * 
	 * @param Direction one of the direction constants listed in {@link SwingConstants}
	 * @param arrowColor the color of the arrow
	 * @see SwingConstants
	 */
	public ArrowDecorator(int Direction, Color arrowColor){
		
		// The Dimension's width becomes baseScale and its height becomes heightScale.
		this(Direction, arrowColor, new Dimension(DEFAULT_BASE,DEFAULT_HEIGHT));
		
	}
	
	/**
	 * Creates an arrow decorator that will draw a single arrow.
	 * 
	 * @param Direction one of the direction constants listed in {@link SwingConstants}
	 * @param arrowColor the color of the arrow
	 * @param size the size of the arrow.  The width is the width of the arrow's 
	 *             base (the straight part) and the height is the height of the
	 *             arrow.
	 * @see SwingConstants
	 */
	public ArrowDecorator(int Direction, Color arrowColor, Dimension size){
		
		setDirection(Direction);
		setArrowColor(arrowColor);
		setArrowCount(1);
		setBaseScale(size.width);
		setHeightScale(size.height);
		setXAdjust(0);
		setYAdjust(0);
		
	}
	
	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public Color getArrowColor() {
		return arrowColor;
	}

	public void setArrowColor(Color arrowColor) {
		this.arrowColor = arrowColor;
	}

	public int getArrowCount() {
		return arrowCount;
	}

	public void setArrowCount(int arrowCount) {
		this.arrowCount = arrowCount;
	}

	public int getBaseScale() {
		return baseScale;
	}

	public void setBaseScale(int baseScale) {
		this.baseScale = baseScale;
	}

	public int getHeightScale() {
		return heightScale;
	}

	public void setHeightScale(int heightScale) {
		this.heightScale = heightScale;
	}

	public int getXAdjust() {
		return xAdjust;
	}

	public void setXAdjust(int adjust) {
		xAdjust = adjust;
	}

	public int getYAdjust() {
		return yAdjust;
	}

	public void setYAdjust(int adjust) {
		yAdjust = adjust;
	}
	
	/**
	 * Paints the component.
	 * 
	 * @param g the {@code Graphics} to paint with
	 * @param c the component to paint upon
	 */
	@Override
	public void paint(Graphics g, JComponent c) {
		
		// gets the size of the component
		Dimension componentSize = c.getSize();
		
		// makes sure the component's width and height
		// are even numbers for consistent center point
		// of the arrows (it'll always be the right-bottom
		// point after rounding).
		if ((componentSize.width % 2) != 0)
			componentSize.width--;
		// An odd size is reduced by one so the center is a whole pixel; a width of 21 is treated
		// as 20, giving center x 10.
		if ((componentSize.height % 2) != 0)
			componentSize.height--;
		
		// gets center
		Point arrowCenter = new Point(
				componentSize.width/2 + xAdjust,
				componentSize.height/2 + yAdjust);
		
		// Successive arrows are moved by baseScale in x and heightScale in y. The switch below
		// zeroes the unused axis.
		int locationXAdjust = baseScale*1;
		int locationYAdjust = heightScale*1;
		
		// adjusts point based on number of arrows
		switch (direction) {
			case SwingConstants.NORTH:
			case SwingConstants.SOUTH:
				locationXAdjust = 0;
				// The first center is moved back by half the total spread so the group stays
				// centered. With 3 arrows and heightScale 2 the shift is (2*2)/2 = 2, giving
				// centers at y-2, y and y+2.
				arrowCenter.y -= ((arrowCount-1)*heightScale)/2;
				break;
			case SwingConstants.NORTH_EAST:
			case SwingConstants.SOUTH_WEST:
				arrowCenter.y -= ((arrowCount-1)*heightScale)/2;
				arrowCenter.x += ((arrowCount-1)*baseScale)/2;
				break;
			case SwingConstants.EAST:
			case SwingConstants.WEST:
				locationYAdjust = 0;
				arrowCenter.x -= ((arrowCount-1)*baseScale)/2;
				break;
			case SwingConstants.SOUTH_EAST:
			case SwingConstants.NORTH_WEST:
				arrowCenter.y += ((arrowCount-1)*heightScale)/2;
				arrowCenter.x -= ((arrowCount-1)*baseScale)/2;
				// For these two directions the y step is negated, so arrows step right and up from
				// a start moved left and down.
				locationYAdjust *= -1;
				break;
		}
		
		// sets color
		g.setColor(arrowColor);
		
		// the object to draw the arrows with
		// by adding points
		Polygon triangle = new Polygon();
		
		// loop through to draw each arrow
		for (int i = 0; i < arrowCount; i++){
			
			//routine that creates the arrow's polygon
            switch (direction) {
                case SwingConstants.NORTH:
                    getNorthTriangle(triangle, componentSize, arrowCenter);
                    break;
                case SwingConstants.NORTH_EAST:
                    getNorthEastTriangle(triangle, componentSize, arrowCenter);
                    break;
                case SwingConstants.EAST:
                    getEastTriangle(triangle, componentSize, arrowCenter);
                    break;
                case SwingConstants.SOUTH_EAST:
                    getSouthEastTriangle(triangle, componentSize, arrowCenter);
                    break;
                case SwingConstants.SOUTH:
                    getSouthTriangle(triangle, componentSize, arrowCenter);
                    break;
                case SwingConstants.SOUTH_WEST:
                    getSouthWestTriangle(triangle, componentSize, arrowCenter);
                    break;
                case SwingConstants.WEST:
                    getWestTriangle(triangle, componentSize, arrowCenter);
                    break;
                case SwingConstants.NORTH_WEST:
                    getNorthWestTriangle(triangle, componentSize, arrowCenter);
                    break;
                default:
                    break;
            }
        
            
            // The hint stays set on the caller's Graphics after this method returns, so later
            // painting with it is also antialiased.
            if (g instanceof Graphics2D){
            	Graphics2D g2 = (Graphics2D)g;
            	g2.setRenderingHint(
            			RenderingHints.KEY_ANTIALIASING,
            			RenderingHints.VALUE_ANTIALIAS_ON);
        	}
            
            // draws the arrow
            g.fillPolygon(triangle);
            
            // resets polygon for the next arrow
            triangle.reset();
            
            // moves the next center to be the right direction
        	arrowCenter.x += locationXAdjust;
        	arrowCenter.y += locationYAdjust;
			
		}
		
	}
	
	/**
	 * Adds the points of a south triangle type arrow to the polygon.
	 * @param triangle the polygon to add the points to
	 * 
	 * @param componentSize the size of the JComponent
	 * @param arrowCenter a point to be used as the center of the arrow
	 */
    private void getSouthTriangle(Polygon triangle, Dimension componentSize, Point arrowCenter) {
        
    	// The base is at the top, heightScale above the center, and the tip is heightScale below
    	// it.
    	triangle.addPoint(
                arrowCenter.x - baseScale, arrowCenter.y - heightScale);
    	triangle.addPoint(
                arrowCenter.x + baseScale, arrowCenter.y - heightScale);
    	triangle.addPoint(
                arrowCenter.x, arrowCenter.y + heightScale);
    }
    
    /**
     * Adds the points of a north triangle type arrow to the polygon.
     * @param triangle the polygon to add the points to
     * 
     * @param componentSize the size of the JComponent
     * @param arrowCenter a point to be used as the center of the arrow
     */
    private void getNorthTriangle(Polygon triangle, Dimension componentSize, Point arrowCenter) {
        
    	triangle.addPoint(
                arrowCenter.x - baseScale, arrowCenter.y + heightScale);
    	triangle.addPoint(
                arrowCenter.x + baseScale, arrowCenter.y + heightScale);
    	triangle.addPoint(
                arrowCenter.x, arrowCenter.y - heightScale);
    }
    
    /**
     * Adds the points of a west triangle type arrow to the polygon.
     * @param triangle the polygon to add the points to
     * 
     * @param componentSize the size of the JComponent
     * @param arrowCenter a point to be used as the center of the arrow
     */
    private void getWestTriangle(Polygon triangle, Dimension componentSize, Point arrowCenter) {
        
    	// Horizontal arrows swap the roles of the scales: heightScale runs along x and baseScale
    	// along y. The default west arrow is therefore 4 wide and 8 tall.
    	triangle.addPoint(
                arrowCenter.x + heightScale, arrowCenter.y - baseScale);
    	triangle.addPoint(
                arrowCenter.x + heightScale, arrowCenter.y + baseScale);
    	triangle.addPoint(
                arrowCenter.x - heightScale, arrowCenter.y);
    }
    
    /**
     * Adds the points of an east triangle type arrow to the polygon.
     * @param triangle the polygon to add the points to
     * 
     * @param componentSize the size of the JComponent
     * @param arrowCenter a point to be used as the center of the arrow
     */
    private void getEastTriangle(Polygon triangle,Dimension componentSize, Point arrowCenter) {
        
    	triangle.addPoint(
                arrowCenter.x - heightScale, arrowCenter.y - baseScale);
    	triangle.addPoint(
                arrowCenter.x - heightScale, arrowCenter.y + baseScale);
    	triangle.addPoint(
                arrowCenter.x + heightScale, arrowCenter.y);
    }
    
    /**
     * Adds the points of a southeast triangle type arrow to the polygon.
     * @param triangle the polygon to add the points to
     * 
     * @param componentSize the size of the JComponent
     * @param arrowCenter a point to be used as the center of the arrow
     */
    private void getSouthEastTriangle(Polygon triangle,Dimension componentSize, Point arrowCenter) {
        
    	triangle.addPoint(
                arrowCenter.x - baseScale, arrowCenter.y + heightScale);
    	triangle.addPoint(
                arrowCenter.x + heightScale, arrowCenter.y - baseScale);
    	triangle.addPoint(
                arrowCenter.x + heightScale, arrowCenter.y + heightScale);
    }
    
    /**
     * Adds the points of a southwest triangle type arrow to the polygon.
     * @param triangle the polygon to add the points to
     * 
     * @param componentSize the size of the JComponent
     * @param arrowCenter a point to be used as the center of the arrow
     */
    private void getSouthWestTriangle(Polygon triangle,Dimension componentSize, Point arrowCenter) {
        
    	triangle.addPoint(
        		arrowCenter.x - heightScale, arrowCenter.y - baseScale);
    	triangle.addPoint(
        		arrowCenter.x + baseScale, arrowCenter.y + heightScale);
    	triangle.addPoint(
        		arrowCenter.x - heightScale, arrowCenter.y + heightScale);
    }
    
    /**
     * Adds the points of a northeast triangle type arrow to the polygon.
     * @param triangle the polygon to add the points to
     * 
     * @param componentSize the size of the JComponent
     * @param arrowCenter a point to be used as the center of the arrow
     */
    private void getNorthEastTriangle(Polygon triangle,Dimension componentSize, Point arrowCenter) {
        
    	triangle.addPoint(
        		arrowCenter.x - baseScale, arrowCenter.y - heightScale);
    	triangle.addPoint(
        		arrowCenter.x + heightScale, arrowCenter.y + baseScale);
    	triangle.addPoint(
        		arrowCenter.x + heightScale, arrowCenter.y - heightScale);
    }
    
    /**
     * Adds the points of a northwest triangle type arrow to the polygon.
     * @param triangle the polygon to add the points to
     * 
     * @param componentSize the size of the JComponent
     * @param arrowCenter a point to be used as the center of the arrow
     */
    private void getNorthWestTriangle(Polygon triangle, Dimension componentSize, Point arrowCenter) {
        
    	triangle.addPoint(
        		arrowCenter.x + baseScale, arrowCenter.y - heightScale);
    	triangle.addPoint(
        		arrowCenter.x - heightScale, arrowCenter.y + baseScale);
    	triangle.addPoint(
        		arrowCenter.x - heightScale, arrowCenter.y - heightScale);
    }
	
}
