package com.zaldetix.io.filefilter;

/**
 * Accepts all files whose pathename ends with ".jpg".
 * 
 * 
 */
@SuppressWarnings("serial")
public class JPGFileFilter extends ExtensionFileFilter {

	//CTORS
	/**
	 * Default Constructor.
	 * <p><i>Extension is ".jpg"</i></p>
	 */
	public JPGFileFilter() {
		// Names ending in ".jpeg" are not matched; JPEGFileFilter covers those.
		super(".jpg");
	}
}
