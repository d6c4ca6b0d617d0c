package com.zaldetix.swing.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;

/**
 * A PopupMenuManager monitors events associated with a container
 * and a popup menu to display the popup when appropriate.
 */
public class PopupMenuManager {
	
	/**
	 * All three events are forwarded because the popup trigger comes on press on some platforms
	 * and on release on others. showPopup filters with isPopupTrigger.
	 */
	class EventHandler extends MouseAdapter {
		public void mouseClicked(MouseEvent me) {
			showPopup(me);
		}
		public void mousePressed(MouseEvent me) {
			showPopup(me);
		}
		public void mouseReleased(MouseEvent me) {
			showPopup(me);
		}
	}
	
	private JPopupMenu popup;
	private EventHandler eventHandler;
	
	public PopupMenuManager(JPopupMenu popup, Container c) {
		this.popup = popup;
		this.eventHandler = new EventHandler();

		setupMouseListener(c);
	}
	
	/**
	 * Sets the Container's Components to listen for mouse clicks.  If the
	 * Component is a container, its components are also setup to listen.
	 * 
	 * @param c The container
	 */
	private void setupMouseListener(Container c) {
		// The listener goes on the frame or applet itself before moving to its content pane.
		c.addMouseListener(eventHandler);

		/* If the container is a JFrame, set up the content pane instead. */
		if (c instanceof JFrame) c = ((JFrame)c).getContentPane();
		
		/* If the container is a JApplet, set up the content pane instead. */
		if (c instanceof JApplet) c = ((JApplet)c).getContentPane();

		Component[] control = c.getComponents();
		for (int i = 0; i < control.length; ++i) {
			// Container children get the listener through their own recursive call. Components
			// added later never get it.
			if (control[i] instanceof Container) setupMouseListener((Container)control[i]);
			else control[i].addMouseListener(eventHandler);
		}
}
	
	
	/**
	 * Shows the popup menu at the mouse's current location.
	 * 
	 * @param me The mouse event.
	 */
	void showPopup(MouseEvent me) {
		// The coordinates are relative to the component that received the event.
		if (me.isPopupTrigger()) popup.show(me.getComponent(), me.getX(), me.getY());
	}
}
