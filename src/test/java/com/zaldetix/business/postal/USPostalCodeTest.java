/*
 * Tests USPostalCode: parsing into a five-digit zip with optional four-digit and two-digit parts,
 * formatting with zero padding, comparing, and rejecting bad codes.
 */
package com.zaldetix.business.postal;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class USPostalCodeTest
{
   @Test
   void parsesAndFormatsZipCodes()
   {
      USPostalCode zip = new USPostalCode("02134-0001");
      assertEquals("02134-0001", zip.toString());
      assertEquals(2134, zip.getZip());
      // Short parts are padded with zeros: "2134-1-7" becomes 02134-0001-07.
      assertEquals("02134-0001-07", new USPostalCode("2134-1-7").getPostalCode());
      // a new code replaces the +4 and +2 digits of the old one
      zip.setPostalCode("54321");
      assertEquals("54321", zip.toString());
      assertEquals(new USPostalCode(54321), zip);
      // 10001 sorts before 54321.
      assertTrue(new USPostalCode("10001").compareTo(zip) < 0);
      // Letters, six zip digits, an extra part too long and a fourth part are each rejected.
      for (String bad : new String[] {"ABCDE", "1234a", "123456", "02134-10000", "02134-0001-100", "02134-1-2-3"})
      {
         assertThrows(PostalCodeFormatException.class, () -> new USPostalCode(bad), bad);
      }
      assertThrows(PostalCodeFormatException.class, () -> new USPostalCode((String) null));
   }
}
