/*
 * Drives the modal connection dialog while it is open. Its constructor blocks on its own thread,
 * and the test thread finds the fields, types values, saves a profile to a temporary file, changes
 * the host, recalls the profile and presses OK. After that thread ends, the chosen connection info
 * is read from the application. The choose helper answers whichever file chooser dialog is
 * showing.
 */
package com.zaldetix.swing.dialog.dbconnect;

import static com.zaldetix.swing.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.jdbc.ConnectionInfo;
import com.zaldetix.lang.GUIApplication;
import com.zaldetix.swing.JMTextField;

import java.awt.Window;
import java.io.File;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GetConnectionInfoDialogTest {

   /** Answers the file dialog Save/Recall open with the given file. */
   private static void choose(File file) throws Exception {
      // A one-element array lets the polling lambda hand back the chooser, since a lambda cannot
      // assign a local variable.
      JFileChooser[] chooser = new JFileChooser[1];
      await(() -> {
         for (Window w : Window.getWindows()) {
            // A showing dialog without a chooser leaves the slot null, and the scan goes on to the
            // next window or the next poll.
            if (w instanceof JDialog && w.isShowing()) chooser[0] = find((JDialog) w, JFileChooser.class, c -> true);
            if (chooser[0] != null) return true;
         }
         return false;
      });
      SwingUtilities.invokeAndWait(() -> {
         chooser[0].setSelectedFile(file);
         chooser[0].approveSelection();
      });
   }

   @Test
   void savesAndRecallsAProfileAndHandsTheInfoToTheApplication(@TempDir Path dir) throws Exception {
      GUIApplication app = application();
      JFrame owner = new JFrame("owner");
      // The constructor does not return while the modal dialog is open, so it runs on its own
      // thread. Otherwise the test would wait here until the dialog closed.
      Thread modal = new Thread(() -> new GetConnectionInfoDialog(owner));
      modal.start();
      GetConnectionInfoDialog dialog = showing(GetConnectionInfoDialog.class);
      JMTextField host = find(dialog, JMTextField.class, f -> "host".equals(f.getName()));
      JMTextField dbName = find(dialog, JMTextField.class, f -> "dbName".equals(f.getName()));
      SwingUtilities.invokeAndWait(() -> {
         host.setText("db1");
         dbName.setText("sales");
      });
      File profile = dir.resolve("profile.xml").toFile();
      click(dialog, "Save Profile...");
      choose(profile);
      // Saving happens after the approval, so the test waits for the file to have content before
      // changing the fields.
      await(() -> profile.length() > 0);

      SwingUtilities.invokeAndWait(() -> host.setText("other"));
      // The connection info reads the fields as they stand, so the unsaved "other" shows at once.
      assertEquals("other", dialog.getConnectionInfo().getHostName());
      click(dialog, "Recall Profile...");
      choose(profile);
      // Recalling overwrites the typed "other" with the saved "db1".
      await(() -> "db1".equals(host.getText()));
      assertEquals("sales", dialog.getConnectionInfo().getDbName());

      click(dialog, "OK");
      // The join is limited to 5 seconds. isAlive then being false shows that OK closed the dialog
      // and the constructor returned.
      modal.join(5000);
      assertFalse(modal.isAlive());
      ConnectionInfo info = app.getDatabaseConnectionInfo();
      // The application holds the recalled values, db1 and sales.
      assertEquals("db1", info.getHostName());
      assertEquals("sales", info.getDbName());
      owner.dispose();
   }
}
