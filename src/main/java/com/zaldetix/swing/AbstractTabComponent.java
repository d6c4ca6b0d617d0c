/*
 * A panel that carries the icon, label and tool tip describing a tab, and serves as its own
 * content through getComponent. Each constructor chains down to the no-argument or layout
 * constructor, then applies its values through the public setters, so setter overrides also run
 * during construction.
 */
package com.zaldetix.swing;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.Icon;

public class AbstractTabComponent extends JMPanel implements TabComponent {

    /**
     * Icon, label and toolTip stay null unless a constructor or setter supplies them, and the
     * getters then return null.
     */
    private Icon icon;
    private String label;
    private String toolTip;

    public AbstractTabComponent() {
        super();
    }

    public AbstractTabComponent(LayoutManager layout) {
        super(layout);
    }

    public AbstractTabComponent(String label) {
        this();
        setLabel(label);
    }

    public AbstractTabComponent(String label, String toolTip) {
        this(label);
        setToolTip(toolTip);
    }

    public AbstractTabComponent(String label, Icon icon) {
        this(label);
        setIcon(icon);
    }

    public AbstractTabComponent(String label, Icon icon, String toolTip) {
        // Chains through the label-and-icon constructor, so the label is set first, then the icon,
        // then the tool tip.
        this(label, icon);
        setToolTip(toolTip);
    }

    public AbstractTabComponent(Icon icon) {
        this();
        setIcon(icon);
    }

    public AbstractTabComponent(Icon icon, String toolTip) {
        this(icon);
        setToolTip(toolTip);
    }

    /**
     * @return this
     * @see com.zaldetix.swing.TabComponent#getComponent()
     */
    @Override
    public Component getComponent() {
        // Returns the panel itself rather than a separate child.
        return this;
    }

    /**
     * @return icon
     * @see com.zaldetix.swing.TabComponent#getIcon()
     */
    @Override
    public Icon getIcon() {
        return icon;
    }

    /**
     * @return label
     * @see com.zaldetix.swing.TabComponent#getLabel()
     */
    @Override
    public String getLabel() {
        return label;
    }

    /**
     * @return toolTip
     * @see com.zaldetix.swing.TabComponent#getToolTip()
     */
    @Override
    public String getToolTip() {
        return toolTip;
    }

    /**
     * @param icon icon to set
     */
    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /**
     * @param label label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @param toolTip toolTip to set
     */
    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }
}
