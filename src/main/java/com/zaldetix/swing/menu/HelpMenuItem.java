package com.zaldetix.swing.menu;

public class HelpMenuItem extends JMMenuItem {

	/**
	 * Construct the Help | About menu item.
	 */
	public HelpMenuItem() {
		// helpAboutProperties has no icon, so this item shows none, and listeners receive the
		// fixed command "About".
		super(MenuConstants.helpAboutProperties);
		setActionCommand("About");
	}

}
