package com.zaldetix.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is designed to provide the necessary utility functions for
 * locating, finding, and otherwise indexing useful patterns in a
 * <code>String</code>.  Some of these methods are implemented with little
 * regard to CPU performance -- other methods or classes, such as
 * <code>StringBuilder</code> or <code>StreamTokenizer</code>, are optimized
 * for performance.
 */
public final class StringIndexer
{
	/**
	 * Holds only static methods, so it is never instantiated.
	 */
	private StringIndexer() {}

	/**
	 * Returns the number of times the <code>char c</code> occurs within
	 * the <code>String s</code>.
	 * @param s the String being searched
	 * @param c the char being searched for
	 * @return the number of times the <code>char c</code> occurs within
	 * the <code>String s</code>
	 */
	public static int countCharacter(String s, char c)
	{ return StringIndexer.countCharacter(s.toCharArray(), c); }

	/**
	 * Returns the number of times the <code>char c</code> occurs within
	 * the <code>char[] arr</code>.
	 * @param arr the char array being searched
	 * @param c the char being searched for
	 * @return the number of times the <code>char c</code> occurs within
	 * the <code>char[] arr</code>
	 */
	public static int countCharacter(char[] arr, char c)
	{
		int count = 0;

		// Only the count matters, so scanning from the end gives the same result.
		for (int i = arr.length - 1; i >= 0; i--)
			if (arr[i] == c) count++;

		return count;
	}

	/**
	 * Returns the number of times the String <code>target</code> occurs
	 * within the String <code>source</code>.  The search being
	 * performed here is case specific.
	 * @param source the String being searched
	 * @param target the substring being searched for
	 * @return the number of non-overlapping occurrences of <code>target</code>
	 * in <code>source</code>
	 */
	public static int countStrings(String source, String target)
	{
		int count = 0;

		// Each match advances past the whole target, so matches never overlap: "aaaa" with "aa"
		// counts 2.
		int pos = source.indexOf(target);

		while (pos >= 0)
		{
			count++;
			// For an empty target the step is 1 and the scan stops after the match at
			// source.length(), where indexOf would otherwise keep returning the end. "abc" with ""
			// counts 4.
			pos = (target.length() == 0 && pos == source.length())
				? -1 : source.indexOf(target, pos + Math.max(target.length(), 1));
		}

		return count;
	}

    /**
     * Returns the number of times the String <code>target</code> occurs
     * within the char[] <code>source</code>.  The search being
     * performed here is case specific.
     * @param source the char[] being searched
     * @param target the substring being searched for
     * @return the number of non-overlapping occurrences of <code>target</code>
     * in <code>source</code>
     */
	public static int countStrings(char[] source, String target)
	{ return countStrings(new String(source), target); }

	/**
	 * Returns the number of times the String <code>target</code> occurs
	 * within the String <code>source</code>.  The search being
     * performed here may or may not be case specific.
	 * @param source the String being searched
	 * @param target the substring being searched for
	 * @param caseSensitive whether the search should be case specific
     *        (<code>true</code> makes the search case specific, <code>false</code>
     *        makes the search non-case specific)
	 * @return the number of non-overlapping occurrences of <code>target</code>
     * in <code>source</code>
	 */
	public static int countStrings(String source, String target, boolean caseSensitive)
	{
		if (caseSensitive) return countStrings(source, target);
		else
		{
			// Both sides are lowercased with the default locale before the case-specific count.
			return countStrings(source.toLowerCase(), target.toLowerCase());
		}
	}

	/**
	 * Returns the number of times the <code>Pattern</code> defined by the
	 * String <code>regex</code> occurs within the String <code>source</code>.
	 * @param source the String being searched
	 * @param regex the <code>Pattern</code> being searched for
	 * @return the number of times the <code>Pattern</code> defined by the
     * String <code>regex</code> occurs within the String <code>source</code>
	 */
	public static int countPattern(String source, String regex)
	{ return countPattern(source, Pattern.compile(regex)); }

	/**
	 * Returns the number of times the <code>Pattern</code> defined by the
     * <code>pattern</code>
	 * @param source the String being searched
	 * @param pattern the pattern being searched for
     * @return the number of times the <code>Pattern</code> argument
     * occurs within the String <code>source</code>
	 */
	public static int countPattern(String source, Pattern pattern)
	{
		int count = 0;
		// Each find() starts after the previous match, so matches are counted without overlap.
		Matcher matcher = pattern.matcher(source);
		boolean match = matcher.find();
		int start = 0;

		while (match)
		{
			count++;
			start = matcher.end();
			match = matcher.find();
		}

		return count;
	}

	/**
	 * Returns an <code>array</code> of each location of the character <code>c</code>
	 * in the <code>String s</code>.  If there are no occurrences of <code>c</code>,
	 * then the array returned will be empty.
	 * @param s the String being searched
	 * @param c the char being searched for
	 * @return an <code>array</code> of each location of the character <code>c</code>
	 * in the <code>String s</code>
	 */
	public static int[] indexCharacter(String s, char c)
	{ return StringIndexer.indexCharacter(s.toCharArray(), c); }

