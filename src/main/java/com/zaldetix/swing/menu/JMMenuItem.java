package com.zaldetix.swing.menu;

import com.zaldetix.swing.util.LabelUtility;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.Icon;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.event.EventListenerList;

/**
 * General menu item extended from JMenuItem but with a default font and
 * ampersand support for designating mnemonics.
 * 
 */
public class JMMenuItem extends JMenuItem {

    /**
     * Storage for maximum toolbar item order. This static variable is raised
     * by subsequently constructed toolbar items. When a JMMenuItem has an order
     * of -1, the order will be equal to the maximum order plus 10.
     */
    private static int maxToolbarItemOrder = -1;

    /*
     * Default order for toolbar items allow the item to be added at the end of
     * the toolbar.
     */
    private int toolbarItemOrder = -1;

    /**
     * Construct a menu item with no label and no accelerator. The default font
     * is set to the constant menu font.
     */
    public JMMenuItem() {
        // Constructors that never reach setToolbarItemOrder (this one, label-only, label plus
        // accelerator) keep order -1 and leave the shared maximum unchanged.
        setFont(MenuConstants.menuFont);
    }

    /**
     * Construct a menu item with no label, but with specified icon. The default
     * font is set to the constant menu font.
     * 
     * @param icon
     *            of this menu item
     */
    public JMMenuItem(Icon icon) {
        // Passing -1 asks setToolbarItemOrder for the next automatic order.
        this(icon, -1);
    }

    /**
     * Construct a menu item with no label, but with specified icon and toolbar
     * order. The default font is set to the constant menu font.
     * 
     * @param icon
     *            of this menu item
     * @param toolbarItemOrder
     *            lower values are positioned earlier in the toolbar
     */
    public JMMenuItem(Icon icon, int toolbarItemOrder) {
        this();
        setIcon(icon);
        setToolbarItemOrder(toolbarItemOrder);
    }

    /**
     * Construct menu item with specified label and no accelerator or icon. The
     * default font is set to the constant menu font.
     * 
     * @param label
     *            text
     */
    public JMMenuItem(String label) {
        this();
        setText(label);
        // Runs after setText so the ampersand label is already in place.
        LabelUtility.parseLabel(this);
    }

    /**
     * Construct a menu item with specified label and accelerator, but no icon.
     * The default font is set to the constant menu font.
     * 
     * @param label
     *            text
     * @param accelerator
     *            KeyStroke
     */
    public JMMenuItem(String label, KeyStroke accelerator) {
        this(label);
        setAccelerator(accelerator);
    }

    /**
     * Construct a menu item with the specified label and icon, but no accelator
     * nor toolbar order. The default font is set to the constant menu font.
     * 
     * @param label
     *            text
     * @param icon
     *            image
     */
    public JMMenuItem(String label, Icon icon) {
        this(label, icon, -1);
    }

    /**
     * Construct a menu item with the specified label, icon, and toolbar order
     * but no accelator. The default font is set to the constant menu font.
     * 
     * @param label
     *            text
     * @param icon
     *            image
     * @param toolbarItemOrder
     *            lower values are positioned earlier in the toolbar
     */
    public JMMenuItem(String label, Icon icon, int toolbarItemOrder) {
        this(label);
        setFont(MenuConstants.menuFont);
        setIcon(icon);
        setToolbarItemOrder(toolbarItemOrder);
    }

    /**
     * Construct a menu item with specified label, accelerator, and icon, but no
     * toolbar order. The default font is set to the constant menu font.
     * 
     * @param label
     *            text
     * @param accelerator
     *            KeyStroke
     * @param icon
     *            image
     */
    public JMMenuItem(String label, KeyStroke accelerator, Icon icon) {
        this(label, icon, -1);
        setAccelerator(accelerator);
    }

    /**
     * Construct a menu item with specified label, accelerator, icon, and toolbar
     * order. The default font is set to the constant menu font.
     * 
     * @param label
     *            text
     * @param accelerator
     *            KeyStroke
     * @param icon
     *            image
     * @param toolbarItemOrder
     *            lower values are positioned earlier in the toolbar
     */
    public JMMenuItem(String label, KeyStroke accelerator, Icon icon, int toolbarItemOrder) {
        this(label, icon, toolbarItemOrder);
        setAccelerator(accelerator);
    }

    /**
     * Construct a menu item based on the specified properties object.
     * 
     * @param properties
     *            item properties
     */
    public JMMenuItem(MenuItemProperties properties) {
        // properties must not be null. Its icon may be null, as in helpAboutProperties.
        this(properties.getLabel(), properties.getShortcut(), properties.getIcon(), properties.getToolbarItemOrder());
    }

    /**
     * @param width
     *            in pixels
     * @param height
     *            in pixels
     */
    public void setPreferredSize(int width, int height) {
        setPreferredSize(new Dimension(width, height));
    }

