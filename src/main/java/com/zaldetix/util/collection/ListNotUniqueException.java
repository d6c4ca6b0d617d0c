package com.zaldetix.util.collection;

import java.util.List;

/**
 * Thrown when an assertion has been made to make a List contain unique elements
 * but its elements are not unique.
 * <p>
 * 
 * @see UniqueArrayList
 * @see OrderedSet
 */
public class ListNotUniqueException extends Exception {

	
	private List<?> list;
	
	public ListNotUniqueException(String msg, List<?> list) {
		
		super(msg);
		
		// Kept so that handlers can inspect the list that failed the check. It is not checked for
		// null.
		this.list = list;
		
	}
	
	public List<?> getList() {
		
		return list;
		
	}
	
}
