package com.zaldetix.util.collection;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>
 * CollectionSelector is an abstract Collection-iterating utility that returns all Collection elements
 * that meet a given contract (as determined by the 
 * {@link #isElementSelected(Object) isElementSelected(...)} abstract method).
 * Subclasses implement the {@link #isElementSelected(Object) isElementSelected(...)} method.
 * For example, 
 * any Object could be selected if it is less than 5 (see {@link DifferenceSelector}).
 * </p>
 * 
 * <p>
 * For example, suppose you have a Collection of integers and you want to get all of the
 * elements that are less than 5.  Using DifferenceSelector, you can do this:
 * <CODE>
 * // set up the Collection with the integers 1 through 10
 * Collection<Integer> integers = new ArrayList<Integer>();
 * for (int i = 1; i &lt;= 10; i++) {
 *   integers.add(i);
 * }
 * // get the selection of integers less than 5
 * DifferenceSelector<Integer> selector = new DifferenceSelector<Integer>(integers,
 *    5, DifferenceSelector.SELECT_IF_LESS_THAN);
 * Collection<Integer> selectedIntegers = selector.getSelectedElements();
 * 
 * // true: 4 == 4
 * System.out.println(selectedIntegers.size() == 4);
 * 
 * // these objects will print out in the following order: 1,2,3,4
 * for (Integer integer : selectedIntegers) {
 *   System.out.println(integer);
 * }
 * 
 * </CODE>
 * </p>
 */
public abstract class CollectionSelector<E> extends CollectionService<E> {



  /* the number of elements allowed, or zero (0) for unlimited */
  private int maxResultSize;

  
  /* the current number of elements in the selection */
  private int currentResultSize;

  
  /* the elements selected during the last iteration */
  private ArrayList<E> selection;



  /**
   * <p>
   * Creates a new CollectionSelector for processing the given Collection.
   * </p>
   * @param collection -- The Collection to iterate and whose elements to
   * test.
   * @throws NullPointerException if the given Collection is null.
   */
  protected CollectionSelector(Collection<? extends E> collection) throws NullPointerException {
    super(collection);
  }



  /**
   * <p>
   * Retrieves all of the Objects in the Collection that are considered
   * "selected" (see {@link #isElementSelected(Object)}).
   * </p>
   * @return The Collection of matching Objects in the Collection 
   * associated with this CollectionSelector (empty if none match).
   */
  public Collection<E> getSelectedElements() {
    // Zero means no limit; see processElement.
    return getSelectedElements(0);
  }

  
  
  /**
   * <p>
   * Retrieves a given number of Objects in the Collection associated
   * with this CollectionSelector that are considered "selected" 
   * (see {@link #isElementSelected(Object)}).
   * </p>
   * @param maxResultSize -- The number of elements to return, or zero (0) for the
   * entire selection.
   * @return The matching Collection of selected elements (which will have at most 
   * the size given by maxResultSize).
   */
  public synchronized Collection<E> getSelectedElements(int maxResultSize) {

    // synchronized because the count, limit and selection fields are shared by every call. This
    // overwrites any value given to setMaxResultSize, and the count restarts from zero.
    this.maxResultSize = maxResultSize;
    currentResultSize = 0;
    if (selection != null) {
      selection.clear();
      selection = null;
    }
    selection = new ArrayList<E>();

    iterateCollection();

    // A shallow copy is returned: callers may change the collection without touching selection,
    // but the element objects are shared.
    return (Collection<E>) selection.clone();

  }


  
  /**
   * <p>
   * Retrieves one selected element (as per {@link #isElementSelected(Object) isElementSelected(...)})
   * based on the given elementNumber.  For example, if elementNumber is 2, the result will be
   * the 3rd "selected" element, while elementNumber 4 will return the 5th "selected" element,
   * or null if there are fewer than 5 "selected" elements.
   * </p>
   * @param elementNumber -- The element number (cannot be negative).
   * @return The specific "selected" element in position elementNumber, or null if there are
   * fewer than elementNumber+1 "selected" elements.
   */
  public synchronized E getSelectedElement(int elementNumber) throws IllegalArgumentException {

    if (elementNumber < 0) {
      throw new IllegalArgumentException(getClass().getName() + ".getSelectedElement(int elementNumber): The elementNumber cannot be negative.");
    }
    
    // select up to and including the requested element
    maxResultSize = elementNumber + 1;
    currentResultSize = 0;
    selection = new ArrayList<E>();

    iterateCollection();
    
    // Fewer than elementNumber + 1 matches yields null rather than an exception.
    if (elementNumber >= selection.size()) {
      return null;
    } else {
      return selection.get(elementNumber);
    }
    
  }

  
  
  /**
   * <p>
   * Tests the Collection element and determines whether it is to be
   * "selected."
   * </p>
   * @param element -- the element to test.
   * @return <code>true</code> if the element <code>object</code> 
   * matches the criteria, <code>false</code> otherwise.
   */
  protected abstract boolean isElementSelected(E element);
  
  
  
  protected void processElement(E object) {
    // Once the limit is reached, the remaining elements are skipped without calling
    // isElementSelected, but the iteration still runs to the end.
    if ((maxResultSize > 0) && (currentResultSize == maxResultSize)) {
      return;
    } else 
    if( isElementSelected(object) ) {
      selection.add(object);
      currentResultSize++;
    }
  }


  
  /**
   * @return the maxResultSize
   */
  public int getMaxResultSize() {
    return maxResultSize;
  }


  
  /**
   * @param maxResultSize the maxResultSize to set
   */
  public void setMaxResultSize(int maxResultSize) {
    // Any value set here is replaced by the next getSelectedElements or getSelectedElement call.
    this.maxResultSize = maxResultSize;
  }

  

}
