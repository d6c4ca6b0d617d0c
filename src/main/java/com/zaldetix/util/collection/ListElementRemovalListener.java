package com.zaldetix.util.collection;

/**
 * Callback for clients that act on elements as they are removed from a list.
 */
public interface ListElementRemovalListener {
	
	/**
	 * Notify this ListElementRemovalListener that an element has been
	 * removed. The element is passed to this method to allow the client
	 * to take action on the object, for example, add it to another list.
	 * <p>
	 * 
	 */
	public void elementRemoved(Object element);

}
