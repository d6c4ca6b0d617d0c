package com.zaldetix.swing.menu;

import com.zaldetix.swing.util.LabelUtility;

import javax.swing.JMenu;

/**
 * General menu extended from JMenu but with a default font and ampersand
 * support for designating mneumonics.
 * 
 */
public class JMMenu extends JMenu {

	public JMMenu() {
		this("");
	}

	public JMMenu(String label) {
		super(label);
		// Runs after super(label) so the ampersand label is already on the menu.
		LabelUtility.parseLabel(this);
		setFont(MenuConstants.menuFont);
	}

	public JMMenu(String label, int mnemonic) {
		this(label);
		// Set last, so it replaces any mnemonic taken from an ampersand in the label.
		setMnemonic(mnemonic);
	}

}
