package com.zaldetix.swing.menu;

/**
 * Menu item for a File | Exit menu item.
 * 
 */
public class ExitMenuItem extends JMMenuItem {

	/**
	 * Create instance.
	 */
	public ExitMenuItem() {
		this("E&xit");
	}

	/**
	 * Create instance with specified label.
	 * 
	 * @param label
	 *            item
	 */
	public ExitMenuItem(String label) {
		// Only the label can be replaced; accelerator, icon and toolbar order always come from
		// fileExitProperties.
		super(label, MenuConstants.fileExitProperties.getShortcut(), MenuConstants.fileExitProperties.getIcon(),
				MenuConstants.fileExitProperties.getToolbarItemOrder());
	}

}
