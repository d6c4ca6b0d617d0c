package com.zaldetix.swing.menu;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * This class extends JMenuBar with a method for inserting menus at a given
 * position.
 * 
 */
public class JMMenuBar extends JMenuBar {

    /**
     * Insert a menu at a specified position.
     * 
     * @param menu
     *            to insert
     * @param location
     *            to insert (0-offset)
     */
    public void insert(JMenu menu, int location) {
        // Index -1 appends. An index below -1 or above the current menu count makes Container.add
        // throw IllegalArgumentException.
        add(menu, location);
    }

}
