package com.zaldetix.swing.menu;

import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.swing.util.GUIServices;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Standard ActionListener class for use on menu items.
 * Invokes the menu item's function on the first visible component
 * of the menu's top container that provides it.
 * 
 */
public class StandardMenuListener implements ActionListener {
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		
		JMMenuItem menuItem = null;
		Object obj = ae.getSource();
		if (obj instanceof JMMenuItem) menuItem = (JMMenuItem)obj;
		// Toolbar buttons forward to their menu item, so both sources run the same function.
		if (obj instanceof ToolBarButton) menuItem = ((ToolBarButton)obj).getAssociatedMenuItem();
		
		// Other sources, and buttons with no associated item, are ignored.
		if (menuItem == null) return;
		String functionName = menuItem.getMenuFunction();
				
		ArrayList<Component> components = (ArrayList<Component>)GUIServices.getAllComponents(menuItem.getTopMenuContainer());
		// The list is reversed in place, so components last in the returned list are tried first.
		Collections.reverse(components);
		
		for (Component comp : components) {
			
			if (!comp.isVisible() || !comp.isShowing()) continue;
			
			try {
				
				new AsynchMethodInvoker<>(comp, functionName);
				// Stops after the first showing component that accepts the function, so at most
				// one is invoked.
				break;
				
			} catch (Exception e) {
				
				// function not available on this component; try the next one
				
			}
			
		}
		
	}	
	
}
