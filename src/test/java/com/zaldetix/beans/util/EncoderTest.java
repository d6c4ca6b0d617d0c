/*
 * Checks that Encoder writes markup characters as entities and line breaks as percent codes, and
 * that decode undoes encode exactly.
 */
package com.zaldetix.beans.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EncoderTest
{
   @Test
   void encodeAndDecodeRoundTrip()
   {
      assertEquals("a&lt;b&gt;&amp;&quot;c&quot;", Encoder.encode("a<b>&\"c\""));
      assertEquals("%0A%0D", Encoder.encode("\n\r"));           // LF is 0A, CR is 0D
      // Some samples already look like entities or percent codes, and they too must come back
      // unchanged.
      for (String s : new String[] {"a<b>&'%\"c\"", "line1\nline2\r\n", "&quot;", "&amp;lt;", "&#37;0D", "%0A"}) {
         assertEquals(s, Encoder.decode(Encoder.encode(s)), s);
      }
   }
}
