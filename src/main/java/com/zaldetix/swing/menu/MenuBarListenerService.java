package com.zaldetix.swing.menu;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * This class provides services to a menu bar's listeners.
 * 
 */
public class MenuBarListenerService extends MenuBarService {

    /**
     * These are private selectors for processActionListener; their values only need to differ.
     */
    private static final int ACTION_ADD = 0;
    private static final int ACTION_REMOVE = 1;

    /**
     * Construct an instance for a menu bar.
     * 
     * @param client
     *            menu bar for services
     */
    public MenuBarListenerService(JMenuBar client) {
        super(client);
    }

    /**
     * Add an action listener to all items across the menu bar.
     * 
     * @param al
     *            listener
     */
    public void addActionListener(ActionListener al) {
        processActionListener(null, al, ACTION_ADD);
    }

    /**
     * Add a listener to each menu item that matches the specified menu label.
     * If a menu matches the label, all of the items it contains will be
     * included.
     * 
     * @param menuLabel
     *            to search for
     * @param al
     *            to add
     */
    public void addActionListener(String menuLabel, ActionListener al) {
        processActionListener(menuLabel, al, ACTION_ADD);
    }

    /**
     * Remove a listener from all items across the menu bar.
     * 
     * @param al
     *            to remove
     */
    public void removeActionListener(ActionListener al) {
        processActionListener(null, al, ACTION_REMOVE);
    }

    /**
     * Remove a listener from each menu item that matches the specified menu
     * label.
     * 
     * @param menuLabel
     *            to search for
     * @param al
     *            to remove
     */
    public void removeActionListener(String menuLabel, ActionListener al) {
        processActionListener(menuLabel, al, ACTION_REMOVE);
    }

    /**
     * Only JMenus on the bar at call time are visited. Other components are skipped, and menus
     * added later get nothing from this call.
     */
    private void processActionListener(String menuLabel, ActionListener al, int action) {

        // Get components on this menu bar
        Component[] miList = client.getComponents();

        for (int i = 0; i < miList.length; i++) {
            if (miList[i] instanceof JMenu) {
                // A fresh service is made for each menu. A null label selects every item;
                // otherwise the label is matched within each menu.
                MenuListenerService mls = new MenuListenerService((JMenu) miList[i]);
                // An action other than ACTION_ADD or ACTION_REMOVE matches no case and changes
                // nothing.
                switch (action) {
                    case ACTION_ADD:
                        if (menuLabel == null) {
                            mls.addActionListener(al);
                        }
                        else {
                            mls.addActionListener(menuLabel, 0, al);
                        }
                        break;
                    case ACTION_REMOVE:
                        if (menuLabel == null) {
                            mls.removeActionListener(al);
                        }
                        else {
                            mls.removeActionListener(menuLabel, 0, al);
                        }
                        break;
                }
            }
        }
    }

}
