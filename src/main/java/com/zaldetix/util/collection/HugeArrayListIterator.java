/*
 * Walks a HugeArrayList by position, asking size() on each hasNext() and get(index) on each
 * next().
 */
package com.zaldetix.util.collection;

import java.util.Iterator;

public class HugeArrayListIterator<E> implements Iterator<E> {
  
  HugeArrayList<E> hugeArrayList;
  int index;
  
  
  HugeArrayListIterator(HugeArrayList<E> hugeArrayList) {
    this.hugeArrayList = hugeArrayList;
    this.index = 0;
  }

   public boolean hasNext() {
     if (index < hugeArrayList.size()) {
       return true;
     } else {
       return false;
     }
   }

   public E next() {
     // Advanced first, so get(index-1) returns the current element; past the end, get throws
     // IndexOutOfBoundsException.
     index++;
     return hugeArrayList.get(index-1);
   }

   public void remove() {
     hugeArrayList.remove(index - 1);
   }


}
