/*
 * Centers each visible child on the midpoint of the parent, sizing it according to one of four
 * algorithms: the child's preferred size, its current size, or the parent's size (preferred or
 * actual) minus insets. Preferred and minimum layout sizes are the largest visible child size plus
 * insets. The maximum size and the centering reference both come from the parent, using its
 * preferred size only under CONTAINER_PREFERRED_SIZE when one has been set.
 */
package com.zaldetix.swing.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * CenterLayout centers each visible component of a container on the
 * container's center point, sizing it according to the layout algorithm.
 */

public class CenterLayout extends AbstractLayout
{
	/**
	 * Algorithm codes, kept in 0..3 because setLayoutAlgorithm rejects anything outside that
	 * range.
	 */
	public static final int COMPONENT_PREFERRED_SIZE = 0;
	public static final int COMPONENT_SIZE = 1;
	public static final int CONTAINER_PREFERRED_SIZE = 2;
    public static final int CONTAINER_SIZE = 3;
	
	private Component component;
	private int layoutAlgorithm;
	
    // Creates a new instance of CenterLayout
    public CenterLayout() {
		this(CenterLayout.COMPONENT_PREFERRED_SIZE);
    }

    public CenterLayout(int layoutAlgorithm) {
        this.setLayoutAlgorithm(layoutAlgorithm);
    }

	public Component getComponent()
	{
		return component;
	}

	public void setComponent(Component component)
	{
		this.component = component;
	}

	public int getLayoutAlgorithm()
	{
		return layoutAlgorithm;
	}
	
	public void setLayoutAlgorithm(int layoutAlgorithm)
	{
        if (layoutAlgorithm < COMPONENT_PREFERRED_SIZE || layoutAlgorithm > CONTAINER_SIZE)
        {
            throw new IllegalArgumentException(
                    "CenterLayout.setLayoutAlgorithm(int layoutAlgorithm): Layout Algorithm of " +
                layoutAlgorithm + " is out of range from 0 to 3");
        }
		
		this.layoutAlgorithm = layoutAlgorithm;
	}
	
    public void addLayoutComponent(Component comp, Object constraints) {}

    public Dimension maximumLayoutSize(Container target)
	{
		// Any type other than the two component types reaches the parent branch of getSize, so the
		// result depends on the current layout algorithm, not on this argument.
		return getSize(target, CenterLayout.CONTAINER_PREFERRED_SIZE);
	}

    public Dimension preferredLayoutSize(Container parent)
	{
		return getSize(parent, CenterLayout.COMPONENT_PREFERRED_SIZE);
	}
    
    public Dimension minimumLayoutSize(Container parent)
	{
		return this.getSize(parent, CenterLayout.COMPONENT_SIZE);
	}

	private Dimension getSize(Container parent, int sizeType)
	{
		// Both component branches take the largest width and the largest height separately, so
		// children of 80x10 and 20x50 give 80x50 before insets.
		if (sizeType == CenterLayout.COMPONENT_PREFERRED_SIZE || sizeType == CenterLayout.COMPONENT_SIZE)
		{
			Dimension size = new Dimension(0, 0);
			Component[] comp = parent.getComponents();
			for (int i = 0; i < comp.length; i++)
			{
				if (comp[i] != null && comp[i].isVisible())
				{
					Dimension d = (sizeType == CenterLayout.COMPONENT_PREFERRED_SIZE ? comp[i].getPreferredSize() : comp[i].getMinimumSize());
					size.width = Math.max(size.width, d.width);
					size.height = Math.max(size.height, d.height);
				}
			}
			Insets insets = parent.getInsets();
			size.width += insets.left + insets.right;
			size.height += insets.top + insets.bottom;
			return size;
		}
		// Returns the parent's preferred size only under CONTAINER_PREFERRED_SIZE with an
		// explicitly set preferred size; otherwise the parent's current size.
		return (this.layoutAlgorithm == CenterLayout.CONTAINER_PREFERRED_SIZE && parent.isPreferredSizeSet() ? parent.getPreferredSize() : parent.getSize());
	}
	
    public void addLayoutComponent(String name, Component comp) {}
    public void removeLayoutComponent(Component comp) {}

    public void layoutContainer(Container parent)
	{
		Component[] comp = parent.getComponents();
		Insets insets = parent.getInsets();
		// Passing -1 always reaches the parent branch of getSize, so the center point comes from
		// the parent's size and not from its children.
		Dimension parentSize = new Dimension(this.getSize(parent, -1));
		int parentHalfWidth = parentSize.width / 2;
		int parentHalfHeight = parentSize.height / 2;
		
		Dimension compSize = null;
		int compHalfWidth;
		int compHalfHeight;
		
		int x;
		int y;
		
		for (int i = 0; i < comp.length; i++)
		{
			if (comp[i] != null && comp[i].isVisible())
			{
				compSize = null;
				switch (this.layoutAlgorithm)
				{
					case CenterLayout.COMPONENT_PREFERRED_SIZE:
						compSize = comp[i].getPreferredSize();
						break;
					case CenterLayout.COMPONENT_SIZE:
						compSize = comp[i].getSize();
						break;
					case CenterLayout.CONTAINER_PREFERRED_SIZE:
					case CenterLayout.CONTAINER_SIZE:
						// Both container algorithms fill the parent minus its insets.
						compSize = new Dimension(parentSize);
						compSize.width -= (insets.left + insets.right);
						compSize.height -= (insets.top + insets.bottom);
						break;
				}
				
				compHalfWidth = compSize.width / 2;
				compHalfHeight = compSize.height / 2;
				
				// Example: parent 200x100 and a preferred size of 50x20 give x 75 and y 40. The
				// center point is measured from the parent's outer edge, so unequal insets do not
				// shift it.
				x = parentHalfWidth - compHalfWidth;
				y = parentHalfHeight - compHalfHeight;
				
				comp[i].setBounds(x, y, compSize.width, compSize.height);
			}
		}
	}
}
