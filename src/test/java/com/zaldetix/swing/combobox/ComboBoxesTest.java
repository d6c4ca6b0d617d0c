/*
 * Exercises the combo boxes of this package the way a user would: text goes into a box's field
 * through the type helper, drop-downs are opened through each box's controller, and results are
 * read back from the box or its field. Checks that may not hold yet when type returns are polled
 * with await rather than asserted at once. Each test builds its own boxes, so no state is shared
 * between tests.
 */
package com.zaldetix.swing.combobox;

import static com.zaldetix.swing.SwingTestSupport.await;
import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.swing.ActiveLabel;
import com.zaldetix.swing.JMColorChooser;
import com.zaldetix.swing.JMList;
import com.zaldetix.swing.JMTextField;
import com.zaldetix.swing.SimpleColorChooser;
import com.zaldetix.swing.calendar.CalendarUI;
import com.zaldetix.swing.component.MiniCalculator;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.colorchooser.AbstractColorChooserPanel;

import org.junit.jupiter.api.Test;

class ComboBoxesTest {

   /** Types on the event thread, as a user does. */
   private static void type(JTextField field, String text) throws Exception {
      // invokeAndWait returns only after the text is set and every key listener has run, so the
      // caller sees whatever the listeners did synchronously.
      SwingUtilities.invokeAndWait(() -> {
         field.setText(text);
         // A KEY_RELEASED event for the 'a' key goes straight to the field's key listeners and is
         // not posted to the event queue, so only those listeners react to it; the text itself was
         // already set above.
         KeyEvent e = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a');
         for (KeyListener l : field.getKeyListeners()) l.keyReleased(e);
      });
   }

