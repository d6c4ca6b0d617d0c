/*
 * JSP tag that copies a collection or object array given as items and stores a slice of that copy
 * in page scope under var. Setters turn the index attributes into ints, using -1 to mark an index
 * as absent. doEndTag checks var, method and items, finds method in METHOD_NAMES, clamps the
 * indexes and stores the result. Fields are cleared only in the constructor.
 */
package com.zaldetix.j2ee.jsp.tags;

import com.zaldetix.util.ArrayUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.servlet.jsp.JspException;

/**
 * Perform list utility methods.
 * 
 * 
 */
public class ListUtilityTag extends AbstractTag {
	
	private static final String[] METHOD_NAMES = {"subList"};
	
	/**
	 * Position of "subList" in METHOD_NAMES and the switch case in doEndTag, so the array and this
	 * constant must stay in step.
	 */
	private static final int subList = 0;
	
	private String var;
	private String method;
	private int fromIndex;
	private int toIndex;
	private ArrayList list;
    
    
    public ListUtilityTag() {
    	
		super();
		initTag();
	}
    
    
    private void initTag() {
    	
    	var = null;
    	method = null;
    	fromIndex = -1;
    	toIndex = -1;
    	list = null;
    }
    
    
	public String getVar() {
		return var;
	}

	
	public void setVar(String var) {
		this.var = var;
	}

	
	public String getMethod() {
		return method;
	}

	
	public void setMethod(String method) {
		this.method = method;
	}

	
	public Object getFromIndex() {
		return fromIndex;
	}
	
	
	public void setFromIndex(Object fromIndex) {
		this.fromIndex = getIndexValue(fromIndex);
	}
    

	public Object getToIndex() {
		return toIndex;
	}

	
	public void setToIndex(Object toIndex) {
		this.toIndex = getIndexValue(toIndex);
	}
    
    
    /**
     * Integer and Long give their int value, with a Long cut to its low 32 bits. A String is
     * parsed and throws NumberFormatException if it is not an integer. Anything else, null
     * included, gives -1.
     */
    private static int getIndexValue(Object aValue) {
    	
    	int value;
    	
    	if (aValue instanceof Integer) {
    		
    		value = ((Integer)aValue).intValue();
    	}
    	else if (aValue instanceof Long) {
    		
    		value = ((Long)aValue).intValue();
    	}
    	else if (aValue instanceof String) {
    		
    		value = Integer.parseInt((String)aValue);
    	}
    	else {
    		
    		value = -1;
    	}
    	
    	return value;
    }
    
    
	public Object getItems() {
		return list;
	}
    

	/**
	 * A Collection or Object[] is copied into a new ArrayList. Any other value, including a
	 * primitive array, leaves list as it was.
	 */
	public void setItems(Object items) {
		
		if (items instanceof Collection<?>) {
			
			this.list = new ArrayList<Object>((Collection)items);
		}
		
		if (items instanceof Object[]) {
			
			this.list = new ArrayList<Object>(Arrays.asList((Object[])items));
		}
	}


    public int doEndTag() throws JspException {
    	
    	if (var == null) {
    		
    		throwJSPException("var", null);
    	}
    	
    	if (method == null) {
    		
    		throwJSPException("method", null);
    	}
    	
    	if (list == null) {
    		
    		throwJSPException("items", null);
    	}
    	
    	// Test the method
    	switch (ArrayUtility.indexOf(method, METHOD_NAMES)) {
    		
    		case subList:
    			
    			// An explicit -1 also counts as missing, because it equals the sentinel from
    			// getIndexValue.
    			if (fromIndex == -1) {
    				
    				throwJSPException("fromIndex", method);
    			}
    			
    			if (toIndex == -1) {
    				
    				throwJSPException("toIndex", method);
    			}
    			
    			// Other negative values become 0 and a too-large toIndex becomes the size, and
    			// both changes stay in the fields. For example, size 5 with fromIndex -3 and
    			// toIndex 10 gives subList(0, 5).
    			if (fromIndex < 0) {
    				
    				fromIndex = 0;
    			}
    			
    			if (toIndex > list.size()) {
    				
    				toIndex = list.size();
    			}
    			
    			// The stored value is a view backed by this tag's copy, not by the caller's items.
    			pageContext.setAttribute(var, list.subList(fromIndex, toIndex));
    			
    			break;
    	}
    	
		return EVAL_PAGE;
	}
    
    
    /**
     * Always throws. The message ends in a period when method is null and otherwise names the
     * method, as in "for method subList".
     */
    private static void throwJSPException(String parameter, String method) 
    	throws JspException {
    	
    	String msg = 
    		new StringBuilder("ListUtilityTag.doEndTag():  The ").
    		append(parameter).
    		append(" parameter is required").
    		toString();
    	
    	if (method == null) {
    		
        	throw new JspException(
        		new StringBuilder(msg).append(".").toString());
    	}
    	else {
    		
        	throw new JspException(
        		new StringBuilder(msg).
        		append(" for method ").
        		append(method).
        		toString());
    	}
    }
}
