package com.zaldetix.util;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is designed to provide a diverse set of utility methods for
 * common <code>String</code> functions not readily available in the java libraries.
  */
public final class StringUtility
{
	private StringUtility(){}

    /**
     * The static block fills all 65 slots: 0 to 31 is 32 characters and 127 to 159 is 33.
     */
    public static final char[] ISO_CONTROL_CHARACTERS = new char[65];
    public static final char[] NON_ASC_CHARACTERS = new char[65 + 32];

    /**
     * toNameCase treats these, like whitespace, as the start of a new word.
     */
    public static final char[] PUNCTUATION_CHARACTERS = new char[] {'.', ';', ':', '(', ')' ,'[' ,']','&', '!','?'};

    static
    {
    	char c = 0;
    	int cNo = 0;

    	for (; c <= 31; c++)
    	{
    		ISO_CONTROL_CHARACTERS[cNo] = c;
    		NON_ASC_CHARACTERS[cNo++] = c;
    	}

    	// c is a char, so the loop ends when it reaches 160.
    	for (c = 127; c <= 159; c++)
    	{
    		ISO_CONTROL_CHARACTERS[cNo] = c;
    		NON_ASC_CHARACTERS[cNo++] = c;
    	}
    }

	/**
	 * Removes all substrings of <code>repeated</code> that exist within
	 * the <code>source</code>, replacing them with a single occurrence of
	 * <code>repeated</code>.  For example, if <code>source</code> is
	 * <code>"abbbbc"</code>, and <code>repeated</code> is
	 * <code>"b"</code>, the returned String is <code>"abc"</code>.
	 * Note, the coalesce operation is repeated until no occurrences
	 * of <code>repeated</code> is found within <code>source</code>.
	 * If <code>repeated</code> is <code>null</code>, <code>source</code> is
	 * returned unchanged; if <code>source</code> is <code>null</code> or empty,
	 * <code>null</code> is returned.
	 * @param source the source String
	 * @param repeated the String that is suppose to be a singleton
	 * @return <code>source</code> with all substrings of
	 * <code>repeated</code> replaced by a single occurrence <code>repeated</code>
	 */
	public static String coalesce(String source, String repeated)
	{
		if (source == null || source.length() == 0) return null;
		// An empty repeated must stop here, because every string contains "" and the loop below
		// would never end.
		if (repeated == null || repeated.length() == 0) return source;

		// One replace pass is not enough for long runs. "abbbbc" gives "abbc" after one pass and
		// "abc" after the second.
		for (
			String replaceString = repeated + repeated;
			source.contains(replaceString);
			source = source.replace(replaceString, repeated)
		);

		return source;
	}

	/**
	 * This method is designed to determine whether <em>source</em>
	 * contains any characters found in <em>chars</em>.  Note,
	 * <em>chars</em> can itself contain multiple occurrences of the
	 * characters to be searched for.
	 * @param source the String to look for desired characters in
	 * @param chars the <em>set</em> of characters to be looked
	 * for in <em>source</em>.
	 * @return <code>true</code> if <em>source</em> contains any character
	 * found in <em>chars</em>
	 */
	public static boolean containsAnyOf(String source, String chars)
	{
		if (source == null || chars == null) return false;
		if (source.length() == 0 || chars.length() == 0)
			return false;

		return containsAnyOf(source, chars.toCharArray());
	}

	/**
	 * This method is designed to determine whether <em>source</em>
	 * contains any characters found within the array <em>chars</em>.
	 * Note, <em>chars</em> can itself contain multiple occurrences of the
	 * characters to be searched for.
	 * @param source the String to look for desired characters in
	 * @param chars the char array containing characters to be
	 * looked for in <em>source</em>.
	 * @return <code>true</code> if <em>source</em> contains any character
	 * found in <em>chars</em>
	 */
	public static boolean containsAnyOf(String source, char[] chars)
	{
		if (source == null || chars == null) return false;
		if (source.length() == 0 || chars.length == 0)
			return false;

		// Each source character is checked against every entry of chars.
		for (char c : source.toCharArray())
			if (Comparison.isIn(c, chars)) return true;

		return false;
	}

