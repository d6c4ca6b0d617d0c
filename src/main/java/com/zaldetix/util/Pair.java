package com.zaldetix.util;

import java.io.Serializable;
import java.util.Objects;

/**
 * Holds two values together, for example a key and its value or the bounds of a range.
 * Pairs are equal when both of their values are equal, and they sort by their first values.
 *
 * @param <A> The type of the first value
 * @param <B> The type of the second value
 */
public class Pair<A, B> implements Comparable<Pair<A, B>>, Serializable {
	private static final long serialVersionUID = 6517458245398725264L;
	
	/**
	 * The first value of this pair
	 */
	public A first;
	
	/**
	 * The second value of this pair
	 */
	public B second;
	
	/**
	 * Creates a pair of the two given values.
	 * 
	 * @param first The first value
	 * @param second The second value
	 */
	public Pair(A first, B second) {
		this.first = first;
		this.second = second;
	}
	
	/**
	 * @return The first value of this pair
	 */
	public A getFirst() {
		return first;
	}
	
	/**
	 * @return The second value of this pair
	 */
	public B getSecond() {
		return second;
	}
	
	/**
	 * Compares the first values of the two pairs; the second values are not compared.
	 * A null first value comes before any other value.
	 * 
	 * @param that The pair to compare with this pair
	 * 
	 * @return A negative value, zero or a positive value as this pair's first value is less than, 
	 * equal to or greater than that pair's first value
	 * @throws ClassCastException If the first values are not Comparable with each other
	 */
	@SuppressWarnings("unchecked")
	public int compareTo(Pair<A, B> that) {
		if(first == that.first) return 0;
		if(first == null) return -1;
		if(that.first == null) return 1;
		return ((Comparable<Object>) first).compareTo(that.first);
	}
	
	/**
	 * @param o The object to compare this pair to
	 * 
	 * @return Returns true if the given object is a Pair whose first and second values are equal
	 * to the first and second values of this pair
	 */
	public boolean equals(Object o) {
		if(this == o) return true;
		if(!(o instanceof Pair)) return false;
		
		Pair<?, ?> that = (Pair<?, ?>) o;
		return Objects.equals(first, that.first) && Objects.equals(second, that.second);
	}
	
	/**
	 * @return A hash code computed from both values
	 */
	public int hashCode() {
		return Objects.hash(first, second);
	}
	
	/**
	 * @return The pair as a string in the form (first, second)
	 */
	public String toString() {
		return "(" + first + ", " + second + ")";
	}
}
