package com.zaldetix.io.filefilter;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Multi File Filter
 * <p>
 * Combines multiple {@link FileFilter} implementations into a single filter.
 * Returns <code>true</code> if the <code>accept(File)</code> method of <b>ANY</b>
 * of the Filters in the group return <code>true</code>
 * 
 * 
 */
@SuppressWarnings("serial")
public class MultiFileFilter extends FileFilterAdapter {

	//PRIVATE
	private ArrayList<Object>	filters;	
		

	//CTORS
	/**
	 * Default Constructor
	 */
	public MultiFileFilter() {
		// Holds FileFilter and FilenameFilter objects side by side, hence the Object element type.
		this.filters = new ArrayList<>();
	}
	
	/**
	 * Constructor
	 * @param filters An array of (standard file) extensions on which to filter.
	 * 				  for example: ".txt", ".gif", ".dat"
	 */
	public MultiFileFilter(final String[] filters) {
		this();
		for(int i=0; i<filters.length; i++) {
			// Each string becomes an ExtensionFileFilter, giving case-insensitive suffix matches.
			// A null array throws NullPointerException.
			this.filters.add( new ExtensionFileFilter(filters[i]) );
		}
	}
	
	/**
	 * Constructor
	 * @param filterCollection A Collection of FileFilter or FilenameFilter types
	 * with which this filter "combination" will be populated.
	 */
	public MultiFileFilter(final Collection<?> filterCollection) {
		
		this();
		
		// A null or empty collection yields a filter that accepts nothing.
		if( (filterCollection == null) ||
			(filterCollection.size() == 0) ) {
			return;
		}
		
		// add all filters from the given Collection to this one
		for( Object filter : filterCollection ) {
			
			// Elements of any other type are dropped without notice.
			if( filter instanceof FileFilter ||
				filter instanceof FilenameFilter ) {
				
				this.filters.add(filter);
			}
		}
	}

	/**
	 * Constructor
	 * @param filterArray An array of FileFilter types with which to populate this filter
	 */
	public MultiFileFilter(final FileFilter[] filterArray) {
		// The cast routes the call to the private Object[] constructor instead of back to this
		// one.
		this( (Object[]) filterArray );
	}
	
	/**
	 * Constructor
	 * @param filterArray An array of FilenameFilter types with which to populate this filter
	 */
	public MultiFileFilter(final FilenameFilter[] filterArray) {
		this( (Object[]) filterArray );
	}
	
	private MultiFileFilter(final Object[] filterArray) {
		
		this();
		
		if(filterArray == null ||
		   filterArray.length == 0) { return; }
		
		// add all filters from the given array
		for(int i=0; i<filterArray.length; i++) {			
			// Null elements are stored, but accept skips them because instanceof is false for
			// null.
			this.filters.add( filterArray[i] );			
		}
	}
	
	
	//METHODS
	/**
	 * Adds a FileFilter to the "group" of filters handled by this object
	 * 
	 * @param filter A FileFilter to be added to the collection of filters
	 * 				 handled by this object.
	 */
	public void addFilter(final FileFilter filter) {
		
		// Unlike the constructors, add and remove reject null.
		if(filter == null) {			
			throw new IllegalArgumentException( "Given filter cannot be null" );
		}
		
		this.filters.add(filter);		
	}
	
	/**
	 * Adds a FilenameFilter to the "group" of filters handled by this object
	 * @param filter A FilenameFilter to be added to the collection of filters
	 * 				 handled by this object.
	 */
	public void addFilter(final FilenameFilter filter) {
		if(filter == null) {
			throw new IllegalArgumentException( "Given filter cannot be null" );
		}
		
		this.filters.add(filter);		
	}
	
	/**
	 * Removes a FileFilter from the "group" of filters handled by this object.
	 * Does nothing if no matching filter is found.
	 * 
	 * @param filter The FileFilter to be removed from the collection of filters
	 * 				 handled by this object.
	 */
	public void removeFilter(final FileFilter filter) {
		if(filter == null) {
			throw new IllegalArgumentException( "Given filter cannot be null" );
		}
		
		// Removes only the first element equal to filter.
		filters.remove(filter);
	}
	
	/**
	 * Removes a FilenameFilter from the "group" of filters handled by this object.
	 * Does nothing if no matching filter is found.
	 * 
	 * @param filter The FilenameFilter to be removed from the collection of filters handled by this object.
	 */
	public void removeFilter(final FilenameFilter filter) {
		if(filter == null) {
			throw new IllegalArgumentException( "Given filter cannot be null" );
		}
		
		filters.remove(filter);
	}
	
	/**
	 * Tests all provided Filters. If ANY of the filters are satisfied, this
	 * method returns true. <i>A implied logical 'OR' junction of the Filters provided.</i>
	 * 
	 * @param pathname - filename in form "path/filename" to be checked
	 */
	@Override
	public boolean accept(final File dir, final String name) {
		// Joins dir and name so every member filter receives a full path.
		return accept(new File(dir, name));
	}
	
	@Override
	public boolean accept(final File pathname) {
		for(Object filter : filters) {
			// An object implementing both interfaces is tested both ways if the first test fails.
			if(filter instanceof FileFilter) {
				if( ((FileFilter) filter).accept(pathname) ) {
					return true;
				}
			}
			if(filter instanceof FilenameFilter) {
				// Passes the file itself, not its parent, as the dir argument.
				if( ((FilenameFilter) filter).accept(pathname, pathname.getName()) ) {
					return true;
				}
			}							
		}
		// No member accepted the file. With no members this is always the result, unlike
		// FileFilterAdapter's default of true.
		return false;
	}	
}
