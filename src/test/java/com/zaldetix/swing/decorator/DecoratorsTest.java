/*
 * Paints a white 40×40 JMPanel whose decorator is a manager holding a south-pointing arrow and a
 * copy decorator, then checks three pixels. The centre pixel is black from the arrow, one pixel
 * shows the back paper's edge colour, and a pixel near the bottom-left corner stays white.
 */
package com.zaldetix.swing.decorator;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.swing.JMPanel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.SwingConstants;

import org.junit.jupiter.api.Test;

class DecoratorsTest {

   @Test
   void panelPaintsItsDecoratorsInOrder() {
      JMPanel panel = new JMPanel();
      panel.setBackground(Color.WHITE);
      panel.setSize(40, 40);
      DecoratorManager manager = new DecoratorManager();
      ArrowDecorator arrow = new ArrowDecorator(SwingConstants.SOUTH);
      manager.addDecorator(arrow);
      // The copy decorator is inserted relative to the arrow so that it paints first; the black
      // centre pixel shows the arrow is drawn over it.
      manager.insertDecorator(arrow, new CopyDecorator());
      panel.setDecorator(manager);
      BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      panel.paint(g);
      g.dispose();
      assertEquals(Color.BLACK.getRGB(), image.getRGB(20, 20));          // the arrow, over the papers
      assertEquals(new Color(110, 145, 210).getRGB(), image.getRGB(6, 12)); // the back paper's edge
      assertEquals(Color.WHITE.getRGB(), image.getRGB(2, 38));
   }
}
