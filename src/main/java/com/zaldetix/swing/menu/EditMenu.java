/*
 * Builds the standard Edit menu from shared item property constants and exposes each item as a
 * public field. The constructor adds the items in a fixed order, with separators making four
 * groups: undo and redo, add and insert, clipboard and delete, then select all.
 */
package com.zaldetix.swing.menu;

import java.awt.event.InputEvent;

import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 * Standard Edit menu
 * 
 */
public class EditMenu extends JMMenu {

	public JMMenuItem	editUndo		= new JMMenuItem(MenuConstants.editUndoProperties);
	public JMMenuItem	editRedo		= new JMMenuItem(MenuConstants.editRedoProperties);

	public JMMenuItem	editAdd			= new JMMenuItem(MenuConstants.editAddProperties);
	public JMMenuItem	editInsert		= new JMMenuItem(MenuConstants.editInsertProperties);

	public JMMenuItem	editCut			= new JMMenuItem(MenuConstants.editCutProperties);
	public JMMenuItem	editCopy		= new JMMenuItem(MenuConstants.editCopyProperties);
	public JMMenuItem	editPaste		= new JMMenuItem(MenuConstants.editPasteProperties);

	public JMMenuItem	editDelete		= new JMMenuItem(MenuConstants.editDeleteProperties);

	/**
	 * Built from a label and Ctrl+A instead of a properties object, so it gets no icon and its
	 * toolbar order keeps the field default of -1.
	 */
	public JMMenuItem	editSelectAll	= new JMMenuItem("Se&lect All", KeyStroke.getKeyStroke('A', InputEvent.CTRL_MASK));

	/**
	 * Build the menu
	 */
	public EditMenu() {
		super("&Edit");

		add(editUndo);
		add(editRedo);

		add(new JSeparator());

		add(editAdd);
		add(editInsert);

		add(new JSeparator());

		add(editCut);
		add(editCopy);
		add(editPaste);

		add(editDelete);

		add(new JSeparator());

		add(editSelectAll);
	}

}