	/**
	 * Returns a <code>String</code> composed of <code>number</code> of
	 * repetitions of <code>c</code>.  If number <= 0, an empty
	 * <code>String</code> is returned.
	 */
	public static String createStringOfCharacters(char c, int number)
	{
		if (number <= 0) return "";

		char[] chars = new char[number];
		Arrays.fill(chars, c);

		return new String(chars);
	}

	/**
	 * Returns the substring that starts at <code>index</code> of length
	 * <code>length</code> of <code>source</code>.  If
	 * <code>index + length</code> goes past the end
	 * of the string, the substring from <code>index</code> to the end
	 * of the string is returned.  This implementation differs from
	 * the substring implementation of <code>String</code> slightly -- this
	 * implementation allows for a length parameter, as opposed to Java's
	 * which expects a ending index for the
	 * substring.
	 * @param source the source <code>String</code>
	 * @param index the starting position of the desired substring
	 * @param length the length of the desired substring
	 * @return the substring of <code>source</code> of length <code>length</code>
	 * starting at <code>index</code>
	 */
	public static String getSubstring(String source, int index, int length)
		throws NullPointerException, IndexOutOfBoundsException
	{
		if (source == null)
			throw new NullPointerException("The source string cannot " +
					"be null in StringUtility.getSubstring()");

		if (index < 0)
			throw new IndexOutOfBoundsException("The starting location " +
					"cannot be negative in StringUtility.getSubstring()");

		int sourceLen = source.length();

		// An empty source always throws here, since no index is below length 0.
		if (index >= sourceLen)
			throw new IndexOutOfBoundsException("Start cannot be greater " +
					"than the length of the source string " +
					"in StringUtility.getSubstring()");

		int end = index + length;
		// Only the end is clamped. A negative length puts end below index, which String.substring
		// rejects.
		if (end > sourceLen) end = sourceLen;

		return source.substring(index, end);
	}

	/**
	 * This function returns a substring <code>length</code> characters long
	 * from the beginning of <code>source</code>.  If <code>length</code> is
	 * greater than the length of <code>source</code>, then <code>source</code>
	 * is returned.
	 */
 	public static String getLeftSubstring(String source, int length)
 	{
 		if (length < 0) throw new StringIndexOutOfBoundsException(length);
 		// A null source throws NullPointerException. If length covers the whole string, the same
 		// instance is returned.
 		if (length >= source.length()) return source;
 		else return source.substring(0, length);
	}

	/**
	 * Adds <code>filler</code> to <code>string</code> according to <code>justify</code>
	 * until <code>string's</code> length will be <code>fieldLength</code>.  If
	 * <code>string</code> length is greater than or equal to <code>fieldLength</code>,
	 * <code>string</code> is returned unchanged.
	 */
	public static String setInField(String string, int fieldLength,
			char filler, int justify)
	{
		boolean toggle = true;

		while (string.length() < fieldLength)
		{
			switch(justify)
			{
				// Each pass adds one filler, so the loop runs fieldLength - length times.
				case StringUtility.JUSTIFY_RIGHT : string = filler + string; break;
				case StringUtility.JUSTIFY_LEFT : string += filler; break;
				case StringUtility.JUSTIFY_CENTER :
					// Centering starts on the left, so an odd amount puts the extra filler on the
					// left: "ab", 5, '*' gives "**ab*".
					if (toggle) string = filler + string;
					else string += filler;

					toggle = !toggle;
			}
		}

		return string;
	}

	// Used by setInField()
	public final static int JUSTIFY_RIGHT = 0;
	/**
	 * These are compile-time constants, so setInField can use them as switch labels even though
	 * they are declared after it.
	 */
	public final static int JUSTIFY_LEFT = 1;
	public final static int JUSTIFY_CENTER = 2;

