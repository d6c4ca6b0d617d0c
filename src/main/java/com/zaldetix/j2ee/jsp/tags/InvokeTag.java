package com.zaldetix.j2ee.jsp.tags;

import com.zaldetix.beans.util.BeanService;
import com.zaldetix.lang.MethodInvoker;

import java.util.ArrayList;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * A JSP tag that invokes a method on the object given by the "object"
 * attribute.
 * <p>
 * If no parameters are given, the "method" attribute is treated as a
 * property name and the value of that property is read from the object.
 * <p>
 * Otherwise the method named by the "method" attribute is invoked with the
 * parameters given by the "param" attribute or by the
 * <code>invokeParam</code> tags within the body of this tag.  You must use
 * these parameter tags in the order in which the method expects them.
 * <p>
 * The "var" attribute provides a means of storing the return value in the
 * JSP page context.  If you did not specify the "var" attribute, the return
 * value is stored under the name "void".
 *
 */
public class InvokeTag extends TagSupport {

    private String resultName;
    private Object targetObject;
    private String methodName;
    /**
     * Arguments are positional; their names are dropped.
     */
    private ArrayList<Object> parameters = new ArrayList<Object>();

    public void setVar(String variableName) {
        resultName = variableName;
    }

    public void setObject(Object object) {
        targetObject = object;
    }

    public void setMethod(String methodName) {
        this.methodName = methodName;
    }

    /**
     * Replaces the whole list with one value. Nested invokeParam values are appended after it.
     */
    public void setParam(Object param) {
        parameters.clear();
        parameters.add(param);
    }

    public void addParameter(String paramName, Object paramValue) {
        // paramName is ignored; only the order of calls matters.
        parameters.add(paramValue);
    }

    /**
     * Nothing to do before the body of this tag.
     *
     * @exception JspException
     */
    public int doStartTag() throws JspException {
        return TagSupport.EVAL_BODY_INCLUDE;
    }

    /**
     * If no parameters were given, read the property named by the "method"
     * attribute; otherwise invoke the method with the collected parameters.
     * The result is stored in the page context.
     *
     * @exception JspException
     */
    public int doEndTag() throws JspException {

        Object result = null;

        // With no arguments, "method" names a property: method="name" reads the object's name
        // property.
        if (parameters.size() == 0) {
            result = BeanService.getPropertyValue(targetObject, methodName);
        } else {
            MethodInvoker<?> invoker =
                    new MethodInvoker(targetObject, methodName, parameters.toArray());

            result = invoker.invoke();
            // The list is cleared only here and only after invoke returns, so a property read
            // leaves it unchanged.
            parameters.clear();
        }
        // Without "var" the result is stored under "void". Under the JSP API a null result removes
        // that attribute rather than storing null.
        pageContext.setAttribute((resultName == null ? "void" : resultName), result);

        return TagSupport.EVAL_PAGE;
    }
}
