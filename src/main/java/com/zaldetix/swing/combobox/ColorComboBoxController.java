/*
 * Shows the current color as a panel's background and offers a trimmed color chooser in the
 * drop-down. Change events from the chooser call colorChanged, which copies the chooser's color to
 * the panel and fires a "color" property change, using the panel's previous background as the old
 * value. setColor updates the chooser and the panel directly. invokeDropDown does nothing, because
 * the chooser keeps its own selection between openings.
 */
package com.zaldetix.swing.combobox;

import com.zaldetix.beans.PropertyChangeNotifier;
import com.zaldetix.beans.PropertyChangeSupport;
import com.zaldetix.swing.JMColorChooser;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.event.ChangeEventInvoker;

import java.awt.Color;
import java.beans.PropertyChangeListener;

public class ColorComboBoxController
    extends ComboBoxController
    implements PropertyChangeNotifier {

    private JMColorChooser colorChooser;

    private JMPanel colorDisplay;
    
    private PropertyChangeSupport propertyChangeSupport;

    public ColorComboBoxController() {
        this(Color.WHITE);
    }

    public ColorComboBoxController(Color initialColor) {
        this(new JMPanel(), new JMColorChooser(), initialColor);
    }

    public ColorComboBoxController(JMPanel attachToComponent, 
        JMColorChooser comboComponent, Color initialColor) {

        super(attachToComponent, comboComponent);

        colorChooser = comboComponent;

        // Removes the swatches and RGB panels and the preview, leaving only the chooser's other
        // panels.
        colorChooser.removeChooserPanel(JMColorChooser.SWATCHES_PANEL);
        colorChooser.removeChooserPanel(JMColorChooser.RGB_PANEL);

        colorChooser.removePreviewPanel();

        colorDisplay = attachToComponent;
        colorDisplay.setPreferredSize(100, 20);
        // Runs before the change invoker is attached, so the initial color cannot call
        // colorChanged while propertyChangeSupport is still null.
        setColor(initialColor);

        new ChangeEventInvoker(colorChooser, this, "colorChanged");

        setToolTip("Display Color Chooser");
        
		propertyChangeSupport = new PropertyChangeSupport(this);
    }

    public Color getColor() {
        return colorChooser.getColor();
    }

    public void setColor(Color color) {
        colorChooser.setColor(color);
        colorDisplay.setBackground(color);
    }

    public void colorChanged() {
    	Color color = colorChooser.getColor();
    	// The panel's background still holds the previous color here, which makes it the old value
    	// for the event.
    	Color oldColor = colorDisplay.getBackground();
        colorDisplay.setBackground(color);
        propertyChangeSupport.firePropertyChange("color", oldColor, color);
    }

    @Override
    public void invokeDropDown() {
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
    	propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
    	propertyChangeSupport.removePropertyChangeListener(listener);
    }
}
