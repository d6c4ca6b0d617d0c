/*
 * Layout manager for tabbed panes, built on AbstractLayout. It declares location constants with
 * the same values as Tab, plus CENTER. Each add, size and layout method prints a line naming
 * itself to standard output, and the three size methods return null. Only removeLayoutComponent
 * changes state, by dropping a component from the private list.
 */
package com.zaldetix.swing.tabbedpane;

import com.zaldetix.swing.layout.AbstractLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;

public class TabbedPaneLayout extends AbstractLayout {
	/** Tab location constant */
	public final static int TOP_LEFT = 10;

	/** Tab location constant */
	public final static int TOP_RIGHT = 11;

	/** Tab location constant */
	public final static int TOP_CENTER = 12;

	/** Tab location constant */
	public final static int RIGHT_TOP = 20;

	/** Tab location constant */
	public final static int RIGHT_BOTTOM = 21;

	/** Tab location constant */
	public final static int RIGHT_CENTER = 22;

	/** Tab location constant */
	public final static int LEFT_TOP = 30;

	/** Tab location constant */
	public final static int LEFT_BOTTOM = 31;

	/** Tab location constant */
	public final static int LEFT_CENTER = 32;

	/** Tab location constant */
	public final static int BOTTOM_LEFT = 40;

	/** Tab location constant */
	public final static int BOTTOM_RIGHT = 41;

	/** Tab location constant */
	public final static int BOTTOM_CENTER = 42;

	/** Tab location constant */
	public final static int CENTER = 50;

	/**
	 * Holds components for this layout; removeLayoutComponent is the only method here that touches
	 * it.
	 */
	private ArrayList<Component> components = new ArrayList<Component>();
	
	/**
	 * Ignores the component and its constraints apart from printing a line.
	 */
	public void addLayoutComponent(Component comp, Object constraints){
		System.out.println("TabbedPaneLayout.addLayoutComponent(): Need to modify or delete");
	}

	/**
	 * Returns null, so a caller asking for a maximum size gets no Dimension.
	 */
	public Dimension maximumLayoutSize(Container target){
		System.out.println("TabbedPaneLayout.maximumLayoutSize(): Need to modify or delete");
		return null;
		
	}

	public void addLayoutComponent(String name, Component comp){
		System.out.println("TabbedPaneLayout.addLayoutComponent(): Need to modify or delete");
	}

	/**
	 * Prints a line and moves or resizes nothing in parent.
	 */
	public void layoutContainer(Container parent){
		System.out.println("TabbedPaneLayout.layoutContainer(): Need to modify or delete");
		
	}

	public Dimension minimumLayoutSize(Container parent){
		System.out.println("TabbedPaneLayout.minimumLayoutSize(): Need to modify or delete");
		return null;
		
	}

	/**
	 * Returns null, as do the minimum and maximum size methods.
	 */
	public Dimension preferredLayoutSize(Container parent){
		System.out.println("TabbedPaneLayout.preferredLayoutSize(): Need to modify or delete");
		return null;
		
	}

	public void removeLayoutComponent(Component comp){
		// A null component is ignored.
		if(comp == null)
			return;
		// Removes one equal entry; a component that is not in the list leaves it unchanged.
		components.remove(comp);
	}

}
