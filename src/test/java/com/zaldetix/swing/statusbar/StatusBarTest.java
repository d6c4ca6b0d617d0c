/*
 * Checks where a status bar places itself in its container: at the south of a BorderLayout frame,
 * or after the existing children of a flow layout. It also checks that the bar starts with a
 * "Ready" message and holds the clock and memory labels in the order they are added.
 */
package com.zaldetix.swing.statusbar;

import static com.zaldetix.swing.SwingTestSupport.await;
import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.swing.JMLabel;
import com.zaldetix.swing.JMPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class StatusBarTest {

   @Test
   void statusBarSitsBelowTheContentAndShowsMessages() throws Exception {
      JFrame frame = new JFrame();
      StatusBar bar = new StatusBar(frame);
      assertSame(bar, ((BorderLayout) frame.getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH));
      // The message label fills the center of the bar's own BorderLayout.
      JMLabel message = (JMLabel) ((BorderLayout) bar.getLayout()).getLayoutComponent(BorderLayout.CENTER);
      assertEquals("Ready", message.getText());
      bar.setMessage("Saved");
      // The new text is awaited rather than read back at once.
      await(() -> "Saved".equals(message.getText()));
      bar.addClock();
      bar.addTotalMemory();
      bar.addAvailableMemory();
      assertEquals(3, bar.getContentPane().getComponentCount());
      // The clock pattern asks for hours, a colon and two minute digits, as in "9:05 PM".
      assertTrue(((JLabel) bar.getContentPane().getComponent(0)).getText().matches("\\d+:\\d\\d.*"));
      assertTrue(((JLabel) bar.getContentPane().getComponent(1)).getText().startsWith("Total Memory: "));
      await(() -> ((JLabel) bar.getContentPane().getComponent(2)).getText().startsWith("Free Memory: "));

      // in a flow layout the status bar comes last
      JMPanel panel = new JMPanel(new FlowLayout());
      panel.add(new JLabel("x"));
      StatusBar last = new StatusBar(panel);
      // The label takes index 0, so the bar added after it sits at index 1.
      assertSame(last, panel.getComponent(1));
   }
}