	/**
	 * Turns the argument string into a proper name.  For instance,
	 * "joE fRanKLyn" will be changed to "Joe Franklyn".
	 */
	public static String toNameCase(String string)
    {
		if (string == null) return string;
		if (string.trim().length() == 0) return string;

        // Everything is lowercased first, so only the first character of each word comes out
        // uppercase. "joE fRanKLyn" gives "Joe Franklyn".
        char[] chars = string.toLowerCase().toCharArray();
        char[] newChars = new char[chars.length];
        boolean afterSpace = true;

        for (int i = 0; i < chars.length; i++)
        {
            // The apostrophe is not in PUNCTUATION_CHARACTERS, so "o'neil" gives "O'neil".
            if (Character.isWhitespace(chars[i]) ||
            	Comparison.isIn(chars[i], StringUtility.PUNCTUATION_CHARACTERS))
            {
            	afterSpace = true;
            	newChars[i] = chars[i];
            }
            else if (afterSpace)
            {
            	// 32 is the offset between ASCII lowercase and uppercase letters.
            	if (Character.isLetter(chars[i]))
            		newChars[i] = (char)(chars[i] - (char)32);
            	else
            		newChars[i] = chars[i];

                // Any first character turns the flag off, letter or not, so "3rd" stays "3rd".
                afterSpace = false;
            }
            else
            	newChars[i] = chars[i];
        }

        return new String(newChars);
    }


	/**
	 * Returns the classic four charater soundex index for <code>string</code>
	 * using the American soundex algorithm.  The first character
	 * in the soundex index is the first character of <code>string</code>.
	 * @param string the string whose soundex index is to be computed
	 * @return the classic four charater soundex index for <code>string</code>
	 * using the American soundex algorithm
	 */
	public static String americanSoundexOf(String string)
	{
		if (string == null) return null;
		// Input that is only whitespace gives "0000".
		if (string.trim().length() == 0) return "0000";

		string = string.toUpperCase();

		// The first character is kept as is and the code slots start as '0', so short names are
		// padded with zeros.
		char[] output = new char[] {string.charAt(0),'0','0','0'};
		char[] input = string.toCharArray();
		int outputIndex = 1;
		char charCode = 0;
		char lastCode = 0;

		for (int i = 0; i < input.length && outputIndex < 4; i++)
		{
    		switch (input[i])
    		{
    			case 'A' : charCode = '0'; break;
    			case 'E' : charCode = '0'; break;
    			case 'I' : charCode = '0'; break;
    			case 'O' : charCode = '0'; break;
    			case 'U' : charCode = '0'; break;
    			// H and W are skipped without updating lastCode, so equal codes on both sides of
    			// them count once.
    			case 'H' : continue;
    			case 'W' : continue;
    			// Vowels and Y set lastCode to '0', so equal codes on both sides of a vowel are
    			// both written.
    			case 'Y' : charCode = '0'; break;

    			case 'B' : charCode = '1'; break;
    			case 'P' : charCode = '1'; break;
    			case 'F' : charCode = '1'; break;
    			case 'V' : charCode = '1'; break;

    			case 'C' : charCode = '2'; break;
    			case 'S' : charCode = '2'; break;
    			case 'K' : charCode = '2'; break;
    			case 'G' : charCode = '2'; break;
    			case 'J' : charCode = '2'; break;
    			case 'Q' : charCode = '2'; break;
    			case 'X' : charCode = '2'; break;
    			case 'Z' : charCode = '2'; break;

    			case 'D' : charCode = '3'; break;
    			case 'T' : charCode = '3'; break;

    			case 'L' : charCode = '4'; break;

    			case 'M' : charCode = '5'; break;
    			case 'N' : charCode = '5'; break;

    			case 'R' : charCode = '6'; break;

    			// Characters outside A to Z are skipped and leave lastCode unchanged.
    			default : continue;
    		}

    		// The first letter's code is recorded only in lastCode, so a next letter with the same
    		// code is not repeated. "ROBERT" gives "R163".
    		if (i > 0 && charCode != lastCode && charCode != '0')
    		{
    			output[outputIndex++] = charCode;
			}

			lastCode = charCode;
		}

		return new String(output);
	}

