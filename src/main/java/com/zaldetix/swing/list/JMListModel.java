package com.zaldetix.swing.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.NoSuchElementException;

import javax.swing.AbstractListModel;

/**
 * JMListModel is an implementation of the ListModel interface, similar to the
 * library's DefaultListModel but with additional capabilities.  Elements are
 * kept in an internal collection and events are fired when the collection
 * changes, so listeners get ListDataEvents when list contents change.
 */
public class JMListModel<T extends Comparable<? super T>> extends AbstractListModel<T> {

	/**
	 * This flag determines whether the list is ordered (sorted).
	 * false:  list has no order
	 * true:  list is a sorted list
	 */
	private boolean ordered;

	/**
	 * This object implements the Comparator interface and allows
	 * objects within the list model to be sorted.
	 */
	private Comparator<T> orderer;

	/**
	 * The data collection for list elements.
	 */
	private ArrayList<T> model;

	/**
	 * Class constructor.
	 */
	public JMListModel() {
		model = new ArrayList<T>();
	}

	/**
	 * Class constructor that fills the model with elements from specified array.
	 *
	 * @param elements
	 *            elements with which to populate this JMListModel
	 */
	public JMListModel(T[] elements) {
		// Arrays.asList only wraps the array, but addAll copies its elements into the model's own
		// ArrayList.
		this(Arrays.asList(elements));
	}

	/**
	 * Class constructor that fills the model with elements from specified collection.
	 *
	 * @param elements
	 *            elements with which to populate this JMListModel
	 */
	public JMListModel(Collection<T> elements) {
		this();
		// ordered is still false here, so constructor elements keep the order they were given in.
		addAll(elements);
	}

	/**
	 * Determines whether this JMListModel is sorted.
	 * <p>
	 * Specifics:
	 * <ul>
	 * <li>true:  this JMListModel is sorted</li>
	 * <li>false:  this JMListModel is not sorted</li>
	 * </ul>
	 *
	 * @return boolean indicating whether this JMListModel is sorted
	 */
	public boolean isOrdered() {
		return ordered;
	}

	/**
	 * Sets whether this JMListModel is kept sorted when elements are added.
	 * The model is not sorted by this call itself.
	 */
	public void setOrdered(boolean ordered) {
		// Turning ordering on does not re-sort existing elements; call order() for that.
		this.ordered = ordered;
	}

	/**
	 * Gets the Comparator interface used to order this model,
	 * or null to use natural order.
	 *
	 * @return Comparator implementation
	 */
	public Comparator<T> getOrderer() {
		return orderer;
	}

	/**
	 * Accepts a Comparator interface used to order this model.
	 * Setting this attribute automatically establishes the model as 
	 * ordered (True).
	 * A null comparator is ignored.
	 *
	 * @param orderer Comparator implementation
	 */
	public void setOrderer(Comparator<T> orderer) {
		// A null comparator is ignored, so this method cannot switch back to natural order once a
		// comparator is set.
		if (orderer == null) {
			return;
		}
		ordered = true;
		this.orderer = orderer;
	}

	/**
	 * Returns whether this model contains the specified object.
	 *
	 * @param element Object to search for
	 * @return true if this model contains the specified object
	 */
	public boolean contains(T element) {
		return model.contains(element);
	}

// ListModel implementation

	/**
	 * Returns the number of components in this model.
	 *
	 * @return an int equal to the length of the list
	 */
	@Override
	public int getSize() {
		return model.size();
	}

	/**
	 * Returns the component at the specified index.
	 *
	 * @param index an int representing a (zero based) position in the list
	 * @return the Object at that position
	 */
	@Override
	public T getElementAt(int index) {
		// Out-of-range indices give null here, while get(int) throws IndexOutOfBoundsException.
		if (index >= 0 && index < model.size()) {
			return model.get(index);
		}
		return null;
	}

	/**
	 * Adds a single element to this model.
	 *
	 * @param element Object to add
	 */
	public void addElement(T element) {
		model.add(element);
		// When ordered, order() fires its own contents-changed event before the interval-added
		// event below.
		if (ordered) {
			order();
		}
		fireIntervalAdded(this, model.size() - 1, model.size() - 1);
	}

