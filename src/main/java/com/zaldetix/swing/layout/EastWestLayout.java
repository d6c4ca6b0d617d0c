/*
 * Places up to three components in a row: west, center and east, each mapped to a string
 * constraint when added, with null meaning center. The center keeps its preferred width, and the
 * side components share whatever width remains, all filling the inner height. The size queries ask
 * for enough width to hold the center plus two copies of the wider side, so the center could sit
 * in the middle. When several components share a constraint, the last one in container order is
 * the one placed and sized.
 */
package com.zaldetix.swing.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.HashMap;

/**
 * Lays out three components, or less, horizontally.  Uses string constraints
 * EastWestLayout.EAST, EastWestLayout.WEST, and EastWestLayout.CENTER. EastWestLayout.CENTER
 * is used as the default constraint.
 */
public class EastWestLayout extends AbstractLayout
{
    public static final String EAST = "east";
    public static final String WEST = "west";
    public static final String CENTER = "center";

    private int hGap;
    /**
     * Maps each component to one of the three position strings; filled by addLayoutComponent and
     * cleared on removal.
     */
    private HashMap<Component, String> constraints;

    public EastWestLayout()
    {
        this(0);
    }

    public EastWestLayout(int horizontalGap)
    {
        this.constraints = new HashMap<Component, String>();
        this.hGap = horizontalGap;
    }

    @Override
    public void addLayoutComponent(String name, Component comp)
    {
    }

    @Override
    public void removeLayoutComponent(Component comp)
    {
        this.constraints.remove(comp);
    }

    private Dimension getLayoutSize(Container parent, int sizeType)
    {
        Dimension layoutSize = new Dimension(0, 0);

        Component[] components = parent.getComponents();

        // Instantiate variables necessary to calculate the layout size
        int westWidth = 0;
        int eastWidth = 0;
        int centerWidth = 0;

        // Iterate through the components and calculate the layout size
        for (int i = 0; i < components.length; i++)
        {
            // A string matching none of the three constants still counts toward height and the gap
            // count, but adds no width.
            String constraint = this.constraints.get(components[i]);
            Dimension size = null;
            switch (sizeType)
            {
                case LayoutConstants.LAYOUTSIZE_PREFERRED:
                    size = components[i].getPreferredSize();
                    break;
                case LayoutConstants.LAYOUTSIZE_MINIMUM:
                    size = components[i].getMinimumSize();
                    break;
                case LayoutConstants.LAYOUTSIZE_MAXIMUM:
                    size = components[i].getMaximumSize();
                    break;
            }

            if (size.height > layoutSize.height)
            {
                layoutSize.height = size.height;
            }

            if (constraint.equals(EastWestLayout.WEST))
            {
                westWidth = size.width;
            }

            if (constraint.equals(EastWestLayout.CENTER))
            {
                centerWidth = size.width;
            }

            if (constraint.equals(EastWestLayout.EAST))
            {
                eastWidth = size.width;
            }
        }

        // Calculate the layout width
        layoutSize.width = centerWidth + Math.max(eastWidth, westWidth) * 2;

        // Add insets to layout size
        Insets i = parent.getInsets();
        // Gaps are counted from all children, not only from those matched to a position.
        layoutSize.width += i.left + i.right + (components.length - 1) * this.hGap;
        layoutSize.height += i.top + i.bottom;

        return(layoutSize);
    }

    @Override
    public Dimension preferredLayoutSize(Container parent)
    {
        return(this.getLayoutSize(parent, LayoutConstants.LAYOUTSIZE_PREFERRED));
    }

    @Override
    public Dimension maximumLayoutSize(Container parent)
    {
        return(this.getLayoutSize(parent, LayoutConstants.LAYOUTSIZE_MAXIMUM));
    }

    @Override
    public Dimension minimumLayoutSize(Container parent)
    {
        return(this.getLayoutSize(parent, LayoutConstants.LAYOUTSIZE_MINIMUM));
    }

    @Override
    public void layoutContainer(Container parent)
    {
        Dimension parentSize = parent.getSize();
        Insets parentInsets = parent.getInsets();

        Component[] components = parent.getComponents();
        Component eastComponent = null;
        Component centerComponent = null;
        Component westComponent = null;

        Insets borderInsets = this.getBorderInsets(parent);

        // Find the west, center, and east components
        for (int i = 0; i < components.length; i++)
        {
            String constraint = this.constraints.get(components[i]);
            if (constraint.equals(EastWestLayout.WEST))
            {
                westComponent = components[i];
            }

            if (constraint.equals(EastWestLayout.CENTER))
            {
                centerComponent = components[i];
            }

            if (constraint.equals(EastWestLayout.EAST))
            {
                eastComponent = components[i];
            }
        }

        // Get the total horizontal gap
        int totalHGap = (components.length - 1) * this.hGap;

        // Set the center width to center component preferred width or zero if the center component is null
        int centerWidth = (centerComponent != null ? centerComponent.getPreferredSize().width : 0);

        // Get the component height
        int height = parentSize.height - parentInsets.top - parentInsets.bottom - borderInsets.top - borderInsets.bottom;

        // Get the component width
        int remainingWidth = parentSize.width - parentInsets.left - parentInsets.right - borderInsets.left - borderInsets.right - centerWidth - totalHGap;
        // When both sides exist each gets half the remaining width; otherwise the single side gets
        // all of it. Example: width 300, no insets, gap 5, three children and a center of 100
        // leave 190, so each side is 95 wide.
        int eastWestWidth = (eastComponent != null && westComponent != null ?
            remainingWidth / 2 : (eastComponent != null && westComponent != null ? 0 : remainingWidth));

        // Set the initial location
        int x = parentInsets.left + borderInsets.left;
        int y = parentInsets.top + borderInsets.top;

        // Position the components
        if (westComponent != null)
        {
            westComponent.setBounds(x, y, eastWestWidth, height);
            // Advancing by width plus gap places the center at 100 and the east component at 205
            // in the example above.
            x += eastWestWidth + this.hGap;
        }

        if (centerComponent != null)
        {
            centerComponent.setBounds(x, y, centerWidth, height);
            x += centerWidth + this.hGap;
        }

        if (eastComponent != null)
        {
            eastComponent.setBounds(x, y, eastWestWidth, height);
        }
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraints)
    {
        // Make center the default
        if (constraints == null)
        {
            // Null becomes CENTER, so container.add(comp) with no constraint places the component
            // in the middle.
            constraints = EastWestLayout.CENTER;
        }

        // Throw an exception if the constraints object is not a string
        if (!(constraints instanceof String))
        {
            throw new IllegalArgumentException("Constraints of EastWestLayout must be a String");
        }

        // Add the component and constraint to the hashmap
        this.constraints.put(comp, (String) constraints);
    }
}