	/**
	 * Returns an <code>array</code> of each location of the character <code>c</code>
	 * in the <code>char[] arr</code>.  If there are no occurrences of
     * <code>c</code>, then the array returned will be empty.
	 * @param arr the char array being searched
	 * @param c the char being searched for
	 * @return an <code>array</code> of each location of the character
     * <code>c</code> in the <code>char[] arr</code>
	 */
	public static int[] indexCharacter(char[] arr, char c)
	{
		// The first pass sizes the array exactly, and the second fills it in ascending order.
		int count = StringIndexer.countCharacter(arr, c);
		int[] index = new int[count];

		if (count > 0)
		{
			int j = 0;
			for (int i = 0; i < arr.length; i++)
			{
				if (arr[i] == c)
				{ index[j] = i; j++; }
			}

			return index;
		}
		else return index;
	}

    /**
     * This method returns an array of all indexes of <code>c</code> in <code>s</code>
     * indicating when <code>c</code> appears outside
     * of single or double quotation marks. For example, if <code>c</code> is
     * <code>'.'</code> then the function only returns occurrences of <code>.</code>
     * outside of quote marks.
     *
     * @param s
     *     the string being searched for <code>c</code>
     * @param c
     *     the character being searched for in <code>s</code> outside of quotes
     * @return
     *     an array of all indexes of <code>c</code> in <code>s</code> indicating
     *     when <code>c</code> appears outside quotes.
     */
    public static int[] indexUnquotedCharacter(String s, char c)
    { return StringIndexer.indexUnquotedCharacter(s.toCharArray(), c); }

	/**
     * This method returns an array of all indexes of <code>c</code> in <code>arr</code>
     * indicating when <code>c</code> appears outside
     * of single or double quotation marks. For example, if <code>c</code> is
     * <code>'.'</code> then the function only returns occurrences of <code>.</code>
     * outside of quote marks.
     *
     * @param arr
     *     the string being searched for <code>c</code>
     * @param c
     *     the character being searched for in <code>arr</code> outside of quotes
     * @return
     *     an array of all indexes of <code>c</code> in <code>arr</code> indicating
     *     when <code>c</code> appears outside quotes.
     */
	public static int[] indexUnquotedCharacter(char[] arr, char c)
    {
        // A space stands for "outside quotes", so quoteChar never holds the space character as a
        // quote.
        char quoteChar = ' ';
        int count = countCharacter(arr, c);
        // This counts quoted occurrences too, so the array can be too long and is trimmed at the
        // end.
        int[] index = new int[count];

        if (count > 0)
        {
            int j = 0;
            for (int i = 0; i < arr.length; i++)
            {
                // If we're already inside quotes
                if (quoteChar != ' ' && arr[i] == quoteChar)
                {
                    quoteChar = ' ';
                    continue;
                }
                // If we're outside of quotes
                else if (quoteChar == ' ')
                {
                    // If we're at the begin quote character
                    if (arr[i] == '\'' || arr[i] == '\"')
                        quoteChar = arr[i];
                    // If we're at a regular, non-quote character
                    else
                    {
                        if (arr[i] == c)
                        {
                            index[j] = i;
                            j++;
                        }
                    }
                }
            }

            // Trims to the j positions found outside quotes.
            return java.util.Arrays.copyOf(index, j);
        }
        else return index;
    }

	/**
	 * Returns an <code>array</code> of each location of the String
	 * <code>target</code> in the <code>String source</code>.  If
	 * there are no occurrences of <code>target</code>, then the
	 * array returned will be empty.
	 * @param source the String being searched
	 * @param target the String being searched for
	 * @return an <code>array</code> of each location of the String
     * <code>target</code> in the <code>String source</code>
	 */
	public static int[] indexString(String source, String target, boolean caseSensitive)
	{
		String searchSource = source;
		String searchTarget = target;

		// The returned positions refer to the lowercased copies.
		if (!caseSensitive)
		{
			searchSource =  source.toLowerCase();
			searchTarget =  target.toLowerCase();
		}

		int count = countStrings(searchSource, searchTarget);
		int[] index = new int[count];

		int pos = searchSource.indexOf(searchTarget);
		int i = 0;

		while (pos >= 0)
		{
			index[i] = pos;
			i++;

			pos = (searchTarget.length() == 0 && pos == searchSource.length())
				? -1 : searchSource.indexOf(searchTarget, pos + Math.max(target.length(), 1));
		}

		return index;
	}

	/**
	 * Returns a <code>Pair<<code>Integer</code>,<code>Integer</code>></code> array of
	 * each start/end location of the <code>Pattern</code> defined by the String
	 * <code>regex</code> in the String <code>source</code>.  If there are no
	 * occurrences of <code>regex</code>, then the length of the pair array returned
	 * will be empty.
	 * @param source the String being searched
	 * @param regex the String encoding a <code>Pattern</code> being searched for
	 * @return a <code>Pair<<code>Integer</code>,<code>Integer</code>></code> array
	 * of each start/end location of the <code>Pattern</code> defined by the String
     * <code>regex</code> in the String <code>source</code>
	 */
	public static Pair<Integer, Integer>[] indexPattern(String source, String regex)
	{ return indexPattern(source, Pattern.compile(regex)); }

