package com.zaldetix.util.collection;

import java.util.Collection;

/**
 * <p>
 * A CollectionExecutor executes the objects it contains.
 * </p>
 * 
 */
public abstract class CollectionExecutor<E> extends CollectionService<E> {



  /**
   * <p>
   * Creates a new CollectionExecutor for processing the given Collection.
   * </p>
   * @param collection -- The Collection whose elements are to be executed.
   * @throws NullPointerException if the given collection is null.
   */
  protected CollectionExecutor(Collection<? extends E> collection) throws NullPointerException {
    // A null collection is rejected by CollectionService.setCollection.
    super(collection);
  }



  /**
   * <p>
   * Executes the Collection, calling the 
   * {@link #processElement(Object) processElement(...)} method for each Object in the Collection.
   * Subclasses of CollectionExecutor override the {@link #processElement(Object)} method to 
   * execute the object.
   * </p>
   *
   */
  public void execute() {
    // Does nothing for an empty collection; otherwise processElement runs once per element, in
    // iterator order.
    iterateCollection();
  }



}
