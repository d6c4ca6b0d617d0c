/*
 * Holds the label, icon, keyboard shortcut and toolbar position for one menu item in plain mutable
 * fields. The overloaded constructors chain into one another and set each argument through its
 * setter, so a constructor and a later setter call give the same result.
 */
package com.zaldetix.swing.menu;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class MenuItemProperties {
	
	private String label;
	private ImageIcon icon;
	private KeyStroke shortcut;
	/**
	 * Stays 0 when a constructor without an order is used, so such items sort together with any
	 * item given order 0.
	 */
	private int toolbarItemOrder;
	
	public MenuItemProperties(String label) {
		
		setLabel(label);
		
	}
	
	public MenuItemProperties(ImageIcon icon) {
		
		setIcon(icon);
		
	}
	
	public MenuItemProperties(ImageIcon icon, int toolbarItemOrder) {
		
		this(icon);
		setToolbarItemOrder(toolbarItemOrder);
		
	}
	
	public MenuItemProperties(String label, ImageIcon icon) {
		
		this(label);
		setIcon(icon);
		
	}
	
	public MenuItemProperties(String label, ImageIcon icon, int toolbarItemOrder) {
		
		// Chains through the icon-and-order constructor and sets the label afterwards, ending with
		// the same fields as setting all three directly.
		this(icon, toolbarItemOrder);
		setLabel(label);
		
	}
	
	public MenuItemProperties(String label, KeyStroke shortcut) {
		
		this(label);
		setShortcut(shortcut);
		
	}
	
	public MenuItemProperties(String label, ImageIcon icon, KeyStroke shortcut) {
		
		this(label, icon);
		setShortcut(shortcut);
		
	}
	
	public MenuItemProperties(String label, ImageIcon icon, int toolbarItemOrder, KeyStroke shortcut) {
		
		this(label, icon, toolbarItemOrder);
		setShortcut(shortcut);
		
	}
	
    public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public ImageIcon getIcon() {
		return icon;
	}

	public void setIcon(ImageIcon newIcon) {
		this.icon = newIcon;
	}

	public void setShortcut(KeyStroke newShortcut) {
		shortcut = newShortcut;
	}

	public KeyStroke getShortcut() {
		return shortcut;
	}
	
	public void setToolbarItemOrder(int newToolbarItemOrder) {
		toolbarItemOrder = newToolbarItemOrder;
	}

	public int getToolbarItemOrder() {
		return toolbarItemOrder;
	}
	
}
