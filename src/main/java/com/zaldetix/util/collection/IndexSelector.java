package com.zaldetix.util.collection;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Selects a subset of the Collection based on the collection index. Elements
 * whose index lies between the beginning index and the ending index, both
 * inclusive, are selected. If the beginning index is less than the ending
 * index, the elements are returned in collection order. If the beginning
 * index is greater than the ending index, the elements are returned in
 * reverse order.
 * 
 * <pre>
 *   List&lt;String&gt; lst = new ArrayList&lt;String&gt;();
 *   lst.add("A");
 *   lst.add("B");
 *   lst.add("C");
 *   lst.add("D");
 *   // returns A, B, C
 *   CollectionSelector&lt;String&gt; is = new IndexSelector&lt;String&gt;(lst, 0, 2);
 *   Collection&lt;String&gt; selection = is.getSelectedElements();
 *   // loops through elements A, B, C
 *	 for (String element: selection) {
 *	     // perform tasks on selected elements
 *	 }
 * </pre>
 * 
 * @param <E> The class type of the Collection elements.
 * 
 * @see CollectionSelector
 * @see CollectionExecutor
 * @see PropertyValueSelector
 * @see InstanceSelector
 * @see RegexSelector
 */
public class IndexSelector<E> extends CollectionSelector<E> {

	
	/**
	 * Both bounds are inclusive and never negative. The upper bound is only checked against the
	 * collection size when elements are selected, because the collection can change size after
	 * construction.
	 */
	private int beginIndex;
	private int endIndex;
	/**
	 * Position of the element being tested. isElementSelected() advances it on every call.
	 */
	private int index;
	
	/**
	 * Creates an IndexSelector to accept all elements between 0 and size() - 1
	 * inclusive
	 * 
	 * @param lst List to query
	 * @throws NullPointerException if the list is null
	 */
	public IndexSelector(Collection<E> lst) throws NullPointerException {
		
		// Math.max keeps the end index at 0 for an empty collection, because the setter rejects
		// -1. A collection of 4 elements gives 0..3. A collection of 0 elements gives 0..0, which
		// getSelectedElements() treats as empty.
		this(lst, 0, Math.max(0, lst.size() - 1));
		
	}
	
	public IndexSelector(Collection<? extends E> lst, int beginIndex, int endIndex)
			throws NullPointerException, IndexOutOfBoundsException {
		
		super(lst);
		setBeginIndex(beginIndex);
		setEndIndex(endIndex);
		this.beginIndex = beginIndex;
		this.endIndex = endIndex;
		
	}
	
	public int getBeginIndex() {
	
		return beginIndex;
	
	}
	
	public void setBeginIndex(int beginIndex) {
		
		if (beginIndex < 0) { 
			
			throw new IndexOutOfBoundsException("The beginning index in "
					+ "IndexSelector cannot be less than 0.");
			
		}
		
		this.beginIndex = beginIndex;
		
	}
	
	public int getEndIndex() {
		
		return endIndex;
		
	}
	
	public void setEndIndex(int endIndex) {
		
		if (endIndex < 0) {
			
			throw new IndexOutOfBoundsException("The ending index in "
					+ "IndexSelector cannot be less than 0.");
			
		}
		
		this.endIndex = endIndex;
		
	}
	
	/**
	 * Retrieves the elements or a subset of the elements from the collection
	 * that  are included by this IndexSelector. If the beginning index is
	 * less than the ending index, the selected elements appear in the returned
	 * list in the same order that they appear in the collection being queried.
	 * If the beginning index is greater than the ending index, the selected
	 * elements appear in the returned list in reverse order.
	 * <p>
	 * 
	 * @return List of selected elements.
	 * @throws IndexOutOfBoundsException if an index is not less than the size
	 * 									 of the collection
	 * @see IndexSelector
	 */
	@Override	
	public synchronized Collection<E> getSelectedElements(int maxResultSize)
			throws IndexOutOfBoundsException {
		
		// the beginning index must lie within the collection
		int collectionSize = collection.size();
		
		// an empty collection with the default indexes has nothing to select
		if (collectionSize == 0 && beginIndex == 0 && endIndex == 0) {
			
			return new ArrayList<E>(0);
			
		}
		
		if (beginIndex >= collectionSize) {

			throw new IndexOutOfBoundsException("Begin index is greater than the"
					+ " size of the collection within IndexSelector.");
			
		}
		// and so must the ending index
		if (endIndex >= collectionSize) {
			
			throw new IndexOutOfBoundsException("End index is greater than the"
					+ " size of the collection within IndexSeletor.");
			
		}
		
		// For example, begin 3 and end 1 over A, B, C, D selects B, C, D in collection order. The
		// copy below returns D, C, B.
		boolean reverseOrder = (beginIndex > endIndex);
		
		// switch the begin and end indexes if the order is reverse so that
		// the elements are selected in collection order; the results are
		// reversed afterwards
		if (reverseOrder) {
			
			int oldBegin = beginIndex;
			beginIndex = endIndex;
			endIndex = oldBegin;
			
		}
		
		// start at the 0 index in the collection
		index = 0;
		// isElementSelected() advances index once per call. The result is right only if each
		// element is tested once, in collection order, starting from index 0.
		ArrayList<E> selection = (ArrayList<E>) super.getSelectedElements(maxResultSize);
		// switch the indexes back for the next selection
		if (reverseOrder) { int oldBegin = beginIndex; beginIndex = endIndex; endIndex = oldBegin; }
		int selectionSize = selection.size();

		// if the begin and end indexes were switched, create a new list of
		// selected elements and copy them in reverse order
		if (reverseOrder && selectionSize > 0) {
			
			ArrayList<E> newSelection = new ArrayList<E>(selection.size());
			
			// Walks the forward selection from its end, so newSelection holds the reverse order.
			for (int i = selectionSize - 1; i >= 0; i--) {
				
				newSelection.add(selection.get(i));
				
			}
			
			return newSelection;
			
		}
		else
		{
			
			return selection;
			
		}
		
	}

	@Override
	protected boolean isElementSelected(Object element) {

		// index advances even when the element is rejected, so index stays equal to the element's
		// position in the collection.
		boolean isSelected = (index >= beginIndex) && (index <= endIndex);
		index++;
		
		return isSelected;
		
	}

}
