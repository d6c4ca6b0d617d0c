package com.zaldetix.swing.slider;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * The UI of <code>JMSlider</code>: a <code>BasicSliderUI</code> that paints an icon as the
 * thumb when one is set.
 */
public class JMSliderUI extends BasicSliderUI {

   private Icon thumbIcon;

   /**
    * Creates the UI of a slider.
    * @param slider  the slider
    */
   public JMSliderUI(JSlider slider) {
      super(slider);
   }

   /**
    * Sets the icon painted as the thumb; null paints the standard thumb.
    * @param thumbIcon  the thumb icon
    */
   public void setThumbIcon(Icon thumbIcon) {
      this.thumbIcon = thumbIcon;
      calculateGeometry();
   }

   @Override
   protected Dimension getThumbSize() {
      if (thumbIcon == null) {
         return super.getThumbSize();
      }
      return new Dimension(thumbIcon.getIconWidth(), thumbIcon.getIconHeight());
   }

   @Override
   public void paintThumb(Graphics g) {
      if (thumbIcon == null) {
         super.paintThumb(g);
      } else {
         thumbIcon.paintIcon(slider, g, thumbRect.x, thumbRect.y);
      }
   }
}
