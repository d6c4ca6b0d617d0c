/*
 * Tests the numeric slider widgets. A slider paired with a number field stays in step in both
 * directions, a number converter or a logarithmic scale maps between the two, a dial turns to a
 * clicked point, and a slider menu shows category icons. Listeners are wired after a delay or run
 * on other threads, so the tests poll with await and pause between opposite-direction updates.
 */
package com.zaldetix.swing.component;

import static com.zaldetix.swing.SwingTestSupport.await;
import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.beans.util.PropertyChangeInvoker;
import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.JMSlider;
import com.zaldetix.swing.SwingTestSupport;
import com.zaldetix.swing.slider.LogarithmicRangeModelDelegate;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

class SlidersTest {

   @Test
   void numericalSliderKeepsSliderAndFieldTogether() throws Exception {
      NumericalSliderComponent n = new NumericalSliderComponent("Size", 10, 1, 100, 0);
      // setValue updates the slider and the field at once.
      n.setValue(42);
      assertEquals(42, n.getSlider().getValue());
      assertEquals("42", n.getNumberField().getText());
      assertEquals("Size", n.getLabel().getText());
      // The label is bound to the number field as its labelFor.
      assertSame(n.getNumberField(), n.getLabel().getLabelFor());
      // event handling is wired after 250 ms
      await(() -> Arrays.stream(n.getNumberField().getPropertyChangeListeners()).anyMatch(l -> l instanceof PropertyChangeInvoker));
      n.getSlider().setValue(70);
      await(() -> n.getValue() == 70);
      Thread.sleep(100);     // the echo of that change settles: events arriving during a synchronisation are dropped
      n.getNumberField().setNumber(30);
      // Synchronisation also runs from the field to the slider.
      await(() -> n.getSlider().getValue() == 30);
   }

   @Test
   void numericalSliderSetsItsSliderThroughTheConverter() {
      NumericalSliderComponent n = new NumericalSliderComponent("Tens", 0, 0, 100, 0);
      // The converter maps slider value s to number 10 * s, so setValue(500) puts the slider at
      // 50.
      n.setNumberConverter(new NumberConverter() {
         public double getNumberValue(int sliderValue) { return sliderValue * 10.0; }
         public int getSliderValue(double numberValue) { return (int) (numberValue / 10); }
      });
      n.setValue(500);
      assertEquals(50, n.getSlider().getValue());
   }

   @Test
   void sliderBuiltOnAModelKeepsItsValue() {
      // A slider built on a model keeps the model's value of 70.
      assertEquals(70, new JMSlider(new DefaultBoundedRangeModel(70, 0, 0, 100)).getValue());
   }

   @Test
   void logarithmicScaleSpansItsMinimumToMaximum() {
      NumericalSliderComponent n = new NumericalSliderComponent("Hz", 0, 0, 100, 0);
      // The slider's ends map to 10 and 1010; setting the delegate to 10 moves the slider back to
      // 0.
      n.setLogarithmicScale(10, 1010);
      LogarithmicRangeModelDelegate scale = n.getSliderDelegate();
      n.getSlider().setValue(100);
      assertEquals(1010, scale.getValue(), 1e-9);
      n.getSlider().setValue(0);
      assertEquals(10, scale.getValue(), 1e-9);
      n.getSlider().setValue(100);
      scale.setValue(10);
      assertEquals(0, n.getSlider().getValue());
   }

   @Test
   void dialTurnsToTheValueClicked() throws Exception {
      // Blank images stand for the dial face (100 by 100) and the needle (10 by 40).
      DialComponent dial = new DialComponent(new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB),
                                             new BufferedImage(10, 40, BufferedImage.TYPE_INT_ARGB));
      List<Object> values = new ArrayList<>();
      // Only "dial" events are recorded; setValue(50) fires one, carrying 50.0.
      dial.addPropertyChangeListener(e -> { if ("dial".equals(e.getPropertyName())) values.add(e.getNewValue()); });
      dial.setValue(50);
      assertEquals(List.of(50.0), values);
      dial.setSize(100, 100);
      await(() -> dial.getComponent(0).getWidth() == 100);   // componentResized runs on its own thread
      // (100, 50) is the middle of the right edge of a 100 by 100 dial; with a quarter turn at 25,
      // a full turn spans 100.
      dial.dispatchEvent(new MouseEvent(dial, MouseEvent.MOUSE_CLICKED, 0, 0, 100, 50, 1, false));
      assertEquals(25.0, dial.getValue(), 1e-9);         // due east is a quarter turn
   }

   @Test
   void sliderMenuShowsTheCategoryIcon() {
      SliderMenu menu = new SliderMenu();
      ImageIcon icon = new ImageIcon(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB));
      menu.addCategory("Colors", icon, new JMPanel());
      menu.addCategory("Sizes", new JMPanel());
      // The icon given to addCategory ends up on the category's button.
      assertSame(icon, SwingTestSupport.find(menu, JMButton.class, b -> "Colors".equals(b.getText())).getIcon());
   }
}
