package com.zaldetix.swing.layout;

import java.awt.Container;
import java.awt.Insets;
import java.awt.LayoutManager2;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * A base for the layout managers of this package: it centres nothing (alignments 0),
 * keeps no cached layout, and gives the insets of a container's border.
 */
public abstract class AbstractLayout implements LayoutManager2 {

    public float getLayoutAlignmentX(Container parent) {
        return 0;
    }

    public float getLayoutAlignmentY(Container parent) {
        return 0;
    }

    public void invalidateLayout(Container target) {
    }

    /**
     * Returns the insets of the border of a Swing container.
     * @param parent the container laid out
     * @return the border's insets, or empty insets when the container has no border
     */
    protected Insets getBorderInsets(Container parent) {
        if (parent instanceof JComponent) {
            Border border = ((JComponent) parent).getBorder();
            if (border != null) {
                return border.getBorderInsets(parent);
            }
        }
        return new Insets(0, 0, 0, 0);
    }
}
