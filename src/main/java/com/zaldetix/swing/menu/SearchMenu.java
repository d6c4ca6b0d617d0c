package com.zaldetix.swing.menu;

/**
 * The JMMenu represents the Search menu of the application's main menu bar.
 * 
 */
public class SearchMenu extends JMMenu {

	//create search menu elements
	public JMMenuItem searchFind = new JMMenuItem(MenuConstants.searchFindProperties);
	public JMMenuItem searchReplace = new JMMenuItem(MenuConstants.searchReplaceProperties);
	public JMMenuItem searchSearchAgain = new JMMenuItem(MenuConstants.searchAgainProperties);

	/**
	 * JMMenu default constructor.
	 */
	public SearchMenu() {

		super("&Search");

		//set up search menu elements
		searchFind.setActionCommand("Find");
		// Find and Replace get fixed action commands, so MENUITEM_ACTION_COMMAND lookups work
		// whatever their labels say. Search Again keeps what its properties give.
		searchReplace.setActionCommand("Replace");
		
		//assemble menu structure
		add(searchFind);
		add(searchReplace);
		add(searchSearchAgain);

	}

}
