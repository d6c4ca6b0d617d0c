/*
 * Drives the library's dialogs against a visible owner frame that is created before each test, and
 * disposes every window after each test. Modal dialogs are built on a separate thread, because
 * their constructor blocks until they close. Meanwhile the test thread finds them with showing,
 * clicks their buttons, and then joins the thread with a five-second limit. Results are read from
 * static accessors such as getSelection, getLastSaveParameters and getLastSearchParameters, so
 * each check depends on those values being set when the dialog closes.
 */
package com.zaldetix.swing;

import static com.zaldetix.swing.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.swing.util.WindowCloser;
import com.zaldetix.util.Saveable;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DialogsTest {

   private JFrame frame;

   @BeforeEach
   void frame() {
      frame = new JFrame("owner");
      frame.setSize(400, 300);
      frame.setVisible(true);
   }

   @AfterEach
   void close() {
      // Disposing all windows, not just the frame, also closes any dialog that a failed test left
      // open.
      for (Window w : Window.getWindows()) w.dispose();
   }

   @Test
   void messageBoxReturnsTheButtonClicked() throws Exception {
      // modal: it blocks the thread that opens it until a button closes it
      Thread t = new Thread(() -> new JMMessageBox(frame, "Q", "Delete?", JMMessageBox.YES_OPTION | JMMessageBox.NO_OPTION));
      t.start();
      JMMessageBox box = showing(JMMessageBox.class);
      assertNotNull(find(box, JMLabel.class, l -> "Delete?".equals(l.getText())));
      click(box, "Yes");
      // The join ends once the Yes click closes the box and its constructor returns; isAlive then
      // confirms that the join did not merely time out.
      t.join(5000);
      assertFalse(t.isAlive());
      assertEquals(JMMessageBox.YES_OPTION, JMMessageBox.getSelection());
      // the next box closed with the title-bar X gives SYSTEM_CANCELLED, not the previous Yes
      Thread next = new Thread(() -> new JMMessageBox(frame, "Q", "Again?", JMMessageBox.YES_OPTION));
      next.start();
      JMMessageBox again = showing(JMMessageBox.class);
      // WINDOW_CLOSING is dispatched on the event thread, as the title-bar close button would send
      // it.
      SwingUtilities.invokeAndWait(() -> again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING)));
      next.join(5000);
      assertFalse(next.isAlive());
      assertEquals(JMMessageBox.SYSTEM_CANCELLED, JMMessageBox.getSelection());
   }

   @Test
   void saveAsDialogPassesTheNameToSaveAs() throws Exception {
      List<String> calls = new ArrayList<>();
      Saveable client = new Saveable() {
         public void save(Object id) { calls.add("save " + id); }
         public void saveAs(Object id) { calls.add("saveAs " + id); }
      };
      // In SAVEAS_MODE, OK calls saveAs with the text typed into the name field.
      JMSaveAsDialog dialog = new JMSaveAsDialog(frame, client, "Save", JMSaveAsDialog.SAVEAS_MODE);
      // An always-true predicate picks the dialog's first text field; setText runs on the event
      // thread like any other Swing change.
      SwingUtilities.invokeAndWait(() -> find(dialog, JMTextField.class, f -> true).setText("r1"));
      click(dialog, "OK");
      assertEquals(List.of("saveAs r1"), calls);
      assertFalse(dialog.isVisible());
      assertEquals("r1", JMSaveAsDialog.getLastSaveParameters());
      // Cancel, confirmed, closes only the dialog: WindowCloser is not asked to exit
      JMSaveAsDialog cancelled = new JMSaveAsDialog(frame, client, "Save", JMSaveAsDialog.SAVE_MODE);
      ExitButton cancel = find(cancelled, ExitButton.class, b -> true);
      assertNotEquals(WindowCloser.EXIT_APPLICATION_ON_CLOSE, cancel.getCloseAction());
      // invokeLater lets the test thread go on while the click's confirmation question is open, so
      // that the test can answer it.
      SwingUtilities.invokeLater(cancel::doClick);         // asks "Close Save Now?"
      // Waits until the dialog owns exactly one window and that window has focus, which marks the
      // confirmation as ready for the Yes click.
      await(() -> cancelled.getOwnedWindows().length == 1 && cancelled.getOwnedWindows()[0].isFocused());
      click(cancelled.getOwnedWindows()[0], "Yes");
      await(() -> !cancelled.isVisible());
   }

   @Test
   void searchDialogTellsNewSearchesAndClosesWhenNothingIsFound() throws Exception {
      List<SearchDialogParameters> searches = new ArrayList<>();
      // The search callback records each parameters object and returns true for the first two
      // searches and false from the third on; the false return is what closes the dialog.
      JMSearchDialog dialog = new JMSearchDialog(frame, p -> searches.add((SearchDialogParameters) p) && searches.size() < 3);
      JMTextField text = find(dialog, JMTextField.class, f -> true);
      SwingUtilities.invokeAndWait(() -> text.setText("abc"));
      click(dialog, "Find Next");
      click(dialog, "Find Next");
      SwingUtilities.invokeAndWait(() -> text.setText("abd"));
      assertTrue(dialog.isVisible());
      click(dialog, "Find Next");
      assertEquals("abc", searches.get(0).searchText);
      assertFalse(searches.get(0).isCaseSensitive);
      assertFalse(searches.get(1).isNewSearch);          // same text again
      assertTrue(searches.get(2).isNewSearch);           // other text
      assertFalse(dialog.isVisible());                   // search returned false
      assertSame(searches.get(2), JMSearchDialog.getLastSearchParameters());
      // Like Cancel in the save dialog, this exit button closes only the dialog.
      assertNotEquals(WindowCloser.EXIT_APPLICATION_ON_CLOSE, find(dialog, ExitButton.class, b -> true).getCloseAction());
   }

   @Test
   void exceptionDialogShowsTheTraceAndTogglesDetails() throws Exception {
      // Sets up an application through SwingTestSupport before the dialog is built.
      application();
      Thread t = new Thread(() -> new ExceptionDialog(frame, "Error", "It failed", new IllegalStateException("boom")));
      t.start();
      ExceptionDialog dialog = showing(ExceptionDialog.class);
      assertNotNull(find(dialog, PictureControl.class, p -> true));
      assertNotNull(find(dialog, JMTextArea.class, a -> a.getText().contains("IllegalStateException: boom")));
      // Details toggles between the collapsed height 132 and the expanded one
      click(dialog, "Details   ");
      int first = dialog.getHeight();
      click(dialog, "Details   ");
      // The test does not assume which height comes first: the smaller must be 132 and the larger
      // above it, whether the dialog opens collapsed or expanded.
      assertEquals(132, Math.min(first, dialog.getHeight()));
      assertTrue(Math.max(first, dialog.getHeight()) > 132);
      click(dialog, "OK");
      t.join(5000);
      assertFalse(t.isAlive());
   }

   @Test
   void aboutDialogShowsTheApplicationProperties() throws Exception {
      application();
      // Unlike the modal dialogs above, this one is built on the test thread and is already
      // visible when its constructor returns.
      AboutDialog about = new AboutDialog(frame);
      assertTrue(about.isVisible());
      assertNotNull(find(about, JMLabel.class, l -> "Demo".equals(l.getText())));
      assertNotNull(find(about, JMTextArea.class, a -> a.getText().equals("Licensed to test")));
      click(about, "OK");
      assertFalse(about.isVisible());
   }
}
