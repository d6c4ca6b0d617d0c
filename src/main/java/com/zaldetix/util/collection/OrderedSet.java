package com.zaldetix.util.collection;

import com.zaldetix.util.comparator.AnyObjectComparator;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;

/**
 * A SortedSet backed by a UniqueArrayList. The order of the elements is
 * determined by a Comparator; if none is set, a default AnyObjectComparator
 * is used. Instead of resorting on each insert, the set records that it has
 * changed and sorts itself with Collections.sort() the next time the order
 * is needed, for example when iterating or retrieving the first or last
 * element.
 * <p>
 * 
 * @param <E>
 *            The class type of the elements in the set.
 * 
 * @see SortedSet
 * @see UniqueArrayList
 * @see AnyObjectComparator
 */
public class OrderedSet<E> extends UniqueArrayList<E> implements SortedSet<E> {

	/**
	 * The comparator that will be used to sort the elements in the OrderedSet.
	 */
	private Comparator<? super E> comparator;

	/**
	 * Keeps track of whether the set has changed since the last time its
	 * contents were sorted so that the sort method can return immediately
	 * when nothing has changed.
	 */
	private boolean changeSinceLastSort = false;

	/**
	 * Constructs an empty set using the default AnyObjectComparator.
	 * <p>
	 * 
	 * @see
	 *      AnyObjectComparator
	 */
	public OrderedSet() {
		super();
		// an empty set needs no sort, so changeSinceLastSort stays false
		comparator = getDefaultComparator();
	}

	/**
	 * Constructs a set containing the elements of the given Collection, using
	 * the default AnyObjectComparator.
	 * 
	 * @param c
	 *            the elements to add
	 */
	public OrderedSet(Collection<? extends E> c) {
		super(c);
		// Copied elements arrive in insertion order, so the first read of the order must sort.
		changeSinceLastSort = true;
		comparator = getDefaultComparator();
	}

	/**
	 * Creates an OrderedSet with a given Comparator.
	 * 
	 * @param comparatorParam
	 *            the Comparator to use, or null for the default
	 *            AnyObjectComparator
	 */
	public OrderedSet(Comparator<? super E> comparatorParam) {
		super();
		// an empty set needs no sort, so changeSinceLastSort stays false
		setComparator(comparatorParam);
	}

	/**
	 * Constructs an OrderedSet containing the elements of the given
	 * SortedSet. The Comparator of the given SortedSet will be used to sort
	 * the Set, or the default AnyObjectComparator if it has none.
	 * <p>
	 * 
	 * @param set
	 *            SortedSet to copy
	 * @throws NullPointerException
	 *             if the given SortedSet is null
	 */
	public OrderedSet(SortedSet<E> set) {
		super();
		changeSinceLastSort = true;
		// The elements are added before the comparator is set. setComparator() marks the set
		// changed anyway, so the next read sorts with the copied comparator.
		addAll(set);
		setComparator(set.comparator());
	}

	/**
	 * Returns iterator over the Collection's elements in ascending order.
	 * <p>
	 * 
	 * @return an ascending iterator
	 */
	@Override
	public Iterator<E> iterator() {
		System.out.println("OrderedSet.iterator() called");
		sort();
		// retrieve the iterator from UniqueArrayList
		return super.iterator();
	}

	@Override
	public boolean add(E o) {
		// The flag is set even when the add is rejected as a duplicate. That costs at most one
		// extra sort.
		changeSinceLastSort = true;
		return super.add(o);
	}

	@Override
	public void add(int index, E element) {
		changeSinceLastSort = true;
		super.add(index, element);
	}

	@Override
	public boolean addAll(Collection<? extends E> c) {
		changeSinceLastSort = true;
		return super.addAll(c);
	}

	@Override
	public boolean addAll(int index, Collection<? extends E> c) {
		changeSinceLastSort = true;
		return super.addAll(index, c);
	}

	@Override
	public E set(int index, E element) {
		changeSinceLastSort = true;
		return super.set(index, element);
	}

