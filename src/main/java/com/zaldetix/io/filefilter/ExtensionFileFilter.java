package com.zaldetix.io.filefilter;

import java.io.File;

/**
 * Filter accepts ALL files having a specific extension
 * 
 * 
 */
@SuppressWarnings("serial")
public class ExtensionFileFilter extends FileFilterAdapter {

	//PRIVATE
	private String	filterName = "";	
	
	
	
	//CTORS
	/**
	 * Constructor
	 * 
	 * @param filterSpec - filter specification consisting of expected files extension.
	 */
	public ExtensionFileFilter(final String filterSpec) {
		// Both the spec and the tested names are lowercased, so matching ignores case.
		setFilterName(filterSpec);
	}
	
	
	//METHODS
	/**
	 * Returns true if <tt>pathname</tt>'s extension matches the
	 * filter provided at instantiation; false otherwise.
	 * 
	 * @param pathname - filename in form of path/filename to be checked
	 * 
	 * @see com.zaldetix.io.filefilter.FileFilterAdapter#accept(java.io.File, java.lang.String)
     */
	@Override
	public boolean accept(final File pathname) {
		// This is a plain suffix test. A spec of "dat" without the dot would also match "xdat".
		final String fn = pathname.getName().toLowerCase();
		return fn.endsWith(filterName);
	}
	
	/**
	 * Returns true if <tt>name</tt>'s extension matches the
	 * filter provided at instantiation; false otherwise.
	 * 
	 * @param dir - parent directory in which the file resides
	 * @param fname - filename to be checked
	 * 
	 * @see com.zaldetix.io.filefilter.FileFilterAdapter#accept(java.io.File, java.lang.String)
     */
	@Override
	public boolean accept(final File dir, final String fname) {
		// dir is not consulted; only the name is tested.
		final String fn = fname.toLowerCase();		
		return fn.endsWith(filterName);
	}
	
	public String getFilterName() {
		return filterName;
	}

	public void setFilterName(final String filterName) {
		// A null spec throws NullPointerException here.
		this.filterName = filterName.toLowerCase();
	}
}
