package com.zaldetix.awt;

import com.zaldetix.beans.util.BeanService;
import com.zaldetix.lang.MethodInvoker;
import com.zaldetix.swing.border.RoundedCornerBorder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.JTextComponent;

/**
 * A <code>ShapePainter</code> paints a component's shape into a Graphics context using 
 * the <code>paintComponent</code> and <code>paintBorder</code> methods, scaling the 
 * shape to the component's size.
 */
public class ShapePainter {
	private JComponent component;
	private Shape shape;
	private Dimension shapeSize;

	
	public ShapePainter(JComponent component, Shape shape) {
		// The component must be assigned first, because a non-null shape makes setShape call
		// methods on it.
		setComponent(component);
		setShape(shape);
	}


	public JComponent getComponent() {
		return component;
	}


	public void setComponent(JComponent component) {
		this.component = component;
	}


	public Shape getShape() {
		return shape;
	}


	public void setShape(Shape shape) {
		this.shape = shape;
		
		// setting the shape automatically sets opaque to false
		// on the assumption that the user is filling the entire
		// shape area with paintComponent(). If this property
		// is not set to false, the painted region will always
		// be bounded by a square, normally the shape's bounding
		// rectangle.
		if (this.shape != null) {
			// A null shape skips this block, leaving the opacity and the previous shapeSize
			// unchanged.
			component.setOpaque(false);
			if (component instanceof JButton) {
				JButton b = (JButton) component;
				b.setContentAreaFilled(false);
			}
			
			// shapeSize is the shape's bounding size when it is set, and paintShape scales from
			// it. A zero width or height gives an infinite ratio.
			Rectangle bounds = this.shape.getBounds();
			shapeSize = new Dimension(bounds.width, bounds.height);
		}
	}	
	
	
	public void paintBorder(Graphics g) {		
		Border border = component.getBorder();
		
		// No border, or an EmptyBorder, draws nothing.
		if (border == null || border instanceof EmptyBorder) {
			return;
		}
		
		// get the border color from standard JavaSE borders, or 
		// from RoundedCornerBorder
		if (border instanceof LineBorder) {
			LineBorder lineBorder = (LineBorder) border;
			g.setColor(lineBorder.getLineColor());
		} 
		else if (border instanceof EtchedBorder) {
			EtchedBorder etchedBorder = (EtchedBorder) border;
			g.setColor(etchedBorder.getShadowColor());
		} 
		else if (border instanceof BevelBorder) {
			BevelBorder bevelBorder = (BevelBorder) border;
			g.setColor(bevelBorder.getShadowInnerColor());
		} 
		else if (border instanceof RoundedCornerBorder) {
			RoundedCornerBorder rcBorder = (RoundedCornerBorder) border;
			g.setColor(rcBorder.getColor());
		} 
		else if (border instanceof CompoundBorder) {
			// buttons
			if (component instanceof JButton) {
				g.setColor(UIManager.getColor("Button.darkShadow"));
			} else if (component instanceof JTextComponent) {
				g.setColor(UIManager.getColor("TextField.darkShadow"));
			}
		} 
		// border is of unknown class: instead of invisible border, paint panel background
		else {
			g.setColor(UIManager.getColor("Panel.background"));
		}
		
		// border color was set above, so now draw it:
		paintShape(g, false);
	}
	
	
	public void paintComponent(Graphics g) {		
		// The cast assumes a Graphics2D, which Swing supplies when painting.
		Graphics2D g2 = (Graphics2D) g;
		Color backgroundColor = component.getBackground();
		g2.setColor(backgroundColor);
		
		// fill background with current paint
		if (BeanService.hasProperty(component, "backgroundPaint")) {			
			// getBackgroundPaint is called reflectively because JComponent does not declare it; a
			// null Paint falls back to the background color.
			MethodInvoker<Paint> mi = new MethodInvoker<Paint>(component, "getBackgroundPaint");
			Paint paint = mi.invoke();
			if (paint != null) {
				g2.setPaint(paint);
			} else {
				g2.setColor(backgroundColor);
			}	
		
		// components without background paint determine whether they 
		// should be opaque by asking if the opaque property is 'true'
		} else if (BeanService.hasProperty(component, "opaque")) {
			MethodInvoker<Boolean> mi = new MethodInvoker<Boolean>(component, "isOpaque");
			boolean isOpaque = mi.invoke();			
			if (isOpaque) {
				g2.setColor(backgroundColor);
			}
		}
		
		paintShape(g, true);
	}
	
	
	private void paintShape(Graphics graphics, boolean fill) {
		if (shape != null) {
			Graphics2D g2 = (Graphics2D) graphics;
			Dimension size = component.getSize();

			// assume the user wants the shape to be normalized
			// to the component size.  The component size is reduced
			// by one in X and Y dimensions to compensate for the
			// border painting routines, which take place at the
			// component's edges (specifically at the edges of the bounding
			// box).  
			size.width -= 1;
			size.height -= 1;

			// scale the shape to normal size before drawing
			double xRatio  = (double) size.width / shapeSize.width;
			double yRatio = (double) size.height / shapeSize.height;
			// The scale changes the caller's Graphics directly and is undone below.
			g2.scale(xRatio, yRatio);

			// set antialiasing on (all shape lines appear smoother).
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			if (fill) {
				g2.fill(shape);
			} else {
				g2.draw(shape);
			}

			// reset the Graphics scale value
			xRatio = (double) shapeSize.width / size.width;
			yRatio = (double) shapeSize.height / size.height;
			g2.scale(xRatio, yRatio);
		}
	}
}