	/**
	 * Returns the Comparator used to sort the elements on the OrderedSet.
	 * <p>
	 * 
	 * @return the Comparator used to sort the elements.
	 * @see
	 *      OrderedSet#setComparator(Comparator)
	 */
	public Comparator<? super E> comparator() {
		return getComparator();
	}

	/**
	 * Walks the sorted set by equals(). The result starts at the first element equal to
	 * fromElement and stops before toElement. It is empty if fromElement is absent, and runs to
	 * the end if toElement is absent or null.
	 */
	public SortedSet<E> subSet(E fromElement, E toElement) {
		boolean started = false;
		sort();
		
		OrderedSet<E> subset = new OrderedSet<E>(getComparator());
		// The for-each goes through iterator(), which calls sort() again. That call returns at
		// once because the flag is already clear.
		for (E e : this) {
			if (!started && e.equals(fromElement)) {
				started = true;
			}
			if (started) {
				if (e.equals(toElement)) {
					return subset;
				}
				subset.add(e);
			}
		}
		return subset;
	}

	public SortedSet<E> headSet(E toElement) {
		return subSet(first(), toElement);
	}

	/**
	 * @param fromElement
	 *            The element to include in the tail set.
	 * @return A set of all elements in the OrderedSet from fromElement up to
	 *         and including the last element.
	 * @see SortedSet
	 */
	public SortedSet<E> tailSet(E fromElement) {
		// A null toElement never equals an element, so the subset runs to the last element.
		return subSet(fromElement, null);
	}

	public E first() {
		sort();
		// The set must be sorted before indexing, or get(0) returns the first inserted element
		// rather than the smallest.
		return get(0);
	}

	public E last() {
		sort();
		return get(size() - 1);
	}

	/**
	 * Returns the Comparator that will be used to sort the element order in
	 * OrderedSet. If a Comparator is not specified, then a default
	 * <i>AnyObjectComparator</i> is used.
	 * <p>
	 * 
	 * @return the Comparator that will be used to sort the set elements
	 * @see AnyObjectComparator
	 */
	public Comparator<? super E> getComparator() {
		return comparator;
	}

	/**
	 * Sets a Comparator to use to sort the elements of OrderedSet. If no
	 * Comparator is set, then elements will be sorted using the default
	 * AnyObjectComparator
	 * <p>
	 * 
	 * @param comparator
	 *            The Comparator to use with the Collections.sort method.
	 * @see AnyObjectComparator
	 */
	public void setComparator(Comparator<? super E> comparator) {
		// A new comparator invalidates the current order, even if the comparator passed in is the
		// same one.
		changeSinceLastSort = true;
		if (comparator == null) {
			this.comparator = getDefaultComparator();
		} else {
			this.comparator = comparator;
		}
	}

	
	/**
	 * Sorts the collection with Collections.sort() and the Comparator of this
	 * set, if the set has changed since the last sort. It is called by
	 * {@link #iterator()}, {@link #subSet(Object, Object)}, {@link #first()}
	 * and {@link #last()}.
	 * <p>
	 * 
	 * @see AnyObjectComparator
	 */
	private void sort() {
		// The comparator is null only before a constructor assigns it. setComparator() always
		// substitutes the default for null.
		if (comparator == null)
			return;
		
		if (changeSinceLastSort) {
			try {
				// turn off the unique assurance mechanism while
				// Collections.sort() sets the elements in place
				setUniqueAssurancePolicy(false);
				// sort using the compare method
				Collections.sort(this, comparator);
				// turn on the unique assurance mechanism
				setUniqueAssurancePolicy(true);

				// Cleared only after a sort that completes, so a failed sort is retried on the
				// next read.
				changeSinceLastSort = false;
				
			} catch (ListNotUniqueException e) {
				// This code should never be reached.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Instantiates a default AnyObjectComparator to sort the elements of the
	 * set if a Comparator is not specified.
	 * <p>
	 * 
	 * @return The default AnyObjectComparator to sort the set.
	 * @see AnyObjectComparator
	 */
	private Comparator<? super E> getDefaultComparator() {
		return new AnyObjectComparator(1);
	}


}
