package com.zaldetix.j2ee.jsp.tags;

import com.zaldetix.math.RandomNumberGenerator;

import javax.servlet.jsp.JspException;

/**
 * Use the RandomNumberGenerator to create a new random number.
 * 
 * 
 */
public class RandomTag extends AbstractTag {
	
	private String var;
	private int low;
	private int high;
	private long seed;
	private RandomNumberGenerator generator = new RandomNumberGenerator();
	
	
	public RandomTag() {
		
		super();
		initParams();
	}
	
	
	/**
	 * The defaults give the variable name "randomNumber", the full int range and a seed taken from
	 * the clock.
	 */
	private void initParams() {
		
		var = "randomNumber";
		low = Integer.MIN_VALUE;
		high = Integer.MAX_VALUE;
		seed = System.nanoTime();
	}
	
	
    public int doEndTag() throws JspException {
		
    	// The generator is reseeded on every call, so the same seed and bounds always store the
    	// same number.
    	generator.setSeed(seed);
		int r = generator.nextInt(low, high);
		// The result is stored in page scope as an Integer.
		pageContext.setAttribute(var, new Integer(r));
		// a pooled handler draws anew unless its next use gives a seed
		seed = System.nanoTime();
		
		return EVAL_PAGE;
	}

	/**
	 * @return the high
	 */
	public int getHigh() {
		return high;
	}

	/**
	 * @param high the high to set
	 */
	public void setHigh(int high) {
		this.high = high;
	}

	/**
	 * @return the low
	 */
	public int getLow() {
		return low;
	}

	/**
	 * @param low the low to set
	 */
	public void setLow(int low) {
		this.low = low;
	}

	/**
	 * @return the seed
	 */
	public long getSeed() {
		return seed;
	}

	/**
	 * @param seed the seed to set
	 */
	public void setSeed(long seed) {
		this.seed = seed;
	}

	/**
	 * @return the var
	 */
	public String getVar() {
		return var;
	}

	/**
	 * @param var the var to set
	 */
	public void setVar(String var) {
		this.var = var;
	}
}
