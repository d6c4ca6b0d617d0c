package com.zaldetix.util.collection;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Selects elements of String type using Pattern and Matcher. An element is
 * selected if the pattern is found anywhere within it. The behavior is not
 * the same as matching the String to a regex using String.matches(), because
 * there the whole String must match the pattern and not just a region of
 * the String.
 * <P>
 * This class is not thread safe.
 * <p>
 * 
 * @see java.util.regex.Pattern
 * @see java.util.regex.Matcher
 * @see java.lang.String#matches(String)
 * @see CollectionSelector
 * @see CollectionExecutor
 * @see PropertyValueSelector
 * @see InstanceSelector
 */
public class RegexSelector extends CollectionSelector<String> {

	
	// the regular expression pattern the Strings are matched against
	private Pattern pattern;
	
	/**
	 * Constructs a RegexSelector to match all Strings in the input Collection
	 * and doesn't change any state of the elements.
	 * <P>
	 *
	 * @param lst
	 *            The input Collection of Strings.
	 * @throws NullPointerException
	 *             if the given Collection is null
	 */
	public RegexSelector(Collection<String> lst) {
		// ".*" finds a match, possibly empty, in every String, including "", so every non-null
		// element is selected.
		this(lst, ".*"); // all
	}

	/**
	 * Constructs a RegexSelector to match Strings in the input Collection
	 * to the given regular expression and doesn't change any state of the
	 * elements.
	 * <P>
	 * See the API documentation for the regular expression entry criteria.
	 * <p>
	 *
	 * @param lst
	 *            The input Collection of Strings.
	 * @param regularExpression
	 *            A regular expression to match the Strings.
	 * @throws NullPointerException
	 *             if a regular expression String or the given Collection is null
	 * 
	 * @see Pattern#compile(String)
	 */
	public RegexSelector(Collection<String> lst, String regularExpression)
			throws NullPointerException {

		// An invalid expression throws PatternSyntaxException here, at construction, not during
		// selection.
		this(lst, Pattern.compile(regularExpression));
		
	}

	/**
	 * Constructs a RegexSelector to match Strings in the input Collection
	 * to the given regular expression and doesn't change any state of the
	 * elements.
	 * <p>
	 *
	 * @param lst
	 *            The input Collection of Strings.
	 * @param pattern
	 *            The regular expression java.util.regex.Pattern to match
	 *            the Strings to.
	 * 
	 * @see Pattern#compile(String)
	 */
	public RegexSelector(Collection<String> lst, Pattern pattern) {

		super(lst);
		setPattern(pattern);

	}

	/**
	 * Returns the regular expression pattern used to select Strings.
	 * <p>
	 *
	 * @return The regular expression pattern used to select Strings.
	 * @see Pattern
	 */
	public Pattern getPattern() {
		return pattern;
	}

	/**
	 * Sets the regular expression pattern used to select Strings.
	 * <p>
	 *
	 * @param regularExpression
	 * @throws NullPointerException
	 *             if the regular expression is null
	 */
	public void setPattern(String regularExpression) {
		setPattern(Pattern.compile(regularExpression));
	}

	/**
	 * Sets the regular expression pattern used to select Strings.
	 * <p>
	 *
	 * @param pattern
	 */
	public void setPattern(Pattern pattern) {
		// The pattern must be non-null before selecting, because isElementSelected() uses it
		// without a check.
		this.pattern = pattern;
	}

	@Override
	protected boolean isElementSelected(String element) {

		// retrieve the matching object using the java.util.regex Pattern and
		// Matcher classes
		Matcher matcher = pattern.matcher(element);
		
		// find the pattern anywhere within the element
		boolean found = matcher.find();
		
		// find() accepts a match anywhere in the element. Pattern "b" selects "abc", whereas
		// "abc".matches("b") is false.
		return found;
		
	}
	
}
