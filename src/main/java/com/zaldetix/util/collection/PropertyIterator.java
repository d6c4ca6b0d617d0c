/*
 * Walks a collection of beans and yields, for each, the value of one named property read with
 * BeanService.getPropertyValue; index holds the position of the last bean returned, starting at
 * -1.
 */
package com.zaldetix.util.collection;

import com.zaldetix.beans.util.BeanService;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class PropertyIterator<BeanType, FieldType>
		implements Iterator<FieldType> {

	private Collection<BeanType> beans;
	private String propertyName;
	private int index;

	public PropertyIterator(Collection<BeanType> lst, String propertyName) {

		this.beans = lst;
		this.propertyName = propertyName;
		this.index = -1;

	}

	public PropertyIterator(BeanType [] array, String propertyName) {

		// Arrays.asList wraps the array as a fixed-size list view.
		this(Arrays.asList(array), propertyName);

	}

	@Override
	public boolean hasNext() {

		if (index < beans.size() - 1) {

			return true;

		} else {

			return false;

		}

	}

	@Override
	public FieldType next() throws NoSuchElementException {

		// Advancing first means three beans yield indexes 0, 1, 2, and a fourth call reaches 3 ==
		// size() and throws.
		index++;

		if (index == beans.size()) {

			throw new NoSuchElementException();

		}

		// this method has to be inefficient because there is no way to get
		// a single element from Collection
		Object [] beanArray = beans.toArray();

		// Each call copies the collection with toArray, so iterating n beans makes n copies of
		// size n.
		@SuppressWarnings("unchecked")
		BeanType bean = (BeanType) beanArray[index];

		@SuppressWarnings("unchecked")
		FieldType field = (FieldType)
			BeanService.getPropertyValue(bean, propertyName);

		return field;
	}

	@Override
	public void remove() throws UnsupportedOperationException,
							IllegalStateException {

		throw new UnsupportedOperationException("PropertyIterator cannot "
				+ "remove a single field from an element.");

	}

}
