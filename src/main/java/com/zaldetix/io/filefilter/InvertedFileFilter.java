package com.zaldetix.io.filefilter;

import java.io.File;
import java.io.FileFilter;

/**
 * Inverts the regular behavior of a FileFilter.<br><br>
 * Files are accepted only if they do <i>not</i> pass
 * the wrapped FileFilter's requirements.
 *
 * 
 */
@SuppressWarnings("serial")
public class InvertedFileFilter extends FileFilterAdapter {

	//PRIVATE
	private FileFilter	fileFilter;
	
	
	
	//CTORS
	/**
	 * Constructor. <p>Inverts the behavior of the provided filter</p>
	 * @param fileFilter The FileFilter to be inverted.
	 */
	public InvertedFileFilter(final FileFilter fileFilter) {
		// If the wrapped filter is null, both accept methods throw NullPointerException.
		this.fileFilter = fileFilter;
	}
	
	
	//METHODS
	/**
	 * Returns true if the entry <tt>name</tt> in <tt>file</tt> does <b>NOT</b> satisfy the criteria
	 * of the wrapped {@link FileFilter} provided at instantiation; false otherwise.
	 * 
	 * @param file - directory containing the entry to be checked
	 * @param name - name of the entry to be checked
	 * 
	 * @see com.zaldetix.io.filefilter.FileFilterAdapter#accept(java.io.File, java.lang.String)
     */
	@Override
	public boolean accept(final File file, final String name) {
		// Joins dir and name into one path because the wrapped filter only takes a File.
		return !fileFilter.accept(new File(file, name));
	}
	
	@Override
	public boolean accept(final File pathname) {
		// Any exception from the wrapped filter propagates unchanged.
		return !fileFilter.accept(pathname);
	}
}
