package com.zaldetix.swing.menu;

import javax.swing.JSeparator;

/**
 * The standard File menu:
 * <p>
 * <ul>
 * <li>New</li>
 * <li>Open</li>
 * <li>Printer Setup</li>
 * <li>Exit</li>
 * </ul>
 * 
 */
public class FileMenu extends JMMenu {

	private JMMenuItem	fileNew				= new JMMenuItem(MenuConstants.fileNewProperties);

	private JMMenuItem	fileOpen			= new JMMenuItem(MenuConstants.fileOpenProperties);

	private JMMenuItem	filePrinterSetup	= new JMMenuItem(MenuConstants.filePrinterSetupProperties);

	private ExitMenuItem fileExit			= new ExitMenuItem();

	/**
	 * Constructor
	 */
	public FileMenu() {
		// The adds below give New 0, Open 1, separator 2, Printer Setup 3, separator 4, Exit 5,
		// and FileOpenMenu inserts by these positions.
		super("&File");

		add(fileNew);
		add(fileOpen);

		add(new JSeparator());

		add(filePrinterSetup);

		add(new JSeparator());

		add(fileExit);

		// Fixed command strings keep listeners independent of the display text, which for Printer
		// Setup is "Pr&int Setup".
		fileOpen.setActionCommand("Open");
		filePrinterSetup.setActionCommand("Printer Setup");
	}

	/**
	 * @return File | Exit menu item
	 */
	public JMMenuItem getFileExit() {
		return fileExit;
	}

	/**
	 * @return File | New menu item
	 */
	public JMMenuItem getFileNew() {
		return fileNew;
	}

	/**
	 * @return File | Open menu item
	 */
	public JMMenuItem getFileOpen() {
		return fileOpen;
	}

	/**
	 * @return File | Print Setup menu item
	 */
	public JMMenuItem getFilePrinterSetup() {
		return filePrinterSetup;
	}

}
