package com.zaldetix.swing.util;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * This class manages the state of a component's tooltip while the mouse is 
 * hovering over that component.
 *
 */
public class HoverTooltipController extends HoverController {
    
    /** 
     * The tooltip pre-existing at the time of the mouse-entered event.
     */
    private String oldTip;
    
    /** 
     * The tooltip set when the mouse enters a component, and replaced 
     * (setToolTipText(oldTip)) when the mouse exits.
     */
    private String hoverTip;

    /**
     * Creates a new HoverTooltipController using the specified text for the 
     * default tooltip value to set components to when the mouse moves over 
     * those components.
     */
    public HoverTooltipController(String hoverTip) {
        // A null text is stored as the empty String.
        setHoverTip(hoverTip);
    }

    /**
     * Returns the tooltip text already in effect when this controller is set 
     * as a mouse listener.  In other words, this value is the tooltip saved prior 
     * to replacing the existing tool tip by the hovered tooltip.
     * @return the oldTip
     */
    public String getOldTip() {
        return oldTip;
    }

    /**
     * Returns the tooltip text that will be set by this controller.
     * @return the hoverTip
     */
    public String getHoverTip() {
        return hoverTip;
    }

    /**
     * Sets the text to be used for the tooltip text of hovered upon components.  
     * If hoverTip equals null, it is set to the empty String.
     * @param hoverTip - the tooltip text to be set when a mouse enters a 
     * component's mouse event region.
     */
    public void setHoverTip(String hoverTip) {
        // hoverTip is never null after this, since it is the field's only setter.
        this.hoverTip = hoverTip == null ? "" : hoverTip;
    }

    /**
     * Sets the given component's tooltip text to hoverTip.
     *
     * @param component - the component the mouse entered.
     */
    public void mouseEntered(Component component) {
        // set the new tooltip
        // remember the old one
        if (component instanceof JComponent) {
            JComponent comp = (JComponent)component;
            // May be null. Restoring null on exit turns the component's tooltip off.
            oldTip = comp.getToolTipText();
            if (hoverTip != null) {
                comp.setToolTipText(hoverTip);
            }
        }
    }

    /**
     * Sets the tooltip to the original tooltip.
     * @param component - the component the mouse exited.
     */
    public void mouseExited(Component component) {
        // restore the old tooltip
        if (component instanceof JComponent) {
            JComponent comp = (JComponent)component;
            // One saved tip serves every component, so this restores the tip saved on the most
            // recent enter.
            comp.setToolTipText(oldTip);
        }
    }
}
