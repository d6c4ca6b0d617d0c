/*
 * Checks MutableInteger's arithmetic, parsing, equality, ordering and clone independence: 5 plus
 * 1, minus 3 gives 3, then minus 4 and plus 2 gives 1.
 */
package com.zaldetix.lang;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MutableIntegerTest
{
   @Test
   void countsUpAndDown()
   {
      MutableInteger i = new MutableInteger(5);
      i.increment();
      i.decrement(-3);                                    // the absolute value is taken
      assertEquals("3", i.toString());
      i.subtract(4);
      i.add(2);
      assertEquals(1, i.getValue());
      assertEquals(new MutableInteger("1"), i);
      assertTrue(i.compareTo(new MutableInteger(4)) < 0);
      MutableInteger copy = (MutableInteger) i.clone();
      copy.increment();
      assertEquals(1, i.getValue());
   }
}
