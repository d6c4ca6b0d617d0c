/*
 * Exercises NBit as a bit string of fixed length: building one from a byte or text, rotating,
 * combining with and, xor and not, appending, splitting, converting to bytes and comparing.
 */
package com.zaldetix.beans.nbit;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class NBitTest
{
   @Test
   void bitStringOperations()
   {
      assertEquals("00000101", new NBit((byte) 5).toString());
      NBit n = new NBit("01100");
      // Rotating "01100" left by 2 moves the leading "01" to the end, giving "10001"; rotating
      // right by 2 brings back the start.
      n.rotateLeft(2);
      assertEquals("10001", n.toString());
      n.rotateRight(2);
      assertEquals("01100", n.toString());
      n.and(new NBit("00110"));
      assertEquals("00100", n.toString());
      n.append("11");
      assertEquals("0010011", n.toString());
      List<String> parts = new ArrayList<>();
      // Splitting "1101001" into groups of 3 from the right gives "001", "101" and the single
      // leftover bit "1".
      for (NBit part : new NBit("1101001").split(3)) {
         parts.add(part.toString());
      }
      assertEquals(List.of("001", "101", "1"), parts);          // least significant bits first
      NBit x = new NBit("1100");
      // "1100" xor "1010" is "0110", and not turns it into "1001".
      x.xor(new NBit("1010"));
      x.not();
      assertEquals("1001", x.toString());
      // Nine bits need two bytes; the lone top bit and the low eight bits "00000001" both have the
      // value 1.
      assertArrayEquals(new byte[] {1, 1}, new NBit("100000001").toByteArray());
   }

   @Test
   void equalsComparesTheBits()
   {
      // Equal bits are not enough: a leading zero makes "00101" a different length, and so unequal
      // to "0101".
      assertEquals(new NBit("0101"), new NBit("0101"));
      assertNotEquals(new NBit("0101"), new NBit("00101"));
      // same hash code (38287), different bits
      NBit a = new NBit("1" + "0".repeat(31) + "1");
      NBit b = new NBit("0".repeat(33));
      assertEquals(a.hashCode(), b.hashCode());
      assertNotEquals(a, b);
   }
}
