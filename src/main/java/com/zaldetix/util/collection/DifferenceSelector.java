package com.zaldetix.util.collection;

import java.util.Collection;
import java.util.Comparator;

/**
 * <p>
 * DifferenceSelector is a Collection-iterating utility that returns all Collection elements  
 * that are "less than", "equal to" or "greater than" the given control, 
 * where the {@link Comparable#compareTo(Object) Comparable.compareTo(Object)} or 
 * {@link Comparator#compare(Object, Object) Comparator.compare(Object, Object)} method is used
 * to determine each Collection element's "value."
 * The control is one of the following:
 *   <ul>
 *   <li>A {@link java.lang.Comparable} that knows how to compare itself against each element.</li>
 *   <li>A {@link java.util.Comparator} and a tester Object (see {@link #setComparison(Comparator, Object)}).</li>
 *   </ul>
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
 * 
 * // get the selection of integers less than 5
 * DifferenceSelector<Integer> selector = new DifferenceSelector<Integer>(integers,
 *    5, DifferenceSelector.SELECT_IF_LESS_THAN);
 * Collection<Integer> result = selector.getSelectedElements();
 * 
 * // true: 4 == 4
 * System.out.println(result.size() == 4);
 * 
 * // these objects will print out in the following order: 1,2,3,4
 * for (Integer integer : result) {
 *   System.out.println(integer);
 * }
 * 
 * </CODE>
 * </p>
 * 
 * <p>
 * The {@link #setComparison(Comparator, Object) setComparison(...)} method allows objects that don't
 * implement the {@link java.lang.Comparable} interface to still be filtered using 
 * the {@link java.util.Comparator} interface.
 * The tester Object is required for this approach.
 * </p>
 *   
 */
public class DifferenceSelector<E> extends CollectionSelector<E> {


  
  /**
   * Used for {@link #compareType}.  Selects if an Object is less than the given Comparable.
   */
  public static final int SELECT_IF_LESS_THAN = -1;
  

  /**
   * Used for {@link #compareType}.  Selects if an Object is exactly equal to the given Comparable.
   */
  public static final int SELECT_IF_EQUAL_TO = 0;
  

  /**
   * Used for {@link #compareType}.  Selects if an Object is greater than the given Comparable.
   */
  public static final int SELECT_IF_GREATER_THAN = 1;

  
  
  /* the Comparable against which all others in the Collection are compared */
  private Comparable<E> comparable;


  /* the object used (as opposed to the object's own compareTo method) to
   * determine whether an Object is greater, equal to, or less than the 
   * given tester */
  private Comparator<E> comparator;

  
  /* indicates the type of comparison for the filter, such as 
   * SELECT_IF_GREATER_THAN, SELECT_IF_LESS_THAN */
  private int compareType;


  /**
   * Read only in comparator mode; setComparable leaves it unchanged.
   */
  private E tester;



