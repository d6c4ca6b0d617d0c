/*
 * Base for table section elements whose content is rows, permitting the common attributes and both
 * cell-alignment groups.
 */
package com.zaldetix.j2ee.html;

/**
 * Base class for <code>tbody</code>, <code>tfoot</code>, and <code>thead</code> elements.
 *
 */
abstract class AbstractTableContentElement extends AbstractHTMLContentElement {

	public AbstractTableContentElement(String name) {
		super(name);
		appendSchema(new String[] {"tr+"});
		addPermittedAttributes(W3CConstants.ATTRS);
		addPermittedAttributes(W3CConstants.CELLHALIGN);
		addPermittedAttributes(W3CConstants.CELLVALIGN);
	}
	
}
