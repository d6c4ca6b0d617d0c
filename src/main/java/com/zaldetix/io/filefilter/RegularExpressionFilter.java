package com.zaldetix.io.filefilter;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Regular Expression File Filter
 * <p>
 * Accepts files whose name contains a match of a regular expression.
 * Anchor the expression with <code>^</code> and <code>$</code> to
 * require the whole name to match.
 *
 * 
 */
@SuppressWarnings("serial")
public class RegularExpressionFilter extends FileFilterAdapter {

	//PRIVATE
	private Pattern	pattern;
	
	
	
	//CTORS
	/**
	 * Constructor. The pattern must be given with {@link #setPattern(Pattern)}.
	 */
	public RegularExpressionFilter() {
	}
	
	/**
	 * Constructor. <p>Accepts files whose name matches the given regular expression.</p>
	 * @param regularExpression The regular expression file names are matched against.
	 */
	public RegularExpressionFilter(final String regularExpression) {
		setPattern(Pattern.compile(regularExpression));
	}
	
	
	//METHODS
	/**
	 * Sets the pattern file names are matched against.
	 * 
	 * @param pattern - the compiled regular expression
	 */
	public void setPattern(final Pattern pattern) {
		this.pattern = pattern;
	}
	
	/**
	 * Returns true if <tt>name</tt> contains a match of the pattern; false otherwise.
	 * 
	 * @param dir - ignored
	 * @param name - file name to be checked
	 * 
	 * @see com.zaldetix.io.filefilter.FileFilterAdapter#accept(java.io.File, java.lang.String)
     */
	@Override
	public boolean accept(final File dir, final String name) {
		return pattern.matcher(name).find();
	}
}
