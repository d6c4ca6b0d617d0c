package com.zaldetix.swing.menu;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

/**
 * 
 * This class provides services to a menu bar.
 * 
 */
public class MenuBarService {

    /**
     * Package-private, so same-package subclasses such as MenuBarListenerService read the client
     * directly.
     */
    JMenuBar client;

    /**
     * Constructor.
     * @param menuBar service client
     */
    public MenuBarService(JMenuBar menuBar) {
        // A subclass overriding setMenuBar has it called here, before its own fields are
        // initialized.
        setMenuBar(menuBar);
    }

    /**
     * @return menu bar that is the client of this service
     */
    public JMenuBar getMenuBar() {
        return client;
    }
    
    /**
     * @param menuBar new client
     */
    public void setMenuBar(JMenuBar menuBar) {
        client = menuBar;
    }

    /**
     * Returns the frame, internal frame, or applet at the top of the hierarchy
     * containing the menu bar.
     * 
     * @return container at the top of the menu container hierarchy
     */
    protected Container getTopMenuContainer() {
        Container container = client;
        // Returns the bar itself when it has no parent.
        while (container.getParent() != null && !(container instanceof JFrame) && !(container instanceof JInternalFrame)
                && !(container instanceof JApplet)) {

            container = container.getParent();
        }
        return container;
    }

    /**
     * Find the (sub)menu that matches the menu label string. This method does
     * not search sub-menus.
     * 
     * @param label
     *            text
     * @return menu object whose label matches the string, or null if none is
     *         found
     */
    public JMenu findItem(String label) {
        MenuElement[] menuElements = client.getSubElements();
        for (int i = 0; i < menuElements.length; i++) {
            if (!(menuElements[i] instanceof JMenu)) continue;
            JMenu menu = (JMenu) menuElements[i];
            // Compared case-insensitively with each menu's current text. The first match wins, and
            // a null label matches nothing.
            if (menu.getText().equalsIgnoreCase(label)) {
                return menu;
            }
        }
        return null;
    }
    
    /**
     * @return menus in this menu bar
     */
    public Collection<MenuElement> getMenus() {
        // A new list is built on each call.
        ArrayList<MenuElement> menus = new ArrayList<>();
        for (int i = 0, count = client.getMenuCount(); i < count; i++) {
            // JMenuBar.getMenu returns null for a component that is not a JMenu, so the list can
            // hold nulls.
            menus.add(client.getMenu(i));
        }
        return menus;
    }
    
    /**
     * @return all menu items in this menu bar
     */
    public Collection<JMenuItem> getMenuItems() {
        ArrayList<JMenuItem> menuItems = new ArrayList<>();
        Collection<MenuElement> menus = getMenus();
        for (MenuElement element : menus) {
            // Null entries from getMenus also fail this test and are skipped.
            if (!(element instanceof JMenu)) continue;  // e.g. a look and feel's search field
            JMenu menu = (JMenu) element;
            MenuService ms = new MenuService(menu);
            menuItems.addAll(ms.getMenuItems()); 
        }
        return menuItems;
    }

}
