/*
 * Draws a ten-column 3D bar chart offscreen with the gradient renderer. The test then checks the
 * red component of each column's paint, and that one column's face colour actually appears in the
 * image.
 */
package com.zaldetix.swing.chart.renderer;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis3D;
import org.jfree.chart.axis.NumberAxis3D;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.data.category.DefaultCategoryDataset;
import org.junit.jupiter.api.Test;

class Gradient3DBarRendererTest {

   @Test
   void columnsStepEvenlyFromStartToEndColour() {
      DefaultCategoryDataset data = new DefaultCategoryDataset();
      // Values 1 to 10, one per column, all in the single series "s".
      for (int i = 0; i < 10; i++) data.addValue(i + 1, "s", "c" + i);
      Gradient3DBarRenderer renderer = new Gradient3DBarRenderer();
      JFreeChart chart = new JFreeChart(new CategoryPlot(data, new CategoryAxis3D(), new NumberAxis3D(), renderer));
      BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      chart.draw(g, new Rectangle(300, 200));
      g.dispose();
      int[] reds = new int[10];
      // The red components of the paints for the ten columns of series 0.
      for (int c = 0; c < 10; c++) reds[c] = ((Color) renderer.getItemPaint(0, c)).getRed();
      // 224 to 0 in nine steps of 24 or 25; dividing first made eight of 24 and a last one of 32
      assertArrayEquals(new int[] {224, 200, 175, 150, 125, 100, 75, 50, 25, 0}, reds);
      int[] pixels = image.getRGB(0, 0, 300, 200, null, 0, 300);
      // (175, 175, 255) is the colour column 2 is expected to have, with equal red and green and
      // full blue.
      assertTrue(Arrays.stream(pixels).anyMatch(p -> p == new Color(175, 175, 255).getRGB())); // column 2's face
   }
}