  /**
   * <p>
   * Creates a new DifferenceSelector for processing the given Collection.
   * </p>
   * @param collection -- The Collection to iterate and whose elements to
   * test.
   * @param tester -- The object used to test each Object in the collection
   * @param compareType -- One of the following:  
   * <ul>
   * <li>{@link #SELECT_IF_LESS_THAN} if an Object is to be selected based
   * on being less than the tester</li>
   * <li>{@link #SELECT_IF_EQUAL_TO} if an Object is to be selected based
   * on being equal to the tester.</li>
   * <li>{@link #SELECT_IF_GREATER_THAN}
   * if an Object is to be selected based on being greater than the tester.</li>
   * </ul>
   * @throws NullPointerException if the given Collection is null.
   * @throws NullPointerException if the given tester Object is null.
   * @throws IllegalArgumentException if the compareType is invalid.
   */
  public DifferenceSelector(Collection<? extends E> collection, Comparable<E> tester,
      int compareType) throws NullPointerException, IllegalArgumentException {
    // The collection is checked first, then the tester, then compareType, so a null collection
    // throws before the other arguments are examined.
    super(collection);
    setComparable(tester);
    setCompareType(compareType);
  }


  
  /**
   * <p>
   * Creates a new DifferenceSelector for processing the given Collection.
   * </p>
   * @param collection -- The Collection to iterate and whose elements to
   * test.
   * @param comparator -- The Comparator for comparing the elements in
   * the Collection.
   * @param tester -- The object used to test each Object in the collection
   * @param compareType -- One of the following:  
   * <ul>
   * <li>{@link #SELECT_IF_LESS_THAN} if an Object is to be selected based
   * on being less than the tester</li>
   * <li>{@link #SELECT_IF_EQUAL_TO} if an Object is to be selected based
   * on being equal to the tester.</li>
   * <li>{@link #SELECT_IF_GREATER_THAN}
   * if an Object is to be selected based on being greater than the tester.</li>
   * </ul>
   * @throws NullPointerException if the given Collection is null.
   * @throws NullPointerException if the given comparator is null.
   * @throws NullPointerException if the given tester Object is null.
   * @throws IllegalArgumentException if the compareType is invalid.
   */
  public DifferenceSelector(Collection<? extends E> collection, Comparator<E> comparator,
      E tester, int compareType) throws NullPointerException, IllegalArgumentException {
    super(collection);
    // setComparison clears any Comparable, so this instance is in comparator mode from the start.
    setComparison(comparator, tester);
    setCompareType(compareType);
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
  protected boolean isElementSelected(E element) {

    // Each setter clears the other mode, so exactly one of comparable and comparator is non-null,
    // and at most one of the two switch blocks runs.
    if (comparable != null) {

      // setCompareType accepts only the three constants, so the switch has no default case.
      switch (compareType) {

        case SELECT_IF_LESS_THAN :
          // The comparison is relative to the tester: tester.compareTo(element) > 0 means the
          // element is smaller. For example, tester 5 selects 4 but not 5 or 6.
          if (comparable.compareTo(element) > 0) {
            return true;
          }
          break;

        case SELECT_IF_EQUAL_TO :
          // Equality is decided by compareTo, not by equals().
          if (comparable.compareTo(element) == 0) {
            return true;
          }
          break;

        case SELECT_IF_GREATER_THAN :
          // A negative result means the tester is smaller, so the element is greater.
          if (comparable.compareTo(element) < 0) {
            return true;
          }
          break;

      }

    }

    if (comparator != null) {
      switch (compareType) {

        case SELECT_IF_LESS_THAN :
          // The arguments are passed as (tester, element), so the same sign rules apply as in the
          // Comparable branch.
          if (comparator.compare(tester, element) > 0) {
            return true;
          }
          break;

        case SELECT_IF_EQUAL_TO :
          if (comparator.compare(tester, element) == 0) {
            return true;
          }
          break;

        case SELECT_IF_GREATER_THAN :
          if (comparator.compare(tester, element) < 0) {
            return true;
          }
          break;

      }

    }

    // Also reached when the element fails the chosen compareType.
    return false;

  }
  

  
  /**
   * <p>
   * Gets the {@link java.lang.Comparable} that this CollectionSelector uses to compare each
   * Object in the Collection.
   * </p>
   * @return The Comparable against which each Object in the selected Collection is compared.
   */
  public Comparable<E> getComparable() {
    return comparable;
  }
  
  
  
  /**
   * <p>
   * Gets the {@link java.util.Comparator} that this CollectionSelector uses to compare
   * each Object in the Collection to the tester Object.
   * </p>
   * @return The Comparator with which each Object in the selected Collection is compared.
   */
  public Comparator<E> getComparator() {
    return comparator;
  }

  
  
  /**
   * <p>
   * Gets the type of comparison that this DifferenceSelector uses to compare each
   * Object in the Collection to the Comparable (a.k.a the "control" Object).
   * Returns one of the following:  
   * <ul>
   * <li>{@link #SELECT_IF_LESS_THAN} if an Object is to be selected based
   * on being less than the Comparable</li>
   * <li>{@link #SELECT_IF_EQUAL_TO} if an Object is to be selected based
   * on being equal to the Comparable.</li>
   * <li>{@link #SELECT_IF_GREATER_THAN}
   * if an Object is to be selected based on being greater than the Comparable.</li>
   * </ul>  
   * </p>
   * @return The type of comparison for the DifferenceSelector.
   */
  public int getComparisonType() {
    return compareType;
  }



  /**
   * <p>
   * Sets the Comparable against which each Object in the Collection is compared,
   * replacing any Comparator set before.
   * </p>
   * @param comparator -- The Comparable to compare each Object in the Collection to.
   * @throw NullPointerException if the given Comparable is null.
   */
  public void setComparable(Comparable<E> comparator) throws NullPointerException {
    // Clearing comparator keeps only one mode active; the old tester is left in place but is not
    // read while comparator is null.
    if (comparator == null) {
      throw new NullPointerException("The given Comparable cannot be null.");
    }
    this.comparable = comparator;
    this.comparator = null;
  }
 
  

  /**
   * <p>
   * Sets a {@link java.util.Comparator} to compare each Object in the Collection to the 
   * tester Object, replacing any Comparable set before.
   * </p>
   * @param comparator The Comparator to use to compare each Object in the Collection to 
   * the tester.
   * @param tester The 'control' Object used by the Comparator (each Object in the Collection will 
   * be compared to this Object).
   * @throw NullPointerException if the given comparator or tester is null.
   */
  public void setComparison(Comparator<E> comparator, E tester) throws NullPointerException {
    if (comparator == null) {
      throw new NullPointerException("The given comparator cannot be null.");
    }
    if (tester == null) {
      throw new NullPointerException("The given tester cannot be null.");
    }
    // The fields are assigned only after both checks pass, so a failed call leaves the previous
    // mode in place.
    this.comparator = comparator;
    this.tester = tester;
    this.comparable = null;
  }

  
  
  /**
   * <p>
   * Sets the type of comparison that the DifferenceSelector uses to compare each
   * Object in the Collection to the Comparable received in the constructor.
   * </p>
   * @param compareType -- One of the following:  
   * <ul>
   * <li>{@link #SELECT_IF_LESS_THAN} if an Object is to be selected based
   * on being less than the Comparable</li>
   * <li>{@link #SELECT_IF_EQUAL_TO} if an Object is to be selected based
   * on being equal to the Comparable.</li>
   * <li>{@link #SELECT_IF_GREATER_THAN}
   * if an Object is to be selected based on being greater than the Comparable.</li>
   * </ul>
   */
  public void setCompareType(int compareType) throws IllegalArgumentException {
    // Any value other than the three constants throws and leaves the previous compareType
    // unchanged.
    switch (compareType) {
      case SELECT_IF_LESS_THAN :
      case SELECT_IF_EQUAL_TO :
      case SELECT_IF_GREATER_THAN :
        this.compareType = compareType;
        break;
      default :
        throw new IllegalArgumentException("The compareType is invalid.");
    }
  }
  

  
}
