/*
 * Base tag that stores a value produced by a subclass in a JSP scope under the var name, and can
 * also write it into a target array, List or Map. doEndTag calls getValue, passes the result
 * through parseValue, casts it with getTypedValue, updates the target, then stores it in page,
 * request, session or application scope. Attributes are held in fields filled by setters, and init
 * clears them after every end tag so a reused instance starts over, with scope back at page.
 */
package com.zaldetix.j2ee.jsp.tags;

import com.zaldetix.util.ArrayUtility;
import com.zaldetix.util.Date;
import com.zaldetix.util.NumberUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public abstract class AbstractSetTag extends AbstractTag
  {
    /**
     * Attribute name the value is stored under; doEndTag throws a JspException when it is unset.
     */
    private String var;
    /**
     * Class the value is cast to; when null, doEndTag uses the value's own runtime class, so the
     * cast cannot fail.
     */
    private Class<?> type;
    private String scope;
    /**
     * Optional container to update, where property picks the slot: an index for arrays and Lists,
     * or a key for Maps.
     */
    private Object target;
    private Object property;
    
    //--------------------------------------------------------------------------
    //---------------------------------- Basics --------------------------------
    //--------------------------------------------------------------------------
    
    protected void init()
      {
        // Also runs from the AbstractTag constructor; these fields have no initializers, so the
        // values set here during construction are kept.
        super.init();
        var = null;
        type = null;
        target = null;
        property = null;
        setScope("page");
      }
    
    public String getVar()
      {
        return var;
      }
    public void setVar(String var)
      {
        this.var = var;
      }
    
    public Object getTarget()
      {
        return target;
      }
    public void setTarget(Object target)
      {
        this.target = target;
      }
    
    public Object getProperty()
      {
        return property;
      }
    public void setProperty(Object property)
      {
        this.property = property;
      }
    
    //--------------------------------------------------------------------------
    //----------------------------- Type And Scope ----------------------------
    //--------------------------------------------------------------------------
    
    public Class<?> getType()
      {
        return type;
      }
    
    public void setType(Class<?> type)
      {
        this.type = type;
      }
    
    public String getScope()
      {
        return scope;
      }
    
    public void setScope(String scope)
      {
        this.scope = scope;
      }
    
    // ---------------------------- Tag methods -----------------------------
    
    public int doEndTag() throws JspException
      {
        if (var == null)
          {
            throw new JspException(this.getClass().getName() + 
              ".doEndTag():  The var parameter is required.");
          }
        // setScope(null) is accepted, and this restores the page default before the scope is
        // matched.
        if(scope == null)
          { scope = "page"; }
        
        try {
          Object value = getValue();
          value = parseValue(value);
          // A null value with no type set makes getClass throw here, and the catch below reports
          // it as a JspException.
          Class<?> type =  this.type == null ? value.getClass() : this.type;
          Object typedValue = getTypedValue(value, type); 
          
          // Optionally set the target's property to the new value
          if (target != null)
            {
              // Without a property there is no slot to write, so the target is dropped and nothing
              // is updated.
              if (property == null)
               { target = null; }
              else if (target.getClass().isArray())
               {
                 // Arrays are only indexed by Number properties; unlike the List branch, a numeric
                 // String index is ignored here.
                 if (property instanceof Number)
                  {
                    // intValue truncates, so a property of 2.9 writes slot 2.
                    int index = ((Number)property).intValue();
                    Object[] array = (Object[])target;
                    array[index] = typedValue;
                  }
               }
              else if (target instanceof List)
                {
                  if (property instanceof Number)
                    {
                      int index = ((Number)property).intValue();
                      ((List)target).set(index, typedValue);
                    }
                  else if (property instanceof String &&
                           NumberUtility.isNumber((String)property))
                    {
                      // A numeric string such as "3" indexes the List the same way as the Number
                      // 3.
                      int index = Integer.parseInt((String)property);
                      ((List)target).set(index, typedValue);
                    }
                }
              else if (target instanceof Map)
                {
                  ((Map)target).put(property, typedValue);
                }
            }
          
          // Determine Scope
          int i = ArrayUtility.indexOf(scope, 
            new String[] { "page", "request", "session", "application" });
          
          // Set Scope
          switch(i)
            {
              // The position in the scope list picks the store: 0 page, 1 request, 2 session, 3
              // application.
              case 0: pageContext.setAttribute(var, typedValue);
                break;
              case 1: pageContext.getRequest().setAttribute(var, typedValue); 
                break;
              case 2: pageContext.getSession().setAttribute(var, typedValue);
                break;
              case 3: pageContext.getServletContext().setAttribute(var, typedValue);
            }  
        }
        catch (Exception e)
          {
            // All caught exceptions are thrown as JspExceptions to force the
            // the standard error page if available
            throw new JspException(e.getClass().getName() + " Error in " +
              this.getClass().getName() + ".doEndTag: " + e.getMessage() +
              "\n" + toString());
          }
        
        // Clear tag attributes 
        init();
        
        // Continue processing the remaining JSP page
        return TagSupport.EVAL_PAGE;
      } // end doEndTag()
    
    /**
     * Supplies the raw value before parsing; a String result may be turned into a list by
     * parseValue.
     */
    protected abstract Object getValue();
    
    
    /**
     * Turns a trimmed String of the form [a, b, ...] that contains a comma into an ArrayList,
     * making each trimmed piece a Long, Double, Date or String as NumberUtility and Date.isDate
     * judge it. Every other value, including "[5]" with no comma, is returned unchanged. For
     * example, "[a,b,]" becomes "a,b," once the brackets are stripped, and split drops the
     * trailing empty piece, giving the two-element list a, b.
     */
    protected Object parseValue(Object value)
      {
        if (value == null) { return value; }
        // Convert string to an ArrayList
        if (value instanceof String)
          {
            String stringValue = ((String)value).trim();
            // If string starts with '[' and ends with ']', split the String 
            // contents on ',' and place all elements in an ArrayList
            if (stringValue.startsWith( "[") &&
                stringValue.endsWith("]") &&
                stringValue.contains(","))
              {
                // Strip the array brackets
                stringValue = stringValue.substring(1, stringValue.lastIndexOf("]"));
                // Split on ','
                String[] arrayElements = stringValue.split(",");
                // Create an ArrayList with the right size
                ArrayList<Object> arrayValue = new ArrayList<Object>(arrayElements.length);
                // Add each element to the array
                for(String element : arrayElements)
                  {
                    // Trim any whitespace
                    element = element.trim();
                    // Determine object type to create
                    if (NumberUtility.isNumber(element))
                      {
                        // Add a Long
                        if (NumberUtility.isLong(element))
                          arrayValue.add(Long.parseLong(element));
                        // Add a Double
                        else
                        if (NumberUtility.isDouble(element))
                          arrayValue.add(Double.parseDouble(element));
                      }
                    // Add a Date
                    else
                    if (Date.isDate(element))
                      arrayValue.add(new Date(element));
                    // Add a String
                    else
                      arrayValue.add(element);
                  }
                // The list can be shorter than the split: a piece that isNumber accepts but
                // neither isLong nor isDouble does is added nowhere.
                return arrayValue;
              }
          }
        return value;
      }
    
    
    /**
     * Lists from parseValue skip the cast, so a set type is not applied to them; any other value
     * must be an instance of type, or Class.cast throws a ClassCastException, which doEndTag
     * wraps.
     */
    @SuppressWarnings("unchecked")
    private static <T> T getTypedValue(Object value, Class<T> type)
      {
        if (value instanceof ArrayList)
          { return (T)value; }
        return type.cast(value);
      }
    
    /**
     * Appended to the JspException message so the failing var and scope are shown.
     */
    public String toString()
      {
        return "Var: " + var +
               "\nScope:" + scope;
      }
    
  }
