/*
 * Implements ListIterator with no state, each of its nine operations throwing
 * UnsupportedOperationException with a message naming the method.
 */
package com.zaldetix.util.collection;

import java.util.ListIterator;

public class SetIterator<E> implements ListIterator<E> {

	@Override
	public boolean hasNext() {

		// Throwing rather than returning false means any loop driven by this iterator fails on its
		// first check instead of seeing an empty sequence.
		throw new UnsupportedOperationException("Method hasNext() not yet "
				+ "implemented.");
		
	}

	@Override
	public E next() {

		throw new UnsupportedOperationException("Method next() not yet "
				+ "implemented.");

	}

	@Override
	public boolean hasPrevious() {

		throw new UnsupportedOperationException("Method hasPrevious() not yet "
				+ "implemented.");

	}

	@Override
	public E previous() {

		throw new UnsupportedOperationException("Method previous() not yet "
				+ "implemented.");

	}

	@Override
	public int nextIndex() {

		// Index queries throw too, so code cannot read a cursor position from this iterator.
		throw new UnsupportedOperationException("Method nextIndex() not yet "
				+ "implemented.");

	}

	@Override
	public int previousIndex() {

		throw new UnsupportedOperationException("Method previousIndex() not yet"
				+ " implemented.");

	}

	@Override
	public void remove() {

		throw new UnsupportedOperationException("Method remove() not yet "
				+ "implemented.");

	}

	@Override
	public void set(E o) {

		throw new UnsupportedOperationException("Method set() not yet "
				+ "implemented.");

	}

	@Override
	public void add(E o) {

		throw new UnsupportedOperationException("Method add() not yet "
				+ "implemented.");

	}

}
