package com.zaldetix.swing.component;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.JMLabel;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.JMTextField;
import com.zaldetix.swing.event.ActionEventInvoker;
import com.zaldetix.swing.layout.CellLayout;
import com.zaldetix.swing.layout.CellLayoutConstraints;
import com.zaldetix.swing.util.GUIServices;

import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.SwingConstants;

/**
 * A label, text field, browse button, and action button, all together in one
 * component. When the browse button is pushed, a file chooser is shown that
 * allows the user to choose a file.
 */
public class FileSelectorComponent extends JMPanel {

    private JMButton browseButton;
    private JMButton actionButton;
    private JMTextField fileNameField;
    private JMLabel label;
    private String labelText;
    private String buttonText;
    private String fileName;

    private File selectedFile;

    public FileSelectorComponent() {
        this("&File", "&OK");
    }
    
    /**
     * Initializes a new instance of the FileSelectorComponent class.
     */
    public FileSelectorComponent(String labelText, String buttonText) {
        this(labelText, buttonText, "");
    }

    /**
     * Initializes a new instance of the FileSelectorComponent class.
     */
    public FileSelectorComponent(String labelText, String buttonText, String fileName) {
        super(new CellLayout(5,5));

        // These run before the widgets exist, so their null checks skip them; the getters below
        // then build the widgets from the stored text.
        setLabelText(labelText);
        setButtonText(buttonText);
        setFileName(fileName);

        add(getFieldLabel(), new CellLayoutConstraints(0,0,5,1));
        add(getField(), new CellLayoutConstraints(0,5,14,1));
        add(getBrowseButton(), new CellLayoutConstraints(0,19));
        add(getActionButton(), new CellLayoutConstraints(0,20));
        
        setPreferredSize(800, 30);

        // selectFile is looked up by name, so renaming it breaks the browse button.
        new ActionEventInvoker(this.browseButton, this, "selectFile");
    }

    /**
     * Gets the label text
     * 
     * @return The label text
     */
    public String getLabelText() {
        return labelText;
    }

    /**
     * Sets the label text
     */
    public void setLabelText(String labelText) {
        this.labelText = labelText;

        if(label != null) {
            label.setText(labelText);
        }
    }

    /**
     * Gets the text for the main button
     * 
     * @return The button text
     */
    public String getButtonText() {
        return buttonText;
    }
    
    /**
     * Sets the text for the main button
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        
        if(actionButton != null) {
            actionButton.setText(buttonText);
        }
    }

    /**
     * Gets the name used in the text field
     * 
     * @return The name used in the text field
     */
    public String getFileName() {
        // Returns the stored value, not what the user typed or browsed; getSelectedFile reads the
        // field instead.
        return fileName;
    }

    /**
     * Sets the name used in the text field when the panel is displayed
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;

        if(fileNameField != null) {
            fileNameField.setText(fileName);
        }
    }
    
    /**
     * Gets the selected file
     * 
     * @return The selected file
     */
    public File getSelectedFile() {
        /* the field shows the browsed file, or the path the user typed */
        String text = fileNameField.getText();
        // An empty field gives null; any other text, spaces included, gives a File whether or not
        // it exists.
        return (text.length() == 0) ? null : new File(text);
    }

    private JMLabel getFieldLabel() {
        if(label == null) {
            label = new JMLabel(labelText, SwingConstants.RIGHT);
        }
        return label;
    }

    private JMTextField getField() {
        if(fileNameField == null) {
            fileNameField = new JMTextField(fileName);
        }
        return fileNameField;
    }

    private JMButton getBrowseButton() {
        if(browseButton == null) {
            browseButton = new JMButton("...");
        }
        return browseButton;
    }

    private JMButton getActionButton() {
        if(actionButton == null) {
            actionButton = new JMButton(buttonText);
        }
        return actionButton;
    }

    @Reflected
    private void selectFile() {

        /* show the file open dialog */
        File selectedFile = GUIServices.fileOpenDialog(null);

        /* if we don't have a selected file, then return */
        if(selectedFile == null) {
            // A cancelled dialog leaves the field and any earlier choice unchanged.
            return;
        }

        /* show the selected file name in the text field */
        this.selectedFile = selectedFile;
        // getSelectedFile reads this text back, so a later edit by the user replaces the browsed
        // choice.
        fileNameField.setText(selectedFile.getAbsolutePath());
    }

    /**
     * Adds an action listener to the action button
     */
    public void addActionListener(ActionListener actionListener) {

        // Null listeners are ignored rather than passed to the button.
        if(actionListener == null) {
            return;
        }

        this.actionButton.addActionListener(actionListener);
    }

    /**
     * Removes an action listener from the action button
     */
    public void removeActionListener(ActionListener actionListener) {

        if(actionListener == null) {
            return;
        }

        this.actionButton.removeActionListener(actionListener);
    }
}
