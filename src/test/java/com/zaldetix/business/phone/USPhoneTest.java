/*
 * Tests USPhone: the sample lines that its main method prints, splitting a number into area code,
 * prefix, exchange and extension, and rejecting badly formed input.
 */
package com.zaldetix.business.phone;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class USPhoneTest
{
   @Test
   void mainFormatsItsSamples()
   {
      // System.out is swapped for a buffer so main's lines can be compared, and is put back in
      // finally even if main throws.
      PrintStream out = System.out;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      System.setOut(new PrintStream(buffer, true));
      try
      {
         USPhone.main(new String[0]);
      }
      finally
      {
         System.setOut(out);
      }
      String p = "(555) 201-0142";
      // Each sample prints on one line, and \R accepts any line separator; a leading 1 prints as
      // "1 " and an extension as " Ext. " and its digits.
      assertArrayEquals(new String[] {p, p, p, p, p, "201-0142", "201-0142", "222-3334",
            "1 " + p + " Ext. 1234", "1 " + p + " Ext. 1234", "1 " + p + " Ext. 45", "201-0142 Ext. 876",
            "(800) 555-0199", "1 (800) 463-6748", p}, buffer.toString().split("\\R"));
   }

   @Test
   void parsesPartsAndRejectsBadNumbers()
   {
      // The leading 1 sets hasOne, and "x. 7" becomes extension 7.
      USPhone phone = new USPhone("1 (555) 201-0142 x. 7", PhoneType.TYPE_OFFICE);
      assertTrue(phone.hasOne());
      assertEquals("555", phone.getAreaCode());
      assertEquals("201", phone.getPrefix());
      assertEquals("0142", phone.getExchange());
      assertEquals("7", phone.getExtension());
      assertEquals(PhoneType.TYPE_OFFICE, phone.getType());
      // setting a shorter number clears the parts of the longer one
      phone.setPhone("201-0142");
      assertEquals("201-0142", phone.getPhone());
      assertFalse(phone.hasOne());
      assertNull(phone.getExtension());
      // Seven digits without a dash equal the number set just above.
      assertEquals(phone, new USPhone("2010142"));
      // Too few exchange digits, an extra group, a leading digit other than 1 and # as a separator
      // are each rejected.
      for (String bad : new String[] {"201-014", "555-555-201-0142", "2-555-201-0142", "555#201-0142"})
      {
         assertThrows(PhoneNumberFormatException.class, () -> new USPhone(bad), bad);
      }
      // A null number also throws PhoneNumberFormatException.
      assertThrows(PhoneNumberFormatException.class, () -> new USPhone(null));
      assertThrows(PhoneNumberFormatException.class, () -> new USPhone("55-201-0142"));   // 9 digits
   }
}
