package com.zaldetix.swing.util;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.DynamicBean;
import com.zaldetix.beans.util.BeanService;
import com.zaldetix.beans.util.PropertyChangeInvoker;
import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.lang.MethodInvoker;
import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.JMDialog;
import com.zaldetix.swing.JMList;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.JMScrollPane;
import com.zaldetix.swing.component.NumericalSliderComponent;
import com.zaldetix.swing.customizer.AbstractCustomizer;
import com.zaldetix.swing.customizer.IconCustomizer;
import com.zaldetix.swing.customizer.NumberCustomizer;
import com.zaldetix.swing.event.ActionEventInvoker;
import com.zaldetix.swing.event.ListSelectionEventInvoker;
import com.zaldetix.swing.layout.EditorLayout;
import com.zaldetix.swing.list.JMListModel;
import com.zaldetix.util.Comparison;
import com.zaldetix.util.collection.ListNotUniqueException;
import com.zaldetix.util.collection.UniqueArrayList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 * Dialog for viewing and editing the bean properties of a component. 
 * 
 */
public class VisualComponentEditorProperties extends JMDialog
{
    // List of properties that may appear in a bean that are not offered for
    // editing.  They are not necessarily present in every bean, but if they are
    // present they cause problems.  They may be properties whose values are
    // automatically managed or they are properties associated with other
    // properties in the bean and need to be treated as a group.
    private static final String[] ignoredProperties = new String[]
        {
           "action", "actionCommand", "actionMap", "activator", "backgroundAt", "caret",
           "componentAt", "componentPopupMenu", "componentZOrder",
           "debugGraphicsOptions", "decorator", "defaultLocale", "defaultTabComponent",
           "disabledIconAt", "displayedMnemonic", "displayedMnemonicIndex", "displayedMnemonicIndexAt",
           "document", "dragEnabled", "dropMode", "dropTarget", "doubleBuffered",
           "enabledAt", "focusAccelerator", "focusCycleRoot", "focusTraversalKeys",
           "focusTraversalKeysEnabled", "focusTraversalPolicy", "focusTraversalPolicyProvider",
           "foregroundAt", "hideActionText", "highlighter", "iconAt", "ignoreRepaint",
           "inheritsPopupMenu", "inputMap", "inputVerifier", "keymap", "labelFor", "layout",
           "locale", "mnemonic", "mnemonicAt", "model", "multiClickThreshhold", "navigationFilter",
           "nextFocusableComponent", "requestFocusEnabled", "selectedComponent", "selectedIndex",
           "selectedIndices", "selectedValue", "selectionStart", "selectionEnd", "tabComponentAt", "tabLayoutPolicy",
           "titleAt", "toolTipTextAt", "transferHandler", "uI", "valueIsAdjusting",
           "verifyInputWhenFocusTarget"
        };

    // The component whose properties will be viewed/edited
    private JComponent component;

    // Stuff to maintain the original property values 
    private DynamicBean originalProperties;

    // most of the gui
    private JMPanel editorPane;
    private EditorLayout editorLayout;
    private JMListModel<String> propertiesListModel;
    private JMList propertiesList;
    private ArrayList<String> propertyNames;

    // Factory for creating property editors
    private CustomizerFactory customizerFactory;

    /**
     * Initializes the properties dialog. Arguments:
     *
     * component argument - the component whose properties will be set
     */
    public VisualComponentEditorProperties(JFrame owner, Object... arguments)
    {
        // The super call passes true for modal. The arguments are handed on to buildGUI, where the
        // first one must be the JComponent to edit.
        super(owner, "Visual Component Editor Properties", true, arguments);
    }

    /**
     * Sets up the dialog.
     */
    @Override
    public void buildGUI(Object... arguments)
    {
        // Save the argument
        if (arguments.length > 0) this.component = (JComponent)arguments[0];

        // The factory must exist before any list selection reaches selectedPropertyChanged.
        customizerFactory = new CustomizerFactory();

        // Create locations to store the component's original values in case the
        // user cancels.
        this.originalProperties = new DynamicBean();

        // a split pane holding the propertiesList on the left and the editor pane on the right
        JSplitPane splitPane = new JSplitPane(
                JSplitPane.HORIZONTAL_SPLIT,
                new JMScrollPane(createPropertiesList()),
                createEditorPane());
        // The list and editor pane are built here, before loadProperties fills them.
        contentPane.add(splitPane, BorderLayout.CENTER);

        // create and add button panel and buttons
        contentPane.add(createButtonPanel(), BorderLayout.SOUTH);

        setDefaultSizing(false);
        // Closing from the title bar does nothing by itself. The OK and Cancel buttons reach
        // closeWindow.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setSize(new Dimension(800,600));

        // Load in the properties of the component being edited
        new AsynchMethodInvoker<>(this, "loadProperties", 650);
    }

