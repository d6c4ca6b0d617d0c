/*
 * Callbacks that Application runs from setAttribute and removeAttribute, for a new, replaced or
 * deleted key.
 */
package com.zaldetix.lang;

public interface AttributeChangeListener {

	public void attributeAdded(Object attributeKey, Object addedAttribute);
	
	public void attributeChanged(Object attributeKey, Object oldAttribute, Object newAttribute);
	
	public void attributeRemoved(Object attributeKey, Object removedAttribute);
	
}
