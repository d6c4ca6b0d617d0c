package com.zaldetix.j2ee.html;

/**
 * Base class for <code>ul</code> and <code>ol</code>
 *
 */
public abstract class AbstractListElement extends AbstractHTMLContentElement {

	/**
	 * Constructs an instance of AbstractListElement.
	 * 
	 * @pre <code>name</code> not null
	 * @post if <code>name</code> is 'ul,' then the selected element is an instance of
	 * UnorderedListElement<br>
	 * if <code>name</code> is 'ol', then the selected element is an instance of
	 * OrderedListElement
	 */
	protected AbstractListElement(String name) {
		// The only permitted child is li. Attributes are limited to the core set, not the full
		// ATTRS used by most elements.
		super(name);
		appendSchema(new String[] {"li"});
		addPermittedAttributes(W3CConstants.COREATTRS);
	}
	
}
