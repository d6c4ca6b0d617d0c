/*
 * Adds backward movement to the cursor inherited from HugeArrayListIterator, sharing its
 * hugeArrayList and index fields; nextIndex reports index and previousIndex one less.
 */
package com.zaldetix.util.collection;

import java.util.ListIterator;

public class HugeArrayListListIterator<E> extends HugeArrayListIterator<E>
		implements ListIterator<E> {

	HugeArrayListListIterator(HugeArrayList<E> list) {
		
		super(list);
		
	}

	@Override
	public void add(E e) {
		
		hugeArrayList.add(e);

	}

	@Override
	public boolean hasPrevious() {
		 
		if (index > 0) {
			
			return true;
			
		} else {
			
			return false;
			
		}
		
	}

	@Override
	public int nextIndex() {

		return index; 

	}

	@Override
	public E previous() {

		// Steps back before reading, so index 3 returns the element at 2 and leaves index at 2.
		index--;

		return hugeArrayList.get(index);

	}

	@Override
	public int previousIndex() {
		
		return index - 1;
		
	}

	@Override
	public void set(E e) {
		
		// TODO: implement this method
		
	}
	
}
