package com.zaldetix.io.filefilter;

/**
 * Filter that accepts pathnames ending with <code>.png</code>.
 * 
 * 
 */
@SuppressWarnings("serial")
public class PNGFileFilter extends ExtensionFileFilter {

	//CTORS
	/**
	 * Default Constructor.
	 * <p><i>Extension is ".png"</i></p>
	 */
	public PNGFileFilter() {
		// Matching ignores case, so names ending in ".PNG" pass too.
		super(".png");
	}
}