	/**
	 * Processes <code>string</code> by inserting in appropriate newline
	 * characters, so that each line is <code>maxRightColumn</code> characters
	 * or fewer in length, and that each line end on a complete word as
	 * much as possible.  This method does not distinguish between words
	 * and hyphenated words, so it may be appropriate to pre-process
	 * <code>string</code> before calling this method.
	 */
	public static String wordWrap(String string, int maxRightColumn)
	{
		StringBuilder sb = new StringBuilder();
		int stringLength = 0;
		int offset = 0;

		do
		{
			stringLength = string.length();
			if (stringLength <= maxRightColumn) { break; }
			offset = (stringLength > maxRightColumn ? maxRightColumn : stringLength);
			// lastIndexOf searches back from offset inclusive, so a space right at maxRightColumn
			// still yields a line of exactly maxRightColumn characters.
			int lastSpace = string.lastIndexOf(' ', offset);
			if (lastSpace > -1)
			{
				// The space at the break is dropped. "aaa bbb ccc" at 7 gives "aaa bbb\r\nccc".
				sb.append(string.substring(0, lastSpace));
				sb.append("\r\n");
				string = string.substring(lastSpace + 1);
			}
			else
			{
				// With no space to break at, the word is cut hard at maxRightColumn.
				sb.append(string.substring(0, (maxRightColumn >= stringLength ? stringLength : maxRightColumn)));
				sb.append("\r\n");
				string = string.substring(maxRightColumn >= stringLength ? stringLength : maxRightColumn);
			}
		}while (offset < stringLength);
		if (string.length() > 0) { sb.append(string); }

		return sb.toString();
	}

	/**
	 * This method will return the first occurance of <code>regex</code> pattern found in
	 * the <code>source</code> string.  If the <code>regex</code> pattern is not found, then the
	 * method returns <code>null</code>.
	 *
	 * @param source
	 *      the string to be parsed for the <code>regex</code> pattern
	 * @param regex
	 *      the regular expression to be found within <code>source</code>
	 * @return
	 *      the first occurance of <code>regex</code> pattern found in the <code>source</code>
	 *      string.  If the <code>regex</code> pattern is not found, then the method returns
	 *      <code>null</code>.
	 */
	public static String substring(String source, String regex)
	{ return substring(source, Pattern.compile(regex), 0, 0); }

	/**
	 * This method will return the first occurance of <code>pattern</code> found in
	 * the <code>source</code> string.  If the <code>pattern</code> is not found, then the
	 * method returns <code>null</code>.
	 *
	 * @param source
	 *      the string to be parsed for the <code>pattern</code>
	 * @param pattern
	 *      the pattern to be found within <code>source</code>
	 * @return
	 *      the first occurance of <code>pattern</code> found in the <code>source</code>
	 *      string.  If the <code>pattern</code> is not found, then the method returns
	 *      <code>null</code>.
	 */
	public static String substring(String source, Pattern pattern)
	{ return substring(source, pattern, 0, 0); }

	/**
	 * This method will return <code>group</code> of the occurrance of <code>regex</code>
	 * pattern found in the <code>source</code> string.  If the <code>regex</code> pattern
	 * is not found, then the method returns <code>null</code>.
	 *
	 * @param source
	 *      the string to be parsed for the <code>regex</code> pattern
	 * @param regex
	 *      the regular expression to be found within <code>source</code>
	 * @param group
	 *      the <code>group</code> of <code>regex</code> whose occurrance is returned
	 * @return
	 *      <code>group</code> of the occurrance of <code>regex</code>
	 *      pattern found in the <code>source</code> string.  If the <code>regex</code>
	 *      pattern is not found, then the method returns <code>null</code>.
	 */
	public static String substring(String source, String regex, int group)
	{ return substring(source, Pattern.compile(regex), 0, group); }

	/**
	 * This method will return <code>group</code> of the occurrance of <code>pattern</code>
	 * found in the <code>source</code> string.  If the <code>pattern</code>
	 * is not found, then the method returns <code>null</code>.
	 *
	 * @param source
	 *      the string to be parsed for the <code>pattern</code>
	 * @param pattern
	 *      the pattern to be found within <code>source</code>
	 * @param group
	 *      the <code>group</code> of <code>pattern</code> whose occurrance is returned
	 * @return
	 *      <code>group</code> of the occurrance of <code>pattern</code>
	 *      found in the <code>source</code> string.  If the <code>pattern</code>
	 *      is not found, then the method returns <code>null</code>.
	 */
	public static String substring(String source, Pattern pattern, int group)
	{ return substring(source, pattern, 0, group); }

