/*
 * Base for combo controllers. It holds the component shown in the combo and the one shown in its
 * popup, both fixed at construction, plus the button icon, the tool tip, and editing and case
 * flags. ComboBox.setController installs both components and calls setComboBox, which must happen
 * before comboItemSelected, because that method uses the combo. Subclasses implement
 * invokeDropDown to load their state each time just before the popup opens.
 */
package com.zaldetix.swing.combobox;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class ComboBoxController {
	
	
    private Component attachToComponent; 
	
    private Component dropDownComponent; 
	
    /**
     * Back-reference to the owning combo, null until setComboBox runs.
     */
    private ComboBox comboBox; 
	
	private boolean allowEditing;
	
	private boolean caseSensitive;
	
	private String toolTip;
	
	private Icon dropDownIcon;
	
	
	public ComboBoxController(Component attachToComponent, Component dropDownComponent) {
		// Editing is off by default.
		this(attachToComponent, dropDownComponent, false);
	}
	
	public ComboBoxController(Component attachToComponent, Component dropDownComponent, 
		boolean allowEditing) {
		
		this.attachToComponent = attachToComponent;
		setAllowEditing(allowEditing);
		this.dropDownComponent = dropDownComponent;
	}
	
	
	public abstract void invokeDropDown();
	
	public Component getAttachToComponent() {
		return attachToComponent;
	}
	
	public Component getDropDownComponent() {
		return dropDownComponent;
	}
	
	public ComboBox getComboBox() {
		return comboBox;
	}
	
	public void setComboBox(ComboBox component) {
		this.comboBox = component;
	}
	
	public void comboItemSelected() {
		// Throws a NullPointerException if no combo has been set yet.
		comboBox.hidePopup();
	}
	
	public boolean isEditingAllowed() {
		return allowEditing;
	}
	
	public void setAllowEditing(boolean allowEditing) {
		this.allowEditing = allowEditing;
	}
	
	public boolean isCaseSensitive() {
		return caseSensitive;
	}
	
	public void setCaseSensitive(boolean isCaseSensitive) {
		this.caseSensitive = isCaseSensitive;
	}
	
	public String getToolTip() {
		return toolTip;
	}
	
	public void setToolTip(String toolTip) {
		this.toolTip = toolTip;
	}
	
	public Icon getDropDownIcon() {
		return dropDownIcon;
	}
	
	public void setDropDownIcon(String iconName) {
		// The string is passed to ImageIcon as a file name.
		setDropDownIcon(new ImageIcon(iconName));
	}
	
	public void setDropDownIcon(Icon icon) {
		dropDownIcon = icon;
	}
}
