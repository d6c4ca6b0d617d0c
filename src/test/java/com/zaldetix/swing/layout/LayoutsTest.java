/*
 * Lays out panels by hand with setSize and doLayout, with no window, and checks the exact bounds
 * that CellLayout, EastWestLayout and CenterLayout give, plus the preferred sizes of CenterLayout
 * and VerticalFlowLayout.
 */
package com.zaldetix.swing.layout;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class LayoutsTest {

   private static JLabel sized(int w, int h) {
      JLabel label = new JLabel();
      label.setPreferredSize(new Dimension(w, h));
      return label;
   }

   @Test
   void cellEastWestAndCenterLayoutsPlaceTheirComponents() {
      JPanel cells = new JPanel(new CellLayout(2, 5, 5, 5));
      cells.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
      JButton b = new JButton("b");
      cells.add(b, new CellLayoutConstraints(1, 0, 3, 1));
      cells.setSize(200, 80);
      cells.doLayout();
      // the border counts twice: once in getInsets(), once in getBorderInsets()
      assertEquals(new Rectangle(6, 42, 109, 31), b.getBounds());
      // Adding with no constraints or with a plain string throws, so only CellLayoutConstraints
      // are accepted.
      assertThrows(UnsupportedOperationException.class, () -> cells.add(new JButton()));
      assertThrows(IllegalArgumentException.class, () -> cells.add(new JButton(), "x"));

      JPanel eastWest = new JPanel(new EastWestLayout(4));
      JLabel west = sized(10, 20), center = sized(46, 20), east = sized(10, 20);
      eastWest.add(west, EastWestLayout.WEST);
      eastWest.add(center);
      eastWest.add(east, EastWestLayout.EAST);
      eastWest.setSize(300, 20);
      eastWest.doLayout();
      // Width 300, minus the 46-wide centre and two 4-pixel gaps, leaves 246, split as 123 for
      // each side.
      assertEquals(new Rectangle(0, 0, 123, 20), west.getBounds());
      assertEquals(new Rectangle(127, 0, 46, 20), center.getBounds());
      // The east side starts at 127 + 46 + 4 = 177 and runs to the right edge at 300.
      assertEquals(new Rectangle(177, 0, 123, 20), east.getBounds());
      // The preferred width is the centre's 46, both sides' preferred 10 and the two gaps of 4,
      // which is 74.
      assertEquals(new Dimension(46 + 2 * 10 + 8, 20), eastWest.getPreferredSize());

      JPanel centered = new JPanel(new CenterLayout());
      JLabel c = sized(50, 20);
      centered.add(c);
      centered.setSize(200, 100);
      centered.doLayout();
      // Centred as (200 − 50) / 2 = 75 and (100 − 20) / 2 = 40, with the component at its
      // preferred size.
      assertEquals(new Rectangle(75, 40, 50, 20), c.getBounds());
   }

   @Test
   void centerLayoutPrefersTheSizeOfItsComponent() {
      JPanel centered = new JPanel(new CenterLayout());
      centered.add(sized(50, 20));
      // With one component, the preferred size is just that component's preferred size.
      assertEquals(new Dimension(50, 20), centered.getPreferredSize());
   }

   @Test
   void verticalFlowLayoutPrefersItsWidestComponentPlusInsets() {
      JPanel column = new JPanel(new VerticalFlowLayout(VerticalFlowLayout.CENTER));
      column.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      column.add(sized(50, 20));
      column.setSize(200, 100);
      column.doLayout();
      // The widest component's 50 plus the 5-pixel left and right border gives 60.
      assertEquals(60, column.getPreferredSize().width);
   }
}
