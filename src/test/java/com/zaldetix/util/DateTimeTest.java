/*
 * Checks parsing, time zone conversion, arithmetic and calendar facts for Time, Date and DateTime.
 * Each test runs with both the JVM default zone and the zone of Time.LONG_FORMAT_24 set to UTC,
 * saved before and restored after, so the expected strings are UTC wall-clock times. One test
 * switches to Sydney for its own checks and resets to UTC in a finally block.
 */
package com.zaldetix.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DateTimeTest
{
   private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
   /**
    * The zones in force before each test, kept so that restoreZone can put both back.
    */
   private TimeZone zone, formatZone;

   /* Time's shared formats keep the zone the JVM had when Time was loaded, so both are fixed here. */
   @BeforeEach
   void useUTC()
   {
      // Both zones are saved before either is changed, so restoreZone restores the JVM's own
      // values and not UTC.
      zone = TimeZone.getDefault();
      formatZone = Time.LONG_FORMAT_24.getTimeZone();
      TimeZone.setDefault(UTC);
      Time.LONG_FORMAT_24.setTimeZone(UTC);
   }

   @AfterEach
   void restoreZone()
   {
      TimeZone.setDefault(zone);
      Time.LONG_FORMAT_24.setTimeZone(formatZone);
   }

   /**
    * Applies hours, then minutes, then seconds to a freshly parsed DateTime; each amount may be
    * negative or exceed its unit and carry into larger ones, e.g. -1 hour and -31 minutes from
    * 10:00 gives 08:29.
    */
   private static DateTime plus(String dateTime, int hours, int minutes, int seconds)
   {
      DateTime result = new DateTime(dateTime);
      result.addHours(hours);
      result.addMinutes(minutes);
      result.addSeconds(seconds);
      return result;
   }

   @Test
   void parsesTimes()
   {
      // Twelve-hour times: 10:01 pm is 22:01, 12:30 am is 00:30 and 12:30 pm stays 12:30.
      assertEquals("22:01:00", new Time("10:01 pm").toString());
      assertEquals("00:30:00", new Time("12:30 am").toString());
      assertEquals("12:30:00", new Time("12:30 pm").toString());
      // Six digits without colons are read as hhmmss.
      assertEquals("09:30:15", new Time("093015").toString());
      // Fractional seconds are read as a decimal fraction, so .25 is 250 ms and .05 is 50 ms, not
      // 5.
      assertEquals(250, new Time("10:11:12.25").getMillisecond());
      assertEquals(50, new Time("10:11:12.05").getMillisecond());
      assertTrue(new Time("9:00").isBefore(new Time("10:00")));
      assertThrows(TimeException.class, () -> new Time("ab:00"));
      // Offsets are in hours and abbreviations are looked up regardless of case; IST gives the
      // fractional 5.5, and an unknown abbreviation throws IllegalArgumentException.
      assertEquals(-5.0, TimeMetaData.getTimeZoneOffset("CDT"));
      assertEquals(-6.0, TimeMetaData.getTimeZoneOffset("mdt"));
      assertEquals(-4.0, TimeMetaData.getTimeZoneOffset("EDT"));
      assertEquals(-7.0, TimeMetaData.getTimeZoneOffset("PDT"));
      assertEquals(5.5, TimeMetaData.getTimeZoneOffset("IST"));
      assertThrows(IllegalArgumentException.class, () -> TimeMetaData.getTimeZoneOffset("XYZ"));
   }

   @Test
   void parsesDatesAndDateTimes()
   {
      assertEquals("2007-05-25", new Date("25 may 2007").toString());
      // This constructor takes month, day and year, with January as 1.
      assertEquals(new Date(5, 26, 2007), new Date("5/26/2007"));
      // February 30 is rejected.
      assertFalse(Date.isDate("2007-02-30"));
      assertEquals("2007-05-26 10:50:34", new DateTime("2007-05-26 10:50:34").toString());
      assertEquals("2007-06-01 22:01:00", new DateTime("2007-06-01 10:01 PM").toString());
      assertEquals("2007-06-01 22:01:30", new DateTime("20070601T220130").toString());
      assertEquals("2007-05-26 10:50:34", new DateTime("Sat, 26 May 2007 10:50:34").toString());
      // A date on its own parses as midnight.
      assertEquals("2007-05-26 00:00:00", new DateTime("2007-05-26").toString());
      // an offset converts to the local (here UTC) time, moving the date if needed
      assertEquals("2007-05-26 15:00:00", new DateTime("2007-05-26 10:00:00 -0500").toString());
      // 22:00 at -05:00 is 03:00 UTC on the next day.
      assertEquals("2007-05-27 03:00:00", new DateTime("2007-05-26 22:00:00 -05:00").toString());
      assertEquals("2007-05-26 15:00:00", new DateTime("2007-05-26 10:00 CDT").toString());
      DateTime india = new DateTime("2007-05-26 10:00:00 +0530");
      // The parsed zone is kept: +0530 is 330 minutes, and 330 × 60000 = 19,800,000 ms of raw
      // offset.
      assertEquals(330 * 60000, india.getTime().getTimeZone().getRawOffset());
      assertEquals("2007-05-26 05:20:34", new DateTime("2007-05-26 10:50:34 +0530").toString());
      // 05:10 at +0530 is 23:40 UTC on the previous day.
      assertEquals("2007-05-25 23:40:00", new DateTime("2007-05-26 05:10:00 +0530").toString());
      assertEquals("2007-05-25 17:34:50", new DateTime("Fri, 25 May 2007 17:34:50 GMT").toString());
      assertEquals("2007-05-26 10:00:00", new DateTime("2007-05-26 10:00:00 +0000").toString());
      // WET is UTC+0, so the time is unchanged, while WEST is one hour ahead and moves 10:00 back
      // to 09:00.
      assertEquals("2007-05-26 10:00:00", new DateTime("2007-05-26 10:00 WET").toString());
      assertEquals("2007-05-26 09:00:00", new DateTime("2007-05-26 10:00 WEST").toString());
      // Month 13 does not exist, so parsing fails with DateTimeException.
      assertThrows(DateTimeException.class, () -> new DateTime("2007-13-01 10:00:00"));
      assertTrue(new DateTime("2007-05-26 10:00:00").isBefore(new DateTime("2007-05-26 10:00:01")));
      assertTrue(new DateTime("2007-05-27 00:00:00").compareTo(new DateTime("2007-05-26 23:59:59")) > 0);
   }

   @Test
   void numericOffsetIgnoresHostDaylightTime()
   {
      // Sydney keeps daylight time from October to April; a numeric offset is still applied as given
      TimeZone sydney = TimeZone.getTimeZone("Australia/Sydney");
      TimeZone.setDefault(sydney);
      Time.LONG_FORMAT_24.setTimeZone(sydney);
      try
      {
         // In May, Sydney is on standard time, UTC+10: 10:00 at +0530 is 04:30 UTC, or 14:30 in
         // Sydney; -0500 gives 15:00 UTC, or 01:00 the next day; -0930 gives 19:30 UTC, or 05:30
         // the next day.
         assertEquals("2007-05-26 14:30:00", new DateTime("2007-05-26 10:00:00 +0530").toString());
         assertEquals("2007-05-27 01:00:00", new DateTime("2007-05-26 10:00:00 -0500").toString());
         assertEquals("2007-05-27 05:30:00", new DateTime("2007-05-26 10:00:00 -0930").toString());
      }
      finally
      {
         // Puts back the UTC setup from useUTC; restoreZone still runs afterwards and restores the
         // saved zones.
         TimeZone.setDefault(UTC);
         Time.LONG_FORMAT_24.setTimeZone(UTC);
      }
   }

   @Test
   void arithmetic()
   {
      assertEquals("2007-05-27 00:00:00", plus("2007-05-26 23:00:00", 1, 0, 0).toString());
      assertEquals("2007-05-26 09:00:00", plus("2007-05-26 10:00:00", 0, -60, 0).toString());
      assertEquals("2007-05-26 09:59:00", plus("2007-05-26 10:00:00", 0, 0, -60).toString());
      // Worked example: 10:00 minus 34 hours is 24 hours before midnight of the 26th, which is
      // midnight on the 25th.
      assertEquals("2007-05-25 00:00:00", plus("2007-05-26 10:00:00", -34, 0, 0).toString());
      // 45 seconds after 23:59:30 carries through minutes, hours, day, month and year, giving
      // 2008-01-01 00:00:15.
      assertEquals("2008-01-01 00:00:15", plus("2007-12-31 23:59:30", 0, 0, 45).toString());
      assertEquals("2007-05-26 08:29:00", plus("2007-05-26 10:00:00", -1, -31, 0).toString());
      Date date = new Date(1, 31, 2024);
      // There is no 31 February, so one month after 31 January 2024 is clamped to the last day of
      // February, the 29th in this leap year.
      date.addMonths(1);
      assertEquals("2024-02-29", date.toString());
      // Trace: 2024-02-29 minus one year must give 2023-02-28, since that is the only date that
      // becomes 2023-03-01 when one day is added.
      date.addYears(-1);
      date.addDays(1);
      assertEquals(new Date("2023-03-01"), date);
      // Both bounds are included, so a date equal to both of them counts as between them.
      assertTrue(date.isBetween(new Date("2023-03-01"), new Date("2023-03-01")));
   }

   @Test
   void calendarMetaData()
   {
      // The same holiday is found from a Date and from a GregorianCalendar, whose month is a
      // zero-based constant.
      assertEquals("Thanksgiving", DateMetaData.getHolidayName(new Date("2024-11-28")));
      assertEquals("Thanksgiving", DateMetaData.getHolidayName(new GregorianCalendar(2024, Calendar.NOVEMBER, 28)));
      assertEquals("Easter", DateMetaData.getHolidayName(new Date("2024-03-31")));
      assertEquals("Memorial Day", DateMetaData.getHolidayName(new Date("2024-05-27")));
      assertEquals("Labor Day", DateMetaData.getHolidayName(new Date("2024-09-02")));
      assertEquals("Mother's Day", DateMetaData.getHolidayName(new Date("2024-05-12")));
      // 9 September 2024, one week after Labor Day, is not a holiday.
      assertFalse(DateMetaData.isHoliday(new Date("2024-09-09")));
      assertEquals("Thursday", DateMetaData.getDayOfWeek(new Date("2024-11-28"), DateMetaData.MODE_ALL));
      // The modes give the full name, its first three letters or its first two.
      assertEquals("Sat", DateMetaData.getDayOfWeek(new Date("2024-11-30"), DateMetaData.MODE_FIRST_THREE));
      assertEquals("Su", DateMetaData.getDayOfWeek(new Date("2024-12-01"), DateMetaData.MODE_FIRST_TWO));
      assertFalse(DateMetaData.isWeekday(new Date("2024-11-30")));
      assertEquals("Nov", DateMetaData.getMonthName(new Date("2024-11-30"), DateMetaData.MODE_FIRST_THREE));
      // 2024 is a leap year, so February has 29 days.
      assertEquals(29, DateMetaData.getDaysInMonth(new Date("2024-02-10")));
      // Only February has 28 days, so month 1 here is February; 1900 is divisible by 100 but not
      // by 400, so it is not a leap year.
      assertEquals(28, DateMetaData.getDaysInMonth(1, 1900));
      // 2000 is divisible by 400, so it is a leap year of 366 days.
      assertEquals(366, DateMetaData.getDaysInYear(2000));
   }
}
