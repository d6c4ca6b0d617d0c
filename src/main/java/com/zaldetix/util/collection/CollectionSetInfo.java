package com.zaldetix.util.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * "Set math" utility for Collections.  Pass in two Collections, then receive a
 * Set that represents any of the following:
 * <ul> 
 * <li>Union</li>
 * <li>Exclusive (to one or other Collection)</li>
 * <li>Intersection (duplicates between the two Collections)</li>
 * </ul>
 * </p>
 *
 */
public class CollectionSetInfo<T> {



  private ArrayList<T> first;
  private ArrayList<T> second;


  
  /**
   * <p>
   * Evaluates two Collections for set-like information.
   * </p>
   * @param first -- The first Collection.
   * @param second -- The second Collection.
   */
  public CollectionSetInfo(Collection<T> first, Collection<T> second) {
    createElements(first, second);
  }



  private void createElements(Collection<T> first, Collection<T> second) {
    // Copies are taken here, so later changes to the argument collections do not affect results. A
    // null argument throws from the ArrayList constructor.
    this.first = new ArrayList<T>(first);
    this.second = new ArrayList<T>(second);
  }



  /**
   * <p>
   * Gets the union of the two Collections.
   * </p>
   * @return The elements found in either Collection.
   */
  public Set<T> getUnion() {
    // Duplicates are dropped using ArrayList.contains, which relies on equals() and costs time
    // proportional to the square of the element count.
    ArrayList<T> uniqueItems = new ArrayList<T>();
    addUniqueItems(first, uniqueItems);
    addUniqueItems(second, uniqueItems);
    return new HashSet<T>(uniqueItems);
  }



  private void addUniqueItems(ArrayList<T> source, ArrayList<T> result) {
    for (T o : source) {
      if (! result.contains(o)) {
        result.add(o);
      }
    }
  }




  /**
   * <p>
   * Gets the intersection of the two collections.
   * </p>
   */
  public Set<T> getIntersection() {

    ArrayList<T> intersection = new ArrayList<T>();
    int firstSize = first.size();
    int secondSize = second.size();
    int maxSize = Math.max(firstSize, secondSize);
    // When the sizes are equal, the first collection is treated as the long one.
    ArrayList<T> longList = maxSize == firstSize ? first : second;
    ArrayList<T> shortList = maxSize == firstSize ? second : first;

    for (T o : longList) {
      if (shortList.contains(o)) {
        intersection.add(o);
      }
    }

    // The HashSet loses list order, and an element repeated in both lists appears only once.
    return new HashSet<T>(intersection);

  }

  


  /**
   * <p>
   * Gets the elements that are in the first Collection but not 
   * the second.
   * </p>
   */
  public Set<T> getExclusiveInFirst() {
    return getExclusive(first, second);
  }


  
  public Set<T> getExclusiveInSecond() {
    return getExclusive(second, first);
  }


  
  private Set<T> getExclusive(ArrayList<T> first, ArrayList<T> second) {

    ArrayList<T> exclusion = new ArrayList<T>();

    // Membership is decided by equals(); an element present twice in first and absent from second
    // appears once.
    for (T o : first) {
      if (! second.contains(o)) {
        exclusion.add(o);
      }
    }

    return new HashSet<T>(exclusion);
  }



}
