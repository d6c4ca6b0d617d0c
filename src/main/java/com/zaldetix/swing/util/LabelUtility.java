package com.zaldetix.swing.util;

import com.zaldetix.util.StringIndexer;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Utility methods for handling JLabel text.
 */
public class LabelUtility {

	private static JComponent lastComponent;
	
	private LabelUtility() {}
	
	public static class ParseProperties {
		public String label = null;
		public String actionCommand = null;
		public char mnemonic = 0;
	}
	
	/**
	 * Parses label text to derive and set the component's mnemonic and action
	 * command.  Any ampersand character in the label is assumed to define
	 * the mnemonic.  Handles ampersands escaped by a following ampersand.
	 * If the label is null, the component is left unchanged.
	 * 
	 * @param c The component to adjust.
	 */
	public static void parseLabel(JComponent c) {
		// Re-entry guard: if a setter below calls parseLabel again for the same component, that
		// call returns at once. lastComponent is cleared at the end so that later calls still
		// parse.
		if (lastComponent == c) return;
		ParseProperties properties = getLabelProperties(c);
		if (properties == null) return;
		lastComponent = c;
		if (c instanceof AbstractButton) {
			AbstractButton button = (AbstractButton)c;
			if (properties.mnemonic != 0) button.setMnemonic(properties.mnemonic);
			if (properties.label != null) {
				button.setText(properties.label);
				// The action command is the label with its ampersands removed. For example,
				// "&Open" gives the text "Open", the action command "Open" and the mnemonic 'O'.
				button.setActionCommand(properties.actionCommand);
			}
		}
		if (c instanceof JLabel) {
			JLabel jlabel = (JLabel)c;
			if (properties.mnemonic != 0) jlabel.setDisplayedMnemonic(properties.mnemonic);
			if (properties.label != null) jlabel.setText(properties.label);
		}
		lastComponent = null;
	}
	
	/**
	 * Derives the action command text from component with the label.
	 * 
	 * @param c The menu item or button.
	 * @return The action command text.
	 */
	public static String deriveActionCommand(JComponent c) {
		ParseProperties properties = getLabelProperties(c);
		if (properties == null) {
			// When no parsing applies (null text, HTML, no '&', or a lone trailing '&'), the
			// action command is the raw text.
			if (c instanceof AbstractButton) return ((AbstractButton)c).getText();
			if (c instanceof JLabel) return ((JLabel)c).getText();
			return null;
		}
		return properties.actionCommand;
	}
	
	/**
	 * Gets the label properties for the menu item or button.  If the
	 * label is null, returns null.
	 * @param c The menu item or button.
	 * @return the label properties for the menu item or button.
	 */
	private static ParseProperties getLabelProperties(JComponent c) {
		String label = "";
		if (c instanceof AbstractButton) label = ((AbstractButton)c).getText();
		if (c instanceof JLabel) label = ((JLabel)c).getText();
		// A component that is neither a button nor a label yields null here, because its text
		// holds no ampersand.
		return parseLabelProperties(label);
	}
	
	/**
	 * Parses the label and derives its properties including the action
	 * command.  The label properties are in the
	 * returned ParseProperties object.  If the label is null, returns null.
	 * 
	 * @param label The text to parse.
	 * @return The label properties in a ParseProperties object.
	 */
	public static ParseProperties parseLabelProperties(String label) {
		int ampersandCount = 0;
		/* If label is null return null. */
		if (label == null) return null;
		
		/** 
		 * Labels starting with "<html>" indicate they contain HTML content.
		 * For these, the parsing of special characters (like & as mnemonic)
		 * is bypassed so that the label is displayed as intended.
		 */
		if (label.toLowerCase().trim().startsWith("<html>")) return null;
		
		/* If no & are in the label text, return null. */
		int ampLoc = label.indexOf('&');
		if (ampLoc == -1) return null;
		
		ParseProperties parseProperties = new ParseProperties();
		char[] ca = label.toCharArray();
		
		/* If there's only one ampersand, and it's the last character, return null */
		ampersandCount = StringIndexer.countCharacter(ca, '&');
		// A lone trailing '&' has no following character to mark, so the text is left as it is.
		if ((ampersandCount == 1) && (ca[ca.length-1] == '&')) return null;
		
		/* If the character array ends in ampersand, decrease the count by 1. */
		if (ca[ca.length-1] == '&') ampersandCount--;
		
		/* Decrease the count by the number of && */
		int dblAmp = StringIndexer.countStrings(label, "&&");
		// Each "&&" keeps one '&', so only one character per pair is removed. For example, "Save
		// && &Exit" (13 chars) gives 3 - 1 = 2 removed, which yields "Save & Exit" (11 chars).
		ampersandCount -= dblAmp;

		/* Create a new array to account for the eliminated characters. */
		char[] newC = new char[ca.length - ampersandCount];
		
		int i = 0;
		int j = 0;

		/* Iterate through the characters processing them along the way. */
		while (i < ca.length) {
			if (i != (ca.length-1)) {
				// The marking '&' is dropped and the marked character is copied on the next pass.
				// With several single ampersands, the last one wins the mnemonic.
				if ((ca[i] == '&') && (ca[i+1] != '&')) {
					/* Mnemonic defined.  Skip character. */
					parseProperties.mnemonic = ca[i+1];
				} else {
					/* If double &, temporarily skip processing and
					 * copy single & immediately. */
					if ((ca[i] == '&') && (ca[i+1] == '&')) i++;
					newC[j++] = ca[i];
				}
				i++;
			} else {
				/* Last character.  Copy it and break out of the loop. */
				try {
					// The last character lands in the slot left over by the sizing above; a
					// mismatch is logged with the text and rethrown.
					newC[j] = ca[i];
				} catch(ArrayIndexOutOfBoundsException e) {
					System.err.println("LabelUtility.parseLabelProperties(String s):  "
							+ "Error processing String:\n" + label);
					throw e;
				}
				break;
			}
		}
		
		/* Create a new string from the char array and set the label to this
		 * adjusted text. */
		String s = new String(newC);
		parseProperties.label = s;
		parseProperties.actionCommand = s;
		
		return parseProperties;
	}
}
