package com.zaldetix.swing.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * This class is similar to {@link java.awt.FlowLayout}, except that all components
 * are layed out in a vertical column. There are several modes by which
 * components can be layed out:
 * <ul>
 *     <li>Left justified</li>
 *     <li>Right justified</li>
 *     <li>Center justified</li>
 *     <li>Both (left and right justified)</li>
 * </ul>
 * These modes are specified by calling the {@link #setJustification(int)}
 * method.
 *
 */
public class VerticalFlowLayout
    implements LayoutManager
{
    /**
     * These values match the switch cases in the constructor and in layoutContainer.
     */
    public static final int LEFT   = 0;
    public static final int RIGHT  = 1;
    public static final int CENTER = 2;
    public static final int BOTH   = 3;
    
    private int justification;
    private int vGap;

    /**
     * Creates a new <code>VerticalFlowLayout</code> with components being
     * centered horizontally and with a vertical gap of 5.
     */
    public VerticalFlowLayout()
    {
        this(CENTER, 5);
    }

    /**
     * Creates a new <code>VerticalFlowLayout</code> with the specified
     * justification of the components within the container and with a
     * vertical gap of 5
     *
     * @param justification
     */
    public VerticalFlowLayout(int justification)
    {
        this(justification, 5);
    }

    /**
     * Creates a new <code>VerticalFlowLayout</code> with the specified
     * justification of the components within the container and with a
     * specified vertical gap
     *
     * @param justification
     * @param vGap
     */
    public VerticalFlowLayout(int justification, int vGap)
    {
        super();

        // Verify that the justification is correct;
        // if not, the justification stays LEFT
        switch(justification)
        {
            // This is a valid entry
            case LEFT:
            case RIGHT:
            case CENTER:
            case BOTH:
            {
                this.justification = justification;
                break;
            }

            // Any value that doesn't match one default to LEFT
            default:
            {
                break;
            }
        }// switch(justification)

        this.vGap = vGap;
    }

    /**
     * Returns the justification for the container
     * with this layout as its layout manager.
     *
     * @return one of <code>LEFT, RIGHT, CENTER</code> or <code>BOTH</code>
     */
    public int getJustification()
    {
        return justification;
    }

    /**
     * Sets the justification for the container
     * with this layout as its layout manager.
     *
     * @param justification one of <code>LEFT, RIGHT, CENTER</code> or <code>BOTH</code>
     */
    public void setJustification(int justification)
    {
        this.justification = justification;
    }

    /**
     * Gets vertical gap between components lain out with this layout manager.
     *
     * @return the vertical gap, in pixels
     */
    public int getvGap()
    {
        return vGap;
    }

    /**
     * Sets vertical gap between components lain out with this layout manager.
     *
     * @param vGap the verticap gap, in pixels
     */
    public void setvGap(int vGap)
    {
        this.vGap = vGap;
    }

    /******************************************************************
     LayoutManager Members
     ******************************************************************/

    public void addLayoutComponent(String name, Component comp)
    {
        // Do nothing
    }

    /**
     * Lays out the container, <code>parent</code>, with this
     * <code>VerticalFlowLayout</code> as its layout manager.
     * 
     * @param parent the container to be layed out.
     */
    public void layoutContainer(Container parent)
    {
        // Rows are placed with preferred heights, the same measure preferredLayoutSize uses, so
        // the laid-out column matches the reported preferred height.
        Component[] comp = parent.getComponents();

        // Get the y location of every component
        int yLocations[] = getComponentY(comp, 0);// preferred

        Insets insets = parent.getInsets();
        int parentWidth = parent.getWidth();
        int halfParentWidth = parentWidth / 2;
        int x = 0;

        for (int i = 0; i < comp.length; i++)
        {
            //check if the component is null or not
            if (comp[i] != null && comp[i].isVisible() == true)
            {
                Dimension compSize = comp[i].getPreferredSize();
                int w = compSize.width;

                // Determine the x location given justification
                switch (justification)
                {
                    case LEFT:
                    {
                        x = insets.left;
                        break;
                    }

                    case RIGHT:
                    {
                        // A parent width of 200, right inset 5 and component width 50 give x =
                        // 145.
                        x = (parentWidth - (insets.right + compSize.width));
                        break;
                    }

                    case CENTER:
                    {
                        // Centers on the full parent width and ignores the insets, so width 200
                        // and a component of 50 give x = 75.
                        x = (halfParentWidth - (compSize.width / 2));
                        break;
                    }

                    case BOTH:
                    {
                        x = insets.left;
                        // Stretches to the inner width, 200 - (5 + 5) = 190. The preferred width
                        // is dropped but the preferred height is kept.
                        w = (parentWidth - (insets.left + insets.right));
                        break;
                    }

                } // switch (justification)

                // Set the bounds of the component with the above calculations
                comp[i].setBounds(x, yLocations[i], w, compSize.height);

            }// end if (comp is not null/visible)

        }// end for all components in parent
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return getSize(parent, 1); //minimum
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        return getSize(parent, 0); //preferred
    }

    /**
     * Gets the dimensions (width, height) of the container,
     * <code>parent</code>, based upon the <code>sizeType.</code>
     *
     * @param parent the <code>Container</code> with components
     * @param sizeType one of 0 (preferred size), 1 (minimum size) or 2 (maximum size)
     * @return the dimensions of the container with these components <i>(width, height)</i>
     */
    private Dimension getSize(Container parent, int sizeType)
    {
        // Width is the widest component alone, with no x offset added. Height is the bottom edge
        // of the lowest component, and its y already includes insets.top, so only insets.bottom is
        // added at the end.
        Dimension size = new Dimension();
        Component[] comp = parent.getComponents();
        Dimension compSize = null;

        // Get the y location of every component
        int yLocations[] = getComponentY(comp, sizeType);


        // Go through all the components and get their size
        // setting the size of the parent container to the
        // the maximum location of the farthest component
        for (int i = 0; i < comp.length; i++)
        {
            if (comp[i] != null && comp[i].isVisible() == true)
            {
                switch (sizeType)
                {
                    case 0:  compSize = comp[i].getPreferredSize(); break;
                    case 1:  compSize = comp[i].getMinimumSize(); break;
                    case 2:  compSize = comp[i].getMaximumSize(); break;
                    default: compSize = size; break;
                }

                int w = compSize.width;
                // With a top inset of 2, heights 10 and 20 and vGap 5, the rows start at 2 and 17,
                // giving a height of 37 before insets.bottom. The gap after the last row is not
                // counted.
                int h = compSize.height + yLocations[i];

                if (size.width < w)
                {
                    size.width = w;
                }

                if (size.height < h)
                {
                    size.height = h;
                }
            }
        }

        Insets insets = parent.getInsets();
        size.width += insets.left + insets.right;
        size.height += insets.bottom;

        return size;
    }

    /**
     * Gets an array of <code>ints</code> that are the <em>y</em> locations
     * of the components,
     * <code>comp</code>, based upon the <code>sizeType.</code> Preset values
     * for <code>sizeType</code> are:<br>
     * <code>sizeType=0</code> for preferred component height<br>
     * <code>sizeType=1</code> for minimum component height<br>
     * <code>sizeType=2</code> for maximum component height<br>
     * <br>
     * all other size types count the component height as 0
     *
     * @param comp the list of components
     * @param sizeType
     * @return the <em>y</em> locations of all components
     */
    private int[] getComponentY(Component[] comp, int sizeType)
    {
        //verify that the component list has at least one component
        if (comp.length == 0) 
        {
            // Returning here matters, because the code below reads the insets through the parent
            // of comp[0].
            return new int[0];
        }

        Dimension size = new Dimension();
        Dimension compSize = null;
        // Entries for null or hidden components stay 0 and those components do not advance y; the
        // callers skip them too.
        int[] yLocations = new int[comp.length];

        // We know the component list has components
        // since the size of the list is non-zero
        // so get the top position of this parent
        // component with respect to its parent
        int y = comp[0].getParent().getInsets().top;

        // Go through all the components and get their
        // y-location with following forumula:
        // y-location[i] = (previous y-location) + (previous component height) + (component vertical gap)
        for (int i = 0; i < comp.length; i++)
        {
            if (comp[i] != null && comp[i].isVisible() == true)
            {
                yLocations[i] = y;

                switch (sizeType)
                {
                    case 0:  compSize = comp[i].getPreferredSize(); break;
                    case 1:  compSize = comp[i].getMinimumSize(); break;
                    case 2:  compSize = comp[i].getMaximumSize(); break;
                    // Any other size type reads this fresh zero Dimension, so such a component
                    // adds only vGap.
                    default: compSize = size; break;
                }

                y += (compSize.height + vGap);
            }                        
        }

        return yLocations;
    }

    public void removeLayoutComponent(Component parent) 
    {
        // Do nothing
    }
}
