package com.zaldetix.swing.menu;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * A MenuListenerService assists in managing ActionListeners associated with the
 * menu items contained in a menu.
 * 
 */
public class MenuListenerService extends MenuService {

    /**
     * Selects add or remove in the shared handlers. Any other value falls through both switches
     * and changes nothing.
     */
    private static final int ACTION_ADD = 0;
    private static final int ACTION_REMOVE = 1;

    /**
     * The MenuListenerService constructor accepts a parent JMenu which
     * represents the container that holds all menu items that this
     * MenuListenerService will focus on.
     * 
     * @param client
     *            The parent JMenu which represents the container that holds
     *            the menu items that are the focus of this MenuListenerService.
     */
    public MenuListenerService(JMenu client) {

        super(client);

    }

    /**
     * Adds an ActionListener to all menu items in the client JMenu's menu
     * tree.
     * 
     * @param l
     *            The ActionListener to add to the menu items within the client
     *            JMenu's menu item tree.
     */
    public void addActionListener(ActionListener l) {

        // Reaches every plain item at any depth under the client menu, but never the submenus
        // themselves.
        handleActionListener(l, ACTION_ADD);

    }
    
    /**
     * Adds an ActionListener as an ActionListener to a text-specific menu item
     * contained within the client menu tree.  Searches for the menu item
     * to associate the ActionListener with using the value provided in param, 
     * which should be either the menu item text or the menu item action command.
     * 
     * @param param The search parameter to lookup and identify the specific
     * menu item within the menu tree of the client menu.  Note that the search
     * will traverse the client menu container and add the ActionListener
     * to the first menu item matching the search parameter.  This is an important
     * consideration when using MENUITEM_LABEL identification, as menu labels
     * are not guaranteed to be unique.
     * @param type Return the menu item label or action command for matching
     * if MENUITEM_LABEL or MENUITEM_ACTION_COMMAND, respectively.
     * @param l
     *            The ActionListener to add to the identified menu item
     */
    public void addActionListener(String param, int type, ActionListener l) {

        // If a direct submenu matches param, every item under it gets the listener, not just one
        // item.
        handleActionListener(param, type, l, ACTION_ADD);

    }

    /**
     * Removes an ActionListener from all menu items in the client JMenu's menu
     * tree.
     * 
     * @param l
     *            The ActionListener to remove from the menu items within the
     *            client JMenu's menu item tree.
     */
    public void removeActionListener(ActionListener l) {

        handleActionListener(l, ACTION_REMOVE);

    }

    /**
     * Removes an ActionListener as an ActionListener from a text-specific menu
     * item contained within the client menu tree.  Searches for the menu item
     * from which to remove the ActionListener using the value provided in 
     * param that should be either the menu item text or the menu item 
     * action command.
     * 
     * @param param The search parameter to lookup and identify the specific
     * menu item within the menu tree of the client menu from which to remove
     * the ActionListener.  Note that the search will traverse the client menu 
     * container and remove the ActionListener from the first menu item
     * matching the search parameter.  This is an important consideration when 
     * using MENUITEM_LABEL identification, as menu labels are not guaranteed to be unique.
     * @param type Return the menu item label or action command for matching
     * if MENUITEM_LABEL or MENUITEM_ACTION_COMMAND, respectively.
     * @param l
     *            The ActionListener to remove from the identified menu item.
     */
    public void removeActionListener(String param, int type, ActionListener l) {

        handleActionListener(param, type, l, ACTION_REMOVE);

    }

    /**
     * Private handler for setting up ActionListeners to menu items
     * 
     * @param l
     *            The ActionListener to add or remove from menu items
     * @param action
     *            The constant value of ACTION_ADD or ACTION_REMOVE
     */
    private void handleActionListener(ActionListener l, int action) {

        MenuListenerService mls;
        JMenuItem menuItem;
        // Only direct children are listed here. Each nested JMenu is handled by a temporary
        // service on that submenu, so the recursion covers the whole tree.
        Component[] miList = client.getMenuComponents();

        for (int i = 0; i < miList.length; i++) {

            // This check must come before the JMenuItem branch. JMenu is a JMenuItem, so swapping
            // the order would attach listeners to submenus instead of their items.
            if (miList[i] instanceof JMenu) {

                mls = new MenuListenerService((JMenu) miList[i]);
                mls.handleActionListener(l, action);

            } else if (miList[i] instanceof JMenuItem) {

                menuItem = (JMenuItem) miList[i];

                switch (action) {

                    case ACTION_ADD: {

                        menuItem.addActionListener(l);
                        break;

                    }
                    case ACTION_REMOVE: {

                        menuItem.removeActionListener(l);
                        break;

                    }
                }
            }
        }

    }

    /**
     * Private handler for setting up ActionListeners to menu items identified
     * by label or action command.
     * 
     * @param menuID
     *            The base String value on which to identify a specific menu
     *            item to add l.
     * @param type
     *            MENUITEM_LABEL or MENUITEM_ACTION_COMMAND
     * @param l
     *            The ActionListener to add or remove from menu items
     * @param action
     *            The constant value of ACTION_ADD or ACTION_REMOVE
     */
    private void handleActionListener(String menuID, int type, ActionListener l,
            int action) {

        // The single item is looked up across the whole tree before the direct children are
        // scanned for a matching submenu.
        Component[] miList = client.getMenuComponents();
        JMenuItem item = findItem(menuID, type);

        for (int i = 0; i < miList.length; i++) {

            if (miList[i] instanceof JMenu) {

                JMenu menu = (JMenu) miList[i];
                String compareID = "";

                switch (type) {

                    case MENUITEM_LABEL: {

                        compareID = menu.getText();
                        break;

                    }
                    case MENUITEM_ACTION_COMMAND: {

                        compareID = menu.getActionCommand();
                        break;

                    }
                }

                // Only direct child submenus are compared by name here, and the comparison ignores
                // case. Deeper submenus are reached only through the item search.
                if (compareID.equalsIgnoreCase(menuID)) {

                    MenuListenerService mls = new MenuListenerService(menu);

                    switch (action) {

                        case ACTION_ADD: {

                            mls.addActionListener(l);
                            break;

                        }
                        case ACTION_REMOVE: {

                            mls.removeActionListener(l);
                            break;

                        }
                    }

                    // A submenu match wins. The item found by findItem is left unchanged.
                    return;

                } else {

                    item = findItem(menuID, type);

                    if (item != null) {

                        break;

                    }
                }
            }
        }

        // Nothing matched at any depth, so nothing changes and no error is raised.
        if (item == null) {

            return;

        }

        // Only the first match in depth-first menu order is changed, even when several items share
        // the label.
        switch (action) {

            case ACTION_ADD: {

                item.addActionListener(l);
                break;

            }
            case ACTION_REMOVE: {

                item.removeActionListener(l);
                break;

            }
        }

    }

}
