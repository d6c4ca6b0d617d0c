package com.zaldetix.swing.menu;

/**
 * Edit menu bar with Edit, Search, and Window menus.
 * 
 */
public class EditMenuBar extends FrameMenuBar {

	/**
	 * These run after FrameMenuBar's constructor has added File, Options and Help; the create
	 * methods run here, before any subclass's own fields are set.
	 */
	private WindowMenu	windowMenu	= createWindowMenu();
	private EditMenu	editMenu	= createEditMenu();
	private SearchMenu	searchMenu	= createSearchMenu();

	/**
	 * Construct menu
	 */
	public EditMenuBar() {
		super();
		// Each index counts the menus inserted before it: File, Options, Window, Help; then Edit
		// at 1; then Search at 2, giving File, Edit, Search, Options, Window, Help.
		add(windowMenu, 2);
		add(editMenu, 1);
		add(searchMenu, 2);
	}

	/**
	 * Create the Window menu instance; can be overridden if a different menu
	 * object is required.
	 * 
	 * @return window menu
	 */
	protected WindowMenu createWindowMenu() {
		return new WindowMenu();
	}

	/**
	 * @return window menu
	 */
	public WindowMenu getWindowMenu() {
		return windowMenu;
	}

	/**
	 * Create the Edit menu instance; can be overridden if a different menu
	 * object is required.
	 * 
	 * @return edit menu
	 */
	protected EditMenu createEditMenu() {
		return new EditMenu();
	}

	/**
	 * @return edit menu
	 */
	public EditMenu getEditMenu() {
		return editMenu;
	}

	/**
	 * Create the Search menu instance; can be overridden if a different menu
	 * object is required.
	 * 
	 * @return search menu
	 */
	protected SearchMenu createSearchMenu() {
		return new SearchMenu();
	}

	/**
	 * @return search menu
	 */
	public SearchMenu getSearchMenu() {
		return searchMenu;
	}

}
