package com.zaldetix.swing.component;

import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.decorator.Decorator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * An implementation of a {@code JMButton} that uses a specified shape for this component.
 * 
 */
@SuppressWarnings("serial")
public class ShapedButton extends JMButton {
	
	/** The shape of this component. */
	private Shape shape;
	
	/**
	 * The dimensions of the original shape (calculated at construction). The painting methods draw
	 * the shape at this fixed size and scale it according to the current size of the component.
	 */
	private Dimension originalSize;
	
	
	/**
	 * Constructor creates a blank {@code ShapedButton} with the specified {@code shape}.
	 * 
	 * @param shape
	 */
	public ShapedButton(Shape shape) {
		standardInit(shape);
	}


	/**
	 * Constructor creates a {@code ShapedButton} with the specified label and shape.
	 * 
	 * @param label
	 * @param shape
	 */
	public ShapedButton(String label, Shape shape) {
		super(label);
		standardInit(shape);
	}


	/**
	 * Constructor creates a {@code ShapedButton} with the specified icon and shape.
	 * 
	 * @param icon
	 * @param shape
	 */
	public ShapedButton(Icon icon, Shape shape) {
		super(icon);
		standardInit(shape);
	}


	/**
	 * Constructor creates a {@code ShapedButton} with the specified label, icon, and shape.
	 * 
	 * @param label
	 * @param icon
	 * @param shape
	 */
	public ShapedButton(String label, Icon icon, Shape shape) {
		super(label, icon);
		standardInit(shape);
	}


	/**
	 * Constructor creates a {@code ShapedButton} with the specified label, shape, and tool-tip
	 * text.
	 * 
	 * @param label
	 * @param shape
	 * @param toolTipText
	 */
	public ShapedButton(String label, Shape shape, String toolTipText) {
		super(label, toolTipText);
		standardInit(shape);
	}


	/**
	 * Constructor creates a {@code ShapedButton} with the specified icon, shape, and tool-tip
	 * text.
	 * 
	 * @param icon
	 * @param shape
	 * @param toolTipText
	 */
	public ShapedButton(Icon icon, Shape shape, String toolTipText) {
		super(icon, toolTipText);
		standardInit(shape);
	}


	/**
	 * Constructor creates a {@code ShapedButton} with the specified label, icon, shape, and
	 * tool-tip text.
	 * 
	 * @param label
	 * @param icon
	 * @param shape
	 * @param toolTipText
	 */
	public ShapedButton(String label, Icon icon, Shape shape, String toolTipText) {
		super(label, icon, toolTipText);
		standardInit(shape);
	}


	/**
	 * Constructor creates a {@code ShapedButton} with no label, and with the specified shape and
	 * decoration.
	 * 
	 * @param shape
	 * @param decorator
	 */
	public ShapedButton(Shape shape, Decorator decorator) {
		super(decorator);
		standardInit(shape);
	}


	/**
	 * Constructor creates a {@code ShapedButton} with no label, and with the specified shape,
	 * decoration, and tool-tip text.
	 * 
	 * @param shape
	 * @param decorator
	 * @param toolTipText
	 */
	public ShapedButton(Shape shape, Decorator decorator, String toolTipText) {
		super(decorator, toolTipText);
		standardInit(shape);
	}


	/**
	 * Returns the {@code Shape} used to paint the background of this component.
	 * 
	 * @return
	 */
	public Shape getShape() {
		return shape;
	}


