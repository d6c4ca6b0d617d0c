package com.zaldetix.swing.menu;

import javax.swing.JMenu;

/**
 * The menu bar for an application's frame window. This menu bar contains
 * "universal" menus:
 * <p>
 * <ul>
 * <li>File (File | New, Open, Printer Setup, Exit)
 * <li>Options
 * <li>Help (About)
 * </ul>
 * <p>
 * See {@link InternalFrameMenuBar} for an extension of this menu bar that adds
 * Edit, Search, and Window menus.
 * 
 */
public class FrameMenuBar extends JMMenuBar {

    /**
     * Field initializers call the create methods before a subclass's field initializers and
     * constructor body run, so overrides must not use subclass fields.
     */
    private FileMenu   fileMenu    = createFileMenu();

    private OptionsMenu optionsMenu = createOptionsMenu();

    private HelpMenu   helpMenu    = createHelpMenu();

    /**
     * Construct menu bar; build the menus and add them to the menu bar.
     */
    public FrameMenuBar() {
        super();
        // Appended as File 0, Options 1, Help 2; subclasses insert between these by index.
        add(fileMenu);
        add(optionsMenu);
        add(helpMenu);
    }

    /**
     * Create the File menu instance; can be overridden if a different menu
     * item class is required.
     * 
     * @return file menu
     */
    protected FileMenu createFileMenu() {
        return new FileMenu();
    }

    /**
     * @return file menu
     */
    public FileMenu getFileMenu() {
        return fileMenu;
    }

    /**
     * Create the Options menu instance; can be overridden if a different menu
     * item class is required.
     * 
     * @return Options menu
     */
    protected OptionsMenu createOptionsMenu() {
        return new OptionsMenu();
    }

    /**
     * @return Options menu
     */
    public OptionsMenu getOptionsMenu() {
        return optionsMenu;
    }

    /**
     * Create the Help menu instance; can be overridden if a different menu item
     * class is required.
     * 
     * @return help menu
     */
    protected HelpMenu createHelpMenu() {
        return new HelpMenu();
    }

    /**
     * Overrides JMenuBar.getHelpMenu to return the Help menu built here.
     */
    @Override
    public JMenu getHelpMenu() {
        return helpMenu;
    }

}
