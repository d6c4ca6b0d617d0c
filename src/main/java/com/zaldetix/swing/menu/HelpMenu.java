/*
 * Builds a Help menu holding a single About item.
 */
package com.zaldetix.swing.menu;

public class HelpMenu extends JMMenu {

	private HelpMenuItem	helpAbout	= new HelpMenuItem();

	/**
	 * Construct a Help menu
	 */
	public HelpMenu() {
		super("&Help");
		add(helpAbout);
	}

}
