package com.zaldetix.swing.util;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * This class replaces the old border of a component when the mouse enters and 
 * restores it when the mouse exits.
 *
 */
public class HoverBorderController extends HoverController {
    
    /** 
     * The border pre-existing at the time of the mouse-entered event.
     */
    private Border oldBorder;
    
    /** 
     * The border set when the mouse enters a component, and removed
     * (setBorder(oldBorder)) when the mouse exits.
     */
    private Border hoverBorder;

    /**
     * Creates a new HoverBorderController, using the ComponentConstants.controlBorder
     * as the default border to set components to when the mouse moves over 
     * those components.
     */
    public HoverBorderController() {
        this(ComponentConstants.controlBorder);
    }
    
    /**
     * Creates a new HoverBorderController using the given hoverBorder as the 
     * default border to set components to when the mouse moves over those 
     * components.
     */
    public HoverBorderController(Border hoverBorder) {
        setHoverBorder(hoverBorder);
    }

    /**
     * Returns the default border in effect prior to mouse over event.
     * @return the border in place before being replaced with a new Border 
     * over calls to mouseEntered().
     */
    public Border getOldBorder() {
        return oldBorder;
    }

    /**
     * Returns the border set on hovered upon components.
     * @return the hover border.
     */
    public Border getHoverBorder() {
        return hoverBorder;
    }

    /**
     * Sets the border to be used for hovered upon components.
     * @param border - the Border to set upon entry of the mouse into the 
     * component.
     */
    public void setHoverBorder(Border border) {
        hoverBorder = border;
    }

    /**
     * Sets the given component's border to be hoverBorder.
     * @param component - the component the mouse entered.
     */
    public void mouseEntered(Component component) {
        // set the new border
        // remember the old one
        if (component instanceof JComponent) {
            JComponent comp = (JComponent)component;
            // A single field serves every component, so exit restores the border saved on the most
            // recent enter. It is saved even when hoverBorder is null.
            oldBorder = comp.getBorder();
            if (hoverBorder != null) {
                // A null hoverBorder leaves the component's border unchanged.
                comp.setBorder(hoverBorder);
            }
        }
    }

    /**
     * Sets the border to the original border.
     * @param component - the component the mouse exited.
     */
    public void mouseExited(Component component) {
        // restore the old border
        if (component instanceof JComponent) {
            JComponent comp = (JComponent)component;
            // May set null, which leaves the component with no border of its own. Components that
            // are not JComponents are ignored.
            comp.setBorder(oldBorder);
        }
    }
}
