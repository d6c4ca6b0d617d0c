package com.zaldetix.swing.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * This class contains convenience static methods for all types of Containers.
 * The constructor is private and this class is not meant to be instantiated.
 */
public final class ContainerService {
    private ContainerService() {
    }

    /**
     * Calls {@link #getOptimalContainerSize(Container)} on the container to
     * obtain and set the optimal size for the Container, then invalidates and
     * repaints the parent window, if any.
     */
    public static void pack(Container container) {
	// The result becomes both preferred and current size, so later layouts of the parent honour
	// it.
	Dimension optimalSize = getOptimalContainerSize(container);

	container.setPreferredSize(optimalSize);
	container.setSize(optimalSize);

	Window parentWindow = GUIServices.getParentWindow(container);

	if (parentWindow != null) {
	    parentWindow.invalidate();
	    parentWindow.repaint();
	}
    }

    /**
     * Calculates the optimal size for the container. The container is laid
     * out, then the size is taken as the right-most and bottom-most points of
     * all its components (at least the border insets), where each
     * sub-Container's size is computed the same way.
     */
    public static Dimension getOptimalContainerSize(Container container) {
	Dimension optimalSize = new Dimension(0, 0);
	// Only a JPanel's border is considered; any other container counts with zero insets.
	Insets borderInsets = null;
	Border border =
		(container instanceof JPanel) ? ((JPanel) container).getBorder()
			: null;

	if (border == null)
	    borderInsets = InsetsFactory.createFixedInsets(0);
	else
	    borderInsets = border.getBorderInsets(container);

	LayoutManager layout = container.getLayout();

	// Laying out first makes the children's bounds current before they are read; the recursion
	// lays out every nested container too.
	if (layout != null)
	    layout.layoutContainer(container);

	// The insets total is the floor: an empty panel with 5-pixel insets on each side gives 10x10.
	optimalSize.width = borderInsets.left + borderInsets.right;
	optimalSize.height = borderInsets.top + borderInsets.bottom;

	for (Component c : container.getComponents()) {
	    Rectangle rect = c.getBounds();
	    Dimension cSize = null;

	    // A child never counts as smaller than its current bounds. A child at (10,10) sized 50x20
	    // reaches 60 by 30.
	    if (c instanceof Container)
		cSize = getOptimalContainerSize((Container) c);
	    else
		cSize = c.getSize();

	    if (cSize.width < rect.width)
		cSize.width = rect.width;
	    if (cSize.height < rect.height)
		cSize.height = rect.height;

	    // The result is the larger of the insets total and the furthest child edge; the insets are
	    // not added on top of the children.
	    int right = rect.x + cSize.width;
	    int bottom = rect.y + cSize.height;

	    if (right > optimalSize.width)
		optimalSize.width = right;
	    if (bottom > optimalSize.height)
		optimalSize.height = bottom;
	}

	return optimalSize;
    }

    /**
     * Finds a component having the argument name in the specified container and
     * returns the discovered component. This method is recursive and will
     * return the first component found that has the argument name.
     */
    public static Component findComponentByName(Container container,
	    String componentName) {
	Component[] components = container.getComponents();

	for (Component item : components) {
	    Component c;

	    // Names match ignoring case and depth first, so a match inside an earlier child wins over
	    // a later direct child. A null componentName throws.
	    if (componentName.equalsIgnoreCase(item.getName()))
		return item;
	    else if (item instanceof Container) {
		c = findComponentByName((Container) item, componentName);

		if (c != null)
		    return c;
	    }
	}

	return null;
    }

    /**
     * Determines whether the specified {@code container} contains the argument
     * {@code component}--as a direct child of the container--then returns
     * {@code true} if the container does contain the component, or
     * {@code false} if it does not.
     */
    public static boolean isContainedBy(Container container, Component component) {
	// Direct children only; contains also searches descendants.
	Component[] components = container.getComponents();

	for (Component item : components)
	    if (item == component)
		return true;

	return false;
    }

    /**
     * Determines whether the specified {@code container} contains the argument
     * {@code component}--whether as a child or a decendent of a child--then
     * returns {@code true} if the container does contain the component, or
     * {@code false} if it does not.
     */
    public static boolean contains(Container container, Component component) {
	Component[] components = container.getComponents();

	// Depth first; returns as soon as any level holds the component.
	for (Component item : components) {
	    if (item == component)
		return true;
	    else if (item instanceof Container
		    && contains((Container) item, component))
		return true;
	}

	return false;
    }

    /**
     * Retrieves the direct child {@link Component}s matching the specified type
     * and returns them as a {@link List}, which may be empty. NOTE: the match
     * is tested with {@code type.isInstance(component)}, so components whose
     * class is a subclass of the specified type also match.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Component> List<T> findComponentsByType(
	    Container container, Class<T> type) throws IllegalArgumentException {
	if (container == null)
	    throw new IllegalArgumentException(
		    "The container parameter of " +
			    "ContainerService.findComponentsByType"
			    + "(Container container, Class type) cannot be null.");

	if (type == null)
	    throw new IllegalArgumentException(
		    "The type parameter of " +
			    "ContainerService.findComponentsByType"
			    + "(Container container, Class type) cannot be null.");

	// Only elements that passed type.isInstance are added, so every element of the raw list is a
	// T.
	List matchingComponents = new ArrayList();

	// Direct children only, in the container's order; nested containers are not searched.
	for (Component component : container.getComponents()) {
	    if (type.isInstance(component))

	    {
		matchingComponents.add(component);
	    }
	}

	return matchingComponents;
    }
}
