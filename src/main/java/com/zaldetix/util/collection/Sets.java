/*
 * Static helpers: toSet routes a collection through a UniqueArrayList into a HashSet, and the sort
 * overloads wrap a set in an OrderedSet, which sorts itself on first iteration or query.
 */
package com.zaldetix.util.collection;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;

/**
 * Contains static utility methods for operating on sets
 * <p>
 * 
 */
public final class Sets {
	
	// prevent this class from being instantiated
	private Sets() {
	}
	
	public static <T> Set<T> toSet(Collection<T> lst) {
		
		UniqueArrayList<T> ual = new UniqueArrayList<T>(lst);
		
		return new HashSet<T>(ual);
		
	}
	
	public static <T extends Comparable<? super T>> SortedSet<T> sort(Set<T> set) {
		
		return sortSet(set, null);
		
	}
	
	public static <T extends Comparable<? super T>> SortedSet<T> sort(
														Set<T> set,
														Comparator<T> comp) {
		
		return sortSet(set, comp);
		
	}
	
	private static <T extends Comparable<? super T>> SortedSet<T> sortSet(
														Set<T> set,
														Comparator<T> comp) {
		
		// The static type Set<T> selects the Collection constructor; a null comp becomes the
		// default AnyObjectComparator inside setComparator.
		OrderedSet<T> orderedSet = new OrderedSet<T>(set);
		orderedSet.setComparator(comp);
		
		return orderedSet;
		
	}
	
}
