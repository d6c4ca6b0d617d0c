package com.zaldetix.swing.menu;

import javax.swing.JSeparator;

/**
 * A FileMenu variation that enables File | Save, Save As, Export, and Print for
 * open documents.
 * 
 */
public class FileOpenMenu extends FileMenu {

	private JMMenuItem fileClose		= new JMMenuItem(MenuConstants.fileCloseProperties);
	private JMMenuItem fileSave			= new JMMenuItem(MenuConstants.fileSaveProperties);
	private JMMenuItem fileSaveAs		= new JMMenuItem(MenuConstants.fileSaveAsProperties);

	private JMMenuItem fileExport;

	private JMMenuItem filePrint;

	/**
	 * Construct a file menu for an open document. A File | Export menu option
	 * and a File | Print option are included.
	 */
	public FileOpenMenu() {
		super();

		// Listeners see "SaveAs" rather than the label text.
		fileSaveAs.setActionCommand("SaveAs");

		fileExport		= new JMMenuItem(MenuConstants.fileExportProperties);

		fileExport.setActionCommand("Export");

		filePrint = new JMMenuItem(MenuConstants.filePrintProperties);

		// Each index depends on every add before it. Run in this order they give New, Open, Close
		// | Save, Save As | Export | Printer Setup, Print | Exit.
		add(filePrint, 4);

		add(fileClose, 2);

		add(new JSeparator(), 3);

		add(fileSave, 4);
		add(fileSaveAs, 5);

		add(new JSeparator(), 6);

		add(fileExport, 7);
	}

	/**
	 * @return File | Close
	 */
	public JMMenuItem getFileClose() {
		return fileClose;
	}

	/**
	 * @return File | Print
	 */
	public JMMenuItem getFilePrint() {
		return filePrint;
	}

	/**
	 * @return File | Save
	 */
	public JMMenuItem getFileSave() {
		return fileSave;
	}

	/**
	 * @return File | Save As
	 */
	public JMMenuItem getFileSaveAs() {
		return fileSaveAs;
	}

}
