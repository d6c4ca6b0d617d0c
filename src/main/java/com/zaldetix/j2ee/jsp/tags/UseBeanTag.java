/*
 * Tag that builds a bean through BeanService and stores it under var in page, request, session or
 * application scope. Values collected through setParam or addParameter before the end tag are
 * passed, in order, to getBean. doEndTag validates the attributes, builds and stores the bean,
 * then clears the handler.
 */
package com.zaldetix.j2ee.jsp.tags;

import com.zaldetix.beans.util.BeanService;
import com.zaldetix.util.ArrayUtility;

import java.util.ArrayList;

import javax.servlet.jsp.JspException;

/**
 * Use the BeanService to instantiate a bean of the specified className and set
 * in the specified scope with the specified name.
 *
 */
public class UseBeanTag extends AbstractTag {

  /**
   * Holds the name and value of one parameter. Only the value reaches BeanService; the name
   * appears only in toString.
   */
  private static final class BeanParam {

    String propertyName;

    Object value;

    BeanParam(String propertyName, Object value) {
      this.propertyName = propertyName;
      this.value = value;
    }

    @Override
    public String toString() {
      return new StringBuilder(String.valueOf(propertyName)).append("=").append(value).toString();
    }
  }

  private ArrayList<BeanParam> parameters;

  private String var;

  private String className;

  private String scope;

  public UseBeanTag() {
    super();
    initTag();
  }

  private void initTag() {
    var = null;
    className = null;
    scope = "page";
    parameters = new ArrayList<BeanParam>();
  }

  public void setParam(Object param) {
    addParameter("{only}", param);
  }

  public String getClassName() {
    return className;
  }

  public void setClassName(String className) {
    this.className = className;
  }

  public String getScope() {
    return scope;
  }

  public void setScope(String scope) {
    this.scope = scope;
  }

  public String getVar() {
    return var;
  }

  public void setVar(String var) {
    this.var = var;
  }

  public void addParameter(String name, Object value) {
    parameters.add(new BeanParam(name, value));
  }

  public int doStartTag() throws JspException {
    // The body is evaluated and written out, and doEndTag runs after it.
    return EVAL_BODY_INCLUDE;
  }

  public int doEndTag() throws JspException {

    if (className == null) {
      throw new JspException("UseBeanTag.doEndTag():  The className parameter is required.");
    }

    if (var == null) {
      throw new JspException("UseBeanTag.doEndTag():  The var parameter is required.");
    }

    // A scope explicitly set to null falls back to page, the same default initTag sets.
    if (scope == null) {
      scope = "page";
    }

    try {

      // Copies the values in the order they were added. With none, the getBean overload without an
      // argument array is used.
      Object[] parms = new Object[parameters.size()];
      int i = 0;
      for (BeanParam param : parameters) {
        parms[i++] = param.value;
      }

      Object bean = null;

      if (parms.length == 0) {
        bean = BeanService.getBean(className);
      } else {
        bean = BeanService.getBean(className, parms);
      }

      // Results 0 to 3 select page, request, session or application; any other result stores
      // nothing.
      switch (ArrayUtility.indexOf(scope, new String[]{"page", "request", "session", "application"})) {

        case 0:
          pageContext.setAttribute(var, bean);
          break;

        case 1:
          pageContext.getRequest().setAttribute(var, bean);
          break;

        case 2:
          pageContext.getSession().setAttribute(var, bean);
          break;

        case 3:
          pageContext.getServletContext().setAttribute(var, bean);
          break;
      }
    } catch (Exception e) {
      // Any failure is rethrown as a JspException carrying the exception class, its message and
      // this tag's class name and parameters.
      throw new JspException(new StringBuilder(e.getClass().getName()).append(" Error in UseBeanTag.doEndTag: ").append(e.getMessage()).append("\n").append(toString()).toString());
    }

    // Resets var, className and parameters and restores page scope, so a reused handler starts
    // empty. This step is reached only when no exception was thrown.
    initTag();

    return EVAL_PAGE;
  }

  public String toString() {
    // The parameters print through ArrayList.toString as [name=value, ...].
    return new StringBuilder("Class: ").append(className).append("\nParameters:\n").append(parameters).toString();
  }
}
