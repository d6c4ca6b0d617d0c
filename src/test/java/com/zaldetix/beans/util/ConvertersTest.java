/*
 * Checks the string, number and boolean converters, including the default value that some
 * constructors take and that is returned for blank or missing input.
 */
package com.zaldetix.beans.util;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.util.Date;

import java.util.List;

import org.junit.jupiter.api.Test;

class ConvertersTest
{
   @Test
   void stringToBoolean()
   {
      StringToBooleanConverter c = new StringToBooleanConverter();
      assertTrue(c.convert("yes"));
      assertTrue(c.convert("ON"));
      // A non-zero number such as 2.5 counts as true and 0 as false, next to words such as yes,
      // off and no, and ON in upper case.
      assertTrue(c.convert("2.5"));
      assertFalse(c.convert("0"));
      assertFalse(c.convert("off"));
      assertFalse(c.convert("no"));
      // A blank string gives the default passed to the constructor, here true.
      assertTrue(new StringToBooleanConverter(true).convert("  "));
   }

   @Test
   void otherConverters()
   {
      assertEquals(12, new StringToIntegerConverter().convert("12"));
      assertEquals(5, new StringToIntegerConverter(5).convert(""));
      assertEquals(2.5, new StringToDoubleConverter().convert("2.5"));
      // 3.9 becomes 3, so the fraction is cut off, not rounded; a null number gives the
      // constructor's default of -1.
      assertEquals(3, new NumberToIntegerConverter().convert(3.9));
      assertEquals(-1, new NumberToIntegerConverter(-1).convert(null));
      assertEquals("true", new BooleanToStringConverter().convert(true));
      // Only the first character of "abc" is kept; an empty string gives the default 'x'.
      assertEquals('a', new StringToCharacterConverter().convert("abc"));
      assertEquals('x', new StringToCharacterConverter('x').convert(""));
      assertEquals(List.of("a", "b", "c"), new StringToStringArrayListConverter(",").convert("a,b,c"));
      // The text "2020-05-01" must equal Date(5, 1, 2020), so that constructor takes month, day
      // and then year.
      assertEquals(new Date(5, 1, 2020), new StringToDateConverter().convert("2020-05-01"));
   }
}
