package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.ElementAttribute;
import com.zaldetix.j2ee.sgml.ElementSchema;

/**
 * Base class for <code>col</code> and <code>colgroup</code> elements.
 *
 */
abstract class AbstractColColGroupElement extends AbstractHTMLContentElement {

	/**
	 * Constructs an instance of AbstractColColGroupElement.
	 * 
	 * @pre <code>name</code> not null
	 * @post if <code>name</code> is 'col,' then the selected element is an instance of
	 * COLElement<br>
	 * if <code>name</code> is 'colgroup', then the selected element is an instance of
	 * ColGroupElement
	 */
	public AbstractColColGroupElement(String name) {
		super(name);
		addPermittedAttributes(W3CConstants.ATTRS);
		addPermittedAttributes(new String[] {"span",
											 "width"});
		addPermittedAttributes(W3CConstants.CELLHALIGN);
		addPermittedAttributes(W3CConstants.CELLVALIGN);
		// The allowed-value lists attach to attributes registered by the calls above, so these
		// lines must stay after them.
		ElementSchema schema = getSchema();
		ElementAttribute typeAttribute = schema.getAttribute("align");
		typeAttribute.addAllowedValues(W3CConstants.ALIGNTYPE);
		ElementAttribute valignAttribute = schema.getAttribute("valign");
		valignAttribute.addAllowedValues(W3CConstants.VALIGNTYPE);
	}
	
}
