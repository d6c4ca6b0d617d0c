/*
 * Base for table cell elements, with flow content, the common and alignment attributes, the
 * cell-specific attributes, and a fixed value list for scope.
 */
package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.ElementAttribute;

/**
 * Base class for <code>td</code> and <code>th</code> elements.
 *
 */
abstract class AbstractTableRowContentElement extends AbstractHTMLContentElement {

	public AbstractTableRowContentElement(String name) {
		super(name);
		appendSchema(W3CConstants.FLOW);
		addPermittedAttributes(W3CConstants.ATTRS);
		addPermittedAttributes(W3CConstants.CELLHALIGN);
		addPermittedAttributes(W3CConstants.CELLVALIGN);
		addPermittedAttributes(new String[] {"abbr",
											 "axis",
											 "colspan",
											 "headers",
											 "rowspan",
											 "scope"});
		// This lookup relies on scope having been permitted by the call above, so it must stay
		// after that call.
		ElementAttribute scopeAttribute = getSchema().getAttribute("scope");
		scopeAttribute.addAllowedValues(new String[] {"col",
												"colgroup",
												"row",
												"rowgroup"});
	}

}
