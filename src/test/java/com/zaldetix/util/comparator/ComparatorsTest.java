/*
 * Sorts small lists with the comparators of this package and checks the resulting order: first
 * string and object comparators, then comparators that order beans by property and IO rows by
 * column. The sorted helper sorts a copy, so the input lists stay as given. The row helper builds
 * a row with a city column and a zip column and an empty list of column info.
 */
package com.zaldetix.util.comparator;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.zaldetix.business.Name;
import com.zaldetix.io.DefaultIOColumnObject;
import com.zaldetix.io.DefaultIORowObject;
import com.zaldetix.io.IOColumnInfo;
import com.zaldetix.io.IOColumnObject;
import com.zaldetix.io.IORowObject;

class ComparatorsTest
{
   private static <T> List<T> sorted(java.util.Comparator<? super T> comparator, List<T> list)
   {
      List<T> copy = new ArrayList<>(list);
      copy.sort(comparator);
      return copy;
   }

   private static IORowObject row(String city, int zip)
   {
      List<IOColumnObject> columns = Arrays.asList(new DefaultIOColumnObject(null, "city", city),
            new DefaultIOColumnObject(null, "zip", zip));
      return new DefaultIORowObject<IOColumnInfo>(new ArrayList<IOColumnInfo>(), columns);
   }

   @Test
   void stringAndObjectComparators()
   {
      // Strings that match the pattern are ordered by their three captured digits, and "abc",
      // which does not match, is expected after them.
      assertEquals(Arrays.asList("003 - Project", "999 - A trash can", "abc"),
            sorted(new RegexComparator("(\\d\\d\\d).*"), Arrays.asList("abc", "999 - A trash can", "003 - Project")));
      assertEquals(Arrays.asList("a", "B", "c"), sorted(new CaseInsensitiveComparator(), Arrays.asList("c", "B", "a")));
      // Numbers of different types are compared by value, and NULLS_ARE_FIRST puts null before
      // them; the no-argument comparator throws on null instead.
      assertEquals(Arrays.asList(null, 1, 2.5, 3L), sorted(new AnyObjectComparator(AbstractComparator.NULLS_ARE_FIRST),
            Arrays.<Object>asList(3L, null, 2.5, 1)));
      assertThrows(NullPointerException.class, () -> new AnyObjectComparator().compare(null, 1));
      // Integer sorts before String, in the order of their names.
      assertEquals(Arrays.asList(Integer.class, String.class), sorted(new ClassComparator(),
            Arrays.<Class<?>>asList(String.class, Integer.class)));
      CollectionComparator<Integer> collections = new CollectionComparator<>();
      // The order of elements does not count, so [1, 2] and [2, 1] compare equal; [1] sorts before
      // [1, 2], and for [1, 3] against [1, 2] the differing element decides.
      assertEquals(0, collections.compare(Arrays.asList(1, 2), Arrays.asList(2, 1)));
      assertTrue(collections.compare(Arrays.asList(1), Arrays.asList(1, 2)) < 0);
      assertTrue(collections.compare(Arrays.asList(1, 3), Arrays.asList(1, 2)) > 0);
      // With NULLS_ARE_FIRST, a null collection sorts before a non-null one.
      assertTrue(new CollectionComparator<Integer>(AbstractComparator.NULLS_ARE_FIRST).compare(null, Arrays.asList(1)) < 0);
   }

   @Test
   void beanAndRowComparators()
   {
      Name ann = new Name("Ann Jones"), bob = new Name("Bob Jones"), cy = new Name("Cy Adams");
      // equal (null) middle names go on to the next property
      assertEquals(Arrays.asList(cy, bob, ann), sorted(new BeanComparator<Name>(
            new String[] {"lastName", "middleName", "-firstName"}), Arrays.asList(ann, bob, cy)));
      // A leading minus reverses that property: above, Adams comes first and the Joneses follow
      // with Bob before Ann; with lastName alone, Ann and Bob compare equal.
      assertEquals(0, new BeanComparator<Name>(new String[] {"lastName"}).compare(ann, bob));

      IORowObject austin = row("Austin", 78701), boston = row("Boston", 2134), dallas = row("Austin", 75201);
      DEOComparator rows = new DEOComparator();
      // Expected order: the two Austin rows come before Boston, and zip descending puts 78701
      // ahead of 75201.
      rows.addColumnOrderInfo("zip", 2, DEOComparator.DIRECTION_DESCENDING);
      rows.addColumnOrderInfo("city", 1);
      assertEquals(Arrays.asList(austin, dallas, boston), sorted(rows, Arrays.asList(boston, dallas, austin)));
   }
}
