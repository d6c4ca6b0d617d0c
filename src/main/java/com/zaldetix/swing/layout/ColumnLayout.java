/*
 * Lays out the parent's components left to right, one per column, each as wide as its column and
 * as tall as the tallest preferred height, with a fixed gap between columns. Column widths are
 * kept in one array that the size and layout passes both rewrite through defineWidths. Zero or
 * negative widths are replaced with the matching component's preferred width, and columns are
 * appended for any extra components, so after the first pass every component has a column.
 */
package com.zaldetix.swing.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out components in columns of the widths defined in the constructor.
 */
public class ColumnLayout implements LayoutManager
{
    private int gap;
    /**
     * Column widths in pixels; defineWidths writes into this array, so values set as zero become
     * fixed preferred widths after the first pass.
     */
    private int[] widths;

    public ColumnLayout()
    {
        // Defaults to a one-pixel gap and no predefined columns.
        this(1, (int[]) null);
    }

    public ColumnLayout(int gap)
    {
        this(gap, (int[]) null);
    }

    public ColumnLayout(int gap, int... widths)
    {
        this.setGap(gap);
        this.setWidths(widths);
    }

    public int getGap()
    {
        return(this.gap);
    }

    public void setGap(int gap)
    {
        this.gap = gap;
    }

    public void addColumn(int width)
    {
        // Grows the array by one, keeping earlier widths in order.
        int[] newWidths = new int[this.widths.length + 1];
        System.arraycopy(this.widths, 0, newWidths, 0, this.widths.length);

        newWidths[this.widths.length] = width;
        this.widths = newWidths;
    }

    /**
     * Example: widths {10, 20} with insertColumn(5, 1) become {10, 5, 20}.
     */
    public void insertColumn(int width, int position)
    {
        int[] newWidths = new int[this.widths.length + 1];
        if (position == 0)
        {
            newWidths[0] = width;
            System.arraycopy(this.widths, 0, newWidths, 1, this.widths.length);
        }
        else
        {
            int i;
            for (i = 0; i < position; i++)
            {
                newWidths[i] = this.widths[i];
            }
            newWidths[i++] = width;

            for (int j = position; j < this.widths.length; i++, j++)
            {
                newWidths[i] = this.widths[j];
            }
        }

        this.widths = newWidths;
    }

    public int[] getWidths()
    {
        // Returns the internal array itself, so writes into it change the layout directly.
        return(this.widths);
    }

    public void setWidths(int[] widths)
    {
        if (widths == null || widths.length == 0)
        {
            this.widths = new int[0];
        }
        else
        {
            // Initialize the widths
            if (this.widths == null || widths.length < this.widths.length)
            {
                this.widths = new int[widths.length];
            }

            // Copies up to the current array length; entries past it are appended one at a time
            // below.
            for (int i = 0; i < this.widths.length; i++)
            {
                if (i < widths.length)
                {
                    this.widths[i] = widths[i];
                }
            }

            // Add more columns if the array is greater than the number of existing columns
            if (widths.length > this.widths.length)
            {
                for (int i = this.widths.length; i < widths.length; i++)
                {
                    this.addColumn(widths[i]);
                }
            }
        }
    }

    /**
     * Writing past the end pads with zero columns, which defineWidths later fills from preferred
     * widths: widths {a, b} with setWidth(4, 30) become {a, b, 0, 0, 30}.
     */
    public void setWidth(int column, int width)
    {
        if (column >= this.widths.length)
        {
            for (int i = this.widths.length; i <= column; i++)
            {
                if (i == column)
                {
                    this.addColumn(width);
                }
                else
                {
                    this.addColumn(0);
                }
            }
        }
        else
        {
            this.widths[column] = width;
        }
    }

    @Override
    public void addLayoutComponent(String name, Component comp)
    {
    }

    @Override
    public void layoutContainer(Container parent)
    {
        // Resolves widths first so every component index has a column before the loop.
        this.defineWidths(parent);

        Component[] comp = parent.getComponents();
        Insets insets = parent.getInsets();

        // Set the initial x position
        int x = insets.left;

        // Get the max height of the components
        int maxHeight = this.getMaxCompHeight(comp, LayoutConstants.LAYOUTSIZE_PREFERRED);

        // Lay out each component according to their width
        for (int i = 0; i < this.widths.length && i < comp.length; i++)
        {
            // All components share the top inset and one height, the tallest preferred height
            // among them.
            comp[i].setBounds(x, insets.top, this.widths[i], maxHeight);
            x += this.widths[i] + this.gap;
        }
    }

    @Override
    public Dimension minimumLayoutSize(Container parent)
    {
        return(this.getLayoutSize(parent, LayoutConstants.LAYOUTSIZE_MINIMUM));
    }

    @Override
    public Dimension preferredLayoutSize(Container parent)
    {
        return(this.getLayoutSize(parent, LayoutConstants.LAYOUTSIZE_PREFERRED));
    }

    private Dimension getLayoutSize(Container parent, int type)
    {
        // Size queries also rewrite the widths array, so zero widths are fixed by whichever pass
        // runs first.
        this.defineWidths(parent);

        int totalWidth = 0;
        int totalHeight = 0;

        // Get the total width of the components
        for (int i = 0; i < this.widths.length; i++)
        {
            totalWidth += this.widths[i];
        }
        // Adds one gap between each pair of columns: three columns with gap 2 add 4.
        totalWidth += (this.widths.length - 1) * this.gap;

        // Get the height of the tallest child component.
        Component[] components = parent.getComponents();
        totalHeight = this.getMaxCompHeight(components, type);

        // Get the container insets and adjust the total width and height.
        Insets insets = parent.getInsets();
        totalWidth = totalWidth + insets.left + insets.right;
        totalHeight = totalHeight + insets.top + insets.bottom;

        return(new Dimension(totalWidth, totalHeight));
    }

    private void defineWidths(Container parent)
    {
        // Assign zero width columns the width of their corresponding components. If no widths were defined,
        // the widths array will be empty.
        Component[] comps = parent.getComponents();
        for (int i = 0; i < this.widths.length && i < comps.length; i++)
        {
            // Only non-positive widths are replaced; positive widths set by the caller stay as
            // given.
            if (this.widths[i] <= 0)
            {
                this.widths[i] = comps[i].getPreferredSize().width;
            }
        }
        if (comps.length > this.widths.length)
        {
            for (int i = this.widths.length; i < comps.length; i++)
            {
                this.addColumn(comps[i].getPreferredSize().width);
            }
        }
    }

    private int getMaxCompHeight(Component[] components, int type)
    {
        int totalHeight = 0;

        for (Component c : components)
        {
            // The minimum height uses each component's current height rather than getMinimumSize,
            // so it is 0 before the first layout.
            int cHeight = (type == LayoutConstants.LAYOUTSIZE_MINIMUM ? c.getHeight() : c.getPreferredSize().height);
            if (cHeight > totalHeight)
            {
                totalHeight = cHeight;
            }
        }

        return(totalHeight);
    }

    @Override
    public void removeLayoutComponent(Component comp)
    {
    }
}
