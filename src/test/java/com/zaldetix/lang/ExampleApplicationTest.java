/*
 * Starts the example application through its main method and drives its frame's menus on the event
 * thread, using the find, showing, click and await helpers. It checks the frame class, title and
 * toolbar, the Exit confirmation, the About dialog, several look-and-feel switches, repeated Apply
 * in the UI preferences dialog without uncaught exceptions, and the licence text of a
 * GUIApplication that loads no properties file. The steps run in order on one shared frame, so
 * each step relies on the previous dialog having closed.
 */
package com.zaldetix.lang;

import static com.zaldetix.swing.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.acme.demo.Demo;
import com.zaldetix.swing.AboutDialog;
import com.zaldetix.swing.JMFrame;
import com.zaldetix.swing.JMLabel;
import com.zaldetix.swing.JMTextArea;
import com.zaldetix.swing.dialog.uiconstants.UIConstantsDialog;
import com.zaldetix.swing.menu.MenuBarService;

import java.awt.Window;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

/** Starts example/ as its README does; the pom runs the "example" tag in example/. */
@Tag("example")
class ExampleApplicationTest {

   /**
    * Finds a menu item by its exact text among all the items MenuBarService collects from the
    * frame's menu bar; if no item matches, orElseThrow fails the test with NoSuchElementException.
    */
   private static JMenuItem item(JMFrame frame, String text) {
      return new MenuBarService(frame.getJMenuBar()).getMenuItems().stream()
         .filter(i -> text.equals(i.getText())).findFirst().orElseThrow();
   }

   private static void choose(JMFrame frame, String text) throws Exception {
      // Clicks the item on the event thread and waits until that task has run.
      SwingUtilities.invokeAndWait(item(frame, text)::doClick);
   }

   @Test
   void theExampleStartsAndItsMenusWork() throws Exception {
      // Skips the test, rather than failing it, when it runs outside the example directory, where
      // Demo.properties is absent.
      assumeTrue(new File("Demo.properties").exists(), "runs in example/");
      Demo.main(new String[0]);
      JMFrame frame = GUIApplication.getGUIApplication().getApplicationFrame();
      assertEquals("com.acme.ui.DemoFrame", frame.getClass().getName());
      assertTrue(frame.isShowing());
      assertEquals("Demo", frame.getTitle());
      // An always-true predicate makes find return the first toolbar inside the frame.
      assertEquals(4, find(frame, JToolBar.class, t -> true).getComponentCount());
      // items are enabled when the frame has their method
      await(() -> item(frame, "Exit").isEnabled() && item(frame, "About...").isEnabled());
      assertFalse(item(frame, "New").isEnabled());

      // File|Exit asks first; "No" keeps the application running
      choose(frame, "Exit");
      JDialog confirm = showing(JDialog.class);
      assertEquals("Close Demo?", confirm.getTitle());
      click(confirm, "No");
      await(() -> !confirm.isShowing());
      assertTrue(frame.isShowing());

      choose(frame, "About...");
      AboutDialog about = showing(AboutDialog.class);
      assertNotNull(find(about, JMLabel.class, l -> "Demo".equals(l.getText())));
      assertNotNull(find(about, JMTextArea.class, a -> a.getText().startsWith("Demo example licence")));
      click(about, "OK");

      choose(frame, "Nimbus Look & Feel");
      await(() -> "Nimbus".equals(UIManager.getLookAndFeel().getName()));
      await(() -> frame.getJMenuBar().getUI().getClass().getName().contains("Synth"));
      // Substance and JTattoo are set on the event thread; the menus keep working under them
      choose(frame, "Substance Look & Feel");
      await(() -> frame.getJMenuBar().getUI().getClass().getName().contains("Substance"));
      SwingUtilities.invokeAndWait(() -> { });  // Substance finishes installing on the event thread
      choose(frame, "JTattoo Look & Feel");
      await(() -> "Smart".equals(UIManager.getLookAndFeel().getName()));
      choose(frame, "Java Look & Feel");
      await(() -> "Metal".equals(UIManager.getLookAndFeel().getName()));

      choose(frame, "UI Preferences");
      UIConstantsDialog preferences = showing(UIConstantsDialog.class);
      // Apply updates the windows' UI on the event thread, where they are painted
      List<Throwable> errors = new CopyOnWriteArrayList<>();
      // The default handler collects exceptions that escape any thread, the event thread included,
      // while the Apply clicks are processed; it is reset to null afterwards so later code gets
      // normal handling back.
      Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
      for (int i = 0; i < 3; i++) click(preferences, "Apply");
      // A fixed one-second wait gives the queued UI updates time to run before the collected
      // errors are checked.
      Thread.sleep(1000);
      Thread.setDefaultUncaughtExceptionHandler(null);
      assertEquals(List.of(), errors);
      click(preferences, "Cancel");
      await(() -> !preferences.isShowing());

      // the licence is read also when no properties file was loaded
      GUIApplication bare = new GUIApplication(new String[0]) {
         @Override
         public String getPropertiesFileName() {
            return null;
         }

         @Override
         public JMFrame createApplicationFrame() {
            return null;
         }
      };
      assertTrue(bare.getLegalLicense().endsWith("SoftwareLegalLicence Not Found"));
      // Disposes every window so that later tests start without the example's frame or dialogs.
      for (Window w : Window.getWindows()) w.dispose();
   }
}