	/**
	 * Returns a <code>Pair<code><Integer</code>,<code>Integer</code>></code> array of
	 * each start/end location of the <code>Pattern pattern</code> in the String
	 * <code>source</code>.  If there are no occurrences of <code>pattern</code>,
	 * then the length of the pair array returned will be empty.
	 * @param source the String being searched
	 * @param pattern the pattern being searched for
	 * @return a <code>Pair<code><Integer</code>,<code>Integer</code>></code> array
	 * of each start/end location of the <code>Pattern pattern</code> in the String
     * <code>source</code>
	 */
	public static Pair<Integer, Integer>[] indexPattern(String source, Pattern pattern)
	{
		int count = countPattern(source, pattern);

		// Java cannot create a generic array, so a raw Pair array is used, which is an unchecked
		// conversion.
		Pair<Integer, Integer>[] index = new Pair[count];
		// A fresh matcher finds the same matches that countPattern counted, so the array is filled
		// exactly.
		Matcher matcher = pattern.matcher(source);
		boolean match = matcher.find();
		int i = 0;

		while (match)
		{
			// end() is the offset just past the match, so each pair is start-inclusive and
			// end-exclusive.
			Pair<Integer, Integer> ix = new Pair<Integer, Integer>(
				matcher.start(), matcher.end()
			);
			index[i] = ix;
			i++;
			match = matcher.find();
		}

		return index;
	}

	/**
	 * Finds the closing counterpart to the open character at <code>start</code>, taking matching
	 * and properly nested open and close characters into account.  Some procession will be
	 * given for various parenthesis-like opening characters and their
	 * distinct closing characters.  Otherwise, the closing character will match
	 * the opening character.
	 * @param s the String being searched
	 * @param start the position in the <code>char[]</code> of <code>search</code>
	 * where the search begins.  Can also be thought of as the location of the
	 * opening character.
	 * @return the index of the close character
	 *
	 * @throws NullPointerException If the <code>search</code> parameter is null
	 * @throws ArrayIndexOutOfBounds If <code>start</code> is less than 0, or greater than
	 * <code>search.length - 2</code>
	 */
    public static int findClosingCharacter(String s, int start)
        throws NullPointerException, ArrayIndexOutOfBoundsException
    { return findClosingCharacter(s.toCharArray(), start); }

	/**
	 * Finds the closing counterpart to the open character at <code>start</code>, taking matching
	 * and properly nested open and close characters into account.  Some procession will be
	 * given for various parenthesis-like opening characters and their
	 * distinct closing characters.  Otherwise, the closing character will match
	 * the opening character.
	 * @param arr the char array being searched
	 * @param start the position in the <code>char[]</code> of <code>search</code>
	 * where the search begins.  Can also be thought of as the location of the
	 * opening character.
	 * @return the index of the close character
	 *
	 * @throws NullPointerException If the <code>search</code> parameter is null
	 * @throws ArrayIndexOutOfBounds If <code>start</code> is less than 0, or greater than
	 * <code>search.length - 2</code>
	 */
	public static int findClosingCharacter(char[] arr, int start)
		throws NullPointerException, ArrayIndexOutOfBoundsException
	{
		boolean isSpecial = false;
		char beginCharacter;
		char endCharacter;
		int nestLevel = 0;

		if (arr == null)
			throw new NullPointerException(
				"StringIndexer.findClosingCharacter():  " +
				"The search parameter cannot be null."
			);

		// At least one character must follow start, so start may be at most arr.length - 2.
		if (start < 0 || start > arr.length - 2)
			throw new ArrayIndexOutOfBoundsException(
				"StringIndexer.findClosingCharacter():  The starting position " + start +
				" is invalid or out of range."
			);

		beginCharacter = arr[start];

		// Only the four bracket pairs nest. Any other character is closed by its next occurrence,
		// so "'abc'" from 0 gives 4.
		switch (beginCharacter)
		{
			case '(' :
				endCharacter = ')';
				isSpecial = true;
				break;
			case '[' :
				endCharacter = ']';
				isSpecial = true;
				break;
			case '{' :
				endCharacter = '}';
				isSpecial = true;
				break;
			case '<' :
				endCharacter = '>';
				isSpecial = true;
				break;
			default :
				endCharacter = beginCharacter;
		}

		for (int i = start + 1; i < arr.length; i++)
		{
			// The close check comes before the nesting checks, so a close at level 0 ends the
			// search. "(a(b)c)" from 0 gives 6.
			if (arr[i] == endCharacter && nestLevel == 0)
				return i;

			else if (isSpecial && arr[i] == beginCharacter)
				nestLevel++;

			else if (isSpecial && arr[i] == endCharacter)
				nestLevel--;
		}

		// -1 means no matching close was found before the end.
		return -1;
	}

}
