/*
 * Static helpers that build and throw IllegalArgumentExceptions with standard messages naming the
 * classes involved.
 */
package com.zaldetix.lang;

public final class ExceptionUtility {

	private ExceptionUtility() {
		// to prohibit instantiation
	}
	
	/**
	 * Never returns normally; a null source or target throws NullPointerException while the
	 * message is being built.
	 */
	public static final void throwStandardComparableException(Object source, Object target) 
	throws IllegalArgumentException {

		throw (new IllegalArgumentException(
				"The class " + target.getClass().getName() + " is not type compatible with " +
				source.getClass().getName()));

	} // end throwStandardComparableException
	
	/**
	 * Message names the source object's class and the target type's name.
	 */
	public static final void throwStandardIllegalArgumentException(Object source, Class<?> type) 
	throws IllegalArgumentException {

		throw (new IllegalArgumentException(
				"The object of class " + source.getClass().getName() + 
				" cannot be converted in any way to " + type.getName()));  

	} // end throwStandardIllegalArgumentException
	
} // end ExceptionUtility class
