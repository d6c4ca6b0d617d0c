package com.zaldetix.io.filefilter;

/**
 * Filter that accepts pathnames ending with <code>.sql</code>.
 * 
 * 
 */
@SuppressWarnings("serial")
public class SQLFileFilter extends ExtensionFileFilter {

	//CTORS
	/**
	 * Default Constructor.
	 * <p><i>Extension is ".sql"</i></p>
	 */
	public SQLFileFilter() {
		// Matching ignores case, so names ending in ".SQL" pass too.
		super(".sql");
	}
}
