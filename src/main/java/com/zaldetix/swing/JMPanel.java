package com.zaldetix.swing;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.awt.RectangleShapeCreator;
import com.zaldetix.awt.ShapeCreator;
import com.zaldetix.awt.ShapePainter;
import com.zaldetix.swing.decorator.Decorator;
import com.zaldetix.swing.event.ComponentEventInvoker;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Paint;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The <code>JMPanel</code> class is an extension of the Swing <code>JPanel</code> 
 * class. <code>JMPanel</code> offers support for decorators, shape creators and 
 * background paints.
 * @see javax.swing.JPanel
 */
public class JMPanel extends JPanel {
     
   /**
    * The general insets of the JMT component.
    * @see #setInsets
    */
   private Insets insets;
   
   /**
    * The decorator associated with the JMT component.
    * @see #getDecorator
    * @see #setDecorator
    */
   private Decorator decorator;
   
   /**
    * The outline of the panel comes from shapeCreator, and shapePainterDelegate caches a
    * ShapePainter built from that outline. The cache is reset to null whenever the size or the
    * creator changes, and it is rebuilt lazily on the next paint.
    */
   private ShapeCreator shapeCreator;
   private ShapePainter shapePainterDelegate;   
   private Paint backgroundPaint;

   /**
    * Creates a new <code>JMPanel</code> using a <code>
    * java.awt.FlowLayout</code> layout manager.
    * @see javax.swing.JPanel
    */
   public JMPanel() {
      // Delegating keeps the UIManager shape creator lookup and the resize hook in one
      // constructor.
      this(new FlowLayout());
   }  
   
   /**
    * Creates a new <code>JMPanel</code> with the passed 
    * <code>LayoutManager</code>. If the <code>UIManager</code> defines a 
    * <code>Panel.shapeCreator</code>, it is used as the shape creator.
    * @param layout  a <code>LayoutManager</code>
    */
   public JMPanel(LayoutManager layout) {
      super(layout); 
      // UIManager.get returns null for an undefined key, which leaves the panel without a shape
      // creator. A value of another type makes this cast throw ClassCastException.
      ShapeCreator shapeCreator = (ShapeCreator)UIManager.get("Panel.shapeCreator");
      if (shapeCreator != null) {
         setShapeCreator(shapeCreator);
      }
      
      // catch component-resized events to clear shapePainterDelegate
      new ComponentEventInvoker(this, ComponentEventInvoker.COMPONENT_RESIZED, this, "componentResized");
   }

   /**
    * Returns the background paint for this <code>JMPanel</code>.
    * @return  the background paint for this <code>JMPanel</code>
    */
   public Paint getBackgroundPaint() {
      return backgroundPaint;
   }

   /**
    * Sets the background paint for this <code>JMPanel</code>.
    * <p>
    * If <code>backgroundPaint</code> is set to <code>null</code>, 
    * <code>JMPanel</code> will act like a standard Swing component 
    * (displaying its dull gray background).
    * </p>
    * @param paint  the background paint for this <code>JMPanel</code>
    */
   public void setBackgroundPaint(Paint paint) {
      this.backgroundPaint = paint;
      
      // the panel is non-opaque while a backgroundPaint is specified 
      // and opaque otherwise
      setOpaque(backgroundPaint == null);
   }
   
   /**
    * Returns the decorator assigned to this <code>JMPanel</code>.
    * @return  the decorator assigned to this <code>JMPanel</code>
    * @see #setDecorator
    * @see #paint
    */
   public Decorator getDecorator() {
      return decorator;
   }

   /**
    * Sets the decorator associated with this <code>JMPanel</code>.
    * @param decorator  the decorator associated with this <code>JMPanel</code>
    * @see #getDecorator
    * @see #paint
    */
   public void setDecorator(Decorator decorator) {
      this.decorator = decorator;     
   }

   /** 
    * Returns the insets of this <code>JMPanel</code>.
    * @return  the insets of this <code>JMPanel</code>
    * @see #setInsets
    */
   @Override
   public Insets getInsets() {
      // A null field means no insets were set, so the insets JPanel derives from its border are
      // used.
      if (insets == null) {
         return super.getInsets();
      }
      return insets;
   } 

   /** 
    * Sets the insets for this <code>JMPanel</code> that are added to this
    * <code>JMPanel</code>'s margins.
    * <p>
    * An inset specifies space between the bounds of this panel and and its 
    * margins. This method sets the insets for the four margins.
    * </p>
    * @param insets  the new <code>Insets</code> object to which the insets 
    *                for this <code>JMPanel</code> should be set 
    * @see #getInsets
    * @see #setPreferredSize, #setMinimumSize, and #setMaximumSize
    */
   public void setInsets(Insets insets) {
      this.insets = insets;
   }   
   
   /**
    * Sets the preferred size of this component using explicit 
    * <code>width</code> and <code>height</code> parameters.
    * @param width   the width of the panel when painted on the screen
    * @param height  the height of the panel when painted on the screen
    * @see Component#getPreferredSize
    * @see Component#setPreferredSize
    */
   public void setPreferredSize(int width, int height) {
      setPreferredSize(new Dimension(width, height));
   }   
   
