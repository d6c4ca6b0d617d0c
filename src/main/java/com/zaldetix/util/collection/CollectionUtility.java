package com.zaldetix.util.collection;

import com.zaldetix.beans.util.BeanService;
import com.zaldetix.util.Pair;
import com.zaldetix.util.comparator.AnyObjectComparator;
import com.zaldetix.util.comparator.BeanComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * <p>
 * Utility to support collections of JavaBeans objects.
 * </p>
 * 
 */
public final class CollectionUtility {
    /**
    * The Comparator used to compare the property values of two objects.
    */
   private static AnyObjectComparator comparator = new AnyObjectComparator();


   /**
    * Private so the class is used only through its static methods.
    */
   private CollectionUtility() {
   }

   
   
   /**
    * <p>
    * Pairs up the items of two collections by comparing the given properties.
  * </p>
  * @param <T1> -- The first type parameter.
  * @param <T2> - The second type parameter.
  * @param collection1 - Collection #1
  * @param collection2 - Collection #2
  * @param compareProperties - Names of JavaBeans properties used to compare
  *        the objects. Comparison is performed by iterating over these names
  *        in order, falling to the next property name only if there is a match.
  * @return The <code>Pair</code> objects, in sorted order. Each <code>Pair</code>
  *         holds the object from collection1 first and the object from collection2
  *         second; an object without a match in the other collection is paired with
  *         <code>null</code>.  Returns <code>null</code> if any argument is
  *         <code>null</code>.
  */
   @SuppressWarnings("unchecked")
   public static <T1, T2> Collection<Pair<T1, T2>> getDiff(Collection<T1> collection1,
       Collection<T2> collection2, String... compareProperties) {

     // Null arguments yield null rather than an empty collection, so callers must check the
     // result.
     if (collection1 == null || collection2 == null || compareProperties == null) {
       return null;
     }
     return getDiff(collection1, collection2, Arrays.asList(compareProperties));
     
   }


   
   /**
    * <p>
    * Pairs up the items of two collections by comparing the given properties.
    * </p>
    * @param <T1> -- The first type parameter.
    * @param <T2> - The second type parameter.
    * @param collection1 - Collection #1
    * @param collection2 - Collection #2
    * @param compareProperties - Names of JavaBeans properties used to compare
    *        the objects. Comparison is performed by iterating over these names
    *        in order, falling to the next property name only if there is a match.
    * @return The <code>Pair</code> objects, in sorted order. Each <code>Pair</code>
    *         holds the object from collection1 first and the object from collection2
    *         second; an object without a match in the other collection is paired with
    *         <code>null</code>.  Returns <code>null</code> if any argument is
    *         <code>null</code>.
    */
   public static <T1, T2> Collection<Pair<T1, T2>> getDiff(Collection<T1> collection1,
       Collection<T2> collection2, Collection<String> compareProperties) {


     if (collection1 == null || collection2 == null || compareProperties == null) {
       return null;
     }


     ArrayList<Pair<T1, T2>> diff = new ArrayList<Pair<T1, T2>>();
     int c1Size = collection1.size();
     int c2Size = collection2.size();

     // neither collection has entries, so there's nothing to logical-compare
     if (c1Size == 0 && c2Size == 0) {
       // The returned empty list is a new, mutable ArrayList.
       return diff;
     }
     
     // one collection is empty - just build a complete diff from the other collection
     else if (c1Size == 0) {
       // This shortcut keeps the other collection's own iteration order; no sorting is done on
       // this path.
       for (T2 e : collection2) {
         diff.add(new Pair<T1, T2>(null, e));
       }
       return diff;
     } 
     else if (c2Size == 0) {
       for (T1 e : collection1) {
         diff.add(new Pair<T1, T2>(e, null));
       }
       return diff;
     }
     
     // build sorted collections from the two passed in
     ArrayList<T1> al1 = new ArrayList<T1>(collection1);
     ArrayList<T2> al2 = new ArrayList<T2>(collection2);
     // Both lists are sorted by the same properties that compare() checks below; the merge pairs
     // items correctly only if those two orderings agree.
     BeanComparator<T1> sorter1 = new BeanComparator<T1>(compareProperties);
     BeanComparator<T2> sorter2 = new BeanComparator<T2>(compareProperties);
     Collections.sort(al1, sorter1);
     Collections.sort(al2, sorter2);
     

     // Walks both sorted lists like a merge. For example, keys 1,3 and 2,3 give (1,null),
     // (null,2), (3,3).
     for (int i1 = 0, i2 = 0; i1 < c1Size || i2 < c2Size;) {
       // an exhausted collection yields null
       T1 v1 = (i1 < c1Size ? al1.get(i1) : null);
       T2 v2 = (i2 < c2Size ? al2.get(i2) : null);
       // When one list runs out its value is null, which compare() ranks after any object, so the
       // rest of the other list is emitted unpaired.
       int cmp = compare(v1, v2, compareProperties);
      
       // the values are the same in all properties: pair them and advance both
       if (cmp == 0) {
         Pair<T1, T2> entry = new Pair<T1, T2>(v1, v2);
         diff.add(entry);
         // Equal items are paired one to one; an extra duplicate on one side ends up paired with
         // null.
         ++i1;
         ++i2;
       } 
       // the value with the "first" properties represents a difference and the 
       // second value must be compared again to it
       else if (cmp < 0) {
         Pair<T1, T2> entry = new Pair<T1, T2>(v1, null);
         diff.add(entry);
         ++i1;
       } 
       // the value with the "second" properties represents a difference and the 
       // first value must be compared again to it
       else {
         Pair<T1, T2> entry = new Pair<T1, T2>(null, v2);
         diff.add(entry);
         ++i2;
       }
       

     }
     
     return diff;
     
   }

   
   
   /*
    * Compare two objects using their given compare properties; a null object
    * sorts after a non-null one.
    */
   @SuppressWarnings({ "unchecked", "rawtypes" })
   private static int compare(Object v1, Object v2, Collection<String> compareProperties) {
     // Null sorts last so that an exhausted list never wins the comparison.
     if (v1 == null && v2 == null) {
       return 0;
     }
     if (v1 == null) {
       return 1;
     }
     if (v2 == null) {
       return -1;
     }
     Iterator iterator = compareProperties.iterator();
     while (iterator.hasNext()) {
       String property = (String) iterator.next();
       Object p1 = BeanService.getPropertyValue(v1, property);
       Object p2 = BeanService.getPropertyValue(v2, property);
       // Properties are compared in the order given, and the first non-zero result decides.
       int cmp = comparator.compare(p1, p2);
       if (cmp != 0) {
         return cmp;
       }
     }
     return 0;
   }
   

   
}
