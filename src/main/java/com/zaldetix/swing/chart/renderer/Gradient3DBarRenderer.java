/*
 * Colors the bars of a 3D bar chart by column, blending linearly from a starting color in the
 * first column to an ending color in the last. The setters store each color's red, green, blue and
 * alpha as ints, so getItemPaint can interpolate without going back to the Color objects. The row
 * is ignored, so every series in a column gets the same paint. A null color is rejected only while
 * no color has been set; after that, a null is ignored.
 */
package com.zaldetix.swing.chart.renderer;

import java.awt.Color;
import java.awt.Paint;

import org.jfree.chart.renderer.category.BarRenderer3D;

public class Gradient3DBarRenderer 
	extends BarRenderer3D {
	
	private Color startingColor, endingColor;
	/**
	 * Channel caches that only the setters write, so they always match startingColor and
	 * endingColor.
	 */
	private int startingRed, startingGreen, startingBlue, startingAlpha;
	private int endingRed, endingGreen, endingBlue, endingAlpha;
	
	public Gradient3DBarRenderer() {
		this(new Color(224, 224, 255),  Color.BLUE);
	}
	
	public Gradient3DBarRenderer(Color startingColor, Color endingColor) {
		setStartingColor(startingColor);
		setEndingColor(endingColor);
	}
	
	public Color getStartingColor() {
		return startingColor;
	}
	
	public void setStartingColor(Color startingColor) 
		throws IllegalArgumentException {
		
		// The first null throws. Once a color exists, a null argument returns early and the stored
		// color stays.
		if (this.startingColor == null && startingColor == null) {
			throw new IllegalArgumentException("The given starting color for " + 
				"" + this.getClass().getName() + ".setStartingColor(Color) is " +
				"not allowed to be null if the value has not been previously " + 
				"set.");
		}
		if (startingColor == null) {
			return;
		}
		this.startingColor = startingColor;
		startingRed = this.startingColor.getRed();
		startingGreen = this.startingColor.getGreen();
		startingBlue = this.startingColor.getBlue();
		startingAlpha = this.startingColor.getAlpha();
	}
	
	public Color getEndingColor() {
		return endingColor;
	}
	
	public void setEndingColor(Color endingColor) 
		throws IllegalArgumentException {
		
		if (this.endingColor == null && endingColor == null) {
			throw new IllegalArgumentException("The given ending color for " + 
				"" + this.getClass().getName() + ".setEndingColor(Color) is " + 
				"not allowed to be null if the value has not been previously " + 
				"set.");
		}
		if (endingColor == null) {
			return;
		}
		this.endingColor = endingColor;
		endingRed = this.endingColor.getRed();
		endingGreen = this.endingColor.getGreen();
		endingBlue = this.endingColor.getBlue();
		endingAlpha = this.endingColor.getAlpha();
	}
	
	@Override
	public Paint getItemPaint(int row, int column) {
		
		// Column 0 returns before getColumnCount is read, so a one-column chart never reaches the
		// division below with a divisor of zero.
		if (column == 0) {
			return startingColor;
		}
		
		int columns = getColumnCount();
		if (column == columns - 1) {
			return endingColor;
		}
		
		// The divisor is the index of the last column, so column 0 maps to no blend and the last
		// column to a full blend. Example: with 5 columns, start red 224, end red 0 and column 2,
		// red is 224 + 2 * (-224) / 4 = 112. Integer division truncates toward zero.
		columns--;
		int red = startingRed + 
			(column * (endingRed - startingRed) / columns);
		int green = startingGreen + 
			(column * (endingGreen - startingGreen) / columns);
		int blue = startingBlue + 
			(column * (endingBlue - startingBlue) / columns);
		int alpha = startingAlpha + 
			(column * (endingAlpha - startingAlpha) / columns);
		return new Color(red, green, blue, alpha);
	}
}
