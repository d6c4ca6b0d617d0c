package com.zaldetix.swing.layout;

import com.zaldetix.util.Pair;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * This class will layout components in an outline format. To use this
 * layout manager, add components to the parent container using the
 * {@link #addLayoutComponent(Component, Object)} method to specify the
 * parent of the child component. For example,
 *
 * <pre>
 *     JPanel parent = new JPanel();
 *     parent.setLayout(new OutlineLayout());
 *
 *     JPanel child = new JPanel();
 *     parent.add(child, parent);
 *
 *     // This creates a child of the child component
 *     parent.add(new JPanel(), child);
 *
 *     // This creates a high-level parent
 *     parent.add(new JPanel(), null);
 * </pre>
 */
public class OutlineLayout
    implements LayoutManager2
{
    public static final int DEFAULT_INDENT = 20;
    public static final int DEFAULT_VSPACE = 1;

    private int indentionSize = DEFAULT_INDENT;
    private int vSpace = DEFAULT_VSPACE;
    /**
     * Each pair is (child, parent), kept in insertion order, and that order sets the top-to-bottom
     * order of siblings. A component added twice gets two pairs.
     */
    private ArrayList<Pair<Component, Component>> constraints = new ArrayList<Pair<Component, Component>>();

    /**
     * Working state of one layoutContainer pass. layoutY is the next free row and totalInsets
     * holds the container insets plus any border; both are set at the start of the pass and read
     * by layoutNode.
     */
    private int layoutY;
    private Insets totalInsets;

    public OutlineLayout()
    {
        super();
    }


    public OutlineLayout(int indentionSize, int vSpace)
    {
        this();
        this.indentionSize = indentionSize;
        this.vSpace = vSpace;
    }

    public void addLayoutComponent(String name, Component comp)
    {
        System.out.println("addLayoutComponent(String, Component) called");
    }

    /**
     * Container.add sets the child's parent before calling this, so a null constraint makes comp a
     * top-level node of this container. For a component with no parent, null stays null and the
     * instanceof test throws.
     */
    public void addLayoutComponent(Component comp, Object constraints)
            throws IllegalArgumentException, UnsupportedOperationException
    {
        // If constraints are null, assume the parent is the parent of the comp
        if (constraints == null)
        {
            constraints = comp.getParent();
        }
        
        if (constraints instanceof Component)
        {
            Component c = (Component) constraints;

            // Set the constraints for this child/parent combo
            setConstraints(comp, c);
        }
        else
        {
            throw new IllegalArgumentException(
                    "Constraints must be an instance of java.awt.Component");
        }
    }

    public float getLayoutAlignmentX(Container target)
    {
        return 0;
    }

    public float getLayoutAlignmentY(Container target)
    {
        return 0;
    }

    public int getVerticalSpacing()
    {
        return vSpace;
    }

    public void invalidateLayout(Container target)
    {
    }

    public void layoutContainer(Container parent)
    {
        // This is the starting position of the first of the list in the panel
        if (parent instanceof Frame || parent instanceof Dialog)
        {
            // Reserves an estimated 30 pixel title bar; getLayoutSize adds the same 30, so the two
            // must change together.
            layoutY = 30;
        }
        else
        {
            layoutY = 1;
        }

        totalInsets = getInsets(parent);
        layoutY += totalInsets.top;
        
        // Layout all the nodes whose parent is the container itself
        // (no constraint specified in call to add)
        layoutNode(parent, 0);
    }

    /**
     * Depth-first. Each child is placed right after its parent's row and before the parent's next
     * sibling, indented one indentionSize per level. Pairs whose parent chain never reaches the
     * container are not placed here, yet getLayoutSize still counts them.
     */
    private void layoutNode(Component node, int level)
    {
        for (Pair<Component, Component> p : constraints)
        {
            if (p.second == node)
            {
                // The node we care about
                int x = (level * indentionSize) + totalInsets.left;
                int y = layoutY;
                Component c = p.first;
                int w = c.getPreferredSize().width;
                int h = c.getPreferredSize().height;
                c.setBounds(x, y, w, h);

                // Update the position
                layoutY += h + vSpace;

                // Layout this node's children one level deeper
                layoutNode(c, level + 1);
            }
        }
    }

    public Dimension maximumLayoutSize(Container target)
    {
        return getLayoutSize(target, 2);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        // Per axis, this is the smaller of the current-bounds size and the preferred size.
        Dimension maxD = maximumLayoutSize(parent);
        Dimension prefD = preferredLayoutSize(parent);
        Dimension min = new Dimension();
        min.width = Math.min(maxD.width, prefD.width);
        min.height = Math.min(maxD.height, prefD.height);
        return min;
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        return getLayoutSize(parent, 0);
    }

    private Dimension getLayoutSize(Container parent, int type)
    {
        // n rows have n - 1 gaps, so 4 pairs with vSpace 1 give 3. With no pairs this starts at
        // -vSpace.
        int height = (constraints.size() * vSpace) - vSpace;
        int width = 0;

        // Factor in the height of a title bar for top-level containers
        if (parent instanceof Frame || parent instanceof Dialog)
        {
            // 30 pixels for the title bar (estimated)
            height += 30;
        }
        
        Insets insets = getInsets(parent);
        height += insets.top + insets.bottom;

        int widthInsets = insets.left + insets.right;

        for (Pair<Component, Component> p : constraints)
        {
            // Maximize the size needed to show the child in its parent's level
            int w = 0;
            // Type 0 measures preferred sizes. Any other type, such as 2 for maximum, measures the
            // components' current bounds.
            if (type == 0)
            {
                height += p.first.getPreferredSize().height;
                w = (getLevel(p, parent) * indentionSize) + p.first.getPreferredSize().width;
            }
            else
            {
                height += p.first.getHeight();
                w = (getLevel(p, parent) * indentionSize) + p.first.getWidth();
            }

            w += widthInsets;
            if (w > width)
            {
                width = w;
            }
        }

        // Add an extra pixel to the bottom and right edges just in case user
        // made frame/dialog the exact size of the content
        return new Dimension(width + 1, height + 1);
    }

    private Insets getInsets(Container parent)
    {
        // Cloned so the border sums below change only this copy.
        Insets insets = (Insets) parent.getInsets().clone();

        // JComponents may have Border, so make sure to add that to the insets
        if (parent instanceof JComponent)
        {
            JComponent c = (JComponent) parent;
            Border border = c.getBorder();
            if (border != null)
            {
                Insets bInsets = border.getBorderInsets(parent);
                if (bInsets != null)
                {
                    insets.left += bInsets.left;
                    insets.bottom += bInsets.bottom;
                    insets.right += bInsets.right;
                    insets.top += bInsets.top;
                }
            }
        }

        return insets;
    }

    /**
     * Counts the hops from the pair's parent up to the container. A child of the container is 0
     * and a child of that child is 1. If some parent has no pair of its own, the walk stops there
     * and returns the hops counted so far.
     */
    private int getLevel(Pair<Component, Component> constraint, Container parent)
    {
        int level = 0;
        while (constraint.second != parent)
        {
            Pair<Component, Component> previous = constraint;
            for (Pair<Component, Component> p : constraints)
            {
                if (p.first == constraint.second)
                {
                    constraint = p;
                    break;
                }
            }
            if (constraint == previous)
            {
                break;
            }
            ++level;
        }
        return level;
    }

    public void removeLayoutComponent(Component comp)
    {
        // Only the first pair for comp is removed. Breaking right after remove also keeps the
        // for-each from going on over a list it has just changed.
        for(Pair<Component, Component> p : constraints)
        {
            if (p.first == comp)
            {
                constraints.remove(p);
                break;
            }
        }
        
    }

    protected void setConstraints(Component c, Component parent)
    {
        this.constraints.add(new Pair<Component, Component>(c, parent));
    }

    public void setVerticalSpacing(int vSpace)
    {
        this.vSpace = vSpace;
    }
}