   @Test
   void listComboBoxCompletesTypedText() throws Exception {
      String[] items = {"apricot", "Apple", "Banana"};
      JMTextField field = new JMTextField();
      // The test shows that, without setCaseSensitive, lowercase "ba" still completes to "Banana",
      // so matching ignores case by default.
      ListComboBoxController completer = new ListComboBoxController(field, new JMList<>(items), true);
      new ListComboBox(completer);
      List<Boolean> onEventThread = new ArrayList<>();
      // Records, for each caret move, whether it happened on the event dispatch thread; the
      // completion's own caret moves must land in this list.
      field.addCaretListener(e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
      // one listener, so that one completion runs per key
      assertEquals(1, java.util.Arrays.stream(field.getKeyListeners()).filter(l -> l == completer).count());
      // Worked example: ignoring case, "ba" matches only "Banana", so the field becomes "Banana"
      // and the four letters after the two typed ones, "nana", stay selected for the user to type
      // over.
      type(field, "ba");
      // completed, with the completed part selected
      await(() -> field.getText().equals("Banana") && "nana".equals(field.getSelectedText()));
      assertFalse(onEventThread.contains(false));       // the completion edits the field on the event thread
      JMTextField exact = new JMTextField();
      ListComboBoxController controller = new ListComboBoxController(exact, new JMList<>(items), true);
      // With case sensitivity on, "Ap" cannot match "apricot", which leaves "Apple" as the only
      // candidate.
      controller.setCaseSensitive(true);
      new ListComboBox(controller);
      type(exact, "Ap");
      await(() -> exact.getText().equals("Apple"));
   }

   @Test
   void monthYearAndWeekdayBoxes() throws Exception {
      MonthComboBox month = new MonthComboBox();
      // Month numbers run from zero here (March reads back as 2 and Sep as 8), and 12, one past
      // December, is expected to show January.
      month.setMonthNumber(12);
      assertEquals("January", month.getField().getText());
      month.setMonth("March");
      assertEquals(2, month.getMonthNumber());
      assertEquals("March", month.getMonthName());
      MonthComboBox shortMonth = new MonthComboBox(MonthComboBox.SHORTNAMES);
      shortMonth.setMonth("Sep");
      assertEquals(8, shortMonth.getMonthNumber());

      YearComboBox year = new YearComboBox();
      // The box is expected to start on the current year, so the test reads that year from the
      // default Calendar instead of fixing one.
      int thisYear = Calendar.getInstance().get(Calendar.YEAR);
      assertEquals(thisYear, year.getYear());
      assertEquals(40, year.getList().getModel().getSize());
      year.setYear(thisYear - 20);
      assertEquals(thisYear - 20, year.getYear());
      assertEquals(String.valueOf(thisYear - 20), year.getText());
      // Typing a year into the field, rather than calling setYear, must also change getYear; the
      // value is polled because the update may come after type returns.
      type(year.getField(), String.valueOf(thisYear + 5));
      await(() -> year.getYear() == thisYear + 5);
      year.setYear(thisYear - 30);                            // outside the forty years offered
      assertEquals(thisYear - 30, year.getYear());
      ((ListComboBoxController) year.getController()).resetOnMouseClicked(); // a click on the field keeps it
      assertEquals(String.valueOf(thisYear - 30), year.getText());
      type(year.getField(), "1900");
      assertEquals(1900, year.getYear());

      // Weekdays use the Calendar constants SUNDAY through SATURDAY, and setWeekDay also accepts a
      // lowercase short name such as "mon".
      WeekdayComboBox day = new WeekdayComboBox(Calendar.SUNDAY);
      assertEquals("Sunday", day.getWeekdayName());
      assertEquals(Calendar.SUNDAY, day.getWeekDay());
      day.setWeekDay(Calendar.SATURDAY);
      assertEquals("Saturday", day.getWeekdayName());
      day.setWeekDay("mon");
      assertEquals(Calendar.MONDAY, day.getWeekDay());
   }

   @Test
   void dateComboBoxTakesTheDayClickedInItsCalendar() {
      // GregorianCalendar months are zero-based, so month 1 is February and the box starts on 15
      // February 2024.
      DateComboBox box = new DateComboBox(new GregorianCalendar(2024, 1, 15));
      assertEquals(new GregorianCalendar(2024, 1, 15), box.getCalendar());
      // Opens the drop-down through the controller, so its calendar component can be fetched and
      // one of its days activated.
      box.getController().invokeDropDown();
      CalendarUI calendar = (CalendarUI) box.getController().getDropDownComponent();
      // the grid starts on Sunday 28 January; cell 23 is 20 February
      ((ActiveLabel) calendar.getCalendarPanel().getMonthDetail().getDayPanels()[23].getUIComponent()).sendActionEvent();
      // Worked example: 28 January is cell 0, so cells 0 to 3 hold 28 to 31 January, cell 4 is 1
      // February and cell 23 is 20 February; activating that day's label sets the box to that
      // date.
      assertEquals(new GregorianCalendar(2024, 1, 20), box.getCalendar());
   }

   @Test
   void calculatorComboBoxTakesTheCalculatorsResult() throws Exception {
      MiniCalculator c = new MiniCalculator();
      // Keys are fed in the order a user presses them: 7, times, 3, equals gives 21.
      c.appendDigit('7');
      c.setOperator('*');
      c.appendDigit('3');
      c.equalsClicked();
      assertEquals(21.0, c.getValue());
      // Percent divides the current value by 100, so 21 becomes 0.21; the check uses a tolerance
      // because 0.21 has no exact double value.
      c.applyOperation('%');
      assertEquals(0.21, c.getValue(), 1e-12);

      CalculatorComboBox box = new CalculatorComboBox(4);
      box.getController().invokeDropDown();
      MiniCalculator calculator = (MiniCalculator) box.getController().getDropDownComponent();
      // The calculator opens with the box's value, 4, and the next keys continue from it: 4 / 8 =
      // 0.5 is what the box reports after equals.
      assertEquals(4.0, calculator.getValue());
      calculator.setOperator('/');
      calculator.appendDigit('8');
      calculator.equalsClicked();
      assertEquals(0.5, box.getValue());
   }

   @Test
   void simpleColorChooserStartsOnItsFirstColor() {
      // With no color picked yet, the chooser reports the first of the colors it was given.
      assertEquals(Color.RED, new SimpleColorChooser(new Color[] {Color.RED, Color.GREEN, Color.BLUE}).getColorSelected());
   }

   @Test
   void colorComboBoxOffersTheHsbChooserAndFiresColors() throws Exception {
      ColorComboBox box = new ColorComboBox(Color.RED);
      JMColorChooser chooser = (JMColorChooser) box.getController().getDropDownComponent();
      List<String> names = new ArrayList<>();
      // Panels are compared by their display names, and the expected names are read from UIManager
      // for the chooser's locale so that both sides use the same language.
      for (AbstractColorChooserPanel p : chooser.getChooserPanels()) names.add(p.getDisplayName());
      // The chooser is expected to offer the HSV panel but neither the swatches panel nor the RGB
      // panel.
      assertFalse(names.contains(UIManager.getString("ColorChooser.swatchesNameText", chooser.getLocale())));
      assertFalse(names.contains(UIManager.getString("ColorChooser.rgbNameText", chooser.getLocale())));
      assertTrue(names.contains(UIManager.getString("ColorChooser.hsvNameText", chooser.getLocale())));
      // Collects the new value of each property change the controller fires; setting the chooser's
      // color must reach both this listener and the box.
      List<Object> colors = new ArrayList<>();
      ((ColorComboBoxController) box.getController()).addPropertyChangeListener(e -> colors.add(e.getNewValue()));
      chooser.setColor(Color.BLUE);
      // The change may arrive after setColor returns, so the listener's list is polled before the
      // box's color is checked.
      await(() -> colors.contains(Color.BLUE));
      assertEquals(Color.BLUE, box.getColor());
   }
}
