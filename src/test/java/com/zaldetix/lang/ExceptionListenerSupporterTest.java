/*
 * Checks that ExceptionListenerSupporter delivers each sent exception once to each distinct
 * listener and ignores a null listener. The event's message names both the exception and its
 * source, and delivery stops after the listener is removed.
 */
package com.zaldetix.lang;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ExceptionListenerSupporterTest
{
   @Test
   void sendsExceptionsToTheListeners()
   {
      List<ExceptionEvent> events = new ArrayList<>();
      ExceptionListener listener = events::add;
      ExceptionListenerSupporter supporter = new ExceptionListenerSupporter();
      supporter.addExceptionListener(listener);
      supporter.addExceptionListener(listener);           // registered once
      // A null listener is accepted without error and receives nothing.
      supporter.addExceptionListener(null);
      Exception x = new Exception("x");
      supporter.sendException("src", x);
      assertEquals(1, events.size());
      assertEquals("java.lang.Exception: x was thrown by src", events.get(0).getMessage());
      assertSame(x, events.get(0).getException());
      supporter.removeExceptionListener(listener);
      supporter.sendException("src", x);
      assertEquals(1, events.size());
   }
}