	/**
	 * This method will return <code>group</code> of the occurrance of <code>regex</code>
	 * pattern found in the <code>source</code> string.  If the <code>regex</code> pattern
	 * is not found, then the method returns <code>null</code>.
	 *
	 * @param source
	 *      the string to be parsed for the <code>regex</code> pattern
	 * @param regex
	 *      the regular expression to be found within <code>source</code>
	 * @param start
	 * 		the character index in <code>source</code> at which the search starts
	 * @param group
	 *      the <code>group</code> of <code>regex</code> whose occurrance is returned
	 * @return
	 *      <code>group</code> of the occurrance of <code>regex</code>
	 *      pattern found in the <code>source</code> string.  If the <code>regex</code>
	 *      pattern is not found, then the method returns <code>null</code>.
	 */
	public static String substring(String source, String regex, int start, int group)
	{ return substring(source, Pattern.compile(regex), start, group); }

	/**
	 * This method will return <code>group</code> of the occurrance of <code>pattern</code>
	 * found in the <code>source</code> string.  If the <code>pattern</code>
	 * is not found, then the method returns <code>null</code>.
	 *
	 * @param source
	 *      the string to be parsed for the <code>pattern</code>
	 * @param pattern
	 *      the pattern to be found within <code>source</code>
	 * @param start
	 * 		the character index in <code>source</code> at which the search starts
	 * @param group
	 *      the <code>group</code> of <code>pattern</code> whose occurrance is returned
	 * @return
	 *      <code>group</code> of the occurrance of <code>pattern</code>
	 *      found in the <code>source</code> string.  If the <code>pattern</code>
	 *      is not found, then the method returns <code>null</code>.
	 */
	public static String substring(String source, Pattern pattern, int start, int group)
	{
		Matcher matcher = pattern.matcher(source);
		// find(int) resets the matcher and searches from start. A start outside the source throws
		// IndexOutOfBoundsException.
		if (!matcher.find(start)) return null;

		// Group 0 is the whole match. An optional group that did not take part also gives null,
		// the same as no match.
		return matcher.group(group);
	}

	/**
	 * Return <code>text</code> with all occurrances of the characters found in <code>charsToRemove</code>
	 * content removed.
	 *
	 * @param text
	 *      the string to have characters removed from
	 * @param charsToRemove
	 *      the string comprised of characters that will be removed from <code>text</code>
	 * @return
	 *      <code>text</code> with all occurrances of the characters found in <code>charsToRemove</code>
     *      content removed
	 */
	public static String removeAll(String text, String charsToRemove)
	{
		// A null charsToRemove returns text unchanged.
		if (text == null || charsToRemove == null) return text;

		char[] sourceChars = text.toCharArray();
		char[] badChars = charsToRemove.toCharArray();
		StringBuilder sb = new StringBuilder();

		for (char c : sourceChars) { if (!Comparison.isIn(c, badChars)) sb.append(c); }
		return sb.toString();
	}

	/**
	 * Return <code>text</code> with only the characters found in <code>allowedCharacters</code>
	 * included.
	 *
	 * @param text
	 *      the string to have certain characters removed
	 * @param allowedCharacters
	 *      the string comprised of the characters that will be allowed in <code>text</code>
     *      after any non-allowed characters are removed from <code>text</code>
	 * @return
	 *      <code>text</code> with only the characters found in <code>allowedCharacters</code>
     *      included
	 */
	public static String removeAllExcept(String text, String allowedCharacters)
	{
		// A null allowedCharacters returns text unchanged, while an empty one removes every
		// character.
		if (text == null || allowedCharacters == null) return text;

		char[] sourceChars = text.toCharArray();
		char[] allowedChars = allowedCharacters.toCharArray();
		StringBuilder sb = new StringBuilder();

		for (char c : sourceChars) { if (Comparison.isIn(c, allowedChars)) sb.append(c); }
		return sb.toString();
	}

}
