/*
 * Checks the browser-object beans: property setters encode and truncate their input, and equality,
 * hash codes, ordering and toString follow the property values.
 */
package com.zaldetix.swing.applet;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DOMObjectsTest {

   /**
    * Builds a location from a host, with port 8080 given as a string.
    */
   private static DOMLocation location(String host) {
      DOMLocation l = new DOMLocation();
      l.setHost(host);
      l.setPort("8080");
      return l;
   }

   @Test
   void domBeansEncodeTruncateAndCompareByTheirProperties() {
      DOMLocation a = location("a&b c");
      // The expected host has the ampersand written as an entity and then form-encoded, with the
      // space as '+'.
      assertEquals("a%26amp%3Bb+c", a.getHost());
      assertEquals(8080, a.getPort());
      a.setPort("http");
      // A port that is not numeric leaves the earlier 8080 in place.
      assertEquals(8080, a.getPort());
      a.setPathName("/" + "x".repeat(40));
      // "/" plus 40 x's encodes to 43 characters and is then cut to 32; the "%2F" prefix shows
      // that encoding happens before the cut.
      assertEquals(32, a.getPathName().length());
      assertTrue(a.getPathName().startsWith("%2Fxxx"));

      DOMLocation b = location("a&b c");
      b.setPathName("/" + "x".repeat(40));
      assertEquals(a, b);
      assertEquals(a.hashCode(), b.hashCode());
      assertEquals(0, a.compareTo(b));
      b.setHost("z");
      assertNotEquals(a, b);
      assertTrue(a.compareTo(b) < 0);
      DOMLocation https = new DOMLocation();
      https.setProtocol("https");
      assertTrue(new DOMLocation().compareTo(https) < 0);   // an unset (null) property comes first

      DOMNavigator n = new DOMNavigator();
      n.setAppMinorVersion("7");
      n.setCookieEnabled(true);
      assertEquals(7, n.getAppMinorVersion());
      assertNotEquals(n, new DOMNavigator());
      assertNotEquals(0, n.compareTo(new DOMNavigator()));
      assertNotEquals(a, n);
      assertTrue(n.toString().contains("cookieEnabled=true"));
      assertTrue(new DOMHistory().compareTo(new DOMDocument()) > 0); // "history" after "document"
   }
}
