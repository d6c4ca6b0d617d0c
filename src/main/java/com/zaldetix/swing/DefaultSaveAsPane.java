package com.zaldetix.swing;

/**
 * DefaultSaveAsPane represents a very simple Save As pane to be
 * added to the bottom of a save dialog.  Since the content of this pane is
 * entirely arbitrary, objects of this class have a single input field in which the
 * user can (optionally) enter some sort of text to identify the object being saved.
 */
public class DefaultSaveAsPane extends JMPanel implements SaveAsPane {

    /**
     * This field holds whatever text the user typed; no validation is applied.
     */
    private JMTextField saveAsString;

    /**
     * Default constructor of DefaultSaveAsPane.
     */
    public DefaultSaveAsPane() {
        // Add a label prompt for the save as text field...
        add(new JMLabel("&Save As:"));

        // Add the save as text field...
        saveAsString = new JMTextField(30);
        add(saveAsString);

        return;
    } // end DefaultSaveAsPane constructor

    /**
     * Sets the value for the SaveAs text box.
     * @param saveParms The text to put in the text box.
     */
    @Override
    public void setSaveParameters(Object saveParms) {
        // saveParms must not be null, because its toString() is placed in the field as is.
        saveAsString.setText(saveParms.toString());

        return;
    }

    /**
     * Returns the text set by the user in the SaveAs text box.
     */
    @Override
    public Object getSaveParameters() {
        // This is always the field's String text, which may be empty.
        return saveAsString.getText();
    }
} // end DefaultSaveAsPane class
