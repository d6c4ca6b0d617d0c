package com.zaldetix.swing.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;

/**
 * A simple static service class that contains convenience methods relating to
 * {@link Component}s.
 */
public final class ComponentService {
    private ComponentService() {
    }

    /**
     * Utility method that queries the component's parent until the parent is an
     * instance of <b>Frame</b>. If an instance of <b>Frame</b> is not found,
     * the method will return null. If one is found, this method will cast the
     * parent to Frame and return the reference.
     * 
     * @param c
     *            A component that belongs to an application with a
     *            <b>Frame</b> among its component heirarchy.
     */
    public static final Frame getFrame(Component c) {
	// The search starts at the parent, so c itself is never returned even if it is a Frame. c must
	// not be null.
	Container p = c.getParent();

	while (!(p instanceof Frame) && p != null)
	    p = p.getParent();

	// When no Frame is found p is null, and casting null yields null.
	return (Frame) p;
    }

    /**
     * Utility method that queries the component's parent until the parent is an
     * instance of <b>Window</b>. If an instance of <b>Window</b> is not found,
     * the method will return null. If one is found, this method will cast the
     * parent to Window and return the reference.
     * 
     * @param c
     *            A component that belongs to an application with a
     *            <b>Window</b> among its component heirarchy.
     */
    public static final Window getParentWindow(Component c) {
	Container p = c.getParent();

	// A Frame or Dialog ancestor is also a Window and so ends the search.
	while (!(p instanceof Window) && p != null)
	    p = p.getParent();

	return (Window) p;
    }

    /**
     * Returns the accumulated location of a {@link Component} within its {@link
     * JRootPane}. The added location is calculated by navigating through the
     * hierarchy of Components that constitute the path from {@code component}
     * to the {@link JRootPane}.
     */
    public static final Point getLocationInRootPane(Component component) {
	if (component == null)
	    return null;

	// Sum of offsets up to the JRootPane, whose own location is not added. A component at (5,5) in
	// a panel at (10,20) in a content pane at (0,0) gives (15,25). Without a JRootPane, every
	// ancestor is summed.
	Point location = new Point(component.getLocation());
	Container p = component.getParent();

	while (!(p instanceof JRootPane) && p != null) {
	    Point loc = p.getLocation();

	    location.x += loc.x;
	    location.y += loc.y;

	    p = p.getParent();
	}

	return location;
    }

    /**
     * Provides access to the glassPane of the JRootPane containing the comp
     * that was passed in.
     */
    public static final Component getGlassPane(Component component) {
	// The walk starts at the parent, so a RootPaneContainer passed in is not itself used; a null
	// component throws.
	Container c = component.getParent();

	while (!(c instanceof RootPaneContainer) && c != null)
	    c = c.getParent();

	if (c != null) {
	    RootPaneContainer rpc = (RootPaneContainer) c;
	    return rpc.getGlassPane();
	}

	return null;
    }

    /**
     * Indicates whether the argument {@link Component} is a descendant of the
     * argument {@link Container}.
     * <p/>
     * No attempt is made to determine whether the {@link Container} can
     * <i>literally</i> contain the {@link Component}. In other words, if the
     * {@link Component} is a descendant of the {@link Container}--by any
     * layer--this method will return {@code true}, even if the
     * {@link Container} does not have the capacity or is unable to
     * <i>literally</i> contain the {@link Component} by any other measures.
     */
    public static final boolean isContainedBy(Component component,
	    Container container) throws NullPointerException {
	// The walk starts at the component's parent, so a component is never contained by itself.
	if (component == null || container == null)
	    throw new NullPointerException(
		    "The component nor the container can be null in " +
			    "ComponentServicse.isContainedBy(Component, Container)");

	Container parent = component.getParent();
	
	while (parent != null) {
	    if (parent == container)
		return true;

	    parent = parent.getParent();
	}
	
	return false;
    }
}
