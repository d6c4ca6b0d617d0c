/*
 * An img element with the common and image attributes and no child content; src can be given at
 * construction or later through setSRC.
 */
package com.zaldetix.j2ee.html;

/**
 * Represents a HTML 4.01 img element.
 * 
 *
 */
public class IMGElement extends AbstractHTMLContentElement {

	public IMGElement() {
		super("img");
		addPermittedAttributes(W3CConstants.ATTRS);
		addPermittedAttributes(new String[] {"alt",
											 "height",
											 "ismap",
											 "longdesc",
											 "name",
											 "src",
											 "usemap",
											 "width"});
	}
	
	public IMGElement(String pictureSrc) {
		this();
		setSRC(pictureSrc);
	}
	
	/**
	 * Uses setAttributeValue, which needs no try block here, unlike the addAttribute calls
	 * elsewhere.
	 */
	public void setSRC(String pictureSrc) {
		setAttributeValue("src", pictureSrc);
	}
	
}
