package com.zaldetix.util.collection;

import java.util.Collection;

/**
 * <p>
 * EqualsSelector is a Collection-iterating utility that returns all Collection elements  
 * that are "equal to" the given Object control, 
 * where the {@link Object#equals(Object) Object.equals(Object)} 
 * method is used to perform the equality test.
 * All Objects in the Collection must override Object.equals() to test for 
 * JavaBeans object equality.
 * </p>
 * 
 * <p>
 * For example, suppose you have a Collection of integers and you want to get all of the
 * elements that are equal to 5.  Using EqualsSelector, you can do this:
 * <CODE>
 * // set up the Collection with the integers 1 through 10
 * Collection<Integer> integers = new ArrayList<Integer>();
 * for (int i = 1; i &lt;= 10; i++) {
 *   integers.add(i);
 * }
 * 
 * // get the selection of integers equal to 5
 * EqualsSelector<Integer> selector = new EqualsSelector<Integer>(integers, 5);
 * Collection<Integer> result = selector.getSelectedElements();
 * 
 * // true: 1 == 1
 * System.out.println(result.size() == 1);
 * 
 * </CODE>
 * </p>
 *   
 */
public class EqualsSelector<E> extends CollectionSelector<E> {

  
  private E tester;


  /**
   * <p>
   * Creates a new EqualsSelector for processing the given Collection.
   * </p>
   * @param collection -- The Collection to iterate and whose elements to
   * test. It cannot be null.
   * @param tester -- The object used to test each Object in the collection. It
   * cannot be null.
   * @throws NullPointerException if the given Collection or tester Object is null.
   */
  public EqualsSelector(Collection<? extends E> collection, E tester)
      throws NullPointerException {
    super(collection);
    // setTester rejects null, so isElementSelected needs no null check on the tester.
    setTester(tester);
  }


  
  
  /**
   * <p>
   * Tests the Collection element and determines whether it is equal 
   * to the tester.
   * </p>
   * @param element -- the element to test.
   * @return <code>true</code> if the element <code>object</code> 
   * is equal to the tester, <code>false</code> otherwise.
   */
  protected boolean isElementSelected(E element) {
    // equals is called on the element, so a null element in the collection throws
    // NullPointerException.
    return element.equals(tester);
  }
  

  
  /**
   * <p>
   * Gets the Object to be tested for equality against each Object in the
   * Collection.
   * </p>
   * @return The object used to test each Object in the collection for
   * equality.
   */
  public E getTester() {
    return tester;
  }


  
  /**
   * @param tester the tester to set
   */
  public void setTester(E tester) throws NullPointerException {
    if (tester == null) {
      throw new NullPointerException("The given tester cannot be null.");
    }
    // A new tester affects only later selection calls; collections returned earlier are copies.
    this.tester = tester;
  }


  
}
