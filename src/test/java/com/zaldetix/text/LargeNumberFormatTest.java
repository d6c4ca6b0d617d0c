/*
 * Checks that LargeNumberFormat refuses to format before any rules exist. Under the US locale it
 * then shortens large values with K, M, B and T suffixes, and leaves values below a thousand
 * without a suffix or decimals.
 */
package com.zaldetix.text;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class LargeNumberFormatTest
{
   @Test
   void formatsWithSuffixes()
   {
      Locale saved = Locale.getDefault();
      Locale.setDefault(Locale.US);
      try {
         LargeNumberFormat f = new LargeNumberFormat();
         assertThrows(IllegalStateException.class, () -> f.format(1));
         f.createStandardFormattingRules("#0.00");
         // 1,258,000,000 is 1.258 billions, which "#0.00" rounds to 1.26.
         assertEquals("1.26B", f.format(1258000000L));
         assertEquals("-45.30K", f.format(-45300));
         assertEquals("3.50M", f.format(3500000));
         assertEquals("2.00T", f.format(2e12));
         assertEquals("12", f.format(12));
         assertEquals("-999", f.format(-999));
      } finally {
         Locale.setDefault(saved);
      }
   }
}
