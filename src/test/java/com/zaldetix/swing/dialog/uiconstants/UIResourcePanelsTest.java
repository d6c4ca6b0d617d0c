/*
 * Checks that UIResourcePanelFactory picks a panel class from the type of a value (font, colour,
 * insets, border). It also checks that the boolean and string panels put each edit into UIManager
 * under their key. Only "Zx.on" and "Zx.text" are written, and they are cleared after each test.
 */
package com.zaldetix.swing.dialog.uiconstants;

import static com.zaldetix.swing.SwingTestSupport.await;
import static com.zaldetix.swing.SwingTestSupport.find;
import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.swing.JMCheckBox;
import com.zaldetix.swing.customizer.FontCustomizer;
import com.zaldetix.swing.customizer.StringCustomizer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class UIResourcePanelsTest {

   @AfterEach
   void removeKeys() {
      // UIManager.put with a null value removes the key, so values written here do not leak into
      // other tests.
      for (String key : new String[] {"Zx.on", "Zx.text"}) UIManager.put(key, null);
   }

   @Test
   void panelsShowTheirResourceAndPutEdits() throws Exception {
      Font font = new Font(Font.SERIF, Font.BOLD, 15);
      AbstractUIResourcePanel fonts = UIResourcePanelFactory.getUIResourcePanel("Zx.font", font);
      assertTrue(fonts instanceof FontEditorPanel);
      // The font panel's customizer starts out holding the font it was given.
      assertEquals(font, find(fonts, FontCustomizer.class, f -> true).getFontValue());
      assertTrue(UIResourcePanelFactory.getUIResourcePanel("Zx.color", Color.RED) instanceof ColorEditorPanel);
      assertTrue(UIResourcePanelFactory.getUIResourcePanel("Zx.insets", new Insets(1, 1, 1, 1)) instanceof InsetsEditorPanel);
      assertTrue(UIResourcePanelFactory.getUIResourcePanel("Zx.border", BorderFactory.createLineBorder(Color.RED)) instanceof BorderEditorPanel);

      AbstractUIResourcePanel on = UIResourcePanelFactory.getUIResourcePanel("Zx.on", Boolean.TRUE);
      // A second request for the same key returns the same panel, even with a different value.
      assertSame(on, UIResourcePanelFactory.getUIResourcePanel("Zx.on", Boolean.FALSE));
      SwingUtilities.invokeAndWait(find(on, JMCheckBox.class, b -> true)::doClick);
      // The click turns the shown TRUE into FALSE, and that is put under "Zx.on". The put arrives
      // asynchronously, so it is polled for.
      await(() -> Boolean.FALSE.equals(UIManager.get("Zx.on")));
      AbstractUIResourcePanel text = UIResourcePanelFactory.getUIResourcePanel("Zx.text", "a");
      // setString is called off the event thread here, and the resulting put is polled for.
      find(text, StringCustomizer.class, s -> true).setString("b");
      await(() -> "b".equals(UIManager.get("Zx.text")));
   }
}
