package com.zaldetix.j2ee.jsp.tags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * A simple iteration tag that iterates through a <code>Collection</code>,
 * an object array or a <code>double</code> array.  Once instantiated, set the
 * <code>items</code> property to the list to be traversed.  Each list item is
 * stored in the page context under the name you designate in the
 * <code>setVar()</code> method.
 * <p>
 * You can access the current index in the page context by setting the
 * <code>index</code> property to a String representing a reference to use
 * to access the index's value.  If you do not indicate an
 * <code>index</code> value then <code>jm:iterateIndex</code> is used.
 * <p>
 * Iteration stops at the end of the list or at the first <code>null</code>
 * element after the first one.
 *
 */
public class IterateTag extends TagSupport {

    /**
     * Index into list of the element currently exposed to the body.
     */
    private int arrayCount = 0;
    private ArrayList list;
    private Object items;
    private String indexName = "jm:iterateIndex";
    private String elementName;

    public void setVar(String name) {
        elementName = name;
    }

    public void setIndex(String index) {
        this.indexName = index;
    }

    public void setItems(Object list) {
        items = list;
    }

    /**
     * Set the counter to zero and make sure there is a list to be traversed.
     *
     * @exception JspException
     */
    public int doStartTag() throws JspException {

        arrayCount = 0;

        if (items == null) {
            return TagSupport.SKIP_BODY;
        }
        if (items instanceof Collection) {
            // The items are copied, so changes to the original collection during iteration do not
            // affect the loop.
            list = new ArrayList((Collection) items);
        }
        if (items instanceof Object[]) {
            list = new ArrayList(Arrays.asList((Object[]) items));
        }
        // Each double is boxed into a Double so it can be stored as a page attribute.
        if (items instanceof double[]) {
            list = new ArrayList(((double[]) items).length);

            for (double d : (double[]) items) {
                list.add(new Double(d));
            }
        }
        // Only a Collection, Object[] or double[] fills list. Other types print diagnostics and
        // skip the body while list is null.
        if (list == null) {
            System.out.println("IterateTag.doStartTag(): List of type " +
                    items.getClass().getName());
            System.out.println("Is it an array? " + items.getClass().isArray());
            System.out.println("Is it a primitive? " + items.getClass().isPrimitive());
        }
        if ((list == null) || (list.size() == 0)) {
            return TagSupport.SKIP_BODY;
        } else {
            // The first element is exposed even when it is null. The null stop applies only from
            // the second element on.
            storeState();
        }

        return TagSupport.EVAL_BODY_INCLUDE;
    }

    /**
     * Increment the list counter.  If there are no more items remaining in the
     * list, or the next item is <code>null</code>, stop iterating.  If there
     * are more items to process, store the next item in the page context and
     * tell JSP to reevaluate the body.
     *
     * @exception JspException
     */
    public int doAfterBody() throws JspException {

        arrayCount++;

        // Stops at the end or at the first null after index 0: [a, null, b] runs the body once,
        // for a.
        if ((list.size() == 0) || (arrayCount >= list.size()) ||
                (list.get(arrayCount) == null)) {
            return TagSupport.SKIP_BODY;
        } else {
            storeState();
            return TagSupport.EVAL_BODY_AGAIN;
        }
    }

    /**
     * The index is zero based. Both attributes keep their last values after the loop ends.
     */
    private void storeState() {

        // Now that new values are available, store them in the
        // page context.
        pageContext.setAttribute(elementName, list.get(arrayCount));
        pageContext.setAttribute(indexName, new Integer(arrayCount));
    }
}
