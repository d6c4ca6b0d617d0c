package com.zaldetix.swing;

import com.zaldetix.lang.GUIApplication;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Waiting, finding and clicking for the Swing tests, and the GUIApplication the dialogs need. */
public final class SwingTestSupport {

   /**
    * Set once, by the first application() call.
    */
   private static Path artRoot;

   private SwingTestSupport() {
   }

   /** Waits up to 5 s for a condition; the invokers of the code run on their own threads. */
   public static void await(BooleanSupplier condition) throws InterruptedException {
      // 250 × 20 ms = 5 s.
      for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
         Thread.sleep(20);
      }
      // Tested once more after the loop, so a condition met during the last sleep still passes.
      if (!condition.getAsBoolean()) {
         throw new AssertionError("condition not met in 5 s");
      }
   }

   /** Waits for a showing window of the type and returns it. */
   public static <T extends Window> T showing(Class<T> type) throws InterruptedException {
      // A one-element array lets the lambda hand back the window it found.
      Window[] found = new Window[1];
      await(() -> {
         for (Window w : Window.getWindows()) {
            // If several windows match, the last one in getWindows wins.
            if (type.isInstance(w) && w.isShowing()) found[0] = w;
         }
         return found[0] != null;
      });
      return type.cast(found[0]);
   }

   /** Finds the first component of a type inside a container that meets a test. */
   public static <T extends Component> T find(Container c, Class<T> type, Predicate<T> test) {
      // Searches depth first and returns the first match. The container itself is not tested.
      for (Component child : c.getComponents()) {
         if (type.isInstance(child) && test.test(type.cast(child))) return type.cast(child);
         if (child instanceof Container) {
            T t = find((Container) child, type, test);
            if (t != null) return t;
         }
      }
      return null;
   }

   /** Clicks the button of the given text on the event thread. */
   public static void click(Container c, String text) throws Exception {
      // With no matching button, b is null and b::doClick throws NullPointerException here.
      AbstractButton b = find(c, AbstractButton.class, x -> text.equals(x.getText()));
      SwingUtilities.invokeAndWait(b::doClick);
   }

   /**
    * Starts (once) a GUIApplication whose art root holds JMLogo.jpg and Error.png,
    * written here, and whose properties file names it.
    */
   public static synchronized GUIApplication application() throws IOException {
      // Synchronized and guarded, so only the first call writes the files and builds a
      // GUIApplication.
      if (GUIApplication.getGUIApplication() == null) {
         artRoot = Files.createTempDirectory("zaldetix-art");
         // deleteOnExit deletes in reverse order of registration, so the files registered after
         // the directory go first and the directory is empty when its turn comes.
         artRoot.toFile().deleteOnExit();
         BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
         for (String name : new String[] {"JMLogo.jpg", "Error.png"}) {
            File f = artRoot.resolve(name).toFile();
            // ImageIO format from the extension: "jpg" becomes "jpeg", "png" stays.
            ImageIO.write(image, name.substring(name.length() - 3).replace("jpg", "jpeg"), f);
            f.deleteOnExit();
         }
         Path license = Files.writeString(artRoot.resolve("License.txt"), "Licensed to test");
         Path properties = Files.writeString(artRoot.resolve("Demo.properties"),
            "applicationName=Demo\nversionNumber=1.2\nartRoot=" + artRoot.toString().replace('\\', '/')
            + "\nlegalLicense=" + license.toString().replace('\\', '/') + "\n");
         license.toFile().deleteOnExit();
         properties.toFile().deleteOnExit();
         new GUIApplication(new String[0]) {
            @Override
            public String getPropertiesFileName() {
               return artRoot.resolve("Demo.properties").toString();
            }

            @Override
            public JMFrame createApplicationFrame() {
               // A null frame opens no window; the dialogs use the test's own frame.
               return null;
            }
         };
      }
      return GUIApplication.getGUIApplication();
   }
}
