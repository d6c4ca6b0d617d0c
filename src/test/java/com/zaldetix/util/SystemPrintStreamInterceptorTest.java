/*
 * Checks that constructing a SystemPrintStreamInterceptor installs it as System.out. Text from
 * single bytes, print, println, byte ranges and printf all reaches a registered listener.
 */
package com.zaldetix.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class SystemPrintStreamInterceptorTest
{
   @Test
   void forwardsInterceptedTextToListeners()
   {
      PrintStream out = System.out;
      StringBuilder seen = new StringBuilder();
      try
      {
         SystemPrintStreamInterceptor interceptor = new SystemPrintStreamInterceptor(System.out, false);
         interceptor.addPrintStreamListener((stream, message) -> seen.append(message));
         assertSame(interceptor, System.out);
         System.out.write('A');
         System.out.print("bc");
         System.out.println(42);
         System.out.write("de".getBytes(), 0, 2);
         System.out.printf("%d%%", 7);
      }
      finally
      {
         // Puts the real System.out back even when an assertion inside the try fails.
         System.setOut(out);
      }
      assertEquals("Abc42\nde7%", seen.toString());
   }
}
