package com.zaldetix.j2ee.html;

import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.ElementAttribute;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;
import com.zaldetix.j2ee.sgml.SchemaEntry;

/**
 * Represents a HTML 4.01 form element.
 * 
 *
 */
public class FormElement extends AbstractHTMLContentElement {

	public FormElement() {
		super("form");
		// Content is block content plus form controls and text. form is removed last, so a nested
		// form stays excluded even if BLOCK or FORMCTRL lists it.
		appendSchema(W3CConstants.BLOCK);
		appendSchema(W3CConstants.FORMCTRL);
		getSchema().addEntry(new SchemaEntry("#PCDATA")); // allow plain text in form
		getSchema().removeEntry("form");
		addPermittedAttributes(W3CConstants.ATTRS);
		addPermittedAttributes(new String[] {"accept-charset",
												"accept",
												"action",
												"enctype",
												"method",
												"name",
												"onreset",
												"onsubmit",
												"target"});
		// This must follow the addPermittedAttributes call that registers method.
		ElementAttribute attribute = getSchema().getAttribute("method");
		attribute.addAllowedValues(new String[] {"get", "post"});
	}
	
	/**
	 * Constructs a form that posts to the specified <code>action</code> URL. The form is a 'get'
	 * form.
	 * @param action A case-sensitive string specifying a URL to which data from the form is sent
	 */
	public FormElement(String action) {
		this(action, "get");
	}
	
	/**
	 * Constructs a form that posts to the specified <code>action</code> URL using the
	 * specified HTTP <code>method</code>.
	 * @param action A case-sensitive string specifying a URL to which data from the form is sent
	 * @param method Specifies the HTTP method used to submit the form. Permitted values are get and
	 * post. The default is get
	 */
	public FormElement(String action, String method) {
		this();
		// Action and method share one try, so if action is rejected, method is never attempted.
		// Failures are printed, not thrown.
		try {
			this.addAttribute("action", action);
			this.addAttribute("method", method);
		} catch (DuplicateAttributeException e) {
			e.printStackTrace();
		} catch (IllegalAttributeException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Constructs a form that posts to the specified <code>action</code> URL using the
	 * specified HTTP <code>method</code> and has a <code>name</code> attribute.
	 * @param action A case-sensitive string specifying a URL to which data from the form is sent
	 * @param method Specifies the HTTP method used to submit the form. Permitted values are get and
	 * post. The default is get
	 * @param name A case-sensitive string assigned to the <code>name</code> attribute of the 
	 * <code>form</code> element
	 */
	public FormElement(String action, String method, String name) {
		this(action, method);
		// name gets its own try, so it is still attempted when action or method failed above.
		try {
			this.addAttribute("name", name);
		} catch (DuplicateAttributeException e) {
			e.printStackTrace();
		} catch (IllegalAttributeException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Constructs a form that uses one or more specified attributes.
	 * @param attributes An array of element attributes to include in the element
	 * instantiation. For example...<br><br>
	 * <code>FormElement myElement = new FormElement(new ElementAttribute[] {attrib1, attrib2})
	 * @exception DuplicateAttributeException thrown if <code>attributes</code> contains a duplicate
	 * @exception IllegalAttributeException thrown if one or more of the attributes is not
	 * permitted for the element
	 */
	public FormElement(ElementAttribute[] attributes) throws DuplicateAttributeException,
																	   				IllegalAttributeException {
		// this() runs first so the permitted list and the method values exist before the
		// attributes are checked.
		this();
		addAttributes(attributes);
	}
	
}
