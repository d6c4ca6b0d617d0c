/*
 * Checks customizers, which are editors bound to one property that report each change as a
 * property change event, and the factories that pick an editor by the type of a value. The first
 * test follows CustomizerFactory from a Boolean to a Color, a number and a Locale. It then has an
 * InsetsCustomizer change one side through its slider, and has SimplePropertyEditorFactory fall
 * back to a compatible editor only when asked to. The other tests check the cursor selection,
 * building under Nimbus, and that the border and font customizers keep the parts of their value
 * that the click did not change.
 */
package com.zaldetix.swing.customizer;

import static com.zaldetix.swing.SwingTestSupport.await;
import static com.zaldetix.swing.SwingTestSupport.find;
import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.beans.util.PropertyChangeInvoker;
import com.zaldetix.swing.DateField;
import com.zaldetix.swing.JMCheckBox;
import com.zaldetix.swing.JMRadioButton;
import com.zaldetix.swing.NumberField;
import com.zaldetix.swing.component.NumericalSliderComponent;
import com.zaldetix.swing.util.CustomizerFactory;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BorderFactory;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;

class CustomizersTest {

   @Test
   void customizersFireTheirPropertyAndFactoriesPickThem() throws Exception {
      CustomizerFactory factory = new CustomizerFactory();
      AbstractCustomizer<?, ?> visible = factory.getCustomizer(Boolean.FALSE, "visible");
      // Asking again for "visible" with the other Boolean gives back the same instance, so the
      // factory reuses a customizer rather than building a new one.
      assertSame(visible, factory.getCustomizer(Boolean.TRUE, "visible"));
      List<PropertyChangeEvent> events = new CopyOnWriteArrayList<>();
      visible.addPropertyChangeListener(events::add);
      // The click turns the check box from FALSE to TRUE, giving exactly one event with the new
      // value TRUE.
      SwingUtilities.invokeAndWait(((JMCheckBox) visible.getEditor())::doClick);
      await(() -> events.size() == 1);
      assertEquals("visible", events.get(0).getPropertyName());
      assertEquals(Boolean.TRUE, events.get(0).getNewValue());
      AbstractCustomizer<?, ?> fg = factory.getCustomizer(Color.RED, "fg");
      assertTrue(fg instanceof ColorCustomizer);
      assertEquals(Color.RED, fg.getObject());
      assertTrue(factory.getCustomizer(3, "count") instanceof NumberCustomizer);
      // The Locale customizer holds the locale's string form, "fr_CA", not the Locale object.
      assertEquals("fr_CA", factory.getCustomizer(Locale.CANADA_FRENCH, "locale").getObject());

      // Insets are top 1, left 2, bottom 3, right 4. Editor 0 is the slider for the left side, as
      // setting it to 9 gives Insets(1, 9, 3, 4).
      InsetsCustomizer margin = new InsetsCustomizer(new Insets(1, 2, 3, 4));
      // The property name set here is what the events carry, which is checked below.
      margin.setPropertyName("margin");
      margin.addPropertyChangeListener(events::add);
      NumericalSliderComponent left = margin.getEditor()[0];
      // the slider's event handling is wired after 250 ms
      await(() -> Arrays.stream(left.getNumberField().getPropertyChangeListeners()).anyMatch(l -> l instanceof PropertyChangeInvoker));
      // The slider sets its number field, and the listener awaited above carries the value on into
      // the insets. The result is polled for because it arrives asynchronously.
      SwingUtilities.invokeAndWait(() -> left.getSlider().setValue(9));
      await(() -> new Insets(1, 9, 3, 4).equals(margin.getObject()));
      // Only the last event is checked, because the list still holds the earlier "visible" event.
      assertEquals("margin", events.get(events.size() - 1).getPropertyName());

      SimplePropertyEditorFactory editors = new SimplePropertyEditorFactory();
      assertTrue(editors.getEditor(int.class) instanceof NumberField);
      // The second argument is the starting value, so the check box comes out selected.
      assertTrue(((JMCheckBox) editors.getEditor(boolean.class, true)).isSelected());
      // No editor is registered for java.sql.Date itself, so null comes back.
      assertNull(editors.getEditor(java.sql.Date.class));
      editors.setReturnCompatibleEditor(true);
      // With compatible editors allowed, java.sql.Date, a subclass of java.util.Date, gets a
      // DateField.
      assertTrue(editors.getEditor(java.sql.Date.class) instanceof DateField);
   }

   @Test
   void cursorCustomizerSelectsTheCurrentCursor() {
      Cursor hand = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
      // assertSame shows that the shared predefined hand cursor instance is selected, not just an
      // equal one.
      assertSame(hand, new CursorCustomizer(hand).getEditor().getSelectedValue());
   }

   @Test
   void customizersBuildUnderNimbus() throws Exception {
      LookAndFeel old = UIManager.getLookAndFeel();
      try {
         UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
         // Building the customizer must not throw under Nimbus. The property name comes from the
         // constructor argument.
         assertEquals("on", new BooleanCustomizer("on").getPropertyName());
      } finally {
         // Restoring the old look and feel in finally keeps later tests off Nimbus.
         UIManager.setLookAndFeel(old);
      }
   }

   @Test
   void borderCustomizerKeepsTheTitleFont() throws Exception {
      Font font = new Font(Font.SERIF, Font.ITALIC, 17);
      BorderCustomizer customizer = new BorderCustomizer();
      // The border has a blue line, title "T", left justification, top position, a 17-point italic
      // serif font and red text.
      customizer.setBorderValue(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLUE), "T",
         TitledBorder.LEFT, TitledBorder.TOP, font, Color.RED));
      JMRadioButton center = find(customizer, JMRadioButton.class, b -> "Center".equals(b.getText()));
      SwingUtilities.invokeAndWait(center::doClick);
      await(() -> ((TitledBorder) customizer.getBorderValue()).getTitleJustification() == TitledBorder.CENTER);
      // The font passed in must survive the border being rebuilt with the new justification.
      assertEquals(font, ((TitledBorder) customizer.getBorderValue()).getTitleFont());
   }

   @Test
   void fontCustomizerKeepsTheFontFamily() throws Exception {
      FontCustomizer customizer = new FontCustomizer(new Font(Font.SERIF, Font.PLAIN, 14));
      SwingUtilities.invokeAndWait(find(customizer, JMCheckBox.class, b -> "Bold".equals(b.getText()))::doClick);
      // Bold changes only the style. The serif family and size 14 must come through unchanged.
      await(() -> customizer.getFontValue().isBold());
      assertEquals(Font.SERIF, customizer.getFontValue().getFamily());
      assertEquals(14, customizer.getFontValue().getSize());
   }
}