    /*
     * Creates and returns the list of properties for the component to display
     * along the left side of the properties editor.
     */
    private JMList createPropertiesList()
    {
        propertiesListModel = new JMListModel<String>();
        propertiesList = new JMList<String>(propertiesListModel);
        new ListSelectionEventInvoker(propertiesList, this, "selectedPropertyChanged");
        return propertiesList;
    }

    /*
     * Creates the panel where the property editors will appear.
     */
    private JMPanel createEditorPane()
    {
        editorLayout = new EditorLayout();
        editorPane = new JMPanel(editorLayout);

        return editorPane;
    }

    /*
     * Creates and returns the button panel at the bottom of the editor dialog.
     */
    private JMPanel createButtonPanel()
    {    
        // Create and configure the panel that holds the buttons.
        JMPanel panel =  new JMPanel();
        panel.setInsets(InsetsFactory.createFixedInsets(5));
        panel.setBorder(BorderFactory.createEtchedBorder());

        // Create and configure the OK button
        JMButton okButton = new JMButton("&OK");
        // OK passes false, so the edits already applied stay. Cancel passes true and restores the
        // values captured at load time.
        new ActionEventInvoker(okButton, this, "closeWindow", false);

        // Create and configure the CANCEL button
        JMButton cancelButton = new JMButton("&Cancel");
        new ActionEventInvoker(cancelButton, this, "closeWindow", true);

        // Add the buttons to the panel
        panel.add(okButton);
        panel.add(cancelButton);

        return panel;
    }    

    /**
     * Loads the component's properties into the list and display.
     */
    @Reflected
    private void loadProperties()
    {
        // The component is null when buildGUI got no arguments.
        if (this.component == null) throw new IllegalStateException("The component"
                + " is null in " + this.getClass().getName() + ".loadProperties()");
        // The list is cleared so that a repeated load does not duplicate names.
        if (this.propertyNames == null) this.propertyNames = new ArrayList<String>();
        else this.propertyNames.clear();

        ArrayList<String> propertyNames = BeanService.getPropertyNames(this.component);
        // The cast requires BeanService to return a UniqueArrayList. Its uniqueness policy is
        // switched off before sorting, and a ListNotUniqueException from the switch is ignored.
        try{ ((UniqueArrayList) propertyNames).setUniqueAssurancePolicy(false); }
        catch (ListNotUniqueException lnue){}
        // This is natural String order, so it is case-sensitive.
        Collections.sort(propertyNames);

        for (String propertyName : propertyNames)
        {
            // Add the property if it isn't a member of the ignored array.
            if (!Comparison.isIn(propertyName, ignoredProperties))
            {
                this.propertyNames.add(propertyName); // keep a reference to used properties
                Object propertyValue = BeanService.getPropertyValue(this.component, propertyName);
                // The snapshot is taken at load time. Cancel restores only these names, so ignored
                // properties are never captured or restored.
                this.originalProperties.setProperty(propertyName, propertyValue);
                this.propertiesListModel.addElement(propertyName);
            }
        }

        // select the first property
        if (this.propertyNames.size() > 0)
        {
            // Selecting index 0 fires the list selection invoker, which shows the first property's
            // editor.
            new AsynchMethodInvoker<>(this.propertiesList, "setSelectedIndex", 0, 100);
        }
    }

