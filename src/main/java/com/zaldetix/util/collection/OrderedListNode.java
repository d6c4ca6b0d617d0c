/*
 * Forms a binary tree that groups elements by hash code: each node keeps elements sharing its hash
 * in equalsNodes, and addElement sends other hashes recursively to previousNode when the shared
 * comparator ranks this node's element lower, else to nextNode.
 */
package com.zaldetix.util.collection;

import com.zaldetix.util.comparator.AnyObjectComparator;

import java.util.ArrayList;

/**
 * Node used in the hierarchical tree structure that is the
 * OrderedList.
 * <p>
 * 
 * @param <E> The class type of the elements.
 * 
 * @see OrderedList
 */
class OrderedListNode<E> {

	
	/**
	 * Static, so one comparator instance serves every node of every tree.
	 */
	private static AnyObjectComparator comparator = new AnyObjectComparator();
	
	private int hashCode;
	private OrderedListNode<E> previousNode;
	private E element;
	private ArrayList<E> equalsNodes;
	private OrderedListNode<E> nextNode;
	
	OrderedListNode() {

		equalsNodes = new ArrayList<E>();
		
	}
	
	OrderedListNode(E newElement) {
		
		this();
		
		// A null element gets hash 0, so later elements whose hashCode() is 0 join its equalsNodes
		// list.
		setHashCode(newElement == null ? 0 : newElement.hashCode());
		
		element = newElement;
		equalsNodes.add(newElement);
		
	}
	
	public void addElement(E newElement) {

		// Unlike the constructor, this calls hashCode() directly, so a null argument throws
		// NullPointerException.
		int thatHash = newElement.hashCode();
		
		if (hashCode == thatHash) {
			
			equalsNodes.add(newElement);
			
		} else {

			int cmp = comparator.compare(element, newElement);
			
			if (cmp < 0) {

				if (previousNode == null) {
					
					previousNode = new OrderedListNode<E>(newElement);
					
				} else {
					
					previousNode.addElement(newElement);
					
				}
				
			} else {

				if (nextNode == null) {
					
					nextNode = new OrderedListNode<E>(newElement);
					
				} else {
					
					nextNode.addElement(newElement);
					
				}
				
			}
			
		}
	
	}
	
	public E getNodeElement() {
		
		// Index 0 holds the constructor's element; a node from the no-argument constructor has an
		// empty list, so this throws.
		return equalsNodes.get(0);
		
	}
	
	public int getHashCode() {
		
		return hashCode;
		
	}
	
	public void setHashCode(int hashCode) {
		
		this.hashCode = hashCode;
		
	}
	
	public OrderedListNode<E> getPreviousNode() {
		
		return previousNode;
		
	}
	
	public void setPreviousNode(OrderedListNode<E> previousNode) {
		
		this.previousNode = previousNode;
		
	}
	
	public ArrayList<E> getEqualsNodes() {
		
		return equalsNodes;
		
	}
	
	public void setEqualsNodes(ArrayList<E> equalsNodes) {
		
		this.equalsNodes = equalsNodes;
		
	}
	
	public OrderedListNode<E> getNextNode() {
		
		return nextNode;
		
	}
	
	public void setNextNode(OrderedListNode<E> nextNode) {
		
		this.nextNode = nextNode;
		
	}
	
}
