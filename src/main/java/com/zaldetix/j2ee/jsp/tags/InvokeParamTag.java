package com.zaldetix.j2ee.jsp.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * A JSP tag that passes parameters to a method to be invoked with the
 * <code>invoke</code> tag.  If the method you are invoking has more than one
 * parameter, enter this tag in the body of the <code>invoke</code> tag.
 * The <code>InvokeTag</code> tag stores the values of the
 * <code>&lt;jm:invokeParam&gt;</code> tags in its <code>parameters</code>
 * <code>ArrayList</code>.  When the <code>invoke</code> tag calls its method,
 * it passes an array of these parameters.<p>
 * You must include the "name" (the name portion of the name/value pair) and
 * "value" (the value portion of the name/value pair) as attributes on this
 * tag.
 *
 */
public class InvokeParamTag extends AbstractParamTag {

    /**
     * Add this name/value pair to the parameter list of the enclosing
     * <code>InvokeTag</code>.
     *
     * @exception JspException
     */
    public int doEndTag() throws JspException {

        // Find the enclosing InvokeTag and register this name/value pair
        // with it.
        InvokeTag invokeTag =
                (InvokeTag) TagSupport.findAncestorWithClass(this, InvokeTag.class);
        // This tag must be nested inside an invoke tag. Otherwise findAncestorWithClass returns
        // null and this call throws NullPointerException. Values are added in the order the param
        // tags appear.
        invokeTag.addParameter(getName(), getValue());

        return TagSupport.SKIP_BODY;
    }
}
