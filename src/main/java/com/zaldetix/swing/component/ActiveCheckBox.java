/*
 * Pairs a check box with an active label in one panel: the box sits on the west side and the label
 * fills the centre, with a horizontal gap between them. Icon and rollover settings pass straight
 * to the check box, and font, foreground and underline pass to the label, so the panel itself
 * keeps none of these values. Item listeners watch the box's selection, while action listeners go
 * to the label, so the two parts report events separately. The null checks in the getters and
 * setters cover calls that arrive before the constructor has created both parts.
 */
package com.zaldetix.swing.component;

import com.zaldetix.swing.ActiveLabel;
import com.zaldetix.swing.JMCheckBox;
import com.zaldetix.swing.JMPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * A check box with an active label
 */
public class ActiveCheckBox extends JMPanel {

    /**
     * Shown at the west edge; every icon getter and setter forwards to it.
     */
    private JMCheckBox checkBox;
    private ActiveLabel label;
    /**
     * Starts with a 5-pixel horizontal gap and no vertical gap; setIconTextGap changes this gap
     * rather than anything inside the check box. Field initializers run after the superclass
     * constructor, so this field is null while that constructor runs.
     */
    private BorderLayout layout = new BorderLayout(5, 0);

    public ActiveCheckBox() {
        this("Add Link Here");
    }
    
    public ActiveCheckBox(String text) {
        this(text, null, false);
    }

    public ActiveCheckBox(String text, Icon icon) {
        this(text, icon, false);
    }

    /**
     * The box takes its preferred width at the west and the label gets the remaining space. A null
     * icon is handed to the check box as given.
     */
    public ActiveCheckBox(String text, Icon icon, boolean selected) {
        setLayout(layout);
        this.checkBox = new JMCheckBox(icon, selected);
        this.checkBox.setSelected(selected);
        this.label = new ActiveLabel(text);
        this.add(this.checkBox, BorderLayout.WEST);
        this.add(this.label, BorderLayout.CENTER);
    }

    /**
     * Gets the state of the check box
     *
     * @return true if the check box is checked, false otherwise
     */
    public boolean isSelected() {
        return this.checkBox.isSelected();
    }

    public void setSelected(boolean state) {
        this.checkBox.setSelected(state);
    }

    public JCheckBox getCheckBox() {
        return this.checkBox;
    }

    public ActiveLabel getLabel() {
        return this.label;
    }

    /**
     * Returns a new empty ImageIcon while the check box does not exist yet, so callers still get a
     * non-null icon during construction.
     */
    public Icon getIcon() {

        if(this.checkBox == null) {
            return new ImageIcon();
        }

        return this.checkBox.getIcon();
    }

    public int getIconTextGap() {

        // Reports 5, the gap the field is initialized with, while the layout field is still unset.
        if(this.layout == null ) {
            return 5;
        }

        return this.layout.getHgap();
    }

    public String getImageName() {

        if(this.checkBox == null) {
            return "";
        }

        return this.checkBox.getImageName();
    }

    public Icon getPressedIcon() {

        if(this.checkBox == null) {
            return new ImageIcon();
        }

        return this.checkBox.getPressedIcon();
    }

    public Icon getRolloverIcon() {

        if(this.checkBox == null) {
            return new ImageIcon();
        }

        return this.checkBox.getRolloverIcon();
    }

    public Icon getRolloverSelectedIcon() {

        if(this.checkBox == null) {
            return new ImageIcon();
        }

        return this.checkBox.getRolloverSelectedIcon();
    }

    public Icon getSelectedIcon() {

        if(this.checkBox == null) {
            return new ImageIcon();
        }

        return this.checkBox.getSelectedIcon();
    }

    public boolean isRolloverEnabled() {

        if(this.checkBox == null) {
            return false;
        }

        return this.checkBox.isRolloverEnabled();
    }

    public void setIcon(Icon defaultIcon) {

        if(this.checkBox == null) {
            return;
        }

        this.checkBox.setIcon(defaultIcon);
    }

    /**
     * BorderLayout reads this gap when it lays out the panel, so the new spacing shows at the next
     * layout pass.
     */
    public void setIconTextGap(int iconTextGap) {

        if(this.layout == null ) {
            return;
        }

        this.layout.setHgap(iconTextGap);
    }

    public void setImageName(String imageName) {

        if(this.checkBox == null) {
            return;
        }

        this.checkBox.setImageName(imageName);
    }

    public void setPressedIcon(Icon pressedIcon) {

        if(this.checkBox == null) {
            return;
        }

        this.checkBox.setPressedIcon(pressedIcon);
    }

    public void setRolloverEnabled(boolean b) {

        if(this.checkBox == null) {
            return;
        }

        this.checkBox.setRolloverEnabled(b);
    }

    public void setRolloverIcon(Icon rolloverIcon) {

        if(this.checkBox == null) {
            return;
        }

        this.checkBox.setRolloverIcon(rolloverIcon);
    }

    public void setRolloverSelectedIcon(Icon rolloverSelectedIcon) {

        if(this.checkBox == null) {
            return;
        }

        this.checkBox.setRolloverSelectedIcon(rolloverSelectedIcon);
    }

    public void setSelectedIcon(Icon selectedIcon) {

        if(this.checkBox == null) {
            return;
        }

        this.checkBox.setSelectedIcon(selectedIcon);
    }

    /**
     * Font and foreground belong to the label; before it exists, the look-and-feel defaults for
     * labels are reported, and setFont and setForeground discard the value.
     */
    @Override
    public Font getFont() {

        if(this.label == null) {
            return UIManager.getFont("Label.font");
        }

        return this.label.getFont();
    }

    @Override
    public Color getForeground() {

        if(this.label == null) {
            return UIManager.getColor("Label.foreground");
        }

        return this.label.getForeground();
    }

    @Override
    public void setFont(Font font) {

        if(this.label == null) {
            return;
        }

        this.label.setFont(font);
    }

    @Override
    public void setForeground(Color fg) {

        if(this.label == null) {
            return;
        }

        this.label.setForeground(fg);
    }

    public boolean getDrawUnderline() {

        // Reports true, meaning underlined, while the label does not exist yet.
        if(this.label == null) {
            return true;
        }

        return this.label.getDrawUnderline();
    }

    public void setDrawUnderline(boolean drawUnderline) {

        if(this.label == null) {
            return;
        }

        this.label.setDrawUnderline(drawUnderline);
    }

    /**
     * Registers with the label rather than the check box, so these listeners hear the label's
     * actions and not selection changes.
     */
    public void addActionListener(ActionListener al) {
        this.label.addActionListener(al);
    }

    public void removeActionListener(ActionListener al) {
        this.label.removeActionListener(al);
    }

    /**
     * Item listeners go to the check box and hear its selection changes.
     */
    public void addItemListener(ItemListener il) {
        this.checkBox.addItemListener(il);
    }

    public void removeItemListener(ItemListener il) {
        this.checkBox.removeItemListener(il);
    }
}
