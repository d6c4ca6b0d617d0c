/*
 * Tests Timer callbacks and ChronologicalTabulationEntry matching. The first test gathers timer
 * events on a blocking queue and checks their count, source, message and timing. The second test
 * builds an entry for Mondays at 21:00:00 and asks for its next match after a Sunday evening.
 */
package com.zaldetix.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class TimerTest
{
   @Test
   void callsBackCountTimesAfterTheDelay() throws InterruptedException
   {
      BlockingQueue<TimerEvent> events = new LinkedBlockingQueue<>();
      long start = System.nanoTime();
      // Going by the checks below, the arguments are the callback, the delay in milliseconds, the
      // number of events and the message.
      Timer timer = new Timer(events::add, 100, 3, "tick");
      for (int i = 0; i < 3; i++)
      {
         // The five-second poll keeps a missing event from hanging the test.
         TimerEvent event = events.poll(5, TimeUnit.SECONDS);
         assertNotNull(event, "event " + i);
         assertSame(timer, event.getTimer());
         assertEquals("tick", event.getMessage());
      }
      // Three 100 ms delays take about 300 ms, and the bound of 290 leaves 10 ms of slack.
      assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(290));
      // A 400 ms wait with nothing arriving shows that no fourth event fires.
      assertNull(events.poll(400, TimeUnit.MILLISECONDS));
   }

   @Test
   void nextTimeOfATabulationEntry()
   {
      ChronologicalTabulationEntry mondayNine = new ChronologicalTabulationEntry();
      mondayNine.set(ChronologicalTabulationEntry.DAY_OF_WEEK, Calendar.MONDAY, true);
      mondayNine.set(ChronologicalTabulationEntry.HOUR, 21, true);
      mondayNine.set(ChronologicalTabulationEntry.MINUTE, 0, true);
      mondayNine.set(ChronologicalTabulationEntry.SECOND, 0, true);
      mondayNine.setYear(2024, 1);
      Calendar sunday = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
      sunday.clear();
      // This moment is one second before 21:00 on the Sunday, so the next match is the following
      // day at 21:00.
      sunday.set(2024, Calendar.DECEMBER, 1, 20, 59, 59);
      Calendar next = mondayNine.getNextTime(sunday);
      assertEquals(Calendar.MONDAY, next.get(Calendar.DAY_OF_WEEK));
      assertEquals(2, next.get(Calendar.DAY_OF_MONTH));
      assertEquals(21, next.get(Calendar.HOUR_OF_DAY));
      assertEquals(0, next.get(Calendar.MINUTE));
      assertTrue(mondayNine.isTimeValid(next));
      // Sunday at 20:59:59 fails both the day and the hour fields.
      assertFalse(mondayNine.isTimeValid(sunday));
      // Hours run from 0 to 23, so 24 is rejected.
      assertThrows(IllegalArgumentException.class, () -> mondayNine.set(ChronologicalTabulationEntry.HOUR, 24, true));
   }
}
