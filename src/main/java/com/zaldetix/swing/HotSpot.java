/*
 * Makes a shaped region of a component act like a button. It registers itself as mouse and motion
 * listener on one component. It swaps that component's cursor while the pointer is inside the
 * shape and restores it on leaving. When a click lands inside the shape, it sends an ActionEvent
 * carrying the action command to each registered ActionListener. The shape is tested against
 * MouseEvent points, which are in the component's own coordinates.
 */
package com.zaldetix.swing;

import com.zaldetix.beans.JMBean;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

public class HotSpot extends JMBean implements MouseMotionListener,
		MouseListener {
	private Component component;
	private Shape hotspot;
	private Cursor cursor;
	private Cursor oldCursor;
	private ArrayList<ActionListener> actionListeners;
	/**
	 * True while the pointer is inside the shape and the custom cursor is showing, so mouseMoved
	 * changes the cursor only when the pointer crosses the edge.
	 */
	private boolean hotspotActive;
	private String actionCommand;
	private String name;

	/**
	 * Leaves both shape and component unset; mouseMoved and mouseClicked use both without checks,
	 * so setHotspot must run before setComponent lets events arrive.
	 */
	public HotSpot() {
	}

	public HotSpot(Shape hotspot, Component component) {
		this(hotspot, component, new Cursor(Cursor.HAND_CURSOR));
	}

	public HotSpot(Shape hotspot, Component component, Cursor cursor) {
		// Without an explicit command, events carry "hotspot", which through setActionCommand also
		// becomes the name if none is set.
		this(hotspot, component, cursor, "hotspot");
	}

	public HotSpot(Shape hotspot, Component component, String actionCommand) {
		this(hotspot, component, new Cursor(Cursor.HAND_CURSOR), actionCommand);
	}

	public HotSpot(Shape hotspot, Component component, Cursor cursor,
			String actionCommand) {
		// The shape is set before the listeners are attached, so the first event already has a
		// shape to test.
		setHotspot(hotspot);
		setComponent(component);
		setCursor(cursor);
		setActionCommand(actionCommand);
		hotspotActive = false;
	}

	public Component getComponent() {
		return component;
	}

	public void setComponent(Component component) {
		// Detaching from the previous component first keeps this object listening on at most one
		// component; passing null only detaches.
		if (this.component != null) {
			this.component.removeMouseListener(this);
			this.component.removeMouseMotionListener(this);
		}

		this.component = component;

		if (component == null) {
			return;
		}

		this.component.addMouseListener(this);
		this.component.addMouseMotionListener(this);
	}

	public Shape getHotspot() {
		return hotspot;
	}

	public void setHotspot(Shape hotspot) {
		this.hotspot = hotspot;
	}

	public Cursor getCursor() {
		return cursor;
	}

	public void setCursor(Cursor cursor) {
		this.cursor = cursor;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;

		// Fills an empty action command from the name, and the reverse call in setActionCommand
		// then stops because the name is already set; e.g. setName("save") with no command sets
		// both to "save".
		if (actionCommand == null && this.name != null) {
			setActionCommand(this.name);
		}
	}

	public String getActionCommand() {
		return actionCommand;
	}

	public void setActionCommand(String actionCommand) {
		this.actionCommand = actionCommand;

		if (name == null && this.actionCommand != null) {
			setName(this.actionCommand);
		}
	}

	public void addActionListener(ActionListener listener) {
		if (listener == null) {
			return;
		}

		if (actionListeners == null) {
			actionListeners = new ArrayList<ActionListener>();
		}

		actionListeners.add(listener);
	}

	public void removeActionListener(ActionListener listener) {
		if (listener == null || actionListeners == null) {
			return;
		}

		actionListeners.remove(listener);
	}

	public void mouseDragged(MouseEvent e) {
	}

	public synchronized void mouseMoved(MouseEvent e) {
		Point mouseLocation = e.getPoint();

		if (hotspot.contains(mouseLocation)) {
			if (!hotspotActive) {
				// save for later
				oldCursor = component.getCursor();
				// activate hotspot
				component.setCursor(cursor);
				hotspotActive = true;
			}
		}
		// not inside hotspot
		else {
			if (hotspotActive) {
				// restore cursor
				component.setCursor(oldCursor);
				hotspotActive = false;
			}
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
		if (actionListeners == null) {
			return;
		}
		Point mouseLocation = e.getPoint();

		if (hotspot.contains(mouseLocation)) {
			// Each listener gets this HotSpot as source, called in the order it was added.
			ActionEvent event = new ActionEvent(this,
					ActionEvent.ACTION_PERFORMED, actionCommand);

			for (ActionListener listener : actionListeners) {
				listener.actionPerformed(event);
			}
		}
	}// mouseClicked

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}
}
