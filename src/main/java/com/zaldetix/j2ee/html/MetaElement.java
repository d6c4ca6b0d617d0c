/*
 * A meta element with no child content, permitting i18n attributes plus content, http-equiv, name
 * and scheme.
 */
package com.zaldetix.j2ee.html;

/**
 * Represents a HTML 4.01 meta element.
 * 
 *
 */
public class MetaElement extends AbstractHTMLContentElement {

	public MetaElement() {
		super("meta");
		addPermittedAttributes(W3CConstants.I18N);
		addPermittedAttributes(new String[] {"content",
											 "http-equiv",
											 "name",
											 "scheme"});
	}
	
}
