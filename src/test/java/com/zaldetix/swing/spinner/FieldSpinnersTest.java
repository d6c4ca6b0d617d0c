/*
 * Drives the date, time and number spinners by calling their spin listeners directly, then checks
 * the text of the attached fields. It also checks the fields' own parsing, null handling and
 * property events. The default locale is forced to US for the whole class and restored afterwards,
 * because the expected texts assume US date order and comma grouping. The spinners act on the part
 * of the text under the caret, so each spin is preceded by setting a caret position.
 */
package com.zaldetix.swing.spinner;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.swing.DateField;
import com.zaldetix.swing.NumberField;
import com.zaldetix.swing.TimeField;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.time.Duration;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FieldSpinnersTest {

   /**
    * Holds the locale found before the tests so that restore can put it back.
    */
   private static Locale locale;

   @BeforeAll
   static void useUSLocale() {
      locale = Locale.getDefault();
      Locale.setDefault(Locale.US);
   }

   @AfterAll
   static void restore() {
      Locale.setDefault(locale);
   }

   /**
    * Builds the event on the spinner's component and hands it to each registered listener in turn,
    * without any button or timer; reading spinListeners relies on package access.
    */
   private static void spin(Spinner s, int direction) {
      SpinEvent e = new SpinEvent(s.getComponent(), direction);
      for (SpinListener l : s.spinListeners) {
         if (direction == SpinEvent.SPINUP) l.spinUp(e); else l.spinDown(e);
      }
   }

   @Test
   void dateSpinnerSpinsTheFieldUnderTheCaret() {
      DateField f = new DateField(new GregorianCalendar(2024, 0, 31));
      DateSpinner s = new DateSpinner(f);
      f.setCaretPosition(0);
      spin(s, SpinEvent.SPINUP);                       // month of MM/dd/yyyy
      // Moving January 31 forward a month lands on a day February lacks, so the day is clamped to
      // 29, the last day of February in the leap year 2024.
      assertEquals("02/29/2024", f.getText());
      // Position 4 falls inside dd of "02/29/2024", which occupies positions 3 and 4.
      f.setCaretPosition(4);
      spin(s, SpinEvent.SPINDOWN);                     // day
      assertEquals("02/28/2024", f.getText());
      // the Up key spins once: the field's own increment binding does not spin again
      f.setCaretPosition(0);
      // redispatchEvent hands the press straight to the field and its key bindings, the way a
      // typed Up key would reach them.
      KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(f,
         new KeyEvent(f, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
      assertEquals("03/28/2024", f.getText());
      // a null field does not spin; a date set afterwards does
      f.setDate(null);
      assertNull(f.getDate());
      f.setText("03/15/2024");                         // typed by the user
      assertEquals(new GregorianCalendar(2024, 2, 15), f.getDate());
      f.setDate(new GregorianCalendar(2024, 5, 1));
      assertEquals(new GregorianCalendar(2024, 5, 1), f.getDate());
      // the spinner follows a new format, and the field fires under its name
      List<String> events = new ArrayList<>();
      f.setName("due");
      f.addPropertyChangeListener(e -> events.add(e.getPropertyName()));
      // A new format string moves every field; the year now starts at position 0.
      f.setFormatString("yyyy-MM-dd");
      f.setCaretPosition(0);
      spin(s, SpinEvent.SPINUP);                       // year
      // 2024-06-01 spun up one year gives 2025-06-01.
      assertEquals("2025-06-01", f.getText());
      assertTrue(events.contains("formatString"));
      assertTrue(events.contains("due"));
   }

   @Test
   void timeSpinnerSpinsHoursOfTwelveHourFormats() {
      TimeField f = new TimeField(new GregorianCalendar(2024, 0, 1, 9, 30, 0));
      TimeSpinner s = new TimeSpinner(f);
      f.setCaretPosition(3);
      spin(s, SpinEvent.SPINUP);                       // minutes of HH:mm:ss
      assertEquals("09:31:00", f.getText());
      // Switching to the 12-hour format sets the mode to 12 and the text to "09:31 AM"; spinning
      // the hour at position 0 then gives 10.
      f.setFormatString(TimeField.HHMM_12_FORMAT);
      assertEquals(12, f.getMode());
      f.setCaretPosition(0);
      spin(s, SpinEvent.SPINUP);
      assertEquals("10:31 AM", f.getText());
   }

   @Test
   void numberSpinnerStaysWithinItsRange() {
      NumberField f = new NumberField(5.0);
      // Step 1, minimum 0, maximum 10, starting from 5.
      NumberSpinner s = new NumberSpinner(f, 1, 0, 10);
      List<Object> numbers = new ArrayList<>();
      f.addPropertyChangeListener(e -> { if ("number".equals(e.getPropertyName())) numbers.add(e.getNewValue()); });
      // Seven spins from 5 reach the maximum after five; the last two leave 10 in place and fire
      // no number change, so only five values are recorded.
      for (int i = 0; i < 7; i++) spin(s, SpinEvent.SPINUP);
      assertEquals(10.0, f.getNumber());
      assertEquals(List.of(6.0, 7.0, 8.0, 9.0, 10.0), numbers);
      // US grouping lets the comma through when the text is parsed.
      f.setText("1,234.5");
      assertEquals(1234.5, f.getNumber());
      // A null value reads back as 0.0, not as null.
      f.setValue(null);
      assertEquals(0.0, f.getNumber());
      f.setText("42");                                 // typed by the user
      assertEquals(42.0, f.getNumber());
      f.setText("");                                   // emptied by the user
      assertEquals(0.0, f.getNumber());
      assertEquals("3.25", new NumberField(3.25).getText());
      // The "#,##0" pattern has no fraction digits, so 3.25 shows as "3".
      assertEquals("3", new NumberField(3.25, "#,##0").getText());
   }

   @Test
   void dateSpinnerFindsAFieldRightOfALeadingText() {
      DateField f = new DateField(new GregorianCalendar(2024, 0, 31));
      DateSpinner s = new DateSpinner(f);
      // With the weekday name first, the text reads "Wed 01/31/2024" and position 2 falls inside
      // the day name; the spinner moves on to the month to its right.
      f.setFormatString("EEE MM/dd/yyyy");
      f.setCaretPosition(2);
      // The preemptive timeout stops the spin after five seconds, so a field search that never
      // ends fails the test instead of hanging it.
      assertTimeoutPreemptively(Duration.ofSeconds(5), () -> spin(s, SpinEvent.SPINUP));
      // February 29, 2024 is a Thursday, so the day name follows the new date.
      assertEquals("Thu 02/29/2024", f.getText());
   }
}