	/**
	 * Adds all elements of the passed array to this model.
	 *
	 * @param elements Object[] to add
	 */
	public void addAll(T[] elements) {
		addAll(Arrays.asList(elements));
	}

	/**
	 * Adds all elements of the specified Collection to this model.
	 *
	 * @param elements Collection to add
	 */
	public void addAll(Collection<T> elements) {
		// Added elements are reported from the old size onward, e.g. 3 elements plus 2 gives the
		// interval 3..4.
		int sizeBefore = model.size();
		model.addAll(elements);
		if (ordered) {
			order();
		}
		fireIntervalAdded(this, sizeBefore, model.size() - 1);
	}

	/**
	 * Returns the last element or null if model is empty.
	 * 
	 * @return Object at the last position of this model
	 */
	public T getLastElement() {
		if (model == null || model.size() == 0) {
			return null;
		}
		return get(model.size() - 1);
	}

	/**
	 * Get the element in the list at the specified index.
	 * 
	 * @param index position of desired object
	 * @return Object located in the specified position
	 */
	public T get(int index) throws IndexOutOfBoundsException {
		return model.get(index);
	}

	/**
	 * Gets all model objects in a new list.
	 *
	 * @return List containing all model objects
	 */
	public Collection<T> getAll() {
		// A copy, so callers can change the result without altering the model or bypassing its
		// events.
		ArrayList<T> modelClone = new ArrayList<T>(model);  //make a copy
		return modelClone;
	}

	/**
	 * Gets all model objects in the specified list.
	 *
	 * @param collection List to add all model objects to
	 */
	public void getAll(Collection<T> collection) {
		// A null target collection is ignored.
		if (collection == null) {
			return;
		}
		collection.addAll(getAll());  //add all of this model's items to it
	}

	/**
	 * Inserts a single element into this model at the specified
	 * location.
	 *
	 * @param element Object to insert
	 */
	public void insertElement(T element, int location) {
		// location must be 0..size inclusive or ArrayList throws. The element stays where it is
		// put, even in an ordered model.
		model.add(location, element);
		fireIntervalAdded(this, location, location);
	}

	/**
	 * Inserts all elements into this model at the specified
	 * location.
	 *
	 * @param elements Object[] to add
	 */
	public void insertAll(T[] elements, int location) {
		insertAll(Arrays.asList(elements), location);
	}

	/**
	 * Inserts all elements into this model at the specified
	 * location.
	 *
	 * @param elements Collection to add
	 */
	public void insertAll(Collection<T> elements, int location) {
		// Elements go in one after another, e.g. 2 elements at location 1 fill 1 and 2 and give
		// the interval 1..2.
		int startLocation = location;
		for (T element : elements) {
			model.add(location++, element);
		}
		// order() does nothing unless the model is ordered.
		order();
		fireIntervalAdded(this, startLocation, location - 1);
	}

	/**
	 * Removes element at the passed index.
	 *
	 * @param index int location of item to remove
	 */
	public void removeElement(int index) {
		// Out-of-range indices are ignored without an event.
		if (index >= 0 && index < model.size()) {
			model.remove(index);
			fireIntervalRemoved(this, index, index);
		}
	}

	/**
	 * Remove the specified element from the collection.
	 *
	 * @param element Object to remove
	 */
	public void removeElement(T element) {
		// Uses equals, so only the first matching occurrence is removed, and the event reports its
		// index.
		int index = model.indexOf(element);
		if (index == -1) {
			return;  //it wasn't even found in the array
		}
		model.remove(element);
		fireIntervalRemoved(this, index, index);
	}

	/**
	 * Sets the underlying collection reference to empty and then
	 * fires the appropriate event to indicate that the list is empty.
	 */
	public void clear() {
		int size = model.size();
		model.clear();
		fireIntervalRemoved(this, 0, size);
	}

	/**
	 * Remove all of the specified elements from the collection.
	 *
	 * @param elements Object[] to remove
	 */
	public void removeAll(T[] elements) {
		removeAll(Arrays.asList(elements));
	}

