/*
 * Tests the calendar widgets and the appointment model. The month grid's cells, dates and click
 * selection are checked, and the header falls back to short day names when the cells are too
 * narrow. A medium day cell is painted offscreen, and monthly and weekly recurrence patterns are
 * checked against known dates in 2024.
 */
package com.zaldetix.swing.calendar;

import static com.zaldetix.swing.SwingTestSupport.await;
import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.swing.JMLabel;
import com.zaldetix.swing.calendar.model.Appointment;
import com.zaldetix.swing.calendar.model.DefaultCalendarModel;
import com.zaldetix.swing.calendar.model.MonthlyRecurrencePattern;
import com.zaldetix.swing.calendar.model.WeeklyRecurrencePattern;
import com.zaldetix.swing.calendar.panels.MediumDayContainer;
import com.zaldetix.swing.calendar.panels.SmallDayContainer;
import com.zaldetix.swing.util.ComponentConstants;
import com.zaldetix.util.Date;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

class CalendarTest {

   /** A day cell one pixel narrower than "Wednesday" (and wider than "Thursday"). */
   public static class NarrowDay extends SmallDayContainer {
      @Override
      public JComponent getUIComponent() {
         JComponent c = super.getUIComponent();
         // The width is measured in ComponentConstants.textFont, so it depends on that font's
         // metrics.
         int width = Toolkit.getDefaultToolkit().getFontMetrics(ComponentConstants.textFont).stringWidth("Wednesday") - 1;
         c.setPreferredSize(new Dimension(width, 20));
         return c;
      }
   }

   @Test
   void monthWidgetShowsSixWeeksAndReportsTheDayClicked() throws Exception {
      CalendarUI ui = new CalendarUI("com.zaldetix.swing.calendar.panels.SmallDayContainer");
      // GregorianCalendar months are zero-based, so this is 15 February 2024. 1 February is a
      // Thursday, so the 42-cell grid starts on Sunday 28 January and ends on 9 March (index 33 is
      // 1 March, and 33 + 8 = 41).
      ui.setDate(new GregorianCalendar(2024, 1, 15));
      DayContainer[] days = ui.getCalendarPanel().getMonthDetail().getDayPanels();
      assertEquals(42, days.length);
      assertEquals(new GregorianCalendar(2024, 0, 28), ((SmallDayContainer) days[0]).getDate());
      assertEquals(new GregorianCalendar(2024, 2, 9), ((SmallDayContainer) days[41]).getDate());
      List<Calendar> selected = new ArrayList<>();
      ui.addCalendarSelectionListener(selected::add);
      // Index 10 is 4 leading January days plus 6, which is 7 February.
      JComponent cell = days[10].getUIComponent();
      assertEquals("7", ((JMLabel) cell).getText());
      // The click lands at (3, 3) on the cell; the test polls because the selection listener may
      // run later.
      cell.dispatchEvent(new MouseEvent(cell, MouseEvent.MOUSE_CLICKED, 0, 0, 3, 3, 1, false));
      await(() -> !selected.isEmpty());
      assertEquals(new GregorianCalendar(2024, 1, 7), selected.get(0));
      // This UI refuses to take a new calendar model.
      assertThrows(UnsupportedOperationException.class, () -> ui.setCalendarModel(new DefaultCalendarModel()));
   }

   @Test
   void headerUsesShortNamesWhenWednesdayDoesNotFit() {
      Container header = (Container) new MonthDetail(NarrowDay.class).getComponent(0);
      // Component 0 is the weekday header; with Sunday first, index 3 is Wednesday.
      assertEquals("Wed", ((JMLabel) header.getComponent(3)).getText());
   }

   @Test
   void mediumDayShowsItsDayNumber() {
      MediumDayContainer day = new MediumDayContainer();
      // 13 February 2024 is a Tuesday, shown within February.
      day.setDate(new GregorianCalendar(2024, 1, 13), new GregorianCalendar(2024, 1, 1));
      JComponent c = day.getUIComponent();
      c.setSize(40, 40);
      BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
      c.paint(image.getGraphics());
      int cyan = 0;
      // Counts exact cyan pixels in the offscreen image; more than five are required.
      for (int x = 0; x < 40; x++) for (int y = 0; y < 40; y++) if (image.getRGB(x, y) == Color.cyan.getRGB()) cyan++;
      assertTrue(cyan > 5, "weekday number painted in the daily colour");
   }

   @Test
   void appointmentsRecurMonthlyAndWeekly() {
      DefaultCalendarModel model = new DefaultCalendarModel();
      // This Date takes month, day, year, as new Date(12, 31, 2024) shows. The monthly pattern
      // hits day 1 of each month until the end date, so 1 April matches, 2 April does not, and 1
      // January 2025 is past the end.
      Appointment a = new Appointment(new Date(3, 1, 2024));
      a.setEndDate(new Date(12, 31, 2024));
      MonthlyRecurrencePattern monthly = new MonthlyRecurrencePattern(new Date(3, 1, 2024));
      monthly.addFixedDate(1);
      monthly.setEndDate(new Date(12, 31, 2024));
      a.setRecurrencePattern(monthly);
      model.addAppointment(a);
      assertTrue(model.hasAppointment(new Date(4, 1, 2024)));
      assertFalse(model.hasAppointment(new Date(4, 2, 2024)));
      assertFalse(model.hasAppointment(new Date(1, 1, 2025)));

      // the first Tuesday (zero-based weekday 2), then the first Wednesday of each month
      MonthlyRecurrencePattern weekday = new MonthlyRecurrencePattern(new Date(3, 1, 2024));
      weekday.setWeekDay(0, 2);
      // 2 April 2024 is the first Tuesday of April, and 9 April is the second.
      assertTrue(weekday.isValidDate(new Date(4, 2, 2024)));
      assertFalse(weekday.isValidDate(new Date(4, 9, 2024)));
      weekday.setWeekDay(0, 3);
      // 3 April 2024 is the first Wednesday of April.
      assertTrue(weekday.isValidDate(new Date(4, 3, 2024)));

      // every other week on Monday and Thursday, from Monday 4 March 2024
      WeeklyRecurrencePattern weekly = new WeeklyRecurrencePattern(new Date(3, 4, 2024), 2);
      weekly.setDayOfWeek(Calendar.MONDAY, true);
      weekly.setDayOfWeek(Calendar.THURSDAY, true);
      // With an interval of 2, the weeks of 4 and 18 March match on Monday and Thursday, and the
      // week of 11 March is skipped; 5 March is a Tuesday and is not selected.
      assertTrue(weekly.isValidDate(new Date(3, 4, 2024)));
      assertTrue(weekly.isValidDate(new Date(3, 7, 2024)));
      assertFalse(weekly.isValidDate(new Date(3, 5, 2024)));
      assertFalse(weekly.isValidDate(new Date(3, 11, 2024)));
      assertFalse(weekly.isValidDate(new Date(3, 14, 2024)));
      assertTrue(weekly.isValidDate(new Date(3, 18, 2024)));
      assertTrue(weekly.isValidDate(new Date(3, 21, 2024)));
   }
}
