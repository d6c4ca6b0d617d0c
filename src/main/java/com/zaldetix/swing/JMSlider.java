package com.zaldetix.swing;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.swing.event.MouseEventInvoker;
import com.zaldetix.swing.slider.JMSliderUI;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Dictionary;

import javax.swing.BoundedRangeModel;
import javax.swing.Icon;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * An extension of <code>javax.swing.JSlider</code> that moves its thumb to 
 * the clicked position and can notify its change listeners either on every 
 * change or only after the value stops changing.
 * @see javax.swing.JSlider
 */
public class JMSlider extends JSlider implements ChangeListener {

   /**
    * External listeners are kept here, not in JSlider's list, which holds only this slider itself.
    * fireEvent notifies them, and only when the value differs from oldValue.
    */
   private ArrayList<ChangeListener> changeListeners;
   /**
    * The value at the last notification, or the initial value before any notification.
    */
   private int oldValue;
   
   /** The margins of the JMT component.    */
   private Insets insets;
   
   private boolean fireChangeOnStop;
   
   /**
    * The pending delayed notification when fireChangeOnStop is true, and null until the first such
    * change.
    */
   private AsynchMethodInvoker<Void> changeAction;
   
   /**
    * Constructs a horizontal <code>JMSlider</code> with a range of 0 to 100.
    */
   public JMSlider() {
      this(JSlider.HORIZONTAL);
   }
   
   /**
    * Constructs a <code>JMSlider</code> with the specified orientation and 
    * a range of 0 to 100.
    * @param orientation  the orientation of the slider
    */
   public JMSlider(int orientation) {
      super(orientation);
      stanardInit();
   }

   /**
    * Constructs a horizontal <code>JSlider</code> using the specified 
    * <code>BoundedRangeModel</code>.
    * @param brm  the <code>BoundedRangeModel</code> to use
    */
   public JMSlider(BoundedRangeModel brm) {
      super(brm);
      stanardInit();
   }
   
   /**
    * Creates a horizontal <code>JMSlider</code> using the specified min 
    * and max and an initial value of 0.
    * @param  min  the minimum value of the slider
    * @param  max  the maximum value of the slider
    */
   public JMSlider(int min, int max) {
      this(JSlider.HORIZONTAL, min, max, 0);
   }
   
   /**
    * Creates a horizontal <code>JMSlider</code> using the specified min 
    * and max and initial value.
    * @param  min is the minimum value of the slider
    * @param  max is the maximum value of the slider
    * @param  value is the initial value of the slider
    */
   public JMSlider(int min, int max, int value) {
      this(JSlider.HORIZONTAL, min, max, value);
   }   
   
   /**
    * Creates a <code>JMSlider</code> with the specified orientation and the 
    * specified minimum, maximum, and initial values.
    * @param  orientation is either <code>JSlider.VERTICAL</code> or
    *         <code>JSlider.HORIZONTAL</code>
    * @param  min is the minimum value of the slider
    * @param  max is the maximum value of the slider
    * @param  value is the initial value of the slider
    */
   public JMSlider(int orientation, int min, int max, int value) {
      super(orientation, min, max, value);
      oldValue = value;
      stanardInit();
   }   
   
   /**
    * Returns the margins of this <code>JMSlider</code>.
    * @return  the margins of this <code>JMSlider</code>
    * @see #setInsets
    */
   @Override
   public Insets getInsets() {
      if (insets == null) {
         return super.getInsets();
      }
      return insets;
   } 

   /** 
    * Sets the margins for this <code>JMSlider</code> that are added to this
    * <code>JMSlider</code>'s margins.
    * <p>
    * An inset specifies space between the bounds of this button and its 
    * margins. This method sets the margins for the four margins.
    * </p>
    * @param insets  the new <code>Insets</code> object to which the insets 
    *                for this <code>JMSlider</code> should be set 
    * @see #getInsets
    * @see #setPreferredSize, #setMinimumSize, and #setMaximumSize
    */
   public void setInsets(Insets insets) {
      this.insets = insets;
   } 
   
