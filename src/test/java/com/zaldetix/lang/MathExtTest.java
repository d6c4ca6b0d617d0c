/*
 * Checks MathExt's factor, common-factor, multiple and angle helpers on small numbers whose
 * results are easy to verify by hand.
 */
package com.zaldetix.lang;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;

import org.junit.jupiter.api.Test;

class MathExtTest
{
   @Test
   void factorsMultiplesAndAngles()
   {
      assertArrayEquals(new long[] {1, 2, 3, 4, 6, 12}, MathExt.getFactors(12));
      assertArrayEquals(new long[] {1, 7}, MathExt.getFactors(7));
      assertArrayEquals(new long[] {1}, MathExt.getFactors(1));
      assertEquals(6, MathExt.getGreatestCommonFactor(12, 18));
      assertEquals(60, MathExt.getLeastCommonMultiple(new long[] {4, 6, 10}));
      assertArrayEquals(new long[] {2, 2, 3, 5}, MathExt.getPrimeFactors(60));
      // A negative number's prime factors begin with -1, followed by those of its absolute value:
      // -21 gives -1, 3, 7.
      assertArrayEquals(new long[] {-1, 3, 7}, MathExt.getPrimeFactors(-21));
      // screen coordinates: y grows downwards, so (0,-5) lies due north
      assertEquals(0.0, MathExt.getAngleFromOrigin(new Point(0, 0), new Point(0, -5)), 1e-9);
      // Angles are measured in degrees clockwise from north, so due east is 90.
      assertEquals(90.0, MathExt.getAngleFromOrigin(new Point(0, 0), new Point(5, 0)), 1e-9);
   }
}
