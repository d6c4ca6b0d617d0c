package com.zaldetix.io.filefilter;

/**
 * Filter that accepts pathnames ending with <code>.dat</code>.
 * 
 * 
 */
@SuppressWarnings("serial")
public class DataFileFilter extends ExtensionFileFilter {

	/**
	 * Default Constructor.
	 * <p><i>Extension is ".dat"</i></p>
	 */
	public DataFileFilter() {
		// Matching ignores case, so names ending in ".DAT" pass too.
		super(".dat");
	}
}