   /**
    * Sets the label table and paints the labels only if the table is not 
    * <code>null</code>.
    * @param labels  the label table
    */
   @Override
   public void setLabelTable(Dictionary labels) {
      super.setLabelTable(labels);
      setPaintLabels(labels != null);
   }
   
   /**
    * Sets a table of standard labels starting at <code>start</code> and 
    * spaced by <code>increment</code>.
    * @param start      the value of the first label
    * @param increment  the distance between labels
    */
   public void setLabelTable(int start, int increment) {
      // createStandardLabels takes the increment first and the start second. With start 0 and
      // increment 25 on a 0..100 slider, labels appear at 0, 25, 50, 75 and 100.
      setLabelTable(createStandardLabels(increment, start));
   }
   
   /**
    * Sets the major and minor tick spacing and turns on tick painting.
    * @param majorTicks  the major tick spacing
    * @param minorTicks  the minor tick spacing
    */
   public void setTicks(int majorTicks, int minorTicks) {
      setMajorTickSpacing(majorTicks);
      setMinorTickSpacing(minorTicks);
      setPaintTicks(true);
   }
   
   /**
    * Installs the JMSliderUI, which can paint a thumb icon.
    */
   @Override
   public void updateUI() {
      // JMSliderUI is always installed, so a look-and-feel change does not replace it.
      // updateLabelUIs refreshes the label components.
      setUI(new JMSliderUI(this));
      updateLabelUIs();
   }

   /**
    * Sets the icon of the slider's thumb. The slider's UI must be a 
    * <code>JMSliderUI</code>.
    * @param icon  the thumb icon
    */
   public void setThumbIcon(Icon icon) {
      ((JMSliderUI)getUI()).setThumbIcon(icon);
      repaint();
   }
   
   /**
    * Returns the value of the slider when listeners were last notified.
    * @return  the old value of the slider
    */
   public int getOldValue() {
      return oldValue;
   }
   
   /**
    * Sets the x-location of this component. This method (and 
    * <code>setY</code>) are intended to provide a convenient 
    * method for dividing add'ing components to a GUI. 
    * @param  x  the new x-location of this <code>JComponent</code>
    * @see #getX
    */
   public void setX(int x) {
      setLocation(x, getY());
   } 
   
   /**
    * Sets the y-location of this component. This method (and 
    * <code>setX</code>) are intended to provide a convenient 
    * method for dividing add'ing components to a GUI. 
    * @param  y  the new y-location of this <code>JComponent</code>
    * @see #getY
    */
   public void setY(int y) {
      setLocation(getX(), y);
   }   
   
   /**
    * Sets the height of this <code>JComponent</code> while 
    * maintaining the current width.
    * @param height  the new height of this <code>JComponent</code>
    */
   public void setHeight(int height) {
      setSize(getWidth(), height);
   } 
   
   /**
    * Sets the width of this <code>JComponent</code> while 
    * maintaining the current height.
    * @param width   the new width of this <code>JComponent</code>
    * @see Component#setSize(int, int)
    */
   public void setWidth(int width) {
      setSize(width, getHeight());
   }      

   /** 
    * Registers the <code>ChangeListener</code> with this slider's own 
    * listener list.
    */
   @Override
   public void addChangeListener(ChangeListener listener) {
      // The list is created on first use. Null listeners are accepted here and skipped in
      // notifyListeners.
      if (changeListeners == null) {
         changeListeners = new ArrayList<ChangeListener>();
      }
      changeListeners.add(listener);
   }

   @Override
   public ChangeListener[] getChangeListeners() {
      if (changeListeners == null) {
         // Returns an empty array, not null, when nothing was ever registered.
         return new ChangeListener[0];
      }
      return changeListeners.toArray(new ChangeListener[0]);
   }

   @Override
   public void removeChangeListener(ChangeListener listener) {
      if (changeListeners != null) {
         changeListeners.remove(listener);
      }
   }
   
