package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.Element;
import com.zaldetix.j2ee.sgml.IllegalElementException;
import com.zaldetix.j2ee.sgml.RootElement;
import com.zaldetix.util.Comparison;

/**
 * Represents a HTML 4.01 html element
 * 
 *
 */
public class HTMLElement extends RootElement {

	/**
	 * Creates an empty HTML 4.01 html element
	 */
	public HTMLElement() {
		super("html");
		this.appendSchema(W3CConstants.HTMLCONTENT);
		addPermittedAttributes(W3CConstants.I18N);
	}
	
	/**
	 * Creates a HTML 4.01 html element containing <code>element</code> content
	 * @param element The element, or element tree, to add to the HTML element
	 */
	public HTMLElement(Element element) {
		this();
		// Only an element whose name matches an HTMLCONTENT entry, ignoring case, is added. Any
		// other element is dropped without notice, leaving an empty html element.
		if (Comparison.isInIgnoreCase(element.getName(), W3CConstants.HTMLCONTENT)) {
			try {
				addElement(element);
			} catch (IllegalElementException e) {
				// Should not happen since the if stmt tests if the element is allowed in schema
			}
		}
	}
	
}
