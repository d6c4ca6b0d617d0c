package com.zaldetix.util.search;

/**
 * An object that can be searched with parameters collected by a search dialog
 * (see com.zaldetix.swing.JMSearchDialog).
 *
 */
public interface Searchable {
	
	/**
	 * Searches for the next match of the given parameters.
	 * 
	 * @param parameters The search parameters; their type is agreed between the Searchable and
	 * the dialog pane that collects them
	 * 
	 * @return Returns true if a match was found, false if nothing was found
	 */
	public boolean search(Object parameters);
}
