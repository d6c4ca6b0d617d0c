package com.zaldetix.io.filefilter;

import java.io.File;
import java.io.FilenameFilter;

import javax.swing.filechooser.FileFilter;

/**
 * Base class for all other file filters. <br/><br/>
 * Any subclass requiring a different filtering method MUST
 * override  the {@link FileFilter#accept(File)} and/or the {@link FilenameFilter#accept(File, String)} methods.
 * <br/><br/>
 * This implementation allows all files and accepts a default description, returned
 * by the <code>getDescription()</code> method, of "All Files".
 * 
 * 
 */
public class FileFilterAdapter extends FileFilter implements java.io.FileFilter, FilenameFilter {
	/**
	 * Text shown by Swing file choosers. It plays no part in accept.
	 */
	private String description;

	/**
	 * Default Constructor.
	 * Sets default description "All Files"
	 */
	public FileFilterAdapter() {
		// With no subclass overrides, this filter accepts every file in both the Swing and the
		// java.io forms.
		this("All Files");
	}
	
	/**
	 * Constructor. Allows specification of a description.
	 */
	public FileFilterAdapter(final String description) {
		setDescription(description);
	}
	
	/**
	 * Accepts all files. Subclasses MUST override this method to filter files.
	 * 
	 * @param pathname - filename in form "path/filename" to be checked
     */
	@Override
	public boolean accept(final File pathname) {
		// Passes the file itself, not its parent, as dir. A subclass that overrides only the
		// two-argument form therefore also filters File-based calls.
		return accept(pathname, pathname.getName());		
	}
	
	/**
	 * Accepts all files. Subclasses MUST override this method to filter files.
	 * 
	 * @param dir - parent directory in which the file resides
	 * @param name - file name to be checked
     */
	@Override
	public boolean accept(final File dir, final String name) {		
		return true;
	}
	
	/**
	 * Sets the description (mask) of the file filter!
	 *
	 * @param description The description for the File Filter; e.g. "Text Files (*.txt)"
	 */
	public void setDescription(final String description) {
		this.description = description;
	}
	
	/**
	 * Retreives the description of the file filter.
	 * <p>
	 * <b>Note:</b> the description returned from this method is merely a descriptor. It does
	 * <b><i>not have to contain the filtering mask</i></b>.
	 * <br><br>
	 * For example a filter whose criteria is <b>".txt"</b> could have a description,
	 * returned by this method, of "Text Files", while another whose criteria is <b>".dat"</b>
	 * could have a similar description, possibly "Data Files".
	 * 
	 * @return The description of the file filter, for example "Text Files (*.txt)"
	 */
	@Override
	public String getDescription() { return this.description; }
}
