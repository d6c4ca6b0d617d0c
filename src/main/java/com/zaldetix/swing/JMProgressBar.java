package com.zaldetix.swing;

import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BoundedRangeModel;
import javax.swing.JProgressBar;

/**
 * The <code>JMProgressBar</code> class is an extension of the Swing 
 * <code>JProgressBar</code> class. 
 * <p>
 * The <code>JMProgressBar</code> paints its progress string by default, 
 * has a preferred size of 500 x 20 and paints with a vertical gradient 
 * of its foreground color.
 * </p>
 * @see     javax.swing.JProgressBar
 */
public class JMProgressBar extends JProgressBar {
   
   public JMProgressBar() {
      super();
      standardInit();
   }

   public JMProgressBar(BoundedRangeModel model) {
      super(model);
      standardInit();
   }

   public JMProgressBar(int orient) {
      super(orient);
      standardInit();
   }

   public JMProgressBar(int min, int max) {
      super(min, max);
      standardInit();
   }

   public JMProgressBar(int orient, int min, int max) {
      super(orient, min, max);
      standardInit();
   }

   /**
    * Sets the x-location of this <code>JMProgressBar</code>. This method 
    * (and <code>setY</code>) are intended to provide a convenient 
    * method for dividing add'ing <code>JMProgressBars</code> to a GUI. 
    * @param  x  the new x-location of this <code>JMProgressBar</code>
    * @see #getX
    */
   public void setX(int x) {
      setLocation(x, getY());
   } 
   
   /**
    * Sets the y-location of this <code>JMProgressBar</code>. This method 
    * (and <code>setX</code>) are intended to provide a convenient 
    * method for dividing add'ing <code>JMProgressBars</code> to a GUI. 
    * @param  y  the new y-location of this <code>JMProgressBar</code>
    * @see #getY
    */
   public void setY(int y) {
      setLocation(getX(), y);
   }   
   
   /**
    * Sets the height of this <code>JMProgressBar</code> while 
    * maintaining the current width.
    * @param height  the new height of this <code>JMProgressBar</code>
    */
   public void setHeight(int height) {
      setSize(getWidth(), height);
   } 
   
   /**
    * Sets the width of this <code>JMProgressBar</code> while 
    * maintaining the current height.
    * @param width   the new width of this <code>JMProgressBar</code>
    */
   public void setWidth(int width) {
      setSize(width, getHeight());
   }     

   /**
    * Sets the preferred size of this component using explicit 
    * <code>width</code> and <code>height</code> parameters.
    * @param width   the width of the component when painted on the screen
    * @param height  the height of the component when painted on the screen
    * @see Component#getPreferredSize
    * @see Component#setPreferredSize
    */
   public void setPreferredSize(int width, int height) {
      setPreferredSize(new Dimension(width, height));
   }   
   
   /**
    * Callers on different threads are serialized on this bar's monitor, and JProgressBar performs
    * the value change itself.
    */
   @Override
   public synchronized void setValue(int n) {
      super.setValue(n);
   }  
   
   private void standardInit() {
      // A preferred size of 500 x 20, as the class comment states.
      setPreferredSize(500, 20);
      // The protected fields are set directly, so no property-change event is fired. A null
      // progressString makes the bar show its percentage text.
      paintString = true;
      progressString = null;
   }   

   @Override
   public void paint(Graphics g) {
      if (g instanceof Graphics2D) {
         // cast the Graphics object to Graphics 2D
         Graphics2D g2 = (Graphics2D)g;
         
         // vertical gradient (note: center is at center-x)
         int x = getWidth() / 2;
         // The gradient is set on g before super.paint runs. For a 500 x 20 bar it runs from (250,
         // 0), brighter, to (250, 20), darker. A Graphics that is not a Graphics2D paints without
         // it.
         g2.setPaint(new GradientPaint(x, 0, getForeground().brighter(), x, getHeight(), getForeground().darker()));
      }
      super.paint(g);
   } 
}
