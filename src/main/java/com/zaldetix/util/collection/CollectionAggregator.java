package com.zaldetix.util.collection;

import com.zaldetix.beans.util.BeanService;
import com.zaldetix.util.AggregatorFunction;
import com.zaldetix.util.Index;

import java.util.Collection;

/**
 * <p>
 * CollectionAggregator is a Collection-iterating utility that passes each Collection element,
 * or the value of a JavaBean property of each element, to the AggregatorFunctions added with
 * {@link #addAggregatorFunction(AggregatorFunction) addAggregatorFunction(...)} or
 * {@link #addAggregatorFunction(String, AggregatorFunction) addAggregatorFunction(String, ...)}.
 * Calling {@link #aggregate()} starts every function and then iterates the Collection.
 * Multiple AggregatorFunctions can aggregate the same Collection at once.
 * </p>
 *  
 */
public class CollectionAggregator<T> extends CollectionService<T> {



  /* aggregator functions keyed by property name ("*" for whole elements) */
  private Index<String, AggregatorFunction <?>> aggregatorFunctionMap =  new Index<String, AggregatorFunction <?>>();



  /**
   * <p>
   * Creates a new CollectionAggregator for processing the given Collection.
   * </p>
   * @param collection -- The Collection to iterate and whose elements to
   * pass to the AggregatorFunction.
   * @throws NullPointerException if the given Collection is null.
   */
  public CollectionAggregator(Collection<T> collection) throws NullPointerException {
    super(collection);
  }

  
  
  /**
   * <p>
   * Adds an AggregatorFunction to aggregate.
   * </p>
   * @param function -- The AggregatorFunction to be added: this cannot be null.
   * @throws NullPointerException if the given AggregatorFunction is null.
   */
  public void addAggregatorFunction(AggregatorFunction <?> function) {
    // "*" is the key for functions that receive whole elements; processElement treats it
    // specially, so it cannot also serve as a property name.
    addAggregatorFunction("*", function);
  }

  
  
  /**
   * <p>
   * Adds an AggregatorFunction to aggregate a JavaBean property of each object in the
   * Collection.
   * </p>
   * @param propertyName -- The name of the JavaBean property of each object in the 
   * Collection to aggregate.
   * @param function -- The AggregatorFunction to be added: this cannot be null.
   * @throws NullPointerException if the propertyName or function is null.
   * @throws IllegalArgumentException if the propertyName is blank.
   */
  public void addAggregatorFunction(String propertyName, AggregatorFunction <?> function) {
    // The name and the function are both checked before anything is stored, so a failed call
    // leaves the map unchanged.
    validatePropertyParameter(propertyName);
    if (function == null) {
      throw new NullPointerException("The aggregator function provided to "
                    + "CollectionAggregator.addAggregation() cannot " +
                    		"be null.");
    }
    // Each key maps to a Collection of functions (see getAggregatorFunctions), so several
    // functions can share one property name.
    aggregatorFunctionMap.put(propertyName, function);
  }
  
  
  
  /**
   * <p>
   * Gets all AggregatorFunctions that are generically applied to 
   * all members of the Collection processed by this 
   * CollectionAggregator (see {@link #addAggregatorFunction(AggregatorFunction)}). 
   * </p>
   * @return -- The AggregatorFunctions in this CollectionAggregator instance
   * that don't have a property associated with them.
   */
  public Collection<AggregatorFunction <?>> getAggregatorFunctions() {
    return getAggregatorFunctions("*");
  }
 
  
  
  /**
   * <p>
   * Gets all AggregatorFunctions for the given property name.
   * </p>
   * @param propertyName -- The property name of the AggregatorFunctions to get
   * (see {@link #addAggregatorFunction(String, AggregatorFunction)}), or "*" to get
   * generic AggregatorFunctions (see {@link #addAggregatorFunction(AggregatorFunction)}).
   * @return The AggregatorFunctions stored for the given property name.
   * 
   * @throws NullPointerException if the propertyName is null.
   * @throws IllegalArgumentException if the propertyName is blank.
   */
  public Collection<AggregatorFunction <?>> getAggregatorFunctions(String propertyName) {
    validatePropertyParameter(propertyName);
    Collection<AggregatorFunction <?>> functions = aggregatorFunctionMap.get(propertyName);
    return functions;
  }



  private static void validatePropertyParameter(String propertyName) {
    if (propertyName == null) {
      throw new NullPointerException("The property name provided to "
                    + "CollectionAggregator.addAggregation() cannot " +
                            "be null.");
    }
    // trim() makes a whitespace-only name count as blank.
    if (propertyName.trim().length() == 0) {
      throw new IllegalArgumentException("The property name provided to "
                    + "CollectionAggregator.addAggregation() cannot " +
                            "be blank.");
    }
  }
  

  /**
   * <p>
   * Aggregates the Collection using the AggregatorFunctions that were added
   * using {@link #addAggregatorFunction(AggregatorFunction) addAggregatorFunction(...)}.
   * </p>
   *
   */
  public void aggregate() {

    // start each function before iterating
    for (String key : aggregatorFunctionMap.getKeys()) {
      // Every function is started before any element is passed on, so all functions begin from the
      // same point regardless of their key.
      for (AggregatorFunction functions : aggregatorFunctionMap.get(key)) {
        functions.start();
      }
    }

    // On an empty collection this returns at once: every function has been started but receives no
    // values.
    iterateCollection();

  }



  protected void processElement(T element) {

    for (String key : aggregatorFunctionMap.getKeys()) {
      for (AggregatorFunction functions : aggregatorFunctionMap.get(key)) {
        // The property value is read once per function, not once per key, so three functions on
        // one property read it three times for each element.
        if (key.equals("*")) {
          functions.aggregate(element);
        } else {
          functions.aggregate(BeanService.getPropertyValue(element, key));
        }
      }
    }

  }




}
