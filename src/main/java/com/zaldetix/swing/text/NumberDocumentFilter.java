/*
 * Accepts an insert or replace only if each new character is a digit, sign or point and the
 * resulting document text is a number or its start, such as "", "-" or "-."; other edits never
 * reach the document.
 */
package com.zaldetix.swing.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Handles digits, negation ("-"), positivity ("+"), decimal points
 */
public class NumberDocumentFilter extends CharacterFilteringDocumentFilter {

    public NumberDocumentFilter() {
	super("0123456789.-+");
    }

    @Override
    public void insertString(FilterBypass fb, int offset, String string,
	    AttributeSet attr) throws BadLocationException {
	if (!isStringAllowed(string))
	    return;

	String newText =
		getNewString(fb.getDocument().getText(0,
			fb.getDocument().getLength()), offset,
			0, string);
	newText = newText.replaceAll(",", "");

	if (!isNumberOrItsStart(newText))
	    return;

	super.insertString(fb, offset, string, attr);
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String text,
	    AttributeSet attrs) throws BadLocationException {
	if (!isStringAllowed(text))
	    return;

	// Removes the length characters at offset before adding text, so selecting "12" in "12.5" and
	// typing "-" checks "-.5".
	String newText =
		getNewString(fb.getDocument().getText(0,
			fb.getDocument().getLength()), offset, length, text);
	newText = newText.replaceAll(",", "");

	if (!isNumberOrItsStart(newText))
	    return;

	super.replace(fb, offset, length, text, attrs);
    }
}
