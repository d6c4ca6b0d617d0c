package com.zaldetix.io.filefilter;

import java.io.File;

/**
 * Filter accepts ONLY directories.
 * 
 * 
 */
@SuppressWarnings("serial")
public class DirectoryFileFilter extends FileFilterAdapter {

	//CTORS
	/**
	 * Default Constructor
	 */
	public DirectoryFileFilter() { }
	
	
	//METHODS
	/**
	 * Returns true if file is a Directory; false otherwise.
	 * 
	 * @param pathname - filename in form of path/filename to be checked
     */
	@Override
	public boolean accept(final File pathname) {
		// Paths that do not exist are rejected, because isDirectory returns false for them.
		return pathname.isDirectory();
	}

	/**
	 * Returns true if file is a Directory; false otherwise.
	 * 
	 * @param pathname - parent directory in which the file resides
	 * @param name - file name to be checked
     */
	@Override
	public boolean accept(final File pathname, final String name) {
		// Resolves name against its parent before testing, rather than against the working
		// directory.
		return new File(pathname, name).isDirectory();
	}
}
