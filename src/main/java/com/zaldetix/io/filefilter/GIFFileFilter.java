package com.zaldetix.io.filefilter;

/**
 * Filter that accepts pathnames ending with <code>.gif</code>.
 * 
 * 
 */
@SuppressWarnings("serial")
public class GIFFileFilter extends ExtensionFileFilter {

	//CTORS
	/**
	 * Default Constructor.
	 * <p><i>Extension is ".gif"</i></p>
	 */
	public GIFFileFilter() {
		// Matching ignores case, so names ending in ".GIF" pass too.
		super(".gif");
	}
}