    /**
     * Shows the customizer for the selected property, creating it if needed.
     */
    @Reflected
    private void selectedPropertyChanged()
    {
        String propertyName = (String) this.propertiesList.getSelectedValue();
        Object propertyValue = BeanService.getPropertyValue(this.component, propertyName);

        // handle instances where we should assign our own objects
        if (propertyValue == null)
        {
            // The "name" test runs before the "icon" test, so a property like "iconName" gets ""
            // rather than an ImageIcon.
            if (propertyName.toLowerCase().contains("name")) propertyValue = "";
            else if (propertyName.toLowerCase().contains("icon")) propertyValue = new ImageIcon();
            else if (propertyName.equals("border")) propertyValue = BorderFactory.createEmptyBorder();
            else if (propertyName.equals("bounds"))
                propertyValue = new Rectangle(component.getX(), component.getY(), component.getWidth(), component.getHeight());

            else if (propertyName.startsWith("alignment")) propertyValue = new Float(0.0f);

            else if (propertyName.equals("antiAliasing")) propertyValue = true;
        }

        // With no value and no default, the property is listed but can't be edited.
        if (propertyValue == null)
        {
            System.out.println("VisualComponentEditorProperties.selectedPropertyChanged(): " + propertyName + " is NULL... code a default");
            return;
        }
        // A customizer is built on every selection, but only the first one per property is added
        // to the pane below.
        AbstractCustomizer<?,?> customizer = customizerFactory.getCustomizer(propertyValue, propertyName);

        // limit the assignable values of jtabbedpane.tabCount and tabPlacement
        if (this.component instanceof JTabbedPane)
        {
            if (propertyName.equals("tabCount"))
            {
                // The cast assumes the factory returns a NumberCustomizer for these int
                // properties. tabPlacement spans the SwingConstants TOP(1) to RIGHT(4).
                NumberCustomizer nc = (NumberCustomizer) customizer;
                NumericalSliderComponent editor = nc.getEditor();
                editor.getSlider().setMinimum(0);
                editor.getSlider().setMaximum(20);
            }
            if (propertyName.equals("tabPlacement"))
            {
                NumberCustomizer nc = (NumberCustomizer) customizer;
                NumericalSliderComponent editor = nc.getEditor();
                editor.getSlider().setMinimum(1);
                editor.getSlider().setMaximum(4);
            }
        }

        // add a new customizer to the editor pane only if one isn't already there
        if (!editorLayout.containsCard(propertyName))
        {
            // getObject is read when the property change fires, so setProperty receives the
            // customizer's current value.
            MethodInvoker customizerObjectPointer = new MethodInvoker<>(customizer, "getObject");
            new PropertyChangeInvoker(customizer, this, "setProperty", propertyName, customizerObjectPointer);
            // The card is keyed by property name, which is what containsCard and show look up.
            editorPane.add(customizer, propertyName);
        }

        // show the selected property customizer
        editorLayout.show(editorPane, propertyName);
    }

    /**
     * Assigns the object as the changed property's new value.
     *
     * @param propertyName - the name of the property to change
     * @param propertyValue - the new value of the property
     */
    public void setProperty(String propertyName, Object propertyValue)
    {
        System.out.println("VisualComponentEditorProperties.setProperty(propertyName=" + propertyName + ", propertyValue=" + propertyValue + ")");

        // set the value
        BeanService.setPropertyValue(this.component, propertyName, propertyValue);

        // mark the component as needing to be laid out again
        this.component.invalidate();

        // Assume that there's an automatically managed propertyName + "Name" property that should
        // also be set.  For example, there is usually an "iconName" property to the "icon" property.
        if (propertyName.toLowerCase().contains("icon"))
        {
            // A fresh customizer is used only to test the type. For example, "icon" also sets
            // "iconName".
            AbstractCustomizer<?,?> customizer = customizerFactory.getCustomizer(propertyValue, propertyName);
            if (customizer instanceof IconCustomizer)
                BeanService.setPropertyValue(this.component, propertyName + "Name", ((IconCustomizer) customizer).getIconName());
        }
    }

    /**
     * Closes the dialog, optionally restoring the original property values.
     *
     * @param cancelled - if set to true the dialog and any changes made in it
     * should be cancelled.
     */
    @Reflected
    private void closeWindow(boolean cancelled)
    {
        // If cancelled, restore the original settings
        if (cancelled)
        {
            for (String propertyName : this.propertyNames)
            {
                Object propertyValue = this.originalProperties.getProperty(propertyName);
                // The set is skipped only when both the original and current values are null.
                if (propertyValue != null || BeanService.getPropertyValue(this.component, propertyName) != null)
                {
                    BeanService.setPropertyValue(this.component, propertyName, propertyValue);
                }
            }
        }

        // close the window
        WindowCloser.closeWindow(this);
    }
}
