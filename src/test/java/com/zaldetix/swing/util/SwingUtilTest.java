/*
 * Exercises the visual editing helpers and small controllers by sending synthetic events and
 * checking the components afterwards. The cases cover dragging a component to move or resize it,
 * opening the editor popup, enabling tab removal, finding a component by name, hover colors,
 * progress ticks and popup-menu listeners. Most tests dispatch mouse events straight to a
 * component, so listeners run on the calling thread and results can be checked at once. Only the
 * popup test needs a showing frame, and it runs its events on the event dispatch thread.
 */
package com.zaldetix.swing.util;

import static com.zaldetix.swing.SwingTestSupport.await;
import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.swing.JMTabbedPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SwingUtilTest {

   /**
    * Sends a left-button event with one click and no popup trigger; dispatchEvent delivers it to
    * the component's listeners before returning.
    */
   private static void mouse(Component c, int id, int x, int y) {
      c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
   }

   @Test
   void visualComponentEditorMovesAndResizes() {
      JPanel panel = new JPanel(null);
      JButton button = new JButton("OK");
      button.setBounds(10, 10, 80, 25);
      panel.add(button);
      new VisualComponentEditor(button);
      // A move comes before each press, as a real pointer would send; the point (40, 12) lies well
      // inside the 80 by 25 button.
      mouse(button, MouseEvent.MOUSE_MOVED, 40, 12);
      mouse(button, MouseEvent.MOUSE_PRESSED, 40, 12);
      mouse(button, MouseEvent.MOUSE_DRAGGED, 60, 32);
      // The drag from (40, 12) to (60, 32) shifts the button by (20, 20), from (10, 10) to (30,
      // 30), keeping its size.
      assertEquals(new Rectangle(30, 30, 80, 25), button.getBounds());
      // x 78 is 2 pixels from the right edge of the 80-pixel-wide button, so a drag from there
      // resizes instead of moving.
      mouse(button, MouseEvent.MOUSE_MOVED, 78, 12);
      mouse(button, MouseEvent.MOUSE_PRESSED, 78, 12);
      mouse(button, MouseEvent.MOUSE_DRAGGED, 98, 12);
      // Dragging the right edge 20 pixels widens the button from 80 to 100 and leaves its position
      // and height alone.
      assertEquals(new Rectangle(30, 30, 100, 25), button.getBounds());
   }

   @Test
   void visualComponentEditorPopupOpensOnThePressThatIsThePopupTrigger() throws Exception {
      JFrame frame = new JFrame();
      JButton button = new JButton("OK");
      frame.add(button);
      frame.pack();
      // A popup can only be shown over a component that is on screen, so the frame is made visible
      // on the event dispatch thread before the editor is attached.
      SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
      new VisualComponentEditor(button);
      // on X11 the press is the popup trigger and the release is not
      SwingUtilities.invokeAndWait(() -> {
         button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
         button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON3));
      });
      // An open popup is the first element of the selected menu path, which is how the test tells
      // that the press opened it.
      MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
      assertTrue(path.length > 0 && path[0] instanceof VisualComponentEditorPopup);
      // Clearing the path closes the popup before the frame is disposed.
      MenuSelectionManager.defaultManager().clearSelectedPath();
      frame.dispose();
   }

   @Test
   void editorPopupTestsTheComponentForTabs() {
      JMTabbedPane tabs = new JMTabbedPane();
      JButton inTab = new JButton("in tab");
      tabs.addTab("one", inTab);
      // The popup is first built for a component inside a tab; this call only has to complete.
      new VisualComponentEditorPopup(inTab).setMenuState();
      JPanel panel = new JPanel(null);
      panel.add(tabs);
      VisualComponentEditorPopup popup = new VisualComponentEditorPopup(tabs);
      // For the tabbed pane itself, placed in a panel, the popup's "Remove Tab" item must be
      // enabled.
      popup.setMenuState();
      assertTrue(Arrays.stream(popup.getComponents())
         .anyMatch(c -> c instanceof JMenuItem && "Remove Tab".equals(((JMenuItem) c).getText()) && c.isEnabled()));
   }

   @Test
   void findComponentByNameChecksSwingComponents() {
      JPanel outer = new JPanel();
      JPanel inner = new JPanel();
      JButton ok = new JButton("OK");
      ok.setName("okButton");
      inner.add(new java.awt.Canvas());
      inner.add(ok);
      outer.add(inner);
      // The search reaches the button inside the nested panel and ignores case: "OKBUTTON" matches
      // "okButton".
      assertSame(ok, ContainerService.findComponentByName(outer, "OKBUTTON"));
      assertNull(ContainerService.findComponentByName(outer, "cancel"));
   }

   @Test
   void hoverStyleSetsAndRestoresColors() {
      JLabel label = new JLabel("x");
      label.setBackground(Color.WHITE);
      label.setForeground(Color.BLUE);
      HoverStyleController hover = new HoverStyleController();
      hover.addComponent(label);
      mouse(label, MouseEvent.MOUSE_ENTERED, 1, 1);
      // Entering swaps in the shared colors from ComponentConstants.
      assertEquals(ComponentConstants.backgroundColor, label.getBackground());
      assertEquals(ComponentConstants.textColor, label.getForeground());
      mouse(label, MouseEvent.MOUSE_EXITED, 1, 1);
      // Exiting restores the colors the label had before it was added, white and blue.
      assertEquals(Color.WHITE, label.getBackground());
      assertEquals(Color.BLUE, label.getForeground());
   }

   @Test
   void progressControllerKeepsIncrementsBetweenTicks() throws Exception {
      JProgressBar bar = new JProgressBar(0, 10);
      JProgressController controller = new JProgressController(bar, 10);
      controller.increment();
      // Increments made before start are held, 1 plus 2, and reach the bar once the controller
      // ticks.
      controller.increment(2);
      controller.start();
      // The first nonzero value shows the increments have been applied; after stop the bar reads
      // exactly 3.
      await(() -> bar.getValue() > 0);
      controller.stop();
      assertEquals(3, bar.getValue());
   }

   @Test
   void popupMenuManagerListensOncePerComponent() {
      JPanel panel = new JPanel();
      JButton button = new JButton("b");
      panel.add(button);
      // The manager is given the panel, which already holds the button; the loop checks that each
      // of them carries exactly one of its handlers.
      new PopupMenuManager(new JPopupMenu(), panel);
      for (Component c : new Component[] {panel, button}) {
         assertEquals(1, Arrays.stream(c.getMouseListeners()).filter(l -> l instanceof PopupMenuManager.EventHandler).count());
      }
   }
}
