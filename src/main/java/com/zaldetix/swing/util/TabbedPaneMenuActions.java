/*
 * Menu actions on a shared JMTabbedPane, marked @Reflected; each call changes the pane's tabs
 * directly.
 */
package com.zaldetix.swing.util;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.swing.JMTabbedPane;

class TabbedPaneMenuActions {
	
	private JMTabbedPane tabbedPane;
	
	public TabbedPaneMenuActions(JMTabbedPane tabbedPane) {
		this.tabbedPane = tabbedPane;
	}
	
	@Reflected
	public void addTab() {
		tabbedPane.setTabCount(tabbedPane.getTabCount() + 1);
	}
	
	@Reflected
	public void removeTab() {
		// Removes whichever tab is selected when the call is made, by index.
		int selectedTab = tabbedPane.getSelectedIndex();
		tabbedPane.remove(selectedTab);
	}
}
