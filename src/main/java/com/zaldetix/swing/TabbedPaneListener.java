/*
 * Tracks the current and previous selection of a tabbed pane by index, title and component, and
 * passes each change to an overridable tabChanged hook. The constructor registers the listener on
 * the pane, so recording starts at once.
 */
package com.zaldetix.swing;

import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedPaneListener implements ChangeListener {

	private JTabbedPane client;
	private int selectedIndex;
	private int lastSelectedIndex;
	private String selectedTitle;
	private String lastSelectedTitle;
	private Component selectedTab;
	private Component lastSelectedTab;

	public TabbedPaneListener(JTabbedPane client) {
		this.client = client;
		this.client.addChangeListener(this);
	}

	/**
	 * The current values are copied to the last ones before they are replaced. An index of -1
	 * means no tab is selected and leaves title and tab null. Before the first event,
	 * selectedIndex is 0 and the title and tab are null.
	 */
	public void stateChanged(ChangeEvent ce) {
		lastSelectedIndex = selectedIndex;
		lastSelectedTitle = selectedTitle;
		lastSelectedTab = selectedTab;
		selectedIndex = client.getSelectedIndex();
		selectedTitle = (selectedIndex < 0) ? null : client.getTitleAt(selectedIndex);
		selectedTab = (selectedIndex < 0) ? null : client.getComponentAt(selectedIndex);
		tabChanged(lastSelectedTab, selectedTab);
	}

	public JTabbedPane getClient() {
		return client;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public int getLastSelectedIndex() {
		return lastSelectedIndex;
	}

	public String getSelectedTitle() {
		return selectedTitle;
	}

	public String getLastSelectedTitle() {
		return lastSelectedTitle;
	}

	public Component getSelectedTab() {
		return selectedTab;
	}

	public Component getLastSelectedTab() {
		return lastSelectedTab;
	}

	public void tabChanged(Component lastTab, Component tab) {
		// Nothing
	}
}
