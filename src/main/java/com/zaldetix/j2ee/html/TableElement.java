/*
 * Sets up the HTML table element in its constructor: the child elements it may contain, the
 * attributes it permits, and fixed value lists for its frame and rules attributes.
 */
package com.zaldetix.j2ee.html;

/**
 * Represents a HTML 4.01 <code>table</code> element. Rows (<code>tr</code>) may be added
 * directly, without a <code>tbody</code>.
 *
 */
public class TableElement extends AbstractHTMLContentElement {

	public TableElement() {
		super("table");
		appendSchema(new String[] {"caption?",
								   "col*",
								   "colgroup*",
								   "thead?",
								   "tfoot?",
								   "tbody*",
								   "tr*"});
		addPermittedAttributes(W3CConstants.ATTRS);
		addPermittedAttributes(new String[] {"border",
											 "cellpadding",
											 "cellspacing",
											 "frame",
											 "rules",
											 "summary",
											 "width"});
		// Comes after addPermittedAttributes, which put frame and rules in the schema these
		// lookups read.
		getSchema().getAttribute("frame").addAllowedValues(new String[] {"void", "above", "below",
				"hsides", "lhs", "rhs", "vsides", "box", "border"});
		getSchema().getAttribute("rules").addAllowedValues(new String[] {"none", "groups", "rows",
				"cols", "all"});
	}
	
}
