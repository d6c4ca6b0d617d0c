package com.zaldetix.swing.util;

import java.awt.Color;
import java.awt.Component;

/**
 * Changes the background or foreground color of a component while the mouse 
 * is hovering over it.
 *
 */
public class HoverColorController extends HoverController {
    
    /** 
     * Indicates that the color controlled by this HoverColorController is the 
     * foreground color (e.g., the text color of a button).
     */
    public static final int COLOR = 0;
    
    /** 
     * Indicates that the color controlled by this HoverColorController is the 
     * color returned by Component.getBackground().
     */
    public static final int BACKGROUND = 1;
    
    /** 
     * The color pre-existing at the time of the mouse-entered event.
     */
    private Color oldColor;
    
    /** 
     * The color set when the mouse enters a component, and changed back 
     * (setBackground/setForeground(oldColor)) when the mouse exits.
     */
    private Color hoverColor;
    
    /** 
     * Indicates which color to set -- the foreground or the background, as 
     * determined by associated constants.
     *
     * @see #COLOR
     * @see #BACKGROUND
     */
    private int colorStyle;

    /** 
     * Creates a new instance of the HoverColorController with color style 
     * BACKGROUND and the Color value of yellow.
     */
    public HoverColorController() {
        this(Color.YELLOW);
    }
    
    /** 
     * Creates a new instance of the HoverColorController with color style 
     * BACKGROUND and the specified Color.
     */
    public HoverColorController(Color hoverColor) {
        // BACKGROUND becomes the style when no style is given.
        this(hoverColor, BACKGROUND);
    }
    
    /** 
     * Creates a new instance of the HoverColorController with the specified 
     * color and style.
     */
    public HoverColorController(Color hoverColor, int colorStyle) {
        setHoverColor(hoverColor);
        // The field starts at 0, which is COLOR. An invalid style passed here therefore leaves the
        // foreground as the controlled color, not BACKGROUND.
        setColorStyle(colorStyle);
    }

    /**
     * Returns the color the last hovered component had before being replaced 
     * by the hover color.
     * @return the color saved when the mouse last entered a component.
     */
    public Color getOldColor() {
        return oldColor;
    }

    /**
     * Returns the color set on a component while it is hovered upon.
     * @return the hover color.
     */
    public Color getHoverColor() {
        return hoverColor;
    }

    /**
     * Sets the color set on a component while it is hovered upon.
     * @param color - the hover color.
     */
    public void setHoverColor(Color color) {
        hoverColor = color;
    }

    /**
     * Returns which color of a component this controller changes.
     * @return either COLOR (the foreground color) or BACKGROUND (the 
     * background color).
     */
    public int getColorStyle() {
        return colorStyle;
    }

    /**
     * Sets which color of a component this controller changes.
     * @param colorStyle - COLOR or BACKGROUND; any other value is ignored.
     */
    public void setColorStyle(int colorStyle) {
        switch (colorStyle) {
            case COLOR: 
            case BACKGROUND:
                // COLOR falls through to share this assignment; any other value leaves the style
                // unchanged.
                this.colorStyle = colorStyle;
        }
        // ignore any other value
    }

    /**
     * Sets the controlled color of the specified component to the hover color.
     * @param component - the component the mouse entered.
     */
    public void mouseEntered(Component component) {
        // save the old value
        oldColor = colorStyle == BACKGROUND ? 
            component.getBackground() : 
            component.getForeground();
        // set the new val
        if (hoverColor != null) {
            // The old color was saved above even when hoverColor is null, so nothing changes on
            // either event.
            if (colorStyle == BACKGROUND) {
                component.setBackground(hoverColor);
            } else {
                component.setForeground(hoverColor);
            }
        }
    }

    /**
     * Sets the controlled color back to the original color.
     * @param component - the component the mouse exited.
     */
    public void mouseExited(Component component) {
        // restore the old value
        if (oldColor != null) {
            // When the saved color is null, the hover color stays in place after exit. A single
            // saved color serves every component.
            if (colorStyle == BACKGROUND) {
                component.setBackground(oldColor);
            } else {
                component.setForeground(oldColor);
            }
        }
    }
}
