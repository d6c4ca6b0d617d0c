package com.zaldetix.swing.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;

/**
 * This class implements the methods of <code>LayoutManager2</code> to position
 * and size <em>x</em>,<em>y</em> components.  To use this class, the
 * configuration of components is done by obtaining the <code>LayoutManager2</code>
 * constraints <code>HashMap</code> by calling {@link #getConstraints()}
 * and setting those constraints by calling {@link #setConstraints(java.util.HashMap)}
 * for the parent component, or by calling {@link #setConstraints(java.awt.Component, XYLayoutConstraints)}
 * for each child component.
 *
 * <p>The maximum width and height of a <code>JPanel</code> with this layout manager
 * is the sum of the max(<em>x</em>) value and the corresponding <em>width</em> and
 * the sum of the max(<em>y</em>) and its corresponding <em>height</em></p>
 *
 */
public class XYLayout implements LayoutManager2
{
    // XYLayoutConstraints HashMap
    //
    // keys   = component
    // values = XYLayoutConstraints object
    // note: each XYLayoutConstraints can only appear once in a container
    // So, if this XYLayout Manager needs to set the constraints for more than one
    // component with the same XYLayoutConstraints values, a copy of the
    // XYLayoutConstraints is needed so that each HashMap value is unique
    private HashMap<Component, XYLayoutConstraints> constraints;

    public XYLayout()
    {
        super();

        constraints = new HashMap<Component, XYLayoutConstraints>();
    }

    /*******************************************************************************************
     * LayoutManager2 interface implementations
     *******************************************************************************************/

    /**
     * This method sets the constraints of a component.
     * If <code>constraints</code> is <code>null</code>, the component must already
     * have constraints in this layout manager, which are then kept.
     *
     * @param comp the component to add or update
     * @param constraints the constraints (location/size) of <code>comp</code>
     *
     * @exception IllegalArgumentException if <code>constraints</code> is not an <code>XYLayoutConstraints</code>
     * @exception UnsupportedOperationException if <code>constraints</code> is <code>null</code>
     * and <code>comp</code> has no constraints yet
     * @see Container#add(java.awt.Component, Object) 
     */
    @Override
    public void addLayoutComponent(Component comp, Object constraints)
            throws IllegalArgumentException, UnsupportedOperationException
    {
        // Constraints arg must be specified
        if (constraints == null)
        {
            // Constraints map must contain the comp
            if (this.constraints.containsKey(comp) == true)
                return;// the map already has the comp so just return

            // the constraints map does not yet contain the comp and
            // this constraint param is null
            throw new UnsupportedOperationException(
                    "To use java.awt.Container.add(Component), call XYLayout.setConstraints() first, "
                  + "otherwise, use java.awt.Container.add(Component comp, Object constraints)");
        }
        else if (constraints instanceof XYLayoutConstraints)
        {
            // setConstraints copies c when that same object is already mapped, so one constraints
            // object can be passed to several add calls.
            XYLayoutConstraints c = (XYLayoutConstraints)constraints;

            // Set the constraint parameters for each component
            setConstraints(comp, c);
        }
        else
        {
            // constraints is not of observed type <code>XYLayoutConstraints</code>
            throw new IllegalArgumentException(
                    "Constraints must be an instance of XYLayoutConstraints");
        }
    }

    /**
     * Not supported by this class
     * @param name
     * @param comp
     * @throws UnsupportedOperationException
     * @see LayoutManager
     */
    @Override
    public void addLayoutComponent(String name, Component comp) {
        // A name carries no position, so every component must come with XYLayoutConstraints
        // instead.
        throw new UnsupportedOperationException(
                "The method, XYLayout.addLayoutComponent(String name, Component comp) is not supported.");
    }

    /*******************************************************************************************
     * LayoutManager interface implementations
     *******************************************************************************************/

    @Override
    public float getLayoutAlignmentX(Container parent) {
        return 0;
    }

    @Override
    public float getLayoutAlignmentY(Container parent) {
        return 0;
    }

    @Override
    public void invalidateLayout(Container target) {
    }

    /**
     * This method performs position and size layout of all the components in
     * the <code>Container</code>, <code>parent</code>.
     *
     * @param parent the container to be layed out.
     */
    @Override
    public void layoutContainer(Container parent)
    {
        // Space on the peripherals of the container that is not to be used
        // as part of the container space
        Insets inset = parent.getInsets();

        // Go through all the components of this container
        // and set their location/size to that from the constraint
        // HashMap that is set by the user
        for(Component comp : parent.getComponents())
        {
            // Get the XYLayoutConstraints of this component
            XYLayoutConstraints loc = constraints.get(comp);
            // Components with no constraints are skipped and keep whatever bounds they already
            // had.
            if (loc == null) continue;

            // Determine the x,y,width,height of this component
            // A component's position takes the XYLayout Insets into account
            int x = inset.left + loc.getX();
            // Positions are relative to the inner area: a left inset of 4 and x of 10 put the
            // component at 14.
            int y = inset.top  + loc.getY();
            int w = loc.getWidth();
            int h = loc.getHeight();

            Dimension preferredSize = comp.getPreferredSize();

            // Negative widths and heights are ignored, so use the
            // preferred sizes instead of negatives
            if (w < 0) w = preferredSize.width;
            if (h < 0) h = preferredSize.height;

            // Set the location/size of the component
            comp.setBounds(x,y,w,h);
        }
    }

