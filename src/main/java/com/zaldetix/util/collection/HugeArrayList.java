package com.zaldetix.util.collection;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * <p>
 * A <code>List</code> built on a <code>CachedCollection</code>: elements are kept
 * in cache files plus a local in-memory queue.  <code>remove(int)</code> and
 * <code>set(int, Object)</code> are not supported and return <code>null</code>;
 * <code>add(int, Object)</code> and <code>addAll(int, Collection)</code> are not
 * supported either and do nothing.
 * </p>
 * 
 */
public class HugeArrayList<E> extends CachedCollection<E> implements List<E> {

  
  
  
  /**
   * <p>
   * Creates a new HugeArrayList instance with an initial capacity
   * of 1,000 objects.
   * </p>
   */
  public HugeArrayList() {
    // The 1,000 is the in-memory limit passed on to CachedCollection.
    this(1000);
  }


  
  /**
   * <p>
   * Creates a new HugeArrayList instance with the given initial
   * capacity.
   * </p>
   * @param capacity -- The maximum number of objects to keep in 
   * memory at any given time.
   */
  public HugeArrayList(int capacity) {
    super(capacity);
  }


  
  public E get(int index) {
    
    // A negative index is rejected up front; an index past the end throws only after every block
    // has been scanned.
    if (index < 0) {
      throw new IndexOutOfBoundsException("HugeArrayList.get(int " + index + "):  Negative index not allowed.");
    }
    
    int firstElement = 0, lastElement = 0;

    // The cache files are counted first and localQueue last, so indexes continue from the files
    // into the queue.
    for (File file : cacheFiles) {
      
      ArrayList<E> list = loadFromFile(file);
      
      // A file that cannot be loaded is skipped and its elements are not counted, so later indexes
      // shift down.
      if (list == null) {
        continue;
      }
      
      lastElement += list.size();

      /*
       * If this cache block contains the desired element, return it
       */
      if (lastElement > index) {
        // For example, with blocks of sizes 3 and 4 and index 5: the first block gives lastElement
        // 3, which is not greater than 5; the second gives 7, so the result is element 5 - 3 = 2
        // of that block.
        return list.get(index - firstElement);
      }
      
      firstElement = lastElement;
      
    }

    /*
     * Desired element was not in any of the cached files. Try the
     * local cache. If it isn't there either, throw an exception.
     */
    lastElement += localQueue.size();

    if (lastElement > index) {
      return localQueue.get(index - firstElement);
    }
    
    throw new IndexOutOfBoundsException();

  }



  public int indexOf(Object o) {
    return indexOf(o, 0);
  }



  public int lastIndexOf(Object o) {
    // Searches forward from just past each hit; every search reloads the cache files, so the cost
    // grows with the number of matches.
    int index = -1, currentIndex = -1;

    while (true) {

      index = currentIndex;
      currentIndex = indexOf(o, currentIndex + 1);

      if (currentIndex < 0) {
        break;
      }

    }

    return index;
  }


  
  /**
   * Returns the index of an Object in this bean collection. If the element isn't
   * found at or beyond the given <code>index</code> then a -1 is returned.
   */
  private int indexOf(Object o, int index) {
    // declarations
    int firstElement = 0, lastElement = 0, localIndex, actualIndex, startOffset;

    // loop through all cache files
    for (File file : cacheFiles) {

      // load cache file
      ArrayList<E> list = loadFromFile(file);

      // skip blocks that could not be loaded
      if (list == null) {
        continue;
      }

      lastElement += list.size();
      // search this block only from the start index onwards
      startOffset = Math.max(index - firstElement, 0);
      // subList skips the elements before the start index; a start that lies beyond this block
      // skips the whole block.
      localIndex = startOffset < list.size() ? list.subList(startOffset, list.size()).indexOf(o) : -1;

      if (localIndex < 0) {
        // continue
      } else {
        actualIndex = firstElement + startOffset + localIndex;
        if (actualIndex >= index) {
          return actualIndex;
        }
      }

      firstElement = lastElement;

    }

    // get data in the local cache
    startOffset = Math.max(index - firstElement, 0);
    localIndex = startOffset < localQueue.size() ? localQueue.subList(startOffset, localQueue.size()).indexOf(o) : -1;
    if (localIndex >= 0) {
      return firstElement + startOffset + localIndex;
    }

    return -1;
    
  }



  public Iterator<E> iterator() {
      return new HugeArrayListIterator<E>(this);
  }



  public ListIterator<E> listIterator() {
      return new HugeArrayListListIterator<E>(this);
  }



  public ListIterator<E> listIterator(int index) {
    HugeArrayList<E> subList = new HugeArrayList<E>();
    // The iterator runs over a copy of the elements from index onward, so later changes to this
    // list are not seen through it.
    subList.addAll(this.subList(index, size));
    return subList.listIterator();
  }



  /**
   * Returns null and leaves the list unchanged, so HugeArrayListIterator.remove has no effect.
   */
  public E remove(int index) {
    // not supported
    return null;
  }



  public E set(int index, E element) {
    // not supported
    return null;
  }



  public void add(int index, E element) {
    // not supported
  }



  public boolean addAll(int index, Collection<? extends E> c) {
    // not supported
    return false;
  }



  /**
   * For example, fromIndex 2 and toIndex 5 collect elements 2, 3 and 4 from whichever blocks
   * overlap that range.
   */
  public List<E> subList(int fromIndex, int toIndex) {

    // create the output object
    HugeArrayList<E> subList = new HugeArrayList<E>(toIndex - fromIndex + 1);

    // declarations
    int firstElement = 0, lastElement = 0, beginOffset, toOffset;

    // loop through all cache files
    for (File file : cacheFiles) {

      // load cache file
      ArrayList<E> list = loadFromFile(file);

      // skip blocks that could not be loaded
      if (list == null) {
        continue;
      }

      lastElement += list.size();

      if (fromIndex < lastElement && toIndex >= firstElement) {

        // figure offsets
        beginOffset = fromIndex - firstElement;
        if (beginOffset < 0) {
          beginOffset = 0;
        }
        toOffset = toIndex - firstElement;
        if (toOffset > list.size()) {
          toOffset = list.size();
        }

        // add elements and offsets
        subList.addAll(list.subList(beginOffset, toOffset));

      }

      firstElement = lastElement;

    }

    // get data in the local cache
    lastElement += localQueue.size();
    if (fromIndex < lastElement && toIndex >= firstElement) {

      // figure offsets
      beginOffset = fromIndex - firstElement;
      if (beginOffset < 0) {
        beginOffset = 0;
      }
      toOffset = toIndex - firstElement;
      if (toOffset > localQueue.size()) {
        toOffset = localQueue.size();
      }

      // add elements and offsets
      subList.addAll(localQueue.subList(beginOffset, toOffset));

    }

    return subList;
  }



  @Override
  protected String getTempFilePrefix() {
    // Prefix for this class's temporary cache files, supplied to CachedCollection.
    return "hugeal";
  }



}
