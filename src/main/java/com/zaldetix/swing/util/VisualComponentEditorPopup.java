package com.zaldetix.swing.util;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.lang.MethodInvoker;
import com.zaldetix.swing.JMMessageBox;
import com.zaldetix.swing.JMTabbedPane;
import com.zaldetix.swing.component.MirrorComponent;
import com.zaldetix.swing.event.ActionEventInvoker;
import com.zaldetix.swing.menu.JMMenu;
import com.zaldetix.swing.menu.JMMenuItem;
import com.zaldetix.util.Pair;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

/**
 * Popup context menu for the {@link VisualComponentEditor}.
 * 
 */
class VisualComponentEditorPopup extends JPopupMenu
{
    // References to the component and menu items
    private JComponent component;
    private JMMenuItem copy;
    private JMMenuItem mirror;
    private JMMenuItem moveToTop;
    private JMMenuItem moveUp;
    private JMMenuItem moveDown;
    private JMMenuItem moveToBottom;
    private JMMenuItem saveAs;
    private JMMenuItem delete;
    private JMMenuItem addTab;
    private JMMenuItem removeTab;
    private JMMenuItem properties;

    /**
     * Creates a new instance of this popup for the specified component.
     * 
     * @param component
     *            the component to build a popup for
     */
    public VisualComponentEditorPopup(JComponent component)
    {
        this.component = component;
        // Each item calls the method with the given name on its target by reflection when chosen,
        // so renaming any of these methods breaks its menu item without a compile error.
        this.copy = createMenuItem("Copy", this, "copy", this);
        this.mirror = createMenuItem("Create Mirror", this, "mirror", this);
        addSeparator();
        this.saveAs = createMenuItem("Save As...", this, "saveAs", this);
        this.delete = createMenuItem("Delete", this, "delete", this);
        addSeparator();
        JMMenu orderMenu = new JMMenu("Order");
        this.moveToTop = createMenuItem("Move to Front", this, "moveToTop", orderMenu);
        this.moveUp = createMenuItem("Forward", this, "moveUp", orderMenu);
        this.moveDown = createMenuItem("Backward", this, "moveDown", orderMenu);
        this.moveToBottom = createMenuItem("Move to Back", this, "moveToBottom", orderMenu);
        add(orderMenu);
        // The tab items are created only for a JMTabbedPane; otherwise addTab and removeTab stay
        // null, and setMenuState touches removeTab only under the same check.
        if (component instanceof JMTabbedPane)
        {
            addSeparator();
            TabbedPaneMenuActions menuActions = new TabbedPaneMenuActions((JMTabbedPane)component);
            this.addTab = createMenuItem("Add Tab", menuActions, "addTab", this);
            this.removeTab = createMenuItem("Remove Tab", menuActions, "removeTab", this);
        }
        addSeparator();
        this.properties = createMenuItem("&Properties...", this, "properties", this);
    }

    /**
     * Creates, initializes, and returns a <code>JMMenuItem</code> and adds the
     * menu item to the parent.  This helper method is called for each item in
     * this menu in the constructor.
     * 
     * @param text - the menu item text
     * @param invocationTarget - the object that the menu item will invoke
     * @param methodToInvoke - the name of the method to invoke in the target
     * @param parentMenu - the parent menu.  This will either be a JMenu or a
     * JPopupMenu
     * @return a <code>JMMenuItem</code> initialized as described.
     */
    private JMMenuItem createMenuItem(String text, Object invocationTarget, String methodToInvoke, Object parentMenu)
    {
        JMMenuItem item = new JMMenuItem(text);
        new ActionEventInvoker(item, invocationTarget, methodToInvoke);
        // A parent that is neither a JPopupMenu nor a JMenu leaves the item created but
        // unattached.
        if (parentMenu instanceof JPopupMenu) ((JPopupMenu)parentMenu).add(item);
        else if (parentMenu instanceof JMenu) ((JMenu)parentMenu).add(item);
        return item;
    }

