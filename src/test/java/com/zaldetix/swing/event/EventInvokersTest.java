/*
 * Checks invokers that turn Swing events into reflective calls to a named method of a target
 * object, here the test itself, optionally passing a fixed argument. The action invoker calls
 * clicked on a thread other than the caller. The key, mouse and hyperlink invokers are set to
 * synchronous, and each filters its events by key code, hot-spot rectangle or URL pattern, so one
 * call of each kind reaches calls.
 */
package com.zaldetix.swing.event;

import static com.zaldetix.swing.SwingTestSupport.await;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.Test;

class EventInvokersTest {

   /**
    * A thread-safe list, because the action invoker adds to it from another thread.
    */
   private final List<String> calls = new CopyOnWriteArrayList<>();
   /**
    * Volatile, so the test thread sees the thread recorded by clicked.
    */
   private volatile Thread caller;

   /**
    * Private and never called directly; the invokers reach it by its name.
    */
   private void clicked() {
      caller = Thread.currentThread();
      calls.add("clicked");
   }

   private void got(String what) {
      calls.add(what);
   }

   @Test
   void invokersCallTheNamedMethodForTheirEvents() throws Exception {
      JButton button = new JButton("b");
      new ActionEventInvoker(button, this, "clicked");
      button.doClick();
      await(() -> calls.contains("clicked"));
      // The named method ran on another thread, not the one that clicked.
      assertNotSame(Thread.currentThread(), caller);

      calls.clear();
      JTextField field = new JTextField();
      // Listens for key presses and calls got with the argument "enter".
      KeyEventInvoker keys = new KeyEventInvoker(field, KeyEventInvoker.KEY_PRESSED, this, "got", "enter");
      keys.setInvokeSynchronously(true);
      keys.addKeyFilter(KeyEvent.VK_ENTER);
      assertArrayEquals(new Object[] {keys}, field.getKeyListeners()); // key events reach only a focus owner
      // VK_A is filtered out, the Enter press calls got("enter"), and the release is ignored
      // because only KEY_PRESSED is handled, which leaves one call.
      keys.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
      keys.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
      keys.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
      JLabel label = new JLabel("l");
      MouseEventInvoker mouse = new MouseEventInvoker(label, MouseEventInvoker.MOUSE_CLICKED, this, "got", "spot");
      mouse.setInvokeSynchronously(true);
      mouse.setHotSpot(new Rectangle(0, 0, 10, 10));
      // The click at (20, 20) lies outside the 10×10 hot spot, and only the one at (5, 5) calls
      // got("spot").
      for (int xy : new int[] {20, 5}) {
         label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, xy, xy, 1, false));
      }
      JEditorPane pane = new JEditorPane();
      HyperlinkEventInvoker links = new HyperlinkEventInvoker(pane, HyperlinkEventInvoker.HYPERLINK_ACTIVATED, this, "got", "pdf");
      links.setInvokeSynchronously(true);
      links.setUrlMatchPattern(".*\\.pdf");
      // Only the activated "a.pdf" matches both the pattern and the event type; "a.html" and every
      // ENTERED event are ignored.
      for (String href : new String[] {"a.html", "a.pdf"}) {
         pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, null, href));
         pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ENTERED, null, href));
      }
      // The order is the order of the synchronous calls above.
      assertEquals(List.of("enter", "spot", "pdf"), calls);
   }
}
