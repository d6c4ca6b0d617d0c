package com.zaldetix.swing;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * A directory file chooser dialog.  Allows only the selection of a directory.
 */
public class DirectoryFileChooser extends JFileChooser {

    public DirectoryFileChooser() {
        // The cast selects the File constructor, since a bare null would be ambiguous with the
        // String constructor.
        this((File) null);
    }

    public DirectoryFileChooser(File currentDirectory) {
        this(currentDirectory, "Select a Directory");
    }

    public DirectoryFileChooser(String dialogTitle) {
        // A null directory lets JFileChooser start in its default directory.
        this(null, dialogTitle);
    }

    public DirectoryFileChooser(File currentDirectory, String dialogTitle) {
        super(currentDirectory);
        this.setDialogTitle(dialogTitle);
        this.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    }

    /** 
     * Override if check is to be made prior to allow for multi-select checking, etc.
     */
    @Override
    public void approveSelection() {
        // This only delegates to JFileChooser and adds no checks of its own.
        super.approveSelection();
    }
}
