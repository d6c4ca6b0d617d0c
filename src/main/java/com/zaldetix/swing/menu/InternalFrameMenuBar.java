package com.zaldetix.swing.menu;

/**
 * The menu bar for internal frames. Menus:
 * <ul>
 * <li>File (File | New, Open, Printer Setup, Exit)
 * <li>Edit (Undo, Redo; Add, Insert; Cut, Copy, Paste, Delete; Select All)
 * <li>Search
 * <li>Options
 * <li>Window
 * <li>Help (About)
 * </ul>
 * 
 */
public class InternalFrameMenuBar extends FrameMenuBar {

	private WindowMenu	windowMenu	= new WindowMenu();
	private EditMenu	editMenu	= new EditMenu();
	private SearchMenu searchMenu   = new SearchMenu();

	/**
	 * Construct menu bar; build the menus and add them to the menu bar.
	 */
	public InternalFrameMenuBar() {
		super();
		// Same insertion sequence as EditMenuBar, giving File, Edit, Search, Options, Window,
		// Help. These menus cannot be swapped through factory methods.
		add(windowMenu, 2);
		add(editMenu, 1);
		add(searchMenu, 2);
	}

}
