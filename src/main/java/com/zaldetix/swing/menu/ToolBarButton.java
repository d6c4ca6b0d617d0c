/*
 * A toolbar button that mirrors a menu item's enabled state. setAssociatedMenuItem copies the
 * item's current state and registers the button as its "enabled" property listener, and
 * propertyChange applies each later change.
 */
package com.zaldetix.swing.menu;

import com.zaldetix.swing.JMButton;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;

public class ToolBarButton extends JMButton implements PropertyChangeListener {
	
	private JMMenuItem associatedMenuItem;
	
	public ToolBarButton() {
		
		super();
		
	}
	
	public ToolBarButton(Icon icon) {
		
		super(icon);
		
	}
	
	public ToolBarButton(Icon icon, String toolTipText) {
		
		super(icon);
		setToolTipText(toolTipText);
		
	}
	
	@Override
	public Point getToolTipLocation(MouseEvent e) { 
		
		// Shows the tooltip 5 pixels from the left edge and just below the button, using its
		// current height as y.
		return new Point(5, this.getSize().height);
		
	}
	
	JMMenuItem getAssociatedMenuItem() {
		
		return associatedMenuItem;
		
	}
	
	void setAssociatedMenuItem(JMMenuItem associatedMenuItem) {
		
		this.associatedMenuItem = associatedMenuItem;
		this.associatedMenuItem.addPropertyChangeListener("enabled", this);
		setEnabled(this.associatedMenuItem.isEnabled());
		
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		
		setEnabled((Boolean)evt.getNewValue());
		
	}
	
}
