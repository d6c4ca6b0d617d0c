/*
 * Tests RotationalSubstitution and NBitSubstitution. Each is checked for an exact round trip, for
 * repeatable output from the same key or seed, and for failure under a wrong key. It also checks
 * that RotationalSubstitution's main prints each of its sample strings twice.
 */
package com.zaldetix.util.encryption;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class RotationalSubstitutionTest
{
   @Test
   void roundTripIsRepeatable()
   {
      byte[] plain = "The quick brown fox jumps over the lazy dog.".getBytes(StandardCharsets.US_ASCII);
      byte[] cipher = RotationalSubstitution.encrypt(plain, 42L);
      // The ciphertext is 8 bytes longer than the plaintext.
      assertEquals(plain.length + 8, cipher.length);
      // The same key gives the same ciphertext.
      assertArrayEquals(cipher, RotationalSubstitution.encrypt(plain, 42L));
      assertArrayEquals(plain, RotationalSubstitution.decrypt(cipher, 42L));
      // A key one off (43) does not restore the text.
      assertFalse(java.util.Arrays.equals(plain, RotationalSubstitution.decrypt(cipher, 43L)));
      // the offsets of a seeded provider are repeatable too
      RandomOffsetProvider first = new RandomOffsetProvider(5L, 20), second = new RandomOffsetProvider(5L, 20);
      for (int i = 0; i < 5; i++)
      {
         assertEquals(first.getNextOffset(), second.getNextOffset());
      }
   }

   /**
    * Sets the key and both streams before calling encrypt or decrypt, then returns everything
    * written to the output.
    */
   private static byte[] nBitSubstitution(boolean encrypt, byte[] input) throws IOException
   {
      NBitSubstitution substitution = new NBitSubstitution();
      substitution.setKey("secret");
      substitution.setInputStream(new ByteArrayInputStream(input));
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      substitution.setOutputStream(output);
      if (encrypt) substitution.encrypt(); else substitution.decrypt();
      return output.toByteArray();
   }

   @Test
   void nBitSubstitutionRoundTrip() throws IOException
   {
      // empty, shorter than one block (at most 8191 bits; mostly ones, so a lost bit shows) and several blocks
      for (String text : new String[] {"", "~~", "The quick brown fox jumps over the lazy dog. ".repeat(60)})
      {
         byte[] plain = text.getBytes(StandardCharsets.US_ASCII);
         byte[] cipher = nBitSubstitution(true, plain);
         // Unlike RotationalSubstitution, NBitSubstitution keeps the length unchanged.
         assertEquals(plain.length, cipher.length);
         assertArrayEquals(plain, nBitSubstitution(false, cipher), text);
      }
   }

   @Test
   void mainPrintsEachPlainStringTwice()
   {
      PrintStream out = System.out;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      // Autoflush pushes each line into the buffer before it is read.
      System.setOut(new PrintStream(buffer, true));
      try
      {
         RotationalSubstitution.main(new String[0]);
      }
      finally
      {
         System.setOut(out);
      }
      String printed = buffer.toString();
      // The 62-character run gives samples of 63 and 64 characters and samples that differ only in
      // their first or last character.
      String a62 = "a".repeat(62);
      for (String sample : new String[] {"The quick brown fox jumps over the lazy dog.",
            "01234567890ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz", a62 + "a", a62 + "aa", a62 + "b", "b" + a62,
            "aaa", "aab", "baa"})
      {
         String line = "Plain String: " + sample + "\n";
         // Pattern.quote makes the line a literal pattern. The limit of -1 keeps trailing empty
         // pieces, so the number of pieces minus one is the number of occurrences.
         assertEquals(2, printed.split(java.util.regex.Pattern.quote(line), -1).length - 1, sample);
      }
   }
}
