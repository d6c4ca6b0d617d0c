/*
 * Tests the collection helpers of this package: selectors that filter a list by difference,
 * equality, type, regular expression, index range or bean property; aggregators that run functions
 * over each element or over one of its properties; lists and sets that keep elements unique or
 * ordered; and a list that moves elements out to cache files. Most checks start from ONE_TO_TEN or
 * a list of three names. The iterated helper walks a collection through its iterator, so the order
 * that iteration yields is what gets compared.
 */
package com.zaldetix.util.collection;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.zaldetix.business.Name;
import com.zaldetix.math.Fraction;
import com.zaldetix.util.CountAggregator;
import com.zaldetix.util.NumericalAggregator;

class CollectionsTest
{
   /**
    * Arrays.asList gives a fixed-size list, so the tests read it but none can add to or remove
    * from it.
    */
   private static final List<Integer> ONE_TO_TEN = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10);

   private static <T> List<T> iterated(Iterable<T> iterable)
   {
      List<T> list = new ArrayList<>();
      for (T t : iterable)
      {
         list.add(t);
      }
      return list;
   }

   @Test
   void selectors()
   {
      // "Less than 5" is strict and selects 1 to 4, leaving 5 out.
      assertEquals(Arrays.asList(1, 2, 3, 4), new DifferenceSelector<Integer>(ONE_TO_TEN, 5,
            DifferenceSelector.SELECT_IF_LESS_THAN).getSelectedElements());
      // With a reversed comparator, "greater than 8" means coming after 8 in reverse order, so the
      // numbers below 8 are selected.
      DifferenceSelector<Integer> byComparator = new DifferenceSelector<>(ONE_TO_TEN, Comparator.reverseOrder(), 8,
            DifferenceSelector.SELECT_IF_GREATER_THAN);
      assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7), byComparator.getSelectedElements());
      // The int argument limits the result to the first two selected elements, while
      // getSelectedElement(2) returns the element at index 2 of the selection, which is 3.
      assertEquals(Arrays.asList(1, 2), byComparator.getSelectedElements(2));
      assertEquals(Integer.valueOf(3), byComparator.getSelectedElement(2));
      assertEquals(Arrays.asList(4), new EqualsSelector<>(ONE_TO_TEN, 4).getSelectedElements());
      assertEquals(Arrays.asList("b", "c"), new InstanceSelector<Object>(Arrays.asList(1, "b", 2.0, "c"), String.class)
            .getSelectedElements());
      // "a1" is selected although the whole string is not a digit, so the pattern is searched for
      // within each string rather than matched against all of it.
      assertEquals(Arrays.asList("a1", "c22"), new RegexSelector(Arrays.asList("a1", "b", "c22"), "\\d")
            .getSelectedElements());
      // A start index above the end index walks backwards: indices 5 down to 2 give 6, 5, 4, 3,
      // and a second call returns the same list.
      IndexSelector<Integer> reverse = new IndexSelector<>(ONE_TO_TEN, 5, 2);
      assertEquals(Arrays.asList(6, 5, 4, 3), reverse.getSelectedElements());
      assertEquals(Arrays.asList(6, 5, 4, 3), reverse.getSelectedElements());
      // Index 10 is past the end of a ten-element list, so the selection throws.
      assertThrows(IndexOutOfBoundsException.class, () -> new IndexSelector<>(ONE_TO_TEN, 2, 10).getSelectedElements());
      assertTrue(new IndexSelector<>(new ArrayList<Integer>()).getSelectedElements().isEmpty());
      List<Name> names = Arrays.asList(new Name("Ann Jones"), new Name("Bob Lee"), new Name("Cy Jones"));
      PropertyValueSelector<Name> joneses = new PropertyValueSelector<>(names, "lastName", "Jones");
      assertEquals(Arrays.asList(names.get(0), names.get(2)), joneses.getSelectedElements());
      // firstName greater than "Bob" in string order keeps Cy and drops Ann, and this condition is
      // combined with the last-name condition.
      joneses.addPropertyValueMap("firstName", "Bob", PropertyValueSelector.IS_GREATER_THAN);
      assertEquals(Arrays.asList(names.get(2)), joneses.getSelectedElements());
      // two conditions on one property must both hold
      PropertyValueSelector<Name> between = new PropertyValueSelector<>(names);
      between.addPropertyValueMap("firstName", "Ann", PropertyValueSelector.IS_GREATER_THAN);
      between.addPropertyValueMap("firstName", "Cy", PropertyValueSelector.IS_LESS_THAN);
      assertEquals(Arrays.asList(names.get(1)), between.getSelectedElements());
   }

   @Test
   void aggregators()
   {
      List<Name> names = Arrays.asList(new Name("Ann Jones"), new Name("Bob Lee"), new Name("Cy Jones"));
      CollectionAggregator<Name> aggregator = new CollectionAggregator<>(names);
      CountAggregator<Object> lastNames = new CountAggregator<>();
      aggregator.addAggregatorFunction("lastName", lastNames);
      aggregator.aggregate();
      // Counts are keyed by property value: two Joneses among three names give a frequency of 2/3,
      // and the list size, 3, is the denominator of every frequency.
      assertEquals(2, lastNames.getCountOf("Jones"));
      Fraction jones = lastNames.getFrequencyOf("Jones");
      assertEquals("2/3", jones.toString());
      assertEquals(3, lastNames.getFrequencies().get("Lee").getDenominator());
      // A value that never occurred has no frequency, so the call returns null rather than zero.
      assertNull(lastNames.getFrequencyOf("Smith"));

      CollectionAggregator<Integer> numbers = new CollectionAggregator<>(ONE_TO_TEN);
      NumericalAggregator stats = new NumericalAggregator();
      // Without a property name, the function receives each element itself.
      numbers.addAggregatorFunction(stats);
      numbers.aggregate();
      // aggregate runs twice, yet the sum stays 55, so a second run does not add to the first.
      numbers.aggregate();
      // 1 + 2 + … + 10 = 55, which over 10 elements gives an average of 5.5.
      assertEquals(55, stats.getSum());
      assertEquals(5.5, stats.getAverage());
      assertEquals(1, stats.getMinimum());
      assertEquals(10, stats.getMaximum());
   }

   @Test
   void uniqueAndOrderedLists()
   {
      // The constructor drops the second "a" and keeps one null, since nulls are allowed at this
      // point.
      UniqueArrayList<String> unique = new UniqueArrayList<>(Arrays.asList("a", "b", "a", null));
      assertEquals(Arrays.asList("a", "b", null), unique);
      assertFalse(unique.add("b"));
      // Inserting or setting a value that is already present throws instead of returning false;
      // "b" is at index 1, so setting it at index 0 fails.
      assertThrows(IllegalArgumentException.class, () -> unique.add(0, "a"));
      assertThrows(IllegalArgumentException.class, () -> unique.set(0, "b"));
      // The batch is inserted at index 1 in its own order, which pushes "b" and null back.
      assertTrue(unique.addAll(1, Arrays.asList("c", "d")));
      assertEquals(Arrays.asList("a", "c", "d", "b", null), unique);
      // Of "b" and "e", only "e" is new, so the call returns true and records one added element.
      assertTrue(unique.addAll(Arrays.asList("b", "e")));
      assertEquals(1, unique.getLastCollectionAddCount());
      // Turning off nulls also removes the null already in the list.
      unique.setAllowNulls(false);
      assertEquals(Arrays.asList("a", "c", "d", "b", "e"), unique);

      OrderedSet<Integer> ordered = new OrderedSet<>(Arrays.asList(5, 3, 9, 3, 1));
      // Duplicates are dropped and the elements come back in natural order.
      assertEquals(Arrays.asList(1, 3, 5, 9), iterated(ordered));
      ordered.add(4);
      assertEquals(Integer.valueOf(1), ordered.first());
      assertEquals(Integer.valueOf(9), ordered.last());
      // subSet includes 3 and excludes 5, so with 4 added the result is 3, 4.
      assertEquals(Arrays.asList(3, 4), iterated(ordered.subSet(3, 5)));
      OrderedSet<String> descending = new OrderedSet<>(Comparator.<String>reverseOrder());
      descending.addAll(Arrays.asList("b", "c", "a"));
      assertEquals("c", descending.first());
   }

   @Test
   void hugeArrayListSpillsToCacheFiles()
   {
      HugeArrayList<Integer> huge = new HugeArrayList<>(3);
      huge.addAll(ONE_TO_TEN);
      huge.add(4);
      // Worked example with a limit of 3: eleven elements fill three cache files of three each,
      // nine in all, and the last two stay in localQueue.
      assertEquals(11, huge.size());
      // The test is in the same package, so it can read the cacheFiles and localQueue fields
      // directly.
      assertEquals(3, huge.cacheFiles.size());
      for (File file : huge.cacheFiles)
      {
         assertTrue(file.getName().startsWith("hugeal") && file.isFile(), file.getName());
      }
      assertEquals(2, huge.localQueue.size());
      // get reads through both the files and the in-memory queue: index 6 is 7, and index 10 is
      // the 4 appended last.
      assertEquals(Integer.valueOf(7), huge.get(6));
      assertEquals(Integer.valueOf(4), huge.get(10));
      assertThrows(IndexOutOfBoundsException.class, () -> huge.get(11));
      // The search spans files and memory: 4 is first at index 3 and last at index 10, and an
      // absent value gives -1.
      assertEquals(3, huge.indexOf(4));
      assertEquals(10, huge.lastIndexOf(4));
      assertEquals(-1, huge.indexOf(11));
      assertEquals(Arrays.asList(3, 4, 5, 6, 7, 8), new ArrayList<>(huge.subList(2, 8)));
      assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 4), iterated(huge));
   }
}
