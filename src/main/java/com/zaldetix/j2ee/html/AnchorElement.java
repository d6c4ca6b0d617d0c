package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.ElementAttribute;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;
import com.zaldetix.j2ee.sgml.IllegalElementException;
import com.zaldetix.j2ee.sgml.TextElement;

/**
 * Represents a HTML 4.01 anchor element.
 * 
 *
 */
public class AnchorElement extends AbstractHTMLContentElement {

	/**
	 * The removal must come after the append, or appendSchema would add a back in.
	 */
	public AnchorElement() {
		super("a");
		appendSchema(W3CConstants.INLINE);
		getSchema().removeEntry("a"); // don't permit nested anchors
		addPermittedAttributes(W3CConstants.ATTRS);
		addPermittedAttributes(new String[] {"accesskey",
											 "charset",
											 "coords",
											 "href",
											 "hreflang",
											 "name",
											 "onfocus",
											 "onblur",
											 "rel",
											 "rev",
											 "shape",
											 "tabindex",
											 "target",
											 "type"});
	}
	
	/**
	 * Constructs an element with one or more attributes.
	 * @param attributes An array of element attributes to include in the element
	 * instantiation. For example...<br><br>
	 * <code>AnchorElement myElement = new AnchorElement(new ElementAttribute[] {attrib1, attrib2})
	 * @exception DuplicateAttributeException thrown if <code>attributes</code> contains a duplicate
	 * @exception IllegalAttributeException thrown if one or more of the attributes is not
	 * permitted for the element
	 */
	public AnchorElement(ElementAttribute[] attributes) throws DuplicateAttributeException,
																	   				IllegalAttributeException {
		this();
		addAttributes(attributes);
	}

	/**
	 * Constructs an anchor link to a URL
	 * @param href Specifies the URI of the linked resource
	 */
	public AnchorElement(String href) {
		this();
		// Only IllegalAttributeException is declared by this overload. href is permitted by
		// this(), so a failure is rethrown unchecked rather than declared.
		try {
			addAttribute(new ElementAttribute("href", href));
		} catch (IllegalAttributeException attribEx) {
			throw new RuntimeException("IllegalAttributeException should not happen here", attribEx);
		}
	}
	
	/**
	 * Constructs an anchor link to a URL
	 * @param href Specifies the URI of the linked resource
	 * @param textContent A string that is displayed inside the anchor tags
	 */
	public AnchorElement(String href, String textContent) {
		this(href);
		// The text goes in as a child element only after href has been set.
		setText(textContent);
	}

	
	/**
	 * Constructs an anchor link to a URL that opens a specific target frame or window
	 * @param href Specifies the URI of the linked resource
	 * @param textContent A string that is displayed inside the anchor tags
	 * @param target Specifies a target frame or window
	 */
	public AnchorElement(String href, String textContent, String target) {
		this(href, textContent);
		setTarget(target);
	}
	
	/**
	 * Sets the text that is displayed inside the anchor tags
	 * @param textContent The text for the anchor
	 */
	public void setText(String textContent) {
		// The checked IllegalElementException is rethrown unchecked, so callers need not declare
		// it.
		try {
			addElement(new TextElement(textContent));
		} catch (IllegalElementException e) {
			throw new RuntimeException("IllegalElementException should not happen here", e);
		}
	}
	
	public void setTarget(String target) {
		// target is in the list permitted by the no-argument constructor, so a failure is wrapped
		// unchecked instead of declared.
		try {
			addAttribute(new ElementAttribute("target", target));
		} catch (IllegalAttributeException attribEx) {
			throw new RuntimeException("IllegalAttributeException should not happen here", attribEx);
		}
	}
	
}
