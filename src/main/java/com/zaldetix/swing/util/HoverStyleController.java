package com.zaldetix.swing.util;

import com.zaldetix.swing.style.BorderStyle;
import com.zaldetix.swing.style.ColorStyle;
import com.zaldetix.swing.style.TextStyle;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * This class manages the state of a component's colors, border, and font 
 * based on whether or not the mouse is hovering over the component.  When the 
 * mouse enters the component, this class sets the component to the settings 
 * specified by the TextStyle associated with an instance of this class.  
 * Similarly, when the mouse exits, this class sets the component back to its 
 * previous state.
 *
 */
public class HoverStyleController extends HoverController {

    /**
     * A TextStyle object representing the style settings for the state of the 
     * component prior to receiving a mouse enter event.
     */
    private TextStyle oldStyle;
    
    /**
     * A TextStyle object representing the style settings for the component to 
     * set itself to when the mouse is hovering over the component.
     */
    private TextStyle hoverStyle;

    /**
     * Creates a new HoverStyleController using a default TextStyle.  The default 
     * TextStyle is guaranteed not to be null and its field values are set to:
     * <ul><li>BorderStyle:   ComponentConstants.controlBorder</li>
     * <li>Color background: ComponentConstants.backgroundColor</li>
     * <li>Color foreground: ComponentConstants.textColor</li>
     * <li>Font font:        ComponentConstants.textFont</li>
     * </ul>
     */
    public HoverStyleController() {
        ColorStyle highStyle = new ColorStyle(ComponentConstants.textColor, 
                ComponentConstants.backgroundColor);
        // This BorderStyle instance is shared by both styles until mouseEntered gives oldStyle a
        // new one for a JComponent.
        BorderStyle borderStyle = new BorderStyle(ComponentConstants.controlBorder);
        hoverStyle = new TextStyle(highStyle, borderStyle, 
                ComponentConstants.textFont);
        // Acts as a reusable buffer, filled in on each mouseEntered. It holds the state of the
        // most recently entered component only.
        oldStyle   = new TextStyle(new ColorStyle(), borderStyle, 
                ComponentConstants.textFont);
    }
    
    /**
     * Creates a new HoverStyleController using the given TextStyle. If textStyle 
     * is null, then a default TextStyle is used.  The default TextStyle is 
     * guaranteed not to be null and its field values are set to:
     * <ul><li>BorderStyle:   ComponentConstants.controlBorder</li>
     * <li>Color background: ComponentConstants.backgroundColor</li>
     * <li>Color foreground: ComponentConstants.textColor</li>
     * <li>Font font:        ComponentConstants.textFont</li>
     * </ul>
     *
     * @param textStyle - the TextStyle specifying the component's style when 
     * the mouse is hovering over the component.
     */
    public HoverStyleController(TextStyle textStyle) {
        // Builds the defaults first, so a null textStyle leaves the default hover style in place.
        this();
        setTextStyle(textStyle);
    }
    
    /** 
     * Returns the TextStyle object representing the starting style of the 
     * the last processed component.  Note the style of the receiving component 
     * is set upon a MouseEntered event.  This style is the starting style of 
     * the newly received component.  If called, while the mouse is hovering 
     * over a component, this method returns the style of the hovered upon 
     * component <b>prior</b> to receiving a MouseEntered event.
     * @return a TextStyle object representing the style of the last component 
     * to receive a mouse event.
     */
    public TextStyle getOldStyle() {
        return oldStyle;
    }
    
    /** 
     * Sets this controller's text style attributes.  A null value is ignored.
     * @param textStyle - the TextStyle to use when hovering over components.
     */
    public void setTextStyle(TextStyle textStyle) {
        if (textStyle == null) {
            return;
        }
        hoverStyle = textStyle;
    }

    /** 
     * Sets the given component's mouse listener to this object.
     * @param c - the component whose style is to be controlled by this class
     */
    public void addComponent(Component c) {
        super.addComponent(c);
        // if component extends JComponent, set its opaque property to true 
        // so that changes in its BG color become apparent
        if (c instanceof JComponent) {
            ((JComponent)c).setOpaque(true);
        }
    }
    
    /** 
     * Sets the given component's style settings to the settings specified by 
     * the TextStyle used by this object, saving the component's current 
     * settings first.
     * @param component - the component to apply the style to
     */
    public void mouseEntered(Component component) {
        // for each style value entry, we save the old entry and set the component's 
        // corresponding style to the hover style's entry
        
        oldStyle.setFont(component.getFont());
        // Written into oldStyle's existing ColorStyle. Entering a second component before exiting
        // the first overwrites the saved state.
        oldStyle.getColor().setBackground(component.getBackground());
        oldStyle.getColor().setForeground(component.getForeground());
        if (component instanceof JComponent) {
            // A new BorderStyle is created so the instance shared with hoverStyle is not altered.
            // For other components, the border entry keeps its previous value.
            oldStyle.setBorder(new BorderStyle(((JComponent)component).getBorder()));
        }
        
        // now set the new hover style value
        ColorStyle hoverColorStyle = hoverStyle.getColor();
        // Applied even when null, unlike HoverColorController. On a Component, a null color or
        // font is inherited from the parent.
        component.setBackground(hoverColorStyle.getBackground());
        component.setForeground(hoverColorStyle.getForeground());
        component.setFont(hoverStyle.getFont());
        if (component instanceof JComponent) {
            ((JComponent)component).setBorder(hoverStyle.getBorder().getBorder());
        }
    }

    /** 
     * Restores the given component to the style settings used prior to the 
     * mouse entering it.
     * @param component - the component to apply the style to
     */
    public void mouseExited(Component component) {
        // restore the old entry style
        ColorStyle oldColorStyle = oldStyle.getColor();
        // Restores the values saved on the most recent mouseEntered, whichever component that was.
        component.setBackground(oldColorStyle.getBackground());
        component.setForeground(oldColorStyle.getForeground());
        component.setFont(oldStyle.getFont());
        if (component instanceof JComponent) {
            ((JComponent)component).setBorder(oldStyle.getBorder().getBorder());
        }
    }
}
