package com.zaldetix.io.filefilter;

import java.util.regex.Pattern;

/**
 * Meta File Filter
 * <p>
 * The <i>Meta</i> FileFilter accepts files defined by a specification string.
 * Acceptable characters in the specification string are as follows:<br/><br/>
 * 
 * <table border="1" cellspacing="1" cellpadding="0">
 * 			<tr>
 * 				<th align="center">Character</th>
 * 				<th>Definition</th>
 * 			</tr>
 * 			<tr>
 * 				<td align="center">*</td>
 * 				<td>Represents any character or set of characters (including an empty set).
 * 			</tr>
 * 			<tr>
 * 				<td align="center">?</td>
 * 				<td>Represents any single character</td>
 * 			</tr>
 * 			<tr>
 * 				<td align="center">.</td>
 * 				<td>The <i>dot</i> character is a literal representation of "."</td>
 * 			</tr>
 * </table>
 * <br/>
 * Characters other than those listed above - regardless of case - are considered
 * <i>literal</i> and must match the filename as is.
 * <br/><br/>
 * 
 * The following lists present examples of valid string specifications and their
 * expected results:<br/>
 * <br/>
 * <b>Match:</b>
 * <ul>
 * 		<li>images*			<i>Matches any file starting with the word "IMAGES", regardless of case or file extension</i></li>
 * 		<li>*images			<i>Matches any file ending with the word "IMAGES", regardless of case or file extension</i></li>
 * 		<li>b*ts			<i>Matches any file starting with "B" and ending with "TS" regardless of case or filename extension</i></li>
 * 		<li>*.txt			<i>Matches any file ending with the ".txt" extension</i></li>
 * 		<li>i*.jpg			<i>Matches any file starting with the letter "I" and ending in ".JPG", regardless of case</i></li>
 * 		<li>report?			<i>Matches a filename starting with REPORT ending with any single character, for example. REPORT1</i></li>
 * 		<li>*table?.txt		<i>Matches any file containing "TABLE" followed by a single character and the extension of ".TXT"</i></li>
 * </ul>
 * <br/>
 * <b>Mismatch:</b>
 * <ul>
 * 		<li>images			<i>Filenames must match the entire string specification; in this case "IMAGES" does not match "IMAGES1.JPG"</i></li>
 * 		<li>*table?.dat		<i>Mismatch due to use of ".DAT" rather than ".TXT"</i></li>
 * 		<li>i*.jpg			<i>Mismatch due to use of the ".JPEG" extension</i></li>
 * </ul>
 *
 * 
 */
@SuppressWarnings("serial")
public class MetaFilter extends RegularExpressionFilter {

	//CTORS
	/**
	 * Constructor. Accepts one parameter - the filter specification string as defined
	 * in the class the super of which is: {@link MetaFilter}
	 * <p>
	 * File's matching the given specification will be accepted.
	 */
	public MetaFilter(final String filterSpecification) {
		
		// A null specification throws NullPointerException at the first startsWith check.
		String spec = filterSpecification;
		
		// add beginning and ending line qualifiers
		// to make this a <i>full</i> regular expression
		// that will perform as a typical Meta Filter
		
		if(!spec.startsWith("*")) { spec = "^" + spec; }
		// The anchors added to spec only feed the startsWith/endsWith tests below. The pattern
		// itself is built from the raw specification.
		if(!spec.endsWith("*")) { spec = spec + "$"; }
		
		// escape literal characters and convert wildcard '*' and '?' registers
		StringBuilder regex = new StringBuilder();
		// Each literal character is quoted on its own, so '.', '+', '(' and the like match only
		// themselves. For example, "report?" becomes ^, the quoted letters r-e-p-o-r-t, then '.'
		// and $.
		for(char c : filterSpecification.toCharArray()) {
			if(c == '*') { regex.append(".*"); }
			else if(c == '?') { regex.append('.'); }
			else { regex.append(Pattern.quote(String.valueOf(c))); }
		}
		// A leading or trailing '*' drops that anchor. For example, "*.txt" is anchored only at
		// the end.
		spec = (spec.startsWith("*") ? "" : "^") + regex + (spec.endsWith("*") ? "" : "$");
		
		// CASE_INSENSITIVE alone folds ASCII letters only.
		Pattern pattern = Pattern.compile(spec, Pattern.CASE_INSENSITIVE);
		
		setPattern(pattern);
	}
	
}
