/*
 * Contract for a tab header. A tab takes a visual state, reports the location it is anchored to,
 * and gives its size and visibility for layout.
 */
package com.zaldetix.swing.tabbedpane;

import java.awt.Dimension;

public interface Tab {
	// Tab location constants
	public final static int TOP_LEFT = 10;
	public final static int TOP_RIGHT = 11;
	public final static int TOP_CENTER = 12;
	public final static int RIGHT_TOP = 20;
	public final static int RIGHT_BOTTOM = 21;
	public final static int RIGHT_CENTER = 22;
	public final static int LEFT_TOP = 30;
	public final static int LEFT_BOTTOM = 31;
	public final static int LEFT_CENTER = 32;
	public final static int BOTTOM_LEFT = 40;
	public final static int BOTTOM_RIGHT = 41;
	public final static int BOTTOM_CENTER = 42;

	public final static int SELECTED = 0;
	public final static int UNSELECTED = 1;
	public final static int HOVER = 2;

	/**
	 * Takes one of SELECTED, UNSELECTED or HOVER.
	 */
	void setTabState(int TabState);
	int getTabAnchor();
	Dimension getPreferredSize();
	boolean isVisible();
}
