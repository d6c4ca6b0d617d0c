package com.zaldetix.swing.menu;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.event.EventListenerList;

/**
 * 
 * Generates a toolbar from a menu bar. Runs through the menu bar and creates
 * a ToolBarButton for every menu item that has an icon, ordered by the
 * menu item's toolbar item order.
 * 
 */
public final class ToolBarGenerator {

	private JToolBar toolBar;
	
	/**
	 * Pairs a generated button with its sort key.
	 */
	class ToolBarItemCache implements Comparable<ToolBarItemCache> {
		
		int toolBarItemOrder;
		ToolBarButton toolBarItem;

		@Override
		public int compareTo(ToolBarItemCache that) {
			// Ascending by order. Equal orders compare as 0, and Collections.sort is stable, so
			// ties keep menu order.
			return this.toolBarItemOrder - that.toolBarItemOrder;
		}
		
	}

	/**
	 * Constructs a new ToolBarGenerator from a JMenuBar.
	 * 
	 * @param menuBar
	 *            The JMenuBar to scan for menu items relevant to the toolbar
	 */
	public ToolBarGenerator(JMenuBar menuBar) {

		toolBar = generateToolBar(menuBar);

	}

	/**
	 * Returns the generated toolbar.
	 * 
	 * @return The generated toolBar
	 */
	public JToolBar getToolBar() {

		return toolBar;

	}

	/**
	 * Private method to generate the toolbar.
	 * 
	 * @param mb
	 *            The JMenuBar context to use to search for menu items
	 *            relevant to the toolbar.
	 * @return The generated toolbar
	 */
	private JToolBar generateToolBar(JMenuBar mb) {

		Icon icon;
		ArrayList<ToolBarItemCache> toolBarCache = new ArrayList<ToolBarItemCache>();
		String toolTipText, actionCommand;
		
		MenuBarService ms = new MenuBarService(mb);
		Collection<JMenuItem> menuItems = ms.getMenuItems();
		
		for (JMenuItem item : menuItems) {
			
			icon = item.getIcon();
			toolTipText = item.getToolTipText();
			actionCommand = item.getActionCommand();
			
			// Tooltip fallback is the item's own tooltip, then the ImageIcon description, then the
			// action command.
			if (toolTipText == null || toolTipText.length() == 0) {
				
				if (icon instanceof ImageIcon) {
					
					ImageIcon iIcon = (ImageIcon)icon;
					toolTipText = iIcon.getDescription();
					
				} else {
					
					toolTipText = actionCommand;
					
				}
				
			}
			
			// Only items with an icon get a button; the tooltip worked out for other items is
			// unused.
			if (icon != null) {
				
				ToolBarItemCache toolBarItemCache = new ToolBarItemCache();
				
				toolBarItemCache.toolBarItem = new ToolBarButton(icon, toolTipText);
				// Every button gets a fixed 20 by 20 preferred size.
				toolBarItemCache.toolBarItem.setPreferredSize(new Dimension(20, 20));
				// Copying the action command lets shared listeners see the same command from the
				// button as from the menu item.
				toolBarItemCache.toolBarItem.setActionCommand(actionCommand);
				
				if (item instanceof JMMenuItem) {
								
					JMMenuItem baseItem = (JMMenuItem)item;
					toolBarItemCache.toolBarItem.setAssociatedMenuItem(baseItem);
					// Items that are not JMMenuItems keep order 0, with no association and no
					// copied listeners.
					toolBarItemCache.toolBarItemOrder = baseItem.getToolbarItemOrder();
					
					EventListenerList listenerList = baseItem.getEventListeners();
					// getListenerList alternates listener classes and listener instances, so the
					// instanceof check picks out the instances. Listeners added to the item after
					// generation are not copied.
					Object[] listeners = listenerList.getListenerList();
					
					for (int i = 0; i < listeners.length; i++) {
						
						if (listeners[i] instanceof ActionListener) {
							
							toolBarItemCache.toolBarItem.addActionListener((ActionListener)listeners[i]);
							
						}
						
					}
										
				}
				
				toolBarCache.add(toolBarItemCache);
				
			}
						
		}
		
		Collections.sort(toolBarCache);
		
		// A JMToolBar is built, but callers receive it typed as JToolBar.
		JMToolBar toolBar = new JMToolBar();
		
		for (ToolBarItemCache tic : toolBarCache) {
			
			toolBar.add(tic.toolBarItem);
			
		}
	
		return toolBar;
		
	}

}