    /**
     * Sets the enabled/disabled state of the menu items.
     */
    public void setMenuState(){
        Container parent = component.getParent();

        if (component instanceof JMTabbedPane)
        {
            JTabbedPane tp = ((JTabbedPane)component);
            int tabCount = tp.getTabCount();
            // Remove Tab is disabled when there are no tabs left.
            this.removeTab.setEnabled(tabCount > 0);
        }

        if (parent instanceof JLayeredPane)
        {
            JLayeredPane pane = (JLayeredPane)parent;

            // Get the layer
            int layer = JLayeredPane.getLayer(component);

            // Calculate the min and max layer values
            int lowestLayer = ((JLayeredPane)parent).lowestLayer();
            int highestLayer = ((JLayeredPane)parent).highestLayer();

            // Enable/disable the menu items if the component can't move any further
            this.moveToTop.setEnabled(layer < highestLayer);
            this.moveUp.setEnabled(layer < highestLayer);
            this.moveToBottom.setEnabled(layer > lowestLayer);
            this.moveDown.setEnabled(layer > lowestLayer);
        }
        else
        {
            // In a plain container z-order 0 is the front-most child and count - 1 is the
            // back-most. For example, with 3 children, 0 disables the forward items and 2 disables
            // the backward items.
            int zOrder = parent.getComponentZOrder(this.component);

            // Enable/disable the menu items if the component can't move any further
            this.moveToTop.setEnabled(zOrder != 0);
            this.moveUp.setEnabled(zOrder != 0);
            int cc = this.component.getParent().getComponentCount()-1;
            this.moveToBottom.setEnabled(zOrder != cc);
            this.moveDown.setEnabled(zOrder != cc);
        }
    }

    /**
     * Not implemented; does nothing.
     */
    @Reflected
    public void copy()
    {
    }

    /**
     * Creates a mirror of the component, places it just below the component
     * and attaches a visual component editor to it.
     */
    @Reflected
    public void mirror()
    {
        // Create the mirror image
        MirrorComponent mirroredComponent = new MirrorComponent(this.component);

        // Reposition it just below the specified component
        Rectangle sourceBounds = this.component.getBounds();
        // The bounds are copied so the source component's own Rectangle is not shifted.
        Rectangle mirrorBounds = new Rectangle(sourceBounds);
        // This leaves a 5 pixel gap under the source. For example, y=10 and height=40 put the
        // mirror at y=55.
        mirrorBounds.y += (sourceBounds.height + 5);
        mirroredComponent.setBounds(mirrorBounds);

        // Add it to the parent's gui
        Container parent = this.component.getParent();
        parent.add(mirroredComponent);

        // Create a visual component editor for it
        new VisualComponentEditor(mirroredComponent);
    }

    /**
     * Invokes a "visualEditorSaveAs" method in a visible component of the frame
     * by passing to that component the active component. 
     */
    @Reflected
    public void saveAs()
    {
        // The cast requires getAllComponents to return an ArrayList. Reversing it means components
        // later in that list are tried first.
        ArrayList<Component> components = (ArrayList<Component>) GUIServices.getAllComponents(GUIServices.getFrame(this.component));
        Collections.reverse(components);

        // Find a showing component that can run the "visualEditorSaveAs" method
        for (Component comp : components)
        {
            if (comp.isVisible() && comp.isShowing())
            {
                try
                {
                    // This should invoke a "visualEditorSaveAs(activeComponent)" method
                    MethodInvoker methodInvoker = new MethodInvoker<>(comp, "visualEditorSaveAs", this.component);
                    // Any exception, including a component without the method, moves on to the
                    // next candidate. The first call that succeeds ends the search.
                    methodInvoker.invoke();
                    break;
                }
                catch (Exception e)
                {
                    // do nothing - we're in the loop and may find another method later
                }
            }
        }
    }

    /**
     * Moves the selected component to the top layer.  This action is the direct
     * result of activating the "Move to Front" context menu item.
     */
     public void moveToTop()
    {
        Container parent = this.component.getParent();
        // Outside a layered pane this method only prints and changes nothing.
        if (parent instanceof JLayeredPane)
        {
            // Place the component above the current highest layer
            int topLayer = ((JLayeredPane)parent).highestLayer();
            ((JLayeredPane)parent).setLayer(this.component, topLayer + 10);
        }
        else System.out.println("VisualComponentEditorPopup.moveToTop(): " +
                "Not on a JLayeredPane");
    }

    /**
     * Moves the selected component to the bottom layer.  This action is the direct
     * result of activating the "Move to Back" context menu item.
     */
    public void moveToBottom()
    {
        Container parent = this.component.getParent();
        if (parent instanceof JLayeredPane)
        {
            // Place the component below the current lowest layer
            int bottomLayer = ((JLayeredPane)parent).lowestLayer();
            ((JLayeredPane)parent).setLayer(this.component, bottomLayer - 10);
        }
        else System.out.println("VisualComponentEditorPopup.moveToBottom(): " +
                "Not on a JLayeredPane");
    }

