/*
 * Exercises four small components through their visible behaviour: a check box whose label acts as
 * a link, a file selector driven through its chooser dialog and its text field, a mirror that
 * paints a fading reflection of another component, and a button whose hit area follows its pointed
 * shape. The tests share no state. The SwingTestSupport helpers click, find and wait for windows,
 * and await polls for results that arrive on other threads.
 */
package com.zaldetix.swing.component;

import static com.zaldetix.swing.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.swing.JMTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SmallComponentsTest {

   @Test
   void activeCheckBoxLabelIsALink() throws Exception {
      ActiveCheckBox box = new ActiveCheckBox("Remember me");
      List<String> commands = new CopyOnWriteArrayList<>();   // filled by the label's invoker thread
      box.addActionListener(e -> commands.add(e.getActionCommand()));
      // The click goes straight to the label with a click count of 1 at (2, 2). The expected
      // action command is the box's own text, so a click on the label becomes an action event of
      // the box.
      box.getLabel().dispatchEvent(new MouseEvent(box.getLabel(), MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false));
      // The listener runs on another thread, so asserting at once could run before the list is
      // filled.
      await(() -> commands.equals(List.of("Remember me")));
      box.setSelected(true);
      // Selection set on the composite is read back from its inner check box.
      assertTrue(box.getCheckBox().isSelected());
   }

   @Test
   void fileSelectorShowsTheChosenFile(@TempDir Path dir) throws Exception {
      // The application object is set up before the selector is built. Its return value is not
      // needed here.
      application();
      File file = Files.writeString(dir.resolve("data.txt"), "x").toFile();
      // The ampersands mark mnemonics and are not part of the shown text, which is why the button
      // is later clicked as "Load".
      FileSelectorComponent selector = new FileSelectorComponent("&File", "&Load");
      // A plain list is enough because the Load click is asserted right after click returns, with
      // no await.
      List<String> commands = new ArrayList<>();
      selector.addActionListener(e -> commands.add(e.getActionCommand()));
      click(selector, "...");
      JDialog dialog = showing(JDialog.class);
      JFileChooser chooser = find(dialog, JFileChooser.class, c -> true);
      // Selecting and approving run together on the event thread, so the chooser never sees a
      // half-made choice.
      SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); });
      // The chosen file reaches the selector asynchronously, so it is polled for.
      await(() -> file.equals(selector.getSelectedFile()));
      JMTextField field = find(selector, JMTextField.class, f -> true);
      assertEquals(file.getAbsolutePath(), field.getText());
      click(selector, "Load");
      assertEquals(List.of("Load"), commands);
      File typed = dir.resolve("typed.txt").toFile();
      SwingUtilities.invokeAndWait(() -> field.setText(typed.getPath()));
      // Typing a path sets the selected file with no approve step, and no await is needed.
      // File.equals compares the paths.
      assertEquals(typed, selector.getSelectedFile());
   }

   @Test
   void mirrorReflectsItsSourceUpsideDown() throws Exception {
      JFrame frame = new JFrame();
      JPanel source = new JPanel();
      source.setBackground(Color.RED);
      source.setPreferredSize(new java.awt.Dimension(50, 50));
      MirrorComponent mirror = new MirrorComponent(source);
      mirror.setSurfaceColor(Color.WHITE);
      frame.add(source, BorderLayout.NORTH);
      frame.add(mirror, BorderLayout.CENTER);
      frame.setSize(50, 150);
      frame.setVisible(true);
      try {
         await(mirror::isShowing);
         BufferedImage image = new BufferedImage(50, 80, BufferedImage.TYPE_INT_RGB);
         // The mirror paints into an offscreen image, so its pixels are read without capturing the
         // screen.
         SwingUtilities.invokeAndWait(() -> mirror.paint(image.getGraphics()));
         Color top = new Color(image.getRGB(25, 12));     // just below the gap: mostly the red source
         Color low = new Color(image.getRGB(25, 58));     // faded into the white surface
         assertTrue(top.getRed() > 200 && top.getGreen() < 100, top.toString());
         // Only green is checked, because red is high in both the red source and the white
         // surface. A high green value tells white apart from the red reflection.
         assertTrue(low.getGreen() > 200, low.toString());
      } finally {
         // Disposing in finally closes the frame even when an assertion fails.
         frame.dispose();
      }
   }

   @Test
   void pointedButtonAcceptsClicksInsideItsShape() {
      PointedButton next = new PointedButton("&Next");
      // The ampersand is stripped from the text and becomes the mnemonic 'N'.
      assertEquals("Next", next.getText());
      assertEquals('N', next.getMnemonic());
      next.setSize(44, 19);                               // painted stretched to its size
      // (22, 9) is the middle of the 44×19 button, so it lies inside the shape.
      assertTrue(next.contains(22, 9));
      assertFalse(next.contains(1, 18));                  // the cut-off lower corner
   }
}
