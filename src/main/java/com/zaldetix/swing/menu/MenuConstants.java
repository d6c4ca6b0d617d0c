/*
 * Defines the shared menu font and one MenuItemProperties object per standard File, Edit, Search
 * and Help item. Each object pairs a label whose ampersand marks the mnemonic, an icon loaded from
 * the art root, a toolbar order and usually a shortcut. Menu classes such as EditMenu and FileMenu
 * pass these objects to JMMenuItem, which reads each value onto the new item. Lower toolbar orders
 * sort earlier, and most groups step by 10.
 */
package com.zaldetix.swing.menu;

import com.zaldetix.lang.GUIApplication;

import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Constants for menu items
 * 
 */
public final class MenuConstants {

	/**
	 * Art root directory
	 */
	private static String artRoot;

	static {
		// This block must stay above the property fields: static initializers run in source order,
		// and a field built earlier would read artRoot as null and prepend the text "null" to its
		// icon path.
		GUIApplication appManager = GUIApplication.getGUIApplication();
		// With no GUIApplication the prefix is empty, so each icon path is just its file name.
		artRoot = (appManager == null) ? "" : appManager.getArtRoot();
	}

	/**
	 * Default menu font
	 */
	public static final Font menuFont = new Font("MSSansSerif", Font.PLAIN, 11);

	// File menu ============================================================================

	public static final MenuItemProperties fileNewProperties = new MenuItemProperties("&New", new ImageIcon(artRoot
			+ "Newpage.gif", "Create a new document"), 10,
			KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));

	/**
	 * File orders run New 10, Open 20, Close 30, Save 40 and so on, so a new item with order 25
	 * would sit between Open and Close.
	 */
	public static final MenuItemProperties fileOpenProperties = new MenuItemProperties("&Open", new ImageIcon(artRoot
			+ "Open1.gif", "Open an existing document"), 20,
			KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));

	public static final MenuItemProperties fileCloseProperties = new MenuItemProperties("&Close", new ImageIcon(
			artRoot + "Close.gif", "Close the current document"), 30,
			KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK));

	public static final MenuItemProperties fileSaveProperties = new MenuItemProperties("&Save", new ImageIcon(artRoot
			+ "Save2.gif", "Save the current document"), 40,
			KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));

	/**
	 * Uses the constructor without a shortcut argument, so no KeyStroke is given here.
	 */
	public static final MenuItemProperties fileSaveAsProperties = new MenuItemProperties("Save &As...", new ImageIcon(
			artRoot + "SaveAs2.gif", "Save the current document under a specified name"), 50);

	public static final MenuItemProperties fileExportProperties = new MenuItemProperties("&Export...",
			new ImageIcon(artRoot + "Export.gif", "Export the current document"), 60, KeyStroke.getKeyStroke(
					KeyEvent.VK_E, InputEvent.CTRL_MASK));

	/**
	 * Print (60000), Printer Setup (61000), the Help items (90000, 99000) and Exit (100000) use
	 * large orders, so the Edit and Search orders (80 to 180) sort before them.
	 */
	public static final MenuItemProperties filePrintProperties = new MenuItemProperties("&Print", new ImageIcon(
			artRoot + "Print.gif", "Print the current document"), 60000, KeyStroke.getKeyStroke(KeyEvent.VK_P,
			InputEvent.CTRL_MASK));

	public static final MenuItemProperties filePrinterSetupProperties = new MenuItemProperties("Pr&int Setup",
			new ImageIcon(artRoot + "PrintSetup.gif", "Setup the Printer"), 61000);

	/**
	 * Exit has the highest order here. After an item is built from it, JMMenuItem's shared maximum
	 * is at least 100000, so a later item whose order is set to -1 gets 100010, and the next one
	 * gets 100020.
	 */
	public static final MenuItemProperties fileExitProperties = new MenuItemProperties("E&xit", new ImageIcon(artRoot
			+ "Exit1.gif", "Exit the Application"), 100000, KeyStroke.getKeyStroke(KeyEvent.VK_F4,
			InputEvent.CTRL_MASK));

	// Edit menu ============================================================================

	public static final MenuItemProperties editUndoProperties = new MenuItemProperties("&Undo", new ImageIcon(artRoot
			+ "Undo.gif", "Undo the last operation"), 80, KeyStroke.getKeyStroke(KeyEvent.VK_Z,
			InputEvent.CTRL_MASK));

	/**
	 * Shares Undo's Z key and is told apart by the added Shift mask, combined with a bitwise OR.
	 */
	public static final MenuItemProperties editRedoProperties = new MenuItemProperties("&Redo", new ImageIcon(artRoot
			+ "Redo.gif", "Redo the last undo"), 90, KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK
			| InputEvent.SHIFT_MASK));

	public static final MenuItemProperties editAddProperties = new MenuItemProperties("&Add", new ImageIcon(artRoot
			+ "Add.gif", "Add"), 100, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));

	public static final MenuItemProperties editInsertProperties = new MenuItemProperties("&Insert", new ImageIcon(
			artRoot + "Insert.gif", "Insert"), 110, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT,
			InputEvent.CTRL_MASK));

	public static final MenuItemProperties editDeleteProperties = new MenuItemProperties("&Delete", new ImageIcon(
			artRoot + "Delete.gif", "Delete"), 120, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,
			InputEvent.CTRL_MASK));

	/**
	 * Toolbar order is separate from menu position: Delete (120) sorts before Cut (130) on the
	 * toolbar, while EditMenu adds Delete after Paste.
	 */
	public static final MenuItemProperties editCutProperties = new MenuItemProperties("Cu&t", new ImageIcon(artRoot
			+ "Cut.gif", "Cut"), 130, KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));

	public static final MenuItemProperties editCopyProperties = new MenuItemProperties("&Copy", new ImageIcon(artRoot
			+ "Copy.gif", "Copy"), 140, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));

	public static final MenuItemProperties editPasteProperties = new MenuItemProperties("&Paste", new ImageIcon(
			artRoot + "Paste.gif", "Paste"), 150, KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));

	// Search menu ==========================================================================

	public static final MenuItemProperties searchFindProperties = new MenuItemProperties("&Find", new ImageIcon(
			artRoot + "Search.gif", "Search for content within the current document"), 160, KeyStroke.getKeyStroke(
			KeyEvent.VK_F, InputEvent.CTRL_MASK));

	public static final MenuItemProperties searchReplaceProperties = new MenuItemProperties("&Replace",
			new ImageIcon(artRoot + "Replace.gif", "Replace content with replacement text"), 170, KeyStroke
					.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));

	/**
	 * A modifier value of 0 means F3 alone, with no modifier keys.
	 */
	public static final MenuItemProperties searchAgainProperties = new MenuItemProperties("Search &Again",
			new ImageIcon(artRoot + "SearchAgain.gif", "Search again"), 180, KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));

	// Help menu ============================================================================

	public static final MenuItemProperties helpTopicsProperties = new MenuItemProperties("&Topics", new ImageIcon(
			artRoot + "HelpTopics.gif", "Help Topics"), 90000, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));

	/**
	 * No icon is given, so JMMenuItem passes null to setIcon and the item shows no image.
	 */
	public static final MenuItemProperties helpAboutProperties = new MenuItemProperties("&About...", null, 99000,
			KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK));

	/**
	 * Constructor declared as private because of constant static nature of this
	 * class.
	 */
	private MenuConstants() {

	}

}