   /**
    * Sets the x-location of this <code>JMPanel</code>. This method 
    * (and <code>setY</code>) are intended to provide a convenient 
    * method for dividing add'ing <code>JMPanels</code> to a GUI. 
    * @param  x  the new x-location of this <code>JMPanel</code>
    * @see #getX
    */
   public void setX(int x) {
      setLocation(x, getY());
   } 
   
   /**
    * Sets the y-location of this <code>JMPanel</code>. This method 
    * (and <code>setX</code>) are intended to provide a convenient 
    * method for dividing add'ing <code>JMPanels</code> to a GUI. 
    * @param  y  the new y-location of this <code>JMPanel</code>
    * @see #getY
    */
   public void setY(int y) {
      setLocation(getX(), y);
   }  
   
   /**
    * Invoked by name from the ComponentEventInvoker registered in the constructor, so renaming it
    * means changing the "componentResized" string too.
    */
   @Reflected
   public void componentResized() {
      shapePainterDelegate = null;
   }

   @Override
   public void setSize(Dimension d) {
      // Cleared before resizing so the next paint builds the shape for the new bounds instead of
      // reusing the old one.
      shapePainterDelegate = null;
      super.setSize(d);
   }

   @Override
   public void setSize(int width, int height) {
      shapePainterDelegate = null;
      super.setSize(width, height);
   }

   /**
    * Sets the height of this <code>JMPanel</code> while 
    * maintaining the current width.
    * @param height  the new height of this <code>JMPanel</code>
    */
   public void setHeight(int height) {
      setSize(getWidth(), height);
   }

   /**
    * Sets the width of this <code>JMPanel</code> while 
    * maintaining the current height.
    * @param width   the new width of this <code>JMPanel</code>
    */
   public void setWidth(int width) {
      setSize(width, getHeight());
   }
   
   /**
    * Adds the specified components to the end of this <code>JMPanel</code>.
    * @param components  the components to be added
    */
   public void addAll(Component... components) {
      for (Component c : components) {
         add(c);
      }
   }
   
   /**
    * Returns the shape creator for this <code>JMPanel</code>.
    * @return  the shape creator for this <code>JMPanel</code>
    * @see #setShapeCreator
    */
   public ShapeCreator getShapeCreator() {
      return shapeCreator;
   }

   /**
    * Sets the shape creator for this <code>JMPanel</code>.
    * @param shapeCreator  the shape creator for this 
    *                      <code>JMPanel</code>          
    * @see #getShapeCreator
    * @see #paintBorder
    * @see #paintComponent
    */
   public void setShapeCreator(ShapeCreator shapeCreator) {
      // The cached painter belongs to the previous creator, so it is dropped before the new
      // creator is stored.
      this.shapePainterDelegate = null;
      this.shapeCreator = shapeCreator;
   }
   
   @Override
   protected void paintBorder(Graphics g) {
      if (shapeCreator != null) {
         if (shapePainterDelegate == null) {
            // The shape is taken from getBounds() at the first paint after a reset. paintComponent
            // builds the same cache, so whichever paint method runs first creates it.
            shapePainterDelegate = new ShapePainter(this, shapeCreator.createShape(getBounds()));
         }
         shapePainterDelegate.paintBorder(g);
      } else {
         super.paintBorder(g);
      }
   }

   @Override
   protected void paintComponent(Graphics g) {
      Paint oldPaint = null;
      Graphics2D g2d = null;
      // setPaint exists only on Graphics2D. A plain Graphics falls back to the background colour,
      // and backgroundPaint is not used.
      if (g instanceof Graphics2D) {
         g2d = (Graphics2D)g;
         if (backgroundPaint != null) {
            oldPaint = g2d.getPaint();
            g2d.setPaint(backgroundPaint);

            // backgroundPaint requires ShapeCreator to define panel's shape
            if (shapeCreator == null) {
               // This installs the rectangle creator for good. Clearing backgroundPaint later does
               // not remove it, so borders are still painted through the shape painter.
               setShapeCreator(new RectangleShapeCreator());
            }
         }
      } else {
         g.setColor(getBackground());
      }
      
      if (shapeCreator != null) {
         if (shapePainterDelegate == null) {
            shapePainterDelegate = new ShapePainter(this, shapeCreator.createShape(getBounds()));
         }
         shapePainterDelegate.paintComponent(g);
      }
      // setBackgroundPaint made the panel non-opaque, so the UI delegate does not fill the
      // background here and the shape painted above stays visible.
      super.paintComponent(g);      
      if (backgroundPaint != null && g2d != null) {
         // Restores the caller's paint so painting after this method does not keep the background
         // paint.
         g2d.setPaint(oldPaint);
      }
   }

   /**
    * If this <code>JMPanel</code> is associated with a 
    * decorator, the decorator is painted after the 
    * <code>JMPanel</code> and any child components are painted.
    * @param g  the graphics object used to paint the component
    * @see #getDecorator
    * @see #setDecorator
    */
   @Override
   public void paint(Graphics g) {
      // super.paint draws the component, its border and its children first, so the decorator is
      // drawn on top of all of them.
      super.paint(g);
      if (decorator != null) {
         decorator.paint(g, this);
      }
   }   
}
