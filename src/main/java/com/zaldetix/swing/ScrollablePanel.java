package com.zaldetix.swing;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * A <code>JMPanel</code> for a scroll pane: it keeps the width of the viewport and
 * scrolls vertically.
 */
public class ScrollablePanel extends JMPanel implements Scrollable {

   /**
    * Creates a <code>ScrollablePanel</code> with the given layout.
    * @param layout  the layout manager
    */
   public ScrollablePanel(LayoutManager layout) {
      super(layout);
   }

   public Dimension getPreferredScrollableViewportSize() {
      return getPreferredSize();
   }

   public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
      return 10;
   }

   public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
      return (orientation == SwingConstants.VERTICAL) ? visibleRect.height : visibleRect.width;
   }

   public boolean getScrollableTracksViewportWidth() {
      return true;
   }

   public boolean getScrollableTracksViewportHeight() {
      return false;
   }
}