    /**
     * Moves the selected component to the next higher Z layer.  This action is
     * the direct result of activating the "Forward" context menu item.
     */
    public void moveUp()
    {
        Container parent = this.component.getParent();
        if (parent instanceof JLayeredPane)
        {
            JLayeredPane pane = ((JLayeredPane)parent);

            // Get the current layer of this component
            int thisLayer = JLayeredPane.getLayer(this.component);
            int compLayer;

            // Loop through all the components by layer and find the next
            // higher component.
            ArrayList<Pair<Integer, Component>> layers = getComponentLayers();
            // The list is ordered by layer from lowest to highest. The first entry with a strictly
            // greater layer is the next one up, and components sharing this layer are skipped. If
            // none is higher, nothing changes.
            for (Pair<Integer, Component> layer : layers)
            {
                compLayer = layer.first;
                if (thisLayer < compLayer)
                {
                    // This is the component just above this component.
                    // The Z layer values can be swapped for these
                    // two components.
                    pane.setLayer(this.component, compLayer);
                    pane.setLayer(layer.second, thisLayer);
                    break;
                }
            }
        }
        else
        {
            System.out.println("VisualComponentEditorPopup.moveUp(): Not a JLayeredPane");
            int zOrder = parent.getComponentZOrder(this.component);
            if (zOrder == 0) return;
            // A lower index is nearer the front, so subtracting 1 moves the component forward.
            parent.setComponentZOrder(this.component, (zOrder - 1));
        }
    }

    /**
     * Moves the selected component to the next lower Z layer.  This action is
     * the direct result of activating the "Backward" context menu item.
     */
    public void moveDown()
    {
        Container parent = this.component.getParent();
        if (parent instanceof JLayeredPane)
        {
            JLayeredPane pane = ((JLayeredPane)parent);

            // Get the current layer of this component
            int thisLayer = JLayeredPane.getLayer(this.component);
            int compLayer;

            // Loop through all the components by layer and find the next
            // lower component.
            ArrayList<Pair<Integer, Component>> layers = getComponentLayers();
            // The list is never empty here because it holds at least this component.
            Pair<Integer, Component> previousLayer = layers.get(0);
            for (Pair<Integer, Component> layer : layers)
            {
                compLayer = layer.first;
                // The first entry on this layer may be another component sharing it. If that entry
                // is at index 0, previousLayer is the entry itself, and both layers are set to
                // thisLayer, so nothing moves.
                if (thisLayer == compLayer)
                {
                    // The previous entry is the component just below this
                    // component. The Z layer values can be swapped for these
                    // two components.
                    pane.setLayer(this.component, previousLayer.first);
                    pane.setLayer(previousLayer.second, thisLayer);
                    break;
                }
                previousLayer = layer;
            }
        }
        else
        {
            System.out.println("VisualComponentEditorPopup.moveDown() Not a JLayeredPane");
            int zOrder = parent.getComponentZOrder(this.component);
            if (zOrder == (parent.getComponentCount()-1)) return;
            // Adding 1 moves the component one step toward the back. The guard above stops at the
            // last index.
            parent.setComponentZOrder(this.component, (zOrder + 1));
        }
    }

    /*
     * Subroutine of moveUp and moveDown -
     * Gets all the components in the component's parent container.  If the parent
     * container is a JLayeredPane, the components are ordered by layer. If the
     * parent container is not a JLayeredPane, the components are ordered by
     * their Z order in the container.
     * */
    private ArrayList<Pair<Integer, Component>> getComponentLayers()
    {
        Container parent = this.component.getParent();
        Component[] comps = parent.getComponents();
        ArrayList<Pair<Integer, Component>> layers =
            new ArrayList<Pair<Integer, Component>>();

        if (parent instanceof JLayeredPane)
        {
            JLayeredPane pane = (JLayeredPane)parent;

            // Order by layer from lowest to highest.
            int layer;
            for (Component comp : comps)
            {
                layer = pane.getLayer(comp);
                layers.add(new Pair<Integer, Component>(layer, comp));
            }
            Collections.sort(layers);
            return layers;
        }

        // In a non JLayeredPane container, order by Z order from highest to lowest.
        int zOrder;
        for (Component comp : comps)
        {
            zOrder = parent.getComponentZOrder(comp);
            layers.add(new Pair<Integer, Component>(zOrder, comp));
        }

        Collections.sort(layers);
        // After the reverse, the highest z-order index comes first, which is the back-most
        // component.
        Collections.reverse(layers);

        return layers;
    }

    /**
     * Deletes component after asking for confirmation.
     */
    @Reflected
    public void delete()
    {
        new JMMessageBox(null,
            "Delete Component",
            "Are you sure you want to delete this component?",
            12);

        if (JMMessageBox.getSelection() != 4) return;
        // The parent is read before the field is cleared, because the repaint below still needs
        // it.
        Container parent = this.component.getParent();
        parent.remove(this.component);
        this.component = null;
        parent.repaint();
    }

    /**
     * Pops up a properties editor for the component upon which the user clicked.
     */
    @Reflected
    public void properties()
    {
        VisualComponentEditorProperties propertiesDialog =
            new VisualComponentEditorProperties(GUIServices.getFrame(this.component), this.component);
        // The dialog is created modal. It is disposed as soon as the constructor returns.
        propertiesDialog.dispose();
    }

}
