package com.zaldetix.swing.layout;

import com.zaldetix.swing.JMPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * A GridLayout that wraps every component which is not a panel in a panel
 * before passing it on to the grid layout.
 *
 */
public class PreferredGridLayout extends GridLayout
{
    public PreferredGridLayout()
    {
        super();
    }

    public PreferredGridLayout(int rows, int cols)
    {
        super(rows, cols);
    }

    public PreferredGridLayout(int rows, int cols, int hgap, int vgap)
    {
        super(rows, cols, hgap, vgap);
    }

    @Override
    public void addLayoutComponent(String name, Component comp)
    {
        if (comp instanceof JPanel)
        {
            super.addLayoutComponent(name, comp);
        }
        else
        {
            // Wrap components that are not panels in a panel
            JMPanel basePanel = new JMPanel();
            // The Z order is read before basePanel.add(comp) because that call takes comp out of
            // parent; the wrapper is then put back at the same slot. With no parent the index is
            // -1 and nothing is inserted.
            Container parent = comp.getParent();
            int index = parent != null ? parent.getComponentZOrder(comp) : -1;
            basePanel.add(comp);
            if (parent != null)
            {
                parent.add(basePanel, index);
            }
            super.addLayoutComponent(name, basePanel);
        }

    }


}
