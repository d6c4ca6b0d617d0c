/*
 * Checks that the custom persistence delegates let XMLEncoder write BigDecimal, Locale, URL, File,
 * Timestamp and Long values that XMLDecoder reads back as equal values. roundTrip registers every
 * delegate, encodes one value into an in-memory buffer and decodes it from those same bytes.
 */
package com.zaldetix.beans.persistence;

import static org.junit.jupiter.api.Assertions.*;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Timestamp;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class PersistenceDelegatesTest
{
   private static Object roundTrip(Object value)
   {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // The encoder is closed by try-with-resources before the buffer is read, so the XML document
      // is finished when decoding starts.
      try (XMLEncoder enc = new XMLEncoder(out)) {
         enc.setPersistenceDelegate(BigDecimal.class, new BigDecimalPersistenceDelegate());
         enc.setPersistenceDelegate(Locale.class, new LocalePersistenceDelegate());
         enc.setPersistenceDelegate(URL.class, new URLPersistenceDelegate());
         enc.setPersistenceDelegate(File.class, new FilePersistenceDelegate());
         enc.setPersistenceDelegate(Timestamp.class, new TimestampPersistenceDelegate());
         enc.setPersistenceDelegate(Long.class, new LongPersistenceDelegate());
         enc.writeObject(value);
      }
      try (XMLDecoder dec = new XMLDecoder(new ByteArrayInputStream(out.toByteArray()))) {
         return dec.readObject();
      }
   }

   @Test
   void valuesSurviveXmlRoundTrip() throws Exception
   {
      // BigDecimal.equals also compares scale, so "0.1" must come back with its scale of 1, not as
      // some other representation of the number.
      assertEquals(new BigDecimal("0.1"), roundTrip(new BigDecimal("0.1")));
      assertEquals(Locale.US, roundTrip(Locale.US));
      // A locale with both a language and a country checks that both parts survive.
      assertEquals(Locale.CANADA_FRENCH, roundTrip(Locale.CANADA_FRENCH));
      assertEquals(new URL("http://example.com/a?b=c"), roundTrip(new URL("http://example.com/a?b=c")));
      // The path is made absolute before writing, so equality compares the full path.
      File file = new File("some/file.txt").getAbsoluteFile();
      assertEquals(file, roundTrip(file));
      assertEquals(new Timestamp(1234567890123L), roundTrip(new Timestamp(1234567890123L)));
      // The largest long checks that the value is read back as a Long with no loss.
      assertEquals(Long.MAX_VALUE, roundTrip(Long.MAX_VALUE));
   }
}