    /**
     * Returns the maximum size of this component.
     * <b>Note that typically, the maximum size of a component is <code>Integer.MAX_VALUE</code>, 
     * but this implementation returns the maximum size that would be needed to
     * display all the contents of the <code>Container</code></b>.
     *
     * @param parent the container to be layed out
     * @return the maximum size of the container
     * @see #minimumLayoutSize(Container) 
     */
    @Override
    public Dimension maximumLayoutSize(Container parent) {
        // Maximum, minimum and preferred sizes are all the same, so the container is never told it
        // may grow past its content.
        return minimumLayoutSize(parent);
    }

    /**
     * Returns the minimum dimensions needed to layout the parent container,
     * <code>parent</code>.  The minimum size is the maximum <em>x</em>,<em>y</em>
     * component location in the container + that component's <em>width</em> and
     * <em>height</em>.
     * @param parent the container to be layed out
     * @return the minimum size of the container
     */
    @Override
    public Dimension minimumLayoutSize(Container parent)
    {
        // Components at (10, 0, 50, 20) and (0, 30, 40, 10) with insets of 2 on every side give a
        // width of max(60, 40) + 4 = 64 and a height of max(20, 40) + 4 = 44.
        Dimension result = new Dimension();

        // Go through all the components of this container
        // and find the farthest extent of their constraints
        for(Component comp : parent.getComponents())
        {
            // Get the XYLayoutConstraints of this component
            XYLayoutConstraints constraint = constraints.get(comp);
            // A component without constraints adds nothing to the size.
            if (constraint == null) continue;
            Dimension preferredSize = comp.getPreferredSize();

            // Component width
            int compWidth = constraint.getWidth();

            // if the width is negative, this is ignored, thus, use the
            // preferred width
            if (compWidth < 0) compWidth = preferredSize.width;

            // the component width (per XYLayoutConstraints) is used + the x location
            int width = constraint.getX() + compWidth;

            // Do the same for the heights of the component
            int compHeight = constraint.getHeight();
            if (compHeight < 0) compHeight = preferredSize.height;
            int height = constraint.getY() + compHeight;

            // Set the width and height to the maxium width and height of the container
            if (width > result.width) result.width = width;
            if (height > result.height) result.height = height;
        }

        // Add the spacing that is needed around the component
        // to the overall height and width
        Insets insets = parent.getInsets();
        result.width += (insets.left + insets.right);
        result.height += (insets.top + insets.bottom);

        return result;
    }

    /**
     * This method returns {@link #minimumLayoutSize(Container)}.
     * @param parent the container to be layed out
     * @return the preferred dimensions of the container
     */
    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return minimumLayoutSize(parent);
    }

    /**
     *
     * @param comp
     * @see LayoutManager
     */
    @Override
    public void removeLayoutComponent(Component comp)
    {
        // Remove the values of this component
        constraints.remove(comp);
    }

    /*******************************************************************************************
     * XYLayoutManager Members - Constraints configuration
     *******************************************************************************************/

    /**
     * Gets the position and size constraints for each component added to
     * a container with this layout manager.  The values of the HashMap hold
     * <code>XYLayoutConstraints</code> objects with x,y,width,height values for the
     * key component.  The keys of the HashMap are the <code>Component</code>
     * objects held by the <code>Container</code>.
     *
     * @return constraints
     */
    public HashMap<Component, XYLayoutConstraints> getConstraints() {
        // Returns the live map, not a copy, so changes to it take effect at the next layout.
        return this.constraints;
    }

    /**
     * Sets the position and size constraints for each component added to
     * a container with this layout manager.
     *
     * @param constraints the location and size of all components
     */
    public void setConstraints(HashMap<Component, XYLayoutConstraints> constraints) {
        // Keeps the caller's map itself, so later changes by the caller are seen here. Entries for
        // components outside the laid-out container are never looked up.
        this.constraints = constraints;
    }

    /**
     * This method sets the constraints of a single component.  If this component
     * is already contained by the layout manager, this method will just update
     * the constraints. If the component is not in the constraints set/get, it
     * will be added.
     *
     * @param c the component whose constraints are determined by the parameter,
     * <code>loc</code>
     * @param loc an <code>XYLayoutConstraints</code> containing the <em>x</em>,<em>y</em>,
     * <em>width</em> and <em>height</em>-position constraints of the
     * component, <code>c</code>
     */
    public void setConstraints(Component c, XYLayoutConstraints loc)
    {
        // XYLayoutConstraints does not override equals, so containsValue matches only the same
        // object, by a linear scan of the map. Setting c again with the object it already holds
        // also makes a copy.
        XYLayoutConstraints copy = loc;

        // Check if the constraints map already has the identical constraint.
        // So that the same XYLayoutConstraint object is not used for
        // more than one component of a container
        if (this.constraints.containsValue(loc))
        {
            // the hashmap already has an identical location
            // so make a copy of this param and add it
            copy = new XYLayoutConstraints(loc.getX(), loc.getY(),
                                           loc.getWidth(), loc.getHeight());
        }

        // put replaces any earlier constraints for c.
        this.constraints.put(c, copy);
    }
}
