/*
 * Tests the static helpers of StringUtility, StringIndexer and BaseConverter. Each assertion pairs
 * a small fixed input with its expected output.
 */
package com.zaldetix.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class StringHelpersTest
{
   @Test
   void stringUtility()
   {
      assertEquals("John O'neil", StringUtility.toNameCase("JOHN o'neil"));
      // In American Soundex, R is kept, then b=1, r=6, t=3 gives R163. Rupert codes p as 1, like
      // b, so it matches.
      assertEquals("R163", StringUtility.americanSoundexOf("Robert"));
      assertEquals(StringUtility.americanSoundexOf("Rupert"), StringUtility.americanSoundexOf("Robert"));
      // The f after P shares P's code and is dropped, leaving s=2, t=3, r=6.
      assertEquals("P236", StringUtility.americanSoundexOf("Pfister"));
      // The s and the c are separated only by h, so they are coded once as 2, followed by r=6 and
      // f=1.
      assertEquals("A261", StringUtility.americanSoundexOf("Ashcraft"));
      assertEquals("hello world", StringUtility.wordWrap("hello world", 80));
      // Adding " brown" to "the quick" would need 15 columns, more than 10, so the line breaks
      // there with CRLF.
      assertEquals("the quick\r\nbrown fox\r\njumps", StringUtility.wordWrap("the quick brown fox jumps", 10));
      // A single word longer than the width is cut after 10 characters.
      assertEquals("abcdefghij\r\nkl", StringUtility.wordWrap("abcdefghijkl", 10));
      assertEquals("abcd", StringUtility.removeAll("a-b-c d", "- "));
      assertEquals("555201", StringUtility.removeAllExcept("(555) 201", "0123456789"));
      assertEquals("a b c", StringUtility.coalesce("a   b  c", " "));
      assertEquals("...ab", StringUtility.setInField("ab", 5, '.', StringUtility.JUSTIFY_RIGHT));
      assertEquals("123", StringUtility.substring("order 123 of 456", "\\d+"));
      assertEquals("v", StringUtility.substring("k=v", "(\\w)=(\\w)", 2));
   }

   @Test
   void stringIndexer()
   {
      // The commas in "a,b,,c" sit at 1, 3 and 4.
      assertArrayEquals(new int[] {1, 3, 4}, StringIndexer.indexCharacter("a,b,,c", ','));
      // The comma at 4 lies inside quotes and is skipped.
      assertArrayEquals(new int[] {1, 7}, StringIndexer.indexUnquotedCharacter("a,'b,c',d", ','));
      // With true, "AB" does not match, which leaves 0 and 4. With false, countStrings also counts
      // 2.
      assertArrayEquals(new int[] {0, 4}, StringIndexer.indexString("abABab", "ab", true));
      assertEquals(3, StringIndexer.countStrings("abABab", "ab", false));
      assertEquals(3, StringIndexer.countPattern("a1b22c333", "\\d+"));
      // Each pair is a start and an exclusive end: "1" spans 1 to 2 and "22" spans 3 to 5.
      assertEquals("[(1, 2), (3, 5)]", Arrays.toString(StringIndexer.indexPattern("a1b22", "\\d+")));
      assertEquals(Integer.valueOf(3), StringIndexer.indexPattern("a1b22", "\\d+")[1].first);
      // The nested pair at 3 to 5 is skipped, so the search from the paren at 1 ends at 7.
      assertEquals(7, StringIndexer.findClosingCharacter("f(a(b)c)d", 1));
   }

   @Test
   void baseConverter()
   {
      assertEquals("FF", BaseConverter.convertToBase("377", 8, 16));
      // FF is 255, and 255 = 5·49 + 1·7 + 3, which gives "513".
      assertEquals("513", BaseConverter.convertToBase("FF", 16, 7));
      assertEquals("11111111", BaseConverter.convertToBase("255", 10, 2));
      assertEquals(255.0, BaseConverter.convertBaseXToBase10("FF", 16));
      assertEquals(255.0, BaseConverter.convertBaseXToBase10("ff", 16));
   }
}
