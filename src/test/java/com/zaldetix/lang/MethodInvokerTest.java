/*
 * Tests MethodInvoker's reflective calls on a string, on a static Integer method and on a small
 * Bean, the veto an invocation listener can cast, and AsynchMethodInvoker running a setter after a
 * delay in milliseconds. Bean keeps a running total, so both add calls return 5 only because the
 * second call adds zero to the first call's 2 + 3.
 */
package com.zaldetix.lang;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MethodInvokerTest
{
   public static class Bean
   {
      /**
       * Volatile so that a value set by another thread is visible to the test thread that polls
       * it.
       */
      private volatile String name;
      private long total;
      public String getName() { return name; }
      public void setName(String name) { this.name = name; }
      public long add(long a, int b) { return total += a + b; }
   }

   @Test
   void invokesSynchronously()
   {
      assertEquals("ABC", new MethodInvoker<Object>("abc", "toUpperCase").invoke());
      assertEquals(12, new MethodInvoker<Object>(Integer.class, "parseInt", "12").invoke());
      // Integer arguments widen to long and int parameters; a nested invoker is invoked first
      Bean bean = new Bean();
      assertEquals(5L, new MethodInvoker<Object>(bean, "add", 2, new MethodInvoker<Object>("abc", "length")).invoke());
      // a null for a primitive parameter becomes its default value
      assertEquals(5L, new MethodInvoker<Object>(bean, "add", null, null).invoke());
      // The method lookup happens in the constructor, so an unknown name fails there, with the
      // NoSuchMethodException wrapped in a RuntimeException.
      RuntimeException e = assertThrows(RuntimeException.class, () -> new MethodInvoker<Object>(bean, "nosuch"));
      assertInstanceOf(NoSuchMethodException.class, e.getCause());
   }

   @Test
   void listenerCanVetoTheCall()
   {
      Bean bean = new Bean();
      List<String> seen = new ArrayList<>();
      MethodInvoker<Object> invoker = new MethodInvoker<>(bean, "setName", "x");
      invoker.addInvocationListener(new InvocationListener() {
         // Returning false from the notice vetoes the call: the setter does not run, invoke
         // returns null, and methodInvocationCancelled is sent instead of methodInvoked.
         public boolean methodInvocationNotice(InvocationEvent e) { seen.add("notice"); return false; }
         public void methodInvoked(InvocationEvent e) { seen.add("invoked"); }
         public void methodInvocationCancelled(InvocationEvent e) { seen.add("cancelled"); }
      });
      assertNull(invoker.invoke());
      assertNull(bean.getName());
      assertTrue(invoker.wasCanceled());
      assertEquals(List.of("notice", "cancelled"), seen);
   }

   @Test
   void invokesAsynchronouslyAfterTheDelay() throws Exception
   {
      Bean bean = new Bean();
      AsynchMethodInvoker<Object> invoker = new AsynchMethodInvoker<>(bean, "setName", "async", 50);
      assertNull(bean.getName());                      // still waiting for the delay
      // Polls up to 50 times at 20 ms each, about one second in all, for the 50 ms delay to pass
      // and the call to finish.
      for (int i = 0; i < 50 && !invoker.hasCompleted(); i++) {
         Thread.sleep(20);
      }
      assertTrue(invoker.hasCompleted());
      assertEquals("async", bean.getName());
   }
}
