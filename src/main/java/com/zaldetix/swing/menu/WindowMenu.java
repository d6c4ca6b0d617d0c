package com.zaldetix.swing.menu;

import javax.swing.JSeparator;

/**
 * The JMMenu represents the Window menu of the application's main menu bar.
 * 
 */
public class WindowMenu extends JMMenu {

    //create window menu elements
    public JMMenuItem windowCascade = new JMMenuItem("&Cascade");
    public JMMenuItem windowTile = new JMMenuItem("&Tile");
    public JMMenuItem windowLayer = new JMMenuItem("&Layer");
    public JMMenuItem windowMinimizeAll = new JMMenuItem("&Minimize All");
    public JMMenuItem windowCloseAll = new JMMenuItem("C&lose All");

    /**
     * JMMenu default constructor.
     */
    public WindowMenu() {

        // The items are public and get no listeners here, so callers attach behavior to the fields
        // directly.
        super("&Window");

        //assemble menu structure
        add(windowCascade);
        add(windowTile);
        add(windowLayer);
        add(new JSeparator());
        add(windowMinimizeAll);
        add(windowCloseAll);
        // Trailing separator, so items appended after construction appear below a divider.
        add(new JSeparator());

    }

}
