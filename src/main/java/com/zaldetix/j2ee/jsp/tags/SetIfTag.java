package com.zaldetix.j2ee.jsp.tags;

import javax.servlet.jsp.JspException;

/**
 * Set a page scope variable to one of two values based on a boolean test.
 * 
 * 
 */
public class SetIfTag extends AbstractSetTag {
   
	private boolean test;
    /**
     * These flags tell a value explicitly set to null apart from one never set, since null is a
     * legal result.
     */
    private boolean trueValueSet;
    private Object trueValue;
    private boolean falseValueSet;
    private Object falseValue;
    
    
    public SetIfTag() {
		
		super();
	}

	
    /**
     * @see com.zaldetix.j2ee.jsp.tags.AbstractSetTag#init()
     */
    protected void init() {
		
		// Resets the flags too, so a reused handler cannot pass the required checks with the
		// previous page's values.
		super.init();
		test = false;
		trueValueSet = false;
		trueValue = null;
		falseValueSet = false;
		falseValue = null;
	}
    
    
	public boolean isTest() {
		return test;
	}

	
	public void setTest(boolean test) {
		this.test = test;
	}

	
    /**
     * Get the value to be returned when the test is true.
     * @return the trueValue property.
     */
    public Object getTrueValue() {   
        return trueValue;
    }
    
    
    /**
     * Set the value to be returned when the test is true.
     * @param trueValue the trueValue property.
     */
    public void setTrueValue(Object trueValue) {
    	
    	trueValueSet = true;
        this.trueValue = trueValue;
    }
    

    /**
     * Get the Object to be returned when the test is false.
     * @return the falseValue property.
     */
    public Object getFalseValue() {
        return falseValue;
    }
    
    
    /**
     * Set the Object to be returned when the test is false.
     * @param falseValue the falseValue property.
     */
    public void setFalseValue(Object falseValue) {
    	
    	falseValueSet = true;
        this.falseValue = falseValue;
    }
	
    
    /**
     * Verify the new tag is properly configured and then perform the logic.
     */
    public int doEndTag() throws JspException {
    	
		// Both values are required even though each call uses only one of them.
		if (!trueValueSet) {
			
			throw new JspException("SetIfTag.doEndTag():  " +
				"The trueValue parameter is required.");
		}

		if (!falseValueSet) {
			
			throw new JspException("SetIfTag.doEndTag():  " +
				"The falseValue parameter is required.");
		}
    	
    	// Validation runs before the superclass handling.
    	return super.doEndTag();
    }
    
    
    /**
     * @see com.zaldetix.j2ee.jsp.tags.AbstractSetTag#getValue()
     */
    protected Object getValue() {
    
        // test defaults to false, so falseValue is chosen when test is not given.
        return (isTest()) ? trueValue : falseValue;
    }
    
    
    /**
     * @see com.zaldetix.j2ee.jsp.tags.AbstractSetTag#toString()
     */
    public String toString() {
    	
        return new StringBuilder(super.toString()).
        	append("\nTest:").
        	append(test).
        	append("\nTrueValue:").
        	append(trueValue).
        	append("\nFalseValue:").
        	append(falseValue).
        	toString();
    }
}
