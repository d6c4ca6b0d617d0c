package com.zaldetix.swing.border;

import com.zaldetix.swing.util.InsetsFactory;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

/**
 * A border implementation that draws a line with rounded corners around an
 * object. Unlike the etched, raised, or lowered borders provided by Swing's
 * BorderFactory class, this border's color and shadows are not tied to the
 * look and feel. Instead, the default color is derived from a bean's 
 * background color and the shadow colors are derived from the border color.
 * <p/>
 * Note: This border may not be suitable for complex backgrounds due to the 
 * amount of white space left in the corners that are outside of the 
 * interior rectangle. However, if the background is not transparent, then
 * this border can be used to paint the background up until the radius of
 * the border's corners.
 */
public class RoundedCornerBorder extends AbstractBorder implements UIResource {

	// Constants
	/** Draw a solid line. */
	public static final int SOLID_STYLE   = 0;
	/** Draw a line with etched shadows. */
	public static final int ETCHED_STYLE  = 1;
	/** Draw a line with raised shadows. */
	public static final int RAISED_STYLE  = 2;
	/** Draw a line with lowered shadows. */
	public static final int LOWERED_STYLE = 3;

	// Instance variables
	private Color color;
    private int thickness;
    private int cornerSize;
    private int borderStyle;

    /**
     * Stroke saved by saveStroke, for restoreStroke to put back. Each paint helper pairs the two
     * calls within one paint.
     */
    private Stroke oldStroke;

	// Constructors
	/** 
	 * Constructs a new instance that borrows its color from the component
	 * passed to {@link #paintBorder(java.awt.Component, java.awt.Graphics, int, int, int, int) },
	 * has a line thickness of 1, and a corner size of 10 pixels.
	 */
	public RoundedCornerBorder() {
		this(10);
	}

	/**
	 * Constructs a new instance with the given corner size and borrows its 
	 * color from the component passed to 
	 * {@link #paintBorder(java.awt.Component, java.awt.Graphics, int, int, int, int) },
	 * and has a line thickness of 1. 
	 * @param cornerSize The size of the corner, in pixels
	 */
	public RoundedCornerBorder(int cornerSize) {		
		this(SOLID_STYLE, cornerSize);
	}

	/** 
	 * Constructs a new instance with the given style and corner size. The
	 * border color is borrowed from the component passed to 
	 * {@link #paintBorder(java.awt.Component, java.awt.Graphics, int, int, int, int) },
	 * and it has a line thickness of 1. 
	 * @param style One of the style constants: {@code SOLID_STYLE, ETCHED_STYLE,
	 *    RAISED_STYLE, or LOWERED_STYLE }.
	 * @param cornerSize The size of the corner, in pixels
	 */
	public RoundedCornerBorder(int style, int cornerSize) {
		this(style, cornerSize, 1);
	}

	/** 
	 * Constructs a new instance with the given style,corner size, and 
	 * thickness. The border color is borrowed from the component passed to 
	 * {@link #paintBorder(java.awt.Component, java.awt.Graphics, int, int, int, int) }
	 * @param style One of the style constants: {@code SOLID_STYLE, ETCHED_STYLE,
	 *    RAISED_STYLE, or LOWERED_STYLE }.
	 * @param cornerSize The size of the corner, in pixels
	 * @param thickness The border thickness in pixels
	 */
	public RoundedCornerBorder(int style, int cornerSize, int thickness) {
		this(null, style, cornerSize, thickness);
	}

	/** 
	 * Constructs a new instance with the given color, a line thickness of 1,
	 * and a corner size of 10 pixels
	 * @param color The color of the border
	 */
	public RoundedCornerBorder(Color color) {
		this(color, 10);
	}

	/** 
	 * Constructs a new instance with the given color and corner size, and 
	 * a line thickness of 1
	 * @param color The color of the border
	 * @param cornerSize The size of the corner, in pixels
	 */
	public RoundedCornerBorder(Color color, int cornerSize) {
		this(color, SOLID_STYLE, cornerSize);
	}

	/** 
	 * Constructs a new instance with the given color and corner size, and 
	 * a line thickness of 1
	 * @param color The color of the border
	 * @param style One of the style constants: {@code SOLID_STYLE, ETCHED_STYLE,
	 *    RAISED_STYLE, or LOWERED_STYLE }.
	 * @param cornerSize The size of the corner, in pixels
	 */
	public RoundedCornerBorder(Color color, int style, int cornerSize) {
		this(color, style, cornerSize, 1);
	}

