package com.zaldetix.io.filefilter;

/**
 * Filter that accepts pathnames ending with <code>.jpeg</code>.
 * 
 * 
 */
@SuppressWarnings("serial")
public class JPEGFileFilter extends ExtensionFileFilter {

	//CTORS
	/**
	 * Default Constructor. <br>
	 * <p><i>Extension is ".jpeg"</i></p>
	 */
	public JPEGFileFilter() {
		// Names ending in ".jpg" are not matched; JPGFileFilter covers those.
		super(".jpeg");
	}
}
