package com.zaldetix.util.collection;

import com.zaldetix.beans.util.BeanService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * <p>
 * A CollectionPropertySelector retrieves specific property values from
 * JavaBeans contained in a Collection.
 * </p>
 * 
 */
public class CollectionPropertySelector<BeanType> {

  
  private Collection<BeanType> beans;
  
  
  
  /**
   * <p>
   * Creates a new CollectionPropertySelector with the given Collection
   * of JavaBeans.
   * </p>
   * @param beans -- The JavaBeans Collection upon which to base property
   * selection.
   */
  public CollectionPropertySelector(Collection<BeanType> beans) {
    // The collection is kept by reference, not copied, so later changes to it show up in get().
    this.beans = beans;
  }
  
  
  
  /**
   * <p>
   * Creates a new CollectionPropertySelector with the given array
   * of JavaBeans.
   * </p>
   * @param beanArray -- The JavaBeans array upon which to base property
   * selection.
   */
  public CollectionPropertySelector(BeanType[] beanArray) {
    // Arrays.asList returns a fixed-size view backed by the array, so changes to beanArray
    // elements are seen here.
    this(Arrays.asList(beanArray));
  }
  

  
  /**
   * <p>
   * Gets the JavaBeans Collection that backs this 
   * CollectionPropertySelector (see {@link #setBeans(Collection)} ).
   * </p>
   * @return The JavaBeans for this CollectionPropertySelector.
   */
  public Collection<BeanType> getBeans() {
    return beans;
  }
  
  
  
  /**
   * <p>
   * Sets the JavaBeans Collection to which this CollectionPropertySelector applies.
   * </p>
   * @param beans -- The Collection of JavaBeans.
   */
  public void setBeans(Collection<BeanType> beans) {
    this.beans = beans;
  }
  

  
  /**
   * <p>
   * Gets all of the values of the given property name from 
   * all of the JavaBeans instances in this CollectionPropertySelector.
   * </p>
   * @param propertyName -- The property name to get the values for
   * (cannot be null or empty).
   * @param propertyType -- The class type of the property.
   * @return The Collection of property values.
   * 
   * @throws IllegalArgumentException if the propertyName is null or empty 
   */
  public <T> Collection<T> get(String propertyName, Class<T> propertyType) {
    
    // validate the propertyName
    if (propertyName == null || propertyName.trim().length() == 0) {
      // Both null and whitespace-only names throw IllegalArgumentException here, unlike
      // CollectionAggregator, which throws NullPointerException for null.
      throw new IllegalArgumentException("The propertyName is null or empty");
    }
    
    // get the property values
    ArrayList<T> allFields = new ArrayList<T>(beans.size());
    
    // The result has one entry per bean, in iteration order, with duplicates and null values kept.
    for (BeanType bean : beans) {
      // Unchecked cast: a value of the wrong type is not detected here but only when the caller
      // reads it as T.
      T field = (T) BeanService.getPropertyValue(bean, propertyName);
      allFields.add(field);
    }
    
    return allFields;

  }
  
  
  
}
