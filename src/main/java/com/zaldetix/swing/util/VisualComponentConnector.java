/*
 * Lets the user link two children of a container by clicking them in turn, adding a
 * ComponentConnector to the container for each link. It listens for clicks and hover on the
 * parent's children, and for children being added or removed, so new children join in and removed
 * ones take their connectors with them. The start and end fields hold the pending selection, and
 * both return to null once a link is made or the state is cleared.
 */
package com.zaldetix.swing.util;

import com.zaldetix.beans.JMBean;
import com.zaldetix.util.Index;
import com.zaldetix.util.Pair;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collection;

import javax.swing.JComponent;

/**
 * A {@code VisualComponentConnector} provides functionality to graphically
 * connect two JComponents when attached to a specified container.
 * 
 * @see ComponentConnector
 * 
 */
public class VisualComponentConnector extends JMBean implements MouseListener,
		ContainerListener {

	private Container parent;
	private JComponent startComponent;
	private JComponent endComponent;
	private Cursor handCursor;
	private Cursor normalCursor;
	private Cursor illegalCursor;
	private boolean enabled = true;
	/**
	 * Each link is stored under both of its ends, so either endpoint finds a pair holding the
	 * other endpoint and the shared connector.
	 */
	private Index<JComponent, Pair<JComponent, ComponentConnector>> connectors = new Index<>();

	public VisualComponentConnector(Container parent) {
		handCursor = new Cursor(Cursor.HAND_CURSOR);
		normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Image image = toolkit.getImage("cross.png");
		Point hotSpot = new Point(8, 8); // Middle
		illegalCursor = toolkit.createCustomCursor(image, hotSpot, "Illegal");
		setParent(parent);
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!this.enabled) reset();
	}

	public Container getParent() {
		return parent;
	}
	
	/**
	 * Detaches listeners from the old parent's children and clears any pending selection before
	 * attaching to the new parent, so no child keeps reporting to a container it left.
	 */
	public void setParent(Container parent) {
		if (this.parent != null) {
			this.parent.removeContainerListener(this);
			Component[] components = this.parent.getComponents();
			for (Component component : components) {
				component.removeMouseListener(this);
			}
			reset();
		}
		this.parent = parent;
		if (this.parent != null) {
			Component[] components = this.parent.getComponents();
			for (Component component : components) {
				component.addMouseListener(this);
			}
			this.parent.addContainerListener(this);
		}
	}

	public JComponent getStartComponent() {
		return startComponent;
	}
	
	public void setStartComponent(JComponent startComponent) {
		this.startComponent = startComponent;
	}

	public JComponent getEndComponent() {
		return endComponent;
	}
	
	public void setEndComponent(JComponent endComponent) {
		// Clicking the start component again is ignored, which leaves it selected and waiting for
		// a different end.
		if (endComponent == startComponent) return;
		this.endComponent = endComponent;
		if (this.endComponent != null) {
			ComponentConnector connector = new ComponentConnector(
				startComponent, this.endComponent);
			parent.add(connector);
			// Both ends are recorded with the same connector, so removing either component removes
			// the line.
			connectors.put(startComponent, new Pair<>(
				this.endComponent, connector));
			connectors.put(this.endComponent, new Pair<>(
				startComponent, connector));
			// Clearing the selection lets the next click begin a new link.
			reset();
			parent.repaint();
		}
	}
	
	private void reset() {
		startComponent = null;
		endComponent = null;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (!enabled) return;
		Component component = e.getComponent();
		// The first click picks the start and the second picks the end, and setEndComponent resets
		// both when it makes a link.
		if (startComponent == null) {
			setStartComponent((JComponent)component);
			return;
		}
		if (endComponent == null) {
			setEndComponent((JComponent)component);
			return;
		}
		throw new IllegalStateException("Invalid state: "
			+ "Both start and end components are valid references.");
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {
		if (!enabled) return;
		Component component = e.getComponent();
		// Hovering over the current start shows the illegal cursor, because linking a component to
		// itself is refused.
		if (component == startComponent) {
			component.setCursor(illegalCursor);
		} else {
			component.setCursor(handCursor);
		}
	}
	
	@Override
	public void mouseExited(MouseEvent e) {
		if (!enabled) return;
		Component component = e.getComponent();
		component.setCursor(normalCursor);
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void componentAdded(ContainerEvent e) {
		Component component = e.getChild();
		component.addMouseListener(this);
	}
	
	@Override
	public void componentRemoved(ContainerEvent e) {
		Component component = e.getChild();
		component.removeMouseListener(this);
		removeConnectors((JComponent)component);
		// A pending selection that refers to the removed child is dropped.
		if (component == startComponent || component == endComponent) {
			reset();
		}
		e.getContainer().repaint();
	}
	
	private void removeConnectors(JComponent component) {
		Collection<Pair<JComponent, ComponentConnector>> connections =
			connectors.get(component);
		if (connections == null) return;
		for (Pair<JComponent, ComponentConnector> connection : connections) {
			ComponentConnector connector = connection.second;
			Container connectorParent = connector.getParent();
			// A connector with no parent is already out of its container, so only attached ones
			// are removed.
			if (connectorParent != null) connectorParent.remove(connector);
		}
		connectors.removeAll(component);
	}
}