	/** 
	 * Constructs a new instance with the given color, corner size, and line
	 * thickness
	 * @param color The color of the border
	 * @param style One of the style constants: {@code SOLID_STYLE, ETCHED_STYLE,
	 *    RAISED_STYLE, or LOWERED_STYLE }.
	 * @param cornerSize The size of the corner, in pixels
	 * @param thickness The border thickness in pixels
	 */
	public RoundedCornerBorder(Color color, int style, int cornerSize, int thickness) {
		// setBorderStyle maps any unknown style to SOLID_STYLE. Thickness and corner size are
		// stored as given, without checks.
		setColor(color);
		setBorderStyle(style);
		setThickness(thickness);
		setCornerSize(cornerSize);
	}


	/**
	 * Gets the color of the border. If the color is {@code null}, then the
	 * painted color will be borrowed from the component being bordered.
	 * @return The color of the border.
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * Sets the color of the border. If the color is {@code null}, then the
	 * color will be borrowed from the component being bordered.
	 * @param color The new color of the border (can be null)
	 */
	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * Gets the border line thickness 
	 * @return The thickness
	 */
	public int getThickness() {
		return thickness;
	}

	/**
	 * Sets the line thickness of the border.
	 * @param thickness The new border thickness
	 */
	public void setThickness(int thickness) {
		this.thickness = thickness;
	}

	/**
	 * Gets the size of the rounded corner
	 * @return The size of the corner, in pixels
	 */
	public int getCornerSize() {
		return cornerSize;
	}

	/**
	 * Sets the size of the rounded corner 
	 * @param cornerSize The size of the curve, in pixels
	 */
	public void setCornerSize(int cornerSize) {
		this.cornerSize = cornerSize;
	}

	/**
	 * Gets the style of the border
	 * @return One of the style constants: {@code SOLID_STYLE, ETCHED_STYLE,
	 *    RAISED_STYLE, or LOWERED_STYLE }.
	 */
	public int getBorderStyle() {
		return borderStyle;
	}

	/**
	 * Sets the border line style to be drawn (e.g. etched, raised, lowered, solid)
	 * @param borderStyle  One of the style constants: {@code SOLID_STYLE, ETCHED_STYLE,
	 *    									RAISED_STYLE, or LOWERED_STYLE }.
	 */
	public void setBorderStyle(int borderStyle) {
		// Only the four style constants are kept. Any other value becomes SOLID_STYLE, so
		// getBorderStyle always returns one of the constants.
		switch (borderStyle) {
			case SOLID_STYLE :
			case ETCHED_STYLE :
			case RAISED_STYLE :
			case LOWERED_STYLE :
				this.borderStyle = borderStyle;
				break;
			default :
				this.borderStyle = SOLID_STYLE;
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.border.AbstractBorder#getBorderInsets(java.awt.Component, java.awt.Insets) 
	 */
	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		// Both overloads give insets of thickness pixels on all four sides. The insets argument is
		// not used.
		return InsetsFactory.createFixedInsets(thickness);
	}	

	/* (non-Javadoc)
	 * @see javax.swing.border.Border#getBorderInsets(java.awt.Component) 
	 */
	@Override
	public Insets getBorderInsets(Component c) {
		return InsetsFactory.createFixedInsets(thickness);
	}

	/**
	 * Gets the interior rectangle of the border, i.e. the area inside the border
	 * that does not include the border lines or the corners.
	 * @param c The component
	 * @param x The x value
	 * @param y The y value
	 * @param width The component width
	 * @param height The component height
	 * @return The interior rectangle
	 */
	@Override
	public Rectangle getInteriorRectangle(Component c, int x, int y, int width, int height) {
		// The interior excludes the corner on each side as well as the line. For example,
		// cornerSize 10 and thickness 1 give left 11 and right 22, so a 100x50 area at 0,0 yields
		// (11, 11, 78, 28). Areas smaller than right give a negative width or height.
		int left = cornerSize + thickness;
		int right = cornerSize*2+thickness*2;

		return new Rectangle(x+left, y+left, width-right, height-right);
	}

	/* (non-Javadoc)
	 * @see javax.swing.border.Border#paintBorder(java.awt.Component, java.awt.Graphics, int, int, int, int) 
	 */
	@Override
    public void paintBorder( Component c, Graphics g, int x, int y, int width, int height )
    {
		// A null color borrows the component background for this paint only. It is set back to
		// null at the end, so later background changes are picked up.
		boolean colorWasNull = false;
		if (color == null) {
			colorWasNull = true;
			color = c.getBackground();
		}

		Color oldColor = g.getColor();

		// Set color and hints
		g.setColor(color);
		if (g instanceof Graphics2D) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		} 

		// Adjust line for stroke thickness
		int thicknessAdjust = thickness / 2;
		x += thicknessAdjust;
		y += thicknessAdjust;
		width -= thickness;
		height -= thickness;

		// Paint border based on the style
		switch (borderStyle) {
			case ETCHED_STYLE :
				paintBorderEtched(g, x, y, width, height);
				break;
			case RAISED_STYLE :
				paintBorderRaised(g, x, y, width, height);
				break;
			case LOWERED_STYLE :
				paintBorderLowered(g, x, y, width, height);
				break;
			default :
				paintBorderSolid(g, x, y, width, height);
				break;
		}
		// Restore the old color
		g.setColor(oldColor);

		// Set the color to null if the color passed in was null
		if (colorWasNull) {
			color = null;
		}
    }
	