    /**
     * Returns the frame, internal frame, or applet at the top of the hierarchy,
     * since the menu item may not be a child of the component specifically.
     * 
     * @return container at the top of the menu container hierarchy
     */
    protected Container getTopMenuContainer() {
        // Only meaningful while the item is in a menu on a menu bar. The walk stops at the first
        // JFrame, JInternalFrame or JApplet, or else at the topmost ancestor.
        JMenuBar menuBar = getMenuBar();
        Container container = menuBar;
        while (container.getParent() != null && !(container instanceof JFrame) && !(container instanceof JInternalFrame)
                && !(container instanceof JApplet)) {

            container = container.getParent();
        }
        return container;
    }

    /**
     * @return the menu bar for this menu item
     */
    protected JMenuBar getMenuBar() {
        // The item must sit in a JPopupMenu, as items added to a JMenu do. Any other parent fails
        // the cast, and a missing parent fails at getInvoker.
        JPopupMenu popup = (JPopupMenu) getParent();
        Component component = popup.getInvoker();

        // A JMenu's parent is the bar for a top-level menu, or a popup for a sub-menu. A null or
        // any other component ends the walk with null.
        while (!(component instanceof JMenuBar)) {
            if (component instanceof JMenu) {
                component = ((JMenu) component).getParent();
            }
            else if (component instanceof JPopupMenu) {
                // Sub-menus live in a popup; continue from the menu that opened it
                component = ((JPopupMenu) component).getInvoker();
            }
            else {
                return null;
            }
        }

        return (JMenuBar) component;
    }

    /**
     * Set the order in which this item is placed on a toolbar, if it is placed
     * there. Items with a lower tool bar order are placed earlier on the
     * toolbar. More specifically, this item is placed on the toolbar just
     * following the toolbar buttons with a lower order.
     * 
     * @param newToolbarItemOrder
     *            order with respect to other items on the toolbar
     */
    public void setToolbarItemOrder(int newToolbarItemOrder) {
        // Set the maximum toolbar item order from the current
        if (maxToolbarItemOrder < newToolbarItemOrder) {
            // The maximum is shared by all items and never decreases, so automatic orders always
            // follow the largest order assigned so far.
            maxToolbarItemOrder = newToolbarItemOrder;
        }

        // Set the toolbar item order to one increment beyond the maximum
        if (newToolbarItemOrder == -1) {
            // With no explicit orders, items get 9, 19, 29; after an item with 60000, the next
            // automatic one gets 60010. Other negative values are kept as given. Near
            // Integer.MAX_VALUE the addition wraps negative.
            maxToolbarItemOrder += 10;
            newToolbarItemOrder = maxToolbarItemOrder;
        }

        toolbarItemOrder = newToolbarItemOrder;
    }

    /**
     * @return order with respect to other items on the toolbar
     */
    public int getToolbarItemOrder() {
        return toolbarItemOrder;
    }

    /**
     * @return listener for this menu item
     */
    public ActionListener getActionListener() {
        // This is AbstractButton's model-forwarding listener; listeners added with
        // addActionListener are in getEventListeners instead.
        return actionListener;
    }

    /**
     * @return list of event listeners
     */
    public EventListenerList getEventListeners() {
        // This is the item's own listener list, so changes to it affect the item.
        return listenerList;
    }

    /**
     * Provide a description of this menu's function, built from the labels of
     * the menus leading to this item and the item's own label, with
     * non-alphanumeric characters removed and the first character in lowercase.
     * 
     * @return description of the menu function
     */
    public String getMenuFunction() {
        // For example, item text "Save As..." under a menu with text "File" gives "fileSaveAs".
        // "&" becomes "And", and only ASCII letters and digits are kept.
        ArrayList<String> labels = new ArrayList<String>();
        labels.add(getText());

        JPopupMenu popup = (JPopupMenu) getParent();
        Component component = popup.getInvoker();

        // Unlike getMenuBar, reaching a non-menu component keeps the labels gathered so far
        // instead of giving up.
        while (!(component instanceof JMenuBar)) {
            if (component instanceof JMenu) {
                labels.add(((JMenu) component).getText());
                component = ((JMenu) component).getParent();
            }
            else if (component instanceof JPopupMenu) {
                // Sub-menus live in a popup; continue from the menu that opened it
                component = ((JPopupMenu) component).getInvoker();
            }
            else {
                break;
            }
        }

        // Labels were gathered innermost first; reversing puts the top menu first.
        Collections.reverse(labels);
        StringBuilder sb = new StringBuilder();

        // If every label strips to nothing, the builder stays empty and setCharAt below throws
        // StringIndexOutOfBoundsException.
        for (String label : labels) {
            sb.append(label.replaceAll("&", "And").replaceAll("[^A-Za-z0-9]", ""));
        }

        // Set first character to lowercase
        sb.setCharAt(0, sb.toString().toLowerCase().charAt(0));

        return sb.toString();
    }

}
