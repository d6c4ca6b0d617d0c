/*
 * Wraps one JMenu and finds items in its tree. getMenuItems walks the menu's sub-elements
 * recursively, descending through popup menus and submenus and collecting only leaf items.
 * findItem scans that list for the first item whose label or action command matches, ignoring
 * case. The client field is package-visible and can be replaced through setMenu, and each lookup
 * rebuilds the list from the current menu.
 */
package com.zaldetix.swing.menu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

/**
 * Provides convenience methods for a JMenu
 * 
 * 
 */
public class MenuService {
	
	/**
	 * Selector values for the type argument of findItem.
	 */
	public final static int MENUITEM_LABEL = 0;
	public final static int MENUITEM_ACTION_COMMAND = 1;
	
	JMenu client;
	
	public MenuService(JMenu menu) {
		
		setMenu(menu);
		
	}
	
	public JMenu getMenu() {
		
		return client;
		
	}
	
	public void setMenu(JMenu menu) {
		
		client = menu;
		
	}

	public JMenuItem findItem(String menuID) {
		
		return findItem(menuID, MENUITEM_LABEL);
		
	}
	
	/**
	 * Convenience method to retrieve a specific menu item instance within the
	 * client menu tree based on the menu item label or action command.
	 * 
	 * @return JMenuItem within the client menu, or null if none matches
	 */
	public JMenuItem findItem(String menuID, int type) {
				
		Collection<JMenuItem> itemList = getMenuItems();
		Iterator iterator = itemList.iterator();
		
		while (iterator.hasNext()) {
			
			JMenuItem item = (JMenuItem)iterator.next();
			
			String compareID = "";
	
			switch (type) {
				
				case MENUITEM_LABEL: {
					
					compareID = item.getText();
					break;
					
				}
				case MENUITEM_ACTION_COMMAND: {
					
					compareID = item.getActionCommand();
					break;
					
				}
			}
				
			// Items with no text or action command are skipped by the null check, so they never
			// match.
			if (compareID != null && compareID.equalsIgnoreCase(menuID)) {
				
				return item;
				
			}
			
		}
		
		return null;
			
	}

	public Collection<JMenuItem> getMenuItems() {
		
		ArrayList<JMenuItem> menuItems = new ArrayList<JMenuItem>();
		MenuElement[] miList = client.getSubElements();
		
		getMenuItems(miList, menuItems);
		
		return menuItems;
		
	}
	
	private void getMenuItems(MenuElement[] miList, ArrayList<JMenuItem> items) {
		
		for (int i = 0; i < miList.length; i++) {
			
			// A JMenu's sub-element is its popup menu, so both branches are needed to reach nested
			// items. Submenus themselves are never added to the list.
			if (miList[i] instanceof JPopupMenu) {
				
				JPopupMenu popup = (JPopupMenu)miList[i];
				MenuElement[] elements = popup.getSubElements();
				
				getMenuItems(elements, items);
				
			} else if (miList[i] instanceof JMenu) {
				
				JMenu menu = (JMenu)miList[i];
				MenuElement[] elements = menu.getSubElements();
				
				getMenuItems(elements, items);
				
			} else if (miList[i] instanceof JMenuItem) {
				
				items.add((JMenuItem)miList[i]);
				
			}
			
		}
		
	}


	
}