   /**
    * Returns whether the slider waits to notify its listeners until 
    * the value stops changing. The default behavior is to notify listeners 
    * while the user is sliding the slider.
    * @return  true if the slider notifies its listeners only after it 
    *          stops changing; false if the slider notifies its 
    *          listeners while it is being changed
    * @see #setFireChangeOnStop
    */
   public boolean getFireChangeOnStop() {
      return fireChangeOnStop;
   }
      
   /** 
    * Sets the <code>fireChangeOnStop</code> property. If <code>fireChangeOnStop = false</code> 
    * (default state), all registered listeners are notified on every change of the value. If 
    * <code>fireChangeOnStop = true</code>, each change schedules a delayed task that notifies 
    * the listeners; a further change before the task runs cancels it and schedules a new one.
    * @param state  boolean value of <code>fireChangeOnStop</code>
    * @see #getFireChangeOnStop
    */
   public void setFireChangeOnStop(boolean state) {
      fireChangeOnStop = state;
   }     

   @Override
   public void stateChanged(ChangeEvent e) {
      // Each change cancels the pending invocation and schedules a new one. A burst of changes
      // within the delay of 100 therefore yields one notification carrying the final value.
      if (fireChangeOnStop) {
         if (changeAction != null) {
            changeAction.cancel();
         }
         // fireEvent is invoked by name, so renaming it means changing this string.
         changeAction = new AsynchMethodInvoker<Void>(this, "fireEvent", 100);
      } else {
         fireEvent();
      }
   }
   
   @Reflected
   private void fireEvent() {
      int value = getValue();
      // Repeated events with the same value, such as the adjusting toggles in mouseClicked, do not
      // notify. oldValue is updated after notifying, so listeners calling getOldValue still see
      // the previous value.
      if (value != oldValue) {
         notifyListeners();
         oldValue = value;
      }
   }
   
   /*
    * Moves the slider's value to the position of the mouse click.
    */
   @Reflected
   public void mouseClicked() {
      int min = this.getMinimum();
      int max = this.getMaximum();
      Dimension size = this.getSize();
      boolean vertical = getOrientation() == JSlider.VERTICAL;
      // Take a horizontal slider 218 px wide: the track is 200. A click at x = 109 gives mouseX
      // 100, and on a 0..100 range the value becomes 0 + 100 * 100 / 200 = 50.
      int width = (vertical ? size.height : size.width) - 18; // subtract width of slider button
      Point mousePosition = getMousePosition();
      // getMousePosition is null when the pointer is not over the slider, and the click then does
      // nothing.
      if (mousePosition == null) {
         return;
      }
      // Vertical sliders are flipped, so a click near the top gives a value near the maximum.
      // Clicks beyond the ends give values outside the range, which the model clamps to min and
      // max.
      int mouseX = vertical ? width - (mousePosition.y - 9) // vertical minimum is at the bottom
                            : mousePosition.x - 9; // subtract 1/2 width of slider button
      int newValue = (int)(min + ((max - min) * ((double)mouseX / (double)width)));
      // Toggling the adjusting flag around setValue ends with a change event whose
      // valueIsAdjusting is false.
      this.setValueIsAdjusting(true);
      this.setValue(newValue);
      this.setValueIsAdjusting(false);
   }
   
   private void notifyListeners() {
      if (changeListeners == null) {
         return;
      }
      
      ChangeEvent changeEvent = new ChangeEvent(this);
      for (ChangeListener listener : changeListeners) {
         if (listener != null) {
            listener.stateChanged(changeEvent);
         }
      }
   }
   
   /**
    * Registers on JSlider's own list through super, so this slider never appears in
    * changeListeners. mouseClicked is invoked by name from the MouseEventInvoker.
    */
   protected void stanardInit() {
      // set old value to default
      oldValue = getValue();

      // always set self as up-stream listener to catch JSlider's changes
      super.addChangeListener(this);
      
      // move the thumb to the clicked position
      new MouseEventInvoker(this, MouseEventInvoker.MOUSE_CLICKED, this, "mouseClicked");  
   }
}
