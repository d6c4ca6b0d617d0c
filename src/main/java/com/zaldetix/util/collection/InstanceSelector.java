package com.zaldetix.util.collection;

import java.util.Collection;

/**
 * Selects an element if it is an instance of the given class. All elements
 * of the given collection whose class is assignable to the given class type
 * are selected.
 * <p>
 * The InstanceSelector maintains a reference to the given Collection instance,
 * and is NOT thread safe.
 * <p>
 * 
 * These two blocks of code select the same elements:
 * <pre>
 * 
 *   // Method 1
 * 
 *   // loop through all elements of type String from the objectCollection
 *   for (Object o : objectCollection) {
 * 
 *       if (o instanceof String) {
 *           // do something with o
 *       }
 * 
 *   }
 *
 *   // Method 2
 * 
 *   InstanceSelector<Object> is = new InstanceSelector<Object>(objectCollection, String.class);
 *   Collection<Object> selected = is.getSelectedElements();
 *   for (Object o : selected) {
 * 
 *       // do something with o
 * 
 *   }
 * </pre>
 * 
 * @param <T> The type of Collection.
 * 
 * @see CollectionSelector
 * @see CollectionExecutor
 */
public class InstanceSelector<T> extends CollectionSelector<T> {

	
	/**
	 * Never null after construction, because setInstanceType() rejects null.
	 */
	private Class<?> type;
	
	public InstanceSelector(Collection<T> lst, Class<?> type)
		throws NullPointerException {
		
			super(lst);	
			setInstanceType(type);
			
	}

	@Override
	protected boolean isElementSelected(Object element) {
		
		// isInstance() is false for a null element, so nulls are never selected. Instances of
		// subclasses and of implementing classes are selected.
		boolean selected = type.isInstance(element);

		return selected;
		
	}
	
	public Class<?> getInstanceType() {
		
		return type;
		
	}
	
	public void setInstanceType(Class<?> type) throws NullPointerException {
		
		if (type == null) {
			
			throw new NullPointerException("The given type cannot be null.");
			
		}
		
		this.type = type;
		
	}
	
}
