package com.zaldetix.swing.list;

import java.util.Arrays;
import java.util.Collection;

import javax.swing.ListModel;

/**
 * Factory for mutable and immutable list models.
 */
final public class ListModelFactory {

	/**
	 * Named values for the isMutable argument of createListModel.
	 */
	public static final boolean MUTABLE_LIST_MODEL = true;
	public static final boolean IMMUTABLE_LIST_MODEL = false;

	/**
	 * Class constructor.
	 */
	private ListModelFactory() {
	}

	/**
	 * Creates an immutable list model from the items in the passed array.
	 * 
	 * @param array of objects to populate the list model with
	 * @return ListModel that has all the objects in the passed array
	 */
	public static ListModel createListModel(Object[] array) {
		// Without the flag, the result is immutable.
		return createListModel(array, false);
	}

	/**
	 * Creates a mutable or immutable list model from the items in the passed array.
	 * 
	 * @param array of objects to populate the list model with
	 * @param isMutable set to true for a mutable list model
	 * @return ListModel that has all the objects in the passed array
	 */
	public static ListModel createListModel(Object[] array, boolean isMutable) {
		// Arrays.asList wraps the array without copying it.
		return createListModel(Arrays.asList(array), isMutable);
	}

	/**
	 * Creates an immutable list model from the items in the passed collection.
	 * 
	 * @param c objects to populate the list model with
	 * @return ListModel that has all the objects in the passed collection
	 */
	public static ListModel createListModel(Collection<?> c) {
		return createListModel(c, false);
	}

	/**
	 * Creates a list model from the items in the passed collection.
	 * 
	 * @param c of objects to populate the list model with
	 * @param isMutable set to true for a mutable list model
	 * @return ListModel that has all the objects in the passed collection
	 */
	public static ListModel createListModel(Collection<?> c, boolean isMutable) {
		if (isMutable) {
			// JMListModel copies the items into its own list and starts unordered, so they keep
			// the collection's iteration order.
			return new JMListModel(c);
		} else {
			return new ImmutableListModel(c);
		}
	}

}