	/**
	 * Remove all of the specified elements from the collection.
	 *
	 * @param elements Collection of Object to remove
	 */
	public void removeAll(Collection<T> elements) {
		// Each removal fires its own event. The index is taken from the list as already shrunk by
		// earlier removals. A value listed twice removes two occurrences.
		for (T element : elements) {
			int index = model.indexOf(element);
			if (index == -1) {
				continue;  //it wasn't even found in the array
			}
			model.remove(element);
			fireIntervalRemoved(this, index, index);
		}
	}

	/**
	 * Removes all duplicate objects from this list, testing for duplicates
	 * using the Object.equals method.
	 * Note:  the configuration of this list will not change.
	 */
	public void removeDuplicates() {
		// size drops on each removal, so the outer bound follows the shrinking list. The first
		// occurrence of each value is the one kept.
		int size = getSize();		
		//parse the entire list
		for (int i = 0; i < size - 1; i++) {
			Object source = get(i);
			//compare it to everything AFTER it (don't remove the one in this list)
			for (int j = size - 1; j > i; j--) {
				Object target = get(j);
				if (target.equals(source)) {
					removeElement(j);
					size--;
				}
			}
		}
	}

	/**
	 * Set this model equal to the specified collection
	 * after first clearing the collection of elements.
	 *
	 * @param elements Collection of elements
	 */
	public void setAll(Collection<T> elements) {
		// Listeners see a removal, then an addition. The ordered flag and comparator are kept, so
		// addAll re-sorts if ordering is on.
		clear();
		addAll(elements);
	}

	/**
	 * Swap the elements in the model at the specified indices.
	 *
	 * @param firstElement zero based integer element location
	 * @param secondElement zero based integer element location
	 * @throws IndexOutOfBoundsException if either index is outside element range
	 */
	public void swap(int firstElement, int secondElement) throws IndexOutOfBoundsException {
		// On an empty model this returns without checking the indices, so no exception is thrown.
		if (model == null || model.size() == 0) {
			return;
		}
		int modelSize = model.size();
		if (firstElement < 0 || firstElement >= modelSize) {
			throw new IndexOutOfBoundsException("JMListModel.swap(int, int):  First element index of " +
											   firstElement + " is out of bounds.  List model size is " +
											   modelSize);
		}
		if (secondElement < 0 || secondElement >= modelSize) {
			throw new IndexOutOfBoundsException("JMListModel.swap(int, int):  Second element index of " +
											   secondElement + " is out of bounds.  List model size is " +
											   modelSize);
		}
		Collections.swap(model, firstElement, secondElement);
		fireContentsChanged(this, firstElement, secondElement);
	}

	/**
	 * Swap the positions of the two elements specified.
	 *
	 * @param firstElement Object
	 * @param secondElement Object
	 * @throws NoSuchElementException if either element is not actually a model item
	 */
	public void swap(T firstElement, T secondElement) throws NoSuchElementException {
		if (model == null || model.size() == 0) {
			return;  //nothing possible to do here
		}
		// indexOf finds the first equal element, so with duplicates the first occurrence moves.
		int firstIndex = model.indexOf(firstElement);
		if (firstIndex == -1) {
			throw new NoSuchElementException("JMListModel.swap(Object, Object):  There First element does " +
										"not exist within this model");
		}
		int secondIndex = model.indexOf(secondElement);
		if (secondIndex == -1) {
			throw new NoSuchElementException("JMListModel.swap(Object, Object):  There Second element does " +
										"not exist within this model");
		}
		swap(firstIndex, secondIndex);

	}

	/**
	 * Sorts this JMListModel using the embedded Comparator, or natural
	 * order if none is set (only if the <b>ordered</b> attribute is true).
	 * Note:  this method can be used to manually force the model
	 * back into natural or comparator order.
	 */
	public void order() {
		// Collections.sort is stable, so equal elements keep their relative positions. The event
		// fires even if nothing moved.
		if (ordered) {
			if (orderer != null) {
				Collections.sort(model, orderer);
			} else {
				Collections.sort(model);
			}
			fireContentsChanged(this, 0, model.size());
		}
	}

	/**
	* Reverses the list if this model is ordered.
	*/
	public void reverse() {
		// The reversed order holds only until order() runs again, which addElement and addAll do
		// on an ordered model.
		if (ordered) {
			Collections.reverse(model);
			fireContentsChanged(this, 0, model.size() - 1);
		}
	}

}
