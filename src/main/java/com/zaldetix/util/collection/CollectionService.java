package com.zaldetix.util.collection;

import java.util.Collection;
import java.util.Iterator;

/**
 * <p>
 * CollectionService is an abstract Collection-iterating utility that is instantiated
 * with a Collection and then iterates that Collection.  Objects can subclass 
 * CollectionService and implement:
 * <ul>
 * <li>{@link #processElement(Object) processElement(...)} -- What to do with each 
 * Object that is encountered in the Collection.</li>
 * </ul>
 * <p>
 * For example, you want to print out each integer in a numeric collection:
 * <CODE>
 * // set up the Collection with the integers 1 through 10
 * Collection<Integer> integers = new ArrayList<Integer>();
 * for (int i = 1; i &lt;= 10; i++) {
 *   integers.add(i);
 * }
 * 
 * // we will execute the collection by sending each integer to stdout
 * CollectionExecutor<Integer> executor = new CollectionExecutor<Integer>(integers) {
 *   protected void processElement(Integer integer) {
 *     System.out.println(integer);
 *   }
 * };
 * executor.execute();
 * 
 * </CODE>
 * </p>
 *
 */
public abstract class CollectionService<E> {

  /**
   * setCollection rejects null, so this is non-null unless a subclass assigns the protected field
   * directly.
   */
  protected Collection<? extends E> collection;
  

  /**
   * Holds the iterator from the most recent iterateCollection call that reached iteration.
   */
  protected Iterator<? extends E> iterator;
  
 
  
  /**
   * <p>
   * Initializes a new CollectionService with the given
   * Collection.
   * </p>
   * @param collection -- The Collection of elements to process.
   * @throws NullPointerException if the given collection is null.
   */
  protected CollectionService(Collection<? extends E> collection) throws NullPointerException {
    // Goes through setCollection so the null check also applies at construction.
    setCollection(collection);
  }


  
  /**
   * <p>
   * Gets the Collection processed by this CollectionService instance.
   * </p>
   * @return The Collection processed by this CollectionService instance.
   */
  public Collection<? extends E> getCollection() {
    return collection;
  }

  
  
  /**
   * <p>
   * Sets the Collection to be processed.
   * </p> 
   * @param collection The Collection to be processed: this cannot be null.
   * @throws NullPointerException if the given collection is null.
   */
  public void setCollection(Collection<? extends E> collection) throws NullPointerException {
    if (collection == null) {
      throw new NullPointerException("The given collection cannot be null.");
    }
    this.collection = collection;
  }



  protected abstract void processElement(E object);



  
  /**
   * <p>
   * Iterates the Collection, calling the 
   * {@link #processElement(Object) processElement(...)} method for each Object in the Collection.
   * Subclasses of CollectionService implement the {@link #processElement(Object)} method.
   * </p>
   *
   */
  protected void iterateCollection() {

    // do if the collection isn't null or empty
    if (collection == null) {
      // Reached only if a subclass set the protected field to null directly.
      return;
    }
    // An empty collection returns before a new iterator is created, so the field keeps its
    // previous iterator.
    if (collection.size() == 0) {
      return;
    }

    /*
     * iterate the collection, passing each element to processElement
     */
    iterator = collection.iterator();

    while (iterator.hasNext()) {
      E object = iterator.next();
      // processElement must not structurally modify the collection; standard java.util collections
      // then throw ConcurrentModificationException.
      processElement(object);
    }

  }



}
