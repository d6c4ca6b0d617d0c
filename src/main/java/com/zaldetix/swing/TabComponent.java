package com.zaldetix.swing;

import java.awt.Component;

import javax.swing.Icon;

/**
 * Defines the interface for components that can be placed within a tabbed pane.
 */
public interface TabComponent {

	/**
	 * Returns the tab component to appear in the tab.  This component will
	 * generally be a visual form.
	 * @return The tab component to appear in the tab.
	 */
	Component getComponent();

	/**
	 * Returns the label text for the tab.
	 * @return The tab label text.
	 */
	String getLabel();

	/**
	 * Returns the icon to use for the tab.
	 * @return The tab icon.
	 */
	Icon getIcon();

	/**
	 * Returns the tool tip for the tab.
	 * @return The tool tip for the tab.
	 */
	String getToolTip();
}