	/**
	 * Sets the shape used to paint the background of this component.
	 * 
	 * @param shape
	 */
	public void setShape(Shape shape) {
		this.shape = shape;
	}
	
	
	/**
	 * Initializes the shape and the original size of this button.
	 */
	private void standardInit(Shape shape) {
		setShape(shape);
		// The look and feel must not fill the rectangular content area, because the paint methods
		// fill the shape themselves.
		setContentAreaFilled(false);
		// Only width and height are kept, so the scaling assumes the shape's bounds start at the
		// origin. A null shape throws here.
		Rectangle bounds = shape.getBounds();
		originalSize = new Dimension(bounds.width, bounds.height);
	}

	
	/**
	 *  Draws the border of this shaped button.
	 */
	@Override
	protected void paintBorder(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		Dimension size = getSize();
		// Scaling to size minus one puts the shape's far edge on the last pixel. For PointedButton
		// (19x19 bounds) on a 39x39 button, the ratio is 38 / 19 = 2.0, so (19,19) lands on
		// (38,38).
		size.width--;
		size.height--;
		double xRatio = (double) size.width / originalSize.width;
		double yRatio = (double) size.height / originalSize.height;
		// This scales g itself, not a copy, so the inverse scale at the end must always run.
		g2.scale(xRatio, yRatio);
		Paint borderPaint = getBorderPaint();
		if (borderPaint == null) {
			g.setColor(UIManager.getColor("Button.darkShadow"));
		} else if (g instanceof Graphics2D) {
			g2.setPaint(borderPaint);
		}
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.draw(shape);
		// Undoes the earlier scale, so later painting on g is unscaled.
		xRatio = (double) originalSize.width / size.width;
		yRatio = (double) originalSize.height / size.height;
		g2.scale(xRatio, yRatio);
	}
	
	
	/**
	 * Draws this shaped button.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		Dimension size = getSize();
		size.width--;
		size.height--;
		
		// Scale the original shape to the current size of the component.
		double xRatio = (double) size.width / originalSize.width;
		double yRatio = (double) size.height / originalSize.height;
		g2.scale(xRatio, yRatio);
		
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// While armed, the shape is filled with the look and feel's select color instead of a
		// gradient.
		if (getModel().isArmed()) {
			g.setColor(UIManager.getColor("Button.select"));
			g2.fill(shape);
		} else {
			Paint backgroundPaint = getBackgroundPaint();
			// The gradient runs top to bottom down the middle column in shape coordinates, so it
			// stretches with the shape.
			int paintX = originalSize.width / 2;
			if (backgroundPaint == null) {
				// Build gradient from color list if present
				Object gradient = UIManager.get("Button.gradient");
				// Button.gradient may be a list mixing Float stops and Colors; other element types
				// are skipped.
				if (gradient instanceof List) {
					List gradientElements = (List) gradient;
					List<Float> stops = new ArrayList<Float>();
					List<Color> colors = new ArrayList<Color>();
					// Loop through element list; add any Floats to list of positions
					// and add any Colors to list of colors
					for (Object element: gradientElements) {
						if (element instanceof Float) {
							stops.add((Float) element);
						} else if (element instanceof Color) {
							colors.add((Color) element);
						}
					}
					// If no end position is present, add one at 1.0
					if (stops.size() < colors.size()) {
						// Only one missing end stop is supplied. LinearGradientPaint needs as many
						// stops as colors, strictly increasing within 0..1, or it throws. For
						// example, Floats 0.0 and 0.5 with three Colors become stops 0.0, 0.5,
						// 1.0.
						stops.add(new Float(1.0f));
					}
					// Sort stops and convert them to floats
					Collections.sort(stops);
					// Stops are sorted but colors keep list order, so the i-th smallest stop pairs
					// with the i-th color.
					float[] floatStops = new float[stops.size()];
					for (int i = 0; i < floatStops.length; i++) {
						floatStops[i] = stops.get(i);
					}
					// Create paint
					backgroundPaint = new LinearGradientPaint(paintX, 0.0f, paintX,
							originalSize.height, floatStops, colors.toArray(new Color[colors
									.size()]));
				} else {
					// Otherwise, get default (simple three-stop) gradient from defaults
					Color dark = UIManager.getColor("Button.background");
					// The fallback is background, light, background, with the light band at 30% of
					// the height.
					Color light = UIManager.getColor("Button.light");
					backgroundPaint = new LinearGradientPaint(paintX, 0.0f, paintX,
							originalSize.height, new float[] { 0.0f, 0.3f, 1.0f }, new Color[] { dark,
									light, dark });
				}
			}
			g2.setPaint(backgroundPaint);
			g2.fill(shape);
		}
		
		// The scale is undone before super.paintComponent, so the text and icon are drawn at
		// normal size.
		xRatio = (double) originalSize.width / size.width;
		yRatio = (double) originalSize.height / size.height;
		g2.scale(xRatio, yRatio);
		super.paintComponent(g);
	}
	
	
	/**
	 * Maps a point back into shape coordinates with the inverse of the paint scale. On a 39 px
	 * wide PointedButton, x 38 maps to 38 * 19 / 38 = 19, the shape's right edge.
	 */
	@Override
	public boolean contains(int x, int y) {
		// The shape is painted scaled to the current size of the component
		return shape.contains(x * (double) originalSize.width / (getWidth() - 1),
				y * (double) originalSize.height / (getHeight() - 1));
	}
}
