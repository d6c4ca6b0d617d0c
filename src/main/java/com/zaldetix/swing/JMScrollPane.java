package com.zaldetix.swing;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollPane;

/**
 * An extension of <code>JScrollPane</code> providing support for JMT-related 
 * features (such as the ability to assign insets).
 * @see javax.swing.JScrollPane
 */
public class JMScrollPane extends JScrollPane {
   
   /**
    * Null means no insets were set, and getInsets then uses those of JScrollPane.
    */
   private Insets insets;

   public JMScrollPane() {
   }

   public JMScrollPane(Component view) {
      super(view);
   }

   public JMScrollPane(int vsbPolicy, int hsbPolicy) {
      super(vsbPolicy, hsbPolicy);
   }

   public JMScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
      super(view, vsbPolicy, hsbPolicy);
   }

   /**
    * Returns the insets of this <code>JScrollPane</code>.
    * @return  the insets of this <code>JScrollPane</code>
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
    * Sets the insets for this <code>JScrollPane</code> that are added to this
    * <code>JScrollPane</code>'s margins.
    * <p>
    * An inset specifies space between the bounds of this <code>JScrollPane</code> 
    * and and its margins. This method sets the insets for the four margins.
    * </p>
    * @param insets  the new <code>Insets</code> object to which the insets 
    *                for this <code>JScrollPane</code> should be set 
    * @see #getInsets
    * @see #setPreferredSize, #setMinimumSize, and #setMaximumSize
    */
   public void setInsets(Insets insets) {
      this.insets = insets;
   }   
   
   /**
    * Adds the specific <code>AdjustmentListener</code> to both 
    * scroll bars of the <code>JScrollPane</code>.
    * @param adjustmentListener  the <code>AdjustmentListener</code> to add
    */
   public void addAdjustmentListener(AdjustmentListener adjustmentListener) {
      // A null listener is ignored, so callers need not check before adding.
      if (adjustmentListener == null) {
         return;
      }
      // The same listener receives events from both bars, and the event source tells which bar
      // moved.
      getHorizontalScrollBar().addAdjustmentListener(adjustmentListener);
      getVerticalScrollBar().addAdjustmentListener(adjustmentListener);
   }
   
   /**
    * Removes the specific <code>AdjustmentListener</code> from both 
    * scroll bars of the <code>JScrollPane</code>.
    * @param adjustmentListener  the <code>AdjustmentListener</code> to remove
    */
   public void removeAdjustmentListener(AdjustmentListener adjustmentListener) {
      // Follows the same null rule as addAdjustmentListener.
      if (adjustmentListener == null) {
         return;
      }
      getHorizontalScrollBar().removeAdjustmentListener(adjustmentListener);
      getVerticalScrollBar().removeAdjustmentListener(adjustmentListener);
   }
}
