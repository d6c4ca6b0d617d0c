/*
 * Shows a rotating arrow image over a background image and maps the arrow's angle to a value in a
 * configurable range. The background is on layer 0 and the arrow on layer 1, and both are sized to
 * the whole component on each resize. A click or drag turns the mouse point into an angle around
 * the centre, rotates the arrow and sets the value; setValue goes the other way, from value to
 * angle. Each change fires a property change named after the component, "dial" by default.
 */
package com.zaldetix.swing.component;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.PropertyChangeNotifier;
import com.zaldetix.beans.PropertyChangeSupport;
import com.zaldetix.image.ImageUtilities;
import com.zaldetix.lang.MathExt;
import com.zaldetix.swing.JMLayeredPane;
import com.zaldetix.swing.PictureControl;
import com.zaldetix.swing.event.ComponentEventInvoker;

import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;

public class DialComponent extends JMLayeredPane
   implements PropertyChangeNotifier, MouseMotionListener, MouseListener
{
   
   /* the dial */
   private PictureControl dialArrow;
   private PictureControl dialBackground;
   private Image arrowImage;
   private Image backgroundImage;
   /**
    * Centre of the unrotated arrow image, used as the pivot for every rotation.
    */
   private Point arrowCenter;
   /**
    * First the background image width, then the component width after each resize; halfSize is the
    * centre coordinate for both x and y.
    */
   private int size;
   private double halfSize;   
   
   /* value of the dial */
   private PropertyChangeSupport propertyChangeSupport;
   private double minimumRange;
   /**
    * Upper end of the range; one turn of 360 spans maximinRange minus minimumRange.
    */
   private double maximinRange;
   private double value;
   
   public DialComponent(String backgroundImageName, String pointerImageName) {
      this(new ImageIcon(backgroundImageName).getImage(), 
         new ImageIcon(pointerImageName).getImage());
   }
   
   public DialComponent(Image backgroundImage, Image pointerImage) {

      // The background must be set before its width is read, and the arrow before its centre is
      // computed, because these lines read the fields the setters fill.
      setBackgroundImage(backgroundImage);
      setName("dial");
      size = this.backgroundImage.getWidth(this);
      setArrowImage(pointerImage);
      arrowCenter = new Point(arrowImage.getWidth(this)/2, arrowImage.getHeight(this)/2);
      add(dialBackground, new Integer(0));
      add(dialArrow, new Integer(1));

      setMinimumRange(0);
      setMaximinRange(100);
      
      addMouseListener(this);
      addMouseMotionListener(this);
      /* call componentResized when the component is resized */
      new ComponentEventInvoker(this, ComponentEventInvoker.COMPONENT_RESIZED, 
         this, "componentResized");

      // Created last, and setValue fires through it, so setValue cannot be called earlier in the
      // constructor.
      this.propertyChangeSupport = new PropertyChangeSupport(this);
   }
   
   public void setArrowImage(Image arrowImage) {
      if (dialArrow == null) {
         dialArrow = new PictureControl(arrowImage);
      }
      else {
         dialArrow.setImage(arrowImage);
      }
      this.arrowImage = arrowImage;
   }
   
   public void setBackgroundImage(Image backgroundImage) {
      if (dialBackground == null) {
         dialBackground = new PictureControl(backgroundImage);
      }
      else {
         dialBackground.setImage(backgroundImage);
      }
      this.backgroundImage = backgroundImage;
   }
   
   public double getValue() {
      return value;
   }
   
   public void setValue(double value) {
      setValue(value, true);
   }
   
   private void setValue(double value, boolean changeImage) {
      
      if (this.value == value) {
         return;
      }
            
      /* set the new value */
      double oldValue = this.value;
      this.value = value;
      
      /* notify listeners */
      propertyChangeSupport.firePropertyChange(getName(), oldValue, this.value);
      
      /* rotate the arrow */
      if (changeImage) {
         // With range 0 to 100, a value of 25 gives 25 / (100 / 360) = 90, and rotateFromPoint
         // maps 90 back to 100 / 360 * 90 + 0 = 25.
         double angle = (this.value - minimumRange) / ((maximinRange - 
            minimumRange) / 360);
         displayAtAngle(angle);
      }
   }
   
   public double getMinimumRange() {
      return minimumRange;
   }
   
   public void setMinimumRange(double minimumRange) {
      this.minimumRange = minimumRange;
   }
   
   public double getMaximinRange() {
      return maximinRange;
   }
   
   public void setMaximinRange(double maximinRange) {
      this.maximinRange = maximinRange;
   }
   
   /**
    * Rotates the dial from a clicked point
    */
   private void rotateFromPoint(Point p) {
      
      /* get the angle */
      double trueDegrees  = MathExt.getAngleFromOrigin(new Point((int) halfSize, 
         (int) halfSize), p);
      
      /* display the image */
      displayAtAngle(trueDegrees);
      
      /* calculate and set the new value */
      setValue((maximinRange - minimumRange) / 360 * trueDegrees + 
         minimumRange, false);
   }
   
   private void displayAtAngle(double angle) {
      
      // Always rotates the stored original arrowImage, never the last rotated result, so each
      // angle is absolute. A copy of arrowCenter is passed, so the stored pivot cannot be altered.
      Image rotatedImage = ImageUtilities.getRotatedImage(arrowImage, 
         angle, new Point(arrowCenter));
      
      dialArrow.setImage(rotatedImage);
      dialArrow.repaint();
   }
   
   public void addPropertyChangeListener(PropertyChangeListener l) {
      super.addPropertyChangeListener(l);
      // Kept by the superclass and by this class's own support; value events come from the own
      // support.
      propertyChangeSupport.addPropertyChangeListener(l);
   }
   
   public void removePropertyChangeListener(PropertyChangeListener l) {
      super.removePropertyChangeListener(l);
      propertyChangeSupport.removePropertyChangeListener(l);
   }
   
   /**
    * Invoked by reflection through the ComponentEventInvoker set up in the constructor. Integer
    * division applies: a 101-pixel width gives halfSize 50.0.
    */
   @Reflected public void componentResized(){
      size = getSize().width;
      halfSize = size / 2;
      dialArrow.setBounds(0,0,size,size);
      dialBackground.setBounds(0,0,size,size);
   }
   
   public synchronized void mouseDragged(MouseEvent e) {
      // rotateFromPoint turns the arrow itself and then calls setValue with changeImage false, so
      // the arrow is not rotated twice.
      rotateFromPoint(e.getPoint());
   }
   
   public void mouseMoved(MouseEvent e) {}
   
   public void mouseClicked(MouseEvent e) {
      rotateFromPoint(e.getPoint());
   }
   
   public void mouseEntered(MouseEvent e) {}
   public void mouseExited(MouseEvent e) {}
   public void mousePressed(MouseEvent e) {}
   public void mouseReleased(MouseEvent e) {}
    
}
