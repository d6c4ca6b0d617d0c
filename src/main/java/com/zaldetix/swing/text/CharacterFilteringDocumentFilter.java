package com.zaldetix.swing.text;

import com.zaldetix.util.Comparison;
import com.zaldetix.util.NumberUtility;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Provides an abstract basis upon which to build character-based
 * document filtering.
 */
public abstract class CharacterFilteringDocumentFilter extends DocumentFilter {
    /**
     * The array is stored and returned as given, not copied, so changes to it by the caller change
     * what is allowed.
     */
    private char[] allowedChars;
    private boolean isCaseSensitive;

    public CharacterFilteringDocumentFilter() {
	this(new char[0]);
    }

    public CharacterFilteringDocumentFilter(char[] allowedChars) {
	setAllowedChars(allowedChars);
	this.isCaseSensitive = true;
    }

    public CharacterFilteringDocumentFilter(String allowedCharacters) {
	this(allowedCharacters.toCharArray());
    }

    public char[] getAllowedChars() {
	return allowedChars;
    }

    public void setAllowedChars(String allowedChars) {
	setAllowedChars(allowedChars.toCharArray());
    }

    public void setAllowedChars(char[] allowedChars) {
	this.allowedChars = allowedChars;
    }

    public boolean isCaseSensitive() {
	return isCaseSensitive;
    }

    public void setCaseSensitive(boolean isCaseSensitive) {
	this.isCaseSensitive = isCaseSensitive;
    }

    @Override
    public void insertString(FilterBypass fb, int offset, String string,
	    AttributeSet attr) throws BadLocationException {
	// A rejected insert is dropped silently, with no exception, so the document simply stays as it
	// was.
	if (!isStringAllowed(string))
	    return;

	super.insertString(fb, offset, string, attr);
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String text,
	    AttributeSet attrs) throws BadLocationException {
	// Null text counts as not allowed (see isStringAllowed), so a replace carrying null text
	// changes nothing.
	if (!isStringAllowed(text))
	    return;

	super.replace(fb, offset, length, text, attrs);
    }

    protected boolean isStringAllowed(String text) {
	if (text == null)
	    return false;

	// A character passes if it is in allowedChars exactly or, when case-insensitive, if its
	// lower-case form is among the lower-cased allowed characters. With "abc" and
	// case-insensitive, 'B' passes. An empty text passes because the loop never runs.
	for (char c : text.toCharArray())
	    if (!Comparison.isIn(c, allowedChars) && (isCaseSensitive
		    || !String.valueOf(allowedChars).toLowerCase().contains(String.valueOf(c).toLowerCase())))
		return false;

	return true;
    }

    /**
     * @return true if <var>text</var> is a number, or the start of one that a user is still typing
     *         ("", a sign, a point)
     */
    protected static boolean isNumberOrItsStart(String text) {
	// The pattern accepts "", "+", "-", ".", "+." and "-." so a user can begin typing before the
	// text is a number.
	return NumberUtility.isNumber(text) || text.matches("[+-]?\\.?");
    }

    protected String getNewString(String oldText, int offset, int length,
	    String textToInsert) {
	/*
	 * Build the new string from the old text up to the offset, the text
	 * to insert, and the old text from offset+length to the end. The
	 * piece between offset and offset+length is the replaced text; it is
	 * empty when length is 0, as for a plain insert.
	 */
	String prefix = oldText.substring(0, offset);
	// offset and offset+length must lie within oldText or substring throws. Example: "1234",
	// offset 1, length 2, insert "9" gives "194".
	String suffix = oldText.substring(offset + length);
	String newText = prefix + textToInsert + suffix;

	return newText;
    }
}
