package com.zaldetix.awt;

import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;

/**
 * A utility class for creating common complex shapes that are not part of the JDK.
 */
public final class ShapeFactory {

	private ShapeFactory() {}
	
	
	public static Shape createRoundedSquare(double sideLength, double cornerRadius) {
		return createRoundedSquare(0, 0, sideLength, cornerRadius);
	}
	
	
	public static Shape createRoundedSquare(double x, double y, double sideLength, double cornerRadius) {
		return createRoundedRectangle(x, y, sideLength, sideLength, cornerRadius);
	}
	
	
	public static Shape createRoundedRectangle(double width, double height, double cornerRadius) {
		return createRoundedRectangle(0, 0, width, height, cornerRadius);
	}
	
	
	/**
	 * cornerRadius becomes both arc width and arc height, so every corner uses the same arc.
	 */
	public static Shape createRoundedRectangle(double x, double y, double width, double height, double cornerRadius) {
		return new RoundRectangle2D.Double(x, y, width, height, cornerRadius, cornerRadius);
	}

	
	public static Shape createDiamond(double sideLength) {
		return createDiamond(sideLength, sideLength);
	}
	
	
	public static Shape createDiamond(double width, double height) {
		return createDiamond(0, 0, width, height);
	}


	/**
	 * Vertices run left, top, right, bottom midpoints. Each coordinate is truncated to int, so
	 * width 5 at x 0 puts the top vertex at x 2.
	 */
	public static Shape createDiamond(double x, double y, double width, double height) {
		return new Polygon(	new int[] {(int) x, (int) ((width / 2) + x), (int) (x + width), (int) ((width / 2) + x)},
						   	new int[] {(int) ((height / 2) + y), (int) y, (int) ((height / 2) + y), (int) (y + height)}, 4);
	}

	
	/**
	 * Create a rectangular shape of the specified width and height, with
	 * rounded NW, NE, SW and SE corners of different lengths.
	 * 
	 * @param width
	 * @param height
	 * @param northWestRadius
	 * @param northEastRadius
	 * @param southEastRadius
	 * @param southWestRadius
	 * 
	 * @return a Shape.
	 */
	public static Shape createRoundedRectangle(double width, double height, double northWestRadius, double northEastRadius, double southEastRadius, double southWestRadius) {
		return createRoundedRectangle(0, 0, width, height, northWestRadius, northEastRadius, southEastRadius, southWestRadius);
	}
	
	
	/**
	 * The result is the union of four quadrant polygons, each notched at its outer corner, plus
	 * one circle per corner that fills the notch. Example: 20x10 with nw radius 3 gives the
	 * quadrant (0,3),(3,3),(3,0),(10,0),(10,5),(0,5), and a circle of diameter 6 at (0,0) rounds
	 * the notch.
	 */
	public static Shape createRoundedRectangle(double x, double y, double width, double height, double northWestRadius, double northEastRadius, double southEastRadius, double southWestRadius) {
		// easy points: used for Polygons defining inner rectangles
		double centerWidth = x + width / 2;
		double centerHeight = y + height / 2;
		double bottom = y + height;
		double right = x + width;
		
		// create NW quadrant
		Polygon nwQuadrant = new Polygon(
			new int[]{(int) x, (int) (x + northWestRadius), (int) (x + northWestRadius), (int) centerWidth, (int) centerWidth,  (int) x},
			new int[]{(int) (y + northWestRadius), (int) (y + northWestRadius), (int) y, (int) y, (int) centerHeight, (int) centerHeight}, 6);
		
		// create NE quadrant
		Polygon neQuadrant = new Polygon(
			new int[]{(int) centerWidth, (int) (right - northEastRadius), (int) (right - northEastRadius), (int) right, (int) right, (int) centerWidth},
			new int[]{(int) y, (int) y, (int) (y + northEastRadius), (int) (y + northEastRadius), (int) centerHeight, (int) centerHeight}, 6);

		// create SE quadrant
		Polygon seQuadrant = new Polygon(
			new int[]{(int) centerWidth, (int) right, (int) right, (int) (right - southEastRadius), (int) (right - southEastRadius), (int) centerWidth},
			new int[]{(int) centerHeight, (int) centerHeight, (int) (bottom - southEastRadius), (int) (bottom - southEastRadius), (int) bottom, (int) bottom}, 6);

		// create SW quadrant
		Polygon swQuadrant = new Polygon(
			new int[]{(int) x, (int) centerWidth, (int) centerWidth, (int) (x + southWestRadius), (int) (x + southWestRadius), (int) x},
			new int[]{(int) centerHeight, (int) centerHeight, (int) bottom, (int) bottom, (int) (bottom - southWestRadius), (int) (bottom - southWestRadius)}, 6);
		
		// the diameter of each ellipse on the east or south side is subtracted 
		// from the right/bottom position so the circle stays inside the bounds
		
		// NW corner
		double northWestDiameter = northWestRadius * 2;
		// Each circle touches both edges of its corner; the part outside the notch lies inside the
		// quadrants and adds nothing. A zero radius gives an empty circle and a square corner.
		Ellipse2D nwCorner = new Ellipse2D.Double(x, y, northWestDiameter, northWestDiameter);
		
		// NE corner
		double northEastDiameter = northEastRadius * 2;
		Ellipse2D neCorner = new Ellipse2D.Double(right - northEastDiameter, y, northEastDiameter, northEastDiameter); 

		// SE corner
		double southEastDiameter = southEastRadius * 2;
		Ellipse2D seCorner = new Ellipse2D.Double(right - southEastDiameter, bottom - southEastDiameter, southEastDiameter, southEastDiameter); 

		// SW corner
		double southWestDiameter = southWestRadius * 2;
		Ellipse2D swCorner = new Ellipse2D.Double(x, bottom - southWestDiameter, southWestDiameter, southWestDiameter); 
		
		// Area.add forms a union, so overlaps merge into one outline with no internal edges when
		// drawn.
		Area area = new Area(nwQuadrant);
		area.add(new Area(neQuadrant));
		area.add(new Area(seQuadrant));
		area.add(new Area(swQuadrant));
		area.add(new Area(nwCorner));
		area.add(new Area(neCorner));
		area.add(new Area(seCorner));
		area.add(new Area(swCorner));
		
		return area;
	}
}