	/** Paints the border in a single color tone */
	private void paintBorderSolid(Graphics g, int x, int y, int width, int height) 
	{
		// Paint
		g.setColor(color);
        saveStroke(g);
        g.drawRoundRect(x, y, width, height, cornerSize, cornerSize);
        restoreStroke(g);
		
	}

	/** Paints the border with etched shadows */
	private void paintBorderEtched(Graphics g, int x, int y, int width, int height) 
	{
		// The darker line is drawn first and the brighter one second. Both are 2*thickness+1
		// smaller than the adjusted area.
		Color[] colors = {color.darker(), color.brighter()};
		
		int w = width-1-thickness*2;
		int h = height-1-thickness*2;
		
		saveStroke(g);
		// Paint shadows
		for (int c=0; c<colors.length; c++) { 

			// Paint each color shifted down by the line thickness
			g.setColor(colors[c]);
            // y accumulates, so the first color is drawn at y+thickness and the second at
            // y+2*thickness. x stays at x+thickness for both.
            g.drawRoundRect(x+thickness, y+=thickness, w, h, cornerSize, cornerSize);
		}
		restoreStroke(g);

	}

	/** Paints the border with raised shadows */
	private void paintBorderRaised(Graphics g, int x, int y, int width, int height) 
	{
		// Raised uses two darker tones and lowered uses two brighter ones. The shared helper draws
		// them in array order.
		Color[] colors = {color.darker().darker(), color.darker()};
		paintBorderRaisedLowered(colors, g, x, y, width, height);
	}

	/** Paints the border with with lowered shadows */
	private void paintBorderLowered(Graphics g, int x, int y, int width, int height) 
	{
		Color[] colors = {color.brighter().brighter(), color.brighter()};
		paintBorderRaisedLowered(colors, g, x, y, width, height);
	}

	/** Paints the shadows for raised/lowered borders */
	private void paintBorderRaisedLowered(Color[] colors, Graphics g, int x, int y, int width, int height) 
	{
		int w = width-1;
		int h = height-1;
		
		saveStroke(g);
		
		for (int c=0; c<colors.length; c++) {
			g.setColor(colors[c]);
            // Each pass moves the origin by thickness and shrinks the size by thickness. With
            // thickness 1 and width 100, w starts at 99 and the widths drawn are 98, then 97.
            g.drawRoundRect(x+=thickness, y+=thickness, w-=thickness, h-=thickness, cornerSize, cornerSize);
		}	
		
		restoreStroke(g);
		
	}

	
	/**
	 * Requires a Graphics2D. The cast throws ClassCastException for any other Graphics.
	 */
	private void saveStroke(Graphics g) {
		
		Graphics2D g2d = (Graphics2D) g;
		oldStroke = g2d.getStroke();
		// With thickness 1 or less, the current stroke is kept.
		if (thickness>1) { g2d.setStroke(new BasicStroke(thickness)); }
		
	}

	private void restoreStroke(Graphics g) {
		
		Graphics2D g2d = (Graphics2D) g;
		g2d.setStroke(oldStroke);
		
	}
}
