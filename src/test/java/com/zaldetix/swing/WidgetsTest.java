/*
 * Tests the Swing widgets: the components that turn "&" in their text into mnemonics, a list with
 * an in-place cell editor, a clickable label, a label-plus-component panel, a hot spot over a
 * panel, a slider with a thumb icon, a panel that mirrors System.out and System.err, null render
 * values, tab tracking, and a canvas without a preferred size. Events are mostly dispatched
 * straight to components; where the effect may land later on the event thread, await polls a
 * condition. Only the labeled-component test shows a window, and it changes it only through
 * invokeAndWait.
 */
package com.zaldetix.swing;

import static com.zaldetix.swing.SwingTestSupport.await;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class WidgetsTest {

   @Test
   void ampersandsBecomeMnemonics() {
      // The ampersand is removed, and the letter after it, S, becomes the mnemonic.
      JMButton save = new JMButton("&Save");
      assertEquals("Save", save.getText());
      assertEquals('S', save.getMnemonic());
      // setText parses the new label again, so the mnemonic follows it.
      save.setText("&Close");                               // relabelled after it was created
      assertEquals("Close", save.getText());
      assertEquals('C', save.getMnemonic());
      // "&&" stands for a literal ampersand, and the single "&" before C marks C.
      JMButton chips = new JMButton("Fish && &Chips");      // parsed once: the escaped "&&" stays an ampersand
      assertEquals("Fish & Chips", chips.getText());
      assertEquals('C', chips.getMnemonic());
      JMTextField host = new JMTextField();
      // Given a component, the label also becomes its labelFor, so the displayed mnemonic moves
      // focus to host.
      JMLabel label = new JMLabel("&Host:", host);
      assertEquals("Host:", label.getText());
      assertEquals('H', label.getDisplayedMnemonic());
      assertSame(host, label.getLabelFor());
      JMCheckBox match = new JMCheckBox("&Match Case");
      assertEquals("Match Case", match.getText());
      JMRadioButton lowered = new JMRadioButton("L&owered", true);
      assertEquals("Lowered", lowered.getText());
      // Swing stores a mnemonic letter in upper case, so the lower-case "o" gives 'O'.
      assertEquals('O', lowered.getMnemonic());
      assertTrue(lowered.isSelected());
      label.setText("P&ort && Host");
      assertEquals("Port & Host", label.getText());
      assertEquals('O', label.getDisplayedMnemonic());
      host.setX(7);
      host.setWidth(90);
      // setX and setWidth change only those values; y and height stay 0 as nothing has laid it
      // out.
      assertEquals(new Rectangle(7, 0, 90, 0), host.getBounds());
   }

   @Test
   void listEditsTheSelectedRowInPlace() {
      JMList<String> list = new JMList<>(new String[] {"a", "b", "c"});
      // The factory gets the list, the value and the index, and returns a field showing the value
      // plus "!".
      list.setCellEditor((l, value, index) -> new JTextField(value + "!"));
      list.setSelectedIndex(1);
      JTextField editor = SwingTestSupport.find(list, JTextField.class, f -> true);
      assertEquals("b!", editor.getText());
      // The editor is placed exactly over the selected row's cell.
      assertEquals(list.getCellBounds(1, 1), editor.getBounds());
      list.setSelectedIndex(2);
      // Selecting another row takes the old editor out and makes a new one for that row.
      assertNull(editor.getParent());
      assertEquals("c!", SwingTestSupport.find(list, JTextField.class, f -> true).getText());
   }

   @Test
   void activeLabelSendsItsTextAsCommandWhenClicked() throws Exception {
      List<String> commands = new ArrayList<>();
      ActiveLabel open = new ActiveLabel("Open");
      open.addActionListener(e -> commands.add(e.getActionCommand()));
      // A single click at (2,2) on the label.
      open.dispatchEvent(new MouseEvent(open, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false));
      // The listener may run later, so the test waits for the command.
      await(() -> commands.size() == 1);
      assertEquals("Open", commands.get(0));
   }

   @Test
   void labeledComponentReplacesItsLabelAndComponent() throws Exception {
      JMTextField first = new JMTextField();
      LabeledComponent lc = new LabeledComponent("&Name", first);
      JMTextField second = new JMTextField();
      // Replacing the component removes the first one and points the label's labelFor at the new
      // one.
      lc.setComponent(second);
      lc.setLabel("&Title");
      // Only the current label and component are left as children.
      assertEquals(2, lc.getComponentCount());
      assertNull(first.getParent());
      assertSame(lc, second.getParent());
      assertSame(lc, lc.getLabel().getParent());
      assertEquals("Title", ((JLabel) lc.getComponent(0)).getText());
      assertSame(second, lc.getLabel().getLabelFor());
      JMTextField age = new JMTextField();
      // With the label at TOP it goes to the NORTH slot and the component to CENTER.
      LabeledComponent later = new LabeledComponent();      // properties set one by one, the location first
      later.setLabelLocation(JLabel.TOP);
      later.setComponent(age);
      later.setLabel("&Age");
      BorderLayout layout = (BorderLayout) later.getLayout();
      assertSame(later.getLabel(), layout.getLayoutComponent(BorderLayout.NORTH));
      assertSame(age, layout.getLayoutComponent(BorderLayout.CENTER));
      JFrame frame = new JFrame();                            // changed while shown, it is laid out anew
      try {
         // The window is shown and changed on the event thread, as Swing requires.
         SwingUtilities.invokeAndWait(() -> { frame.add(later); frame.setSize(300, 100); frame.setVisible(true); });
         new Robot().waitForIdle();                          // the window has its native size
         SwingUtilities.invokeAndWait(() -> later.setLabelLocation(JLabel.LEFT));
         // With the label at LEFT both share one row, so their y values match once laid out again.
         await(() -> later.getLabel().getY() == age.getY());
         JMTextField height = new JMTextField("180");
         SwingUtilities.invokeAndWait(() -> later.setComponent(height));
         // A width above 0 shows the new field was laid out after it replaced the old one.
         await(() -> height.getWidth() > 0);
      } finally {
         SwingUtilities.invokeAndWait(frame::dispose);
      }
   }

   @Test
   void hotSpotReactsInsideItsShapeOnly() {
      JMPanel panel = new JMPanel();
      // The shape covers panel coordinates 0 to 9 on both axes: the click at (50,50) is ignored,
      // the one at (5,5) fires "corner".
      HotSpot spot = new HotSpot(new Rectangle(0, 0, 10, 10), panel, "corner");
      List<ActionEvent> events = new ArrayList<>();
      spot.addActionListener(events::add);
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, 50, 50, 1, false));
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
      assertEquals(1, events.size());
      assertEquals("corner", events.get(0).getActionCommand());
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, 5, 5, 0, false));
      // Moving inside the shape sets the hand cursor; moving out restores the default.
      assertEquals(Cursor.HAND_CURSOR, panel.getCursor().getType());
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, 50, 5, 0, false));
      assertEquals(Cursor.DEFAULT_CURSOR, panel.getCursor().getType());
   }

   @Test
   void sliderPaintsItsThumbIcon() {
      JMSlider slider = new JMSlider(0, 100, 40);
      slider.setThumbIcon(new ImageIcon(new BufferedImage(9, 17, BufferedImage.TYPE_INT_ARGB)));
      slider.setSize(200, 40);
      slider.doLayout();
      BufferedImage image = new BufferedImage(200, 40, BufferedImage.TYPE_INT_ARGB);
      // Painting with a 9x17 thumb icon must finish without an exception.
      slider.paint(image.getGraphics());
      assertTrue(slider.getUI() instanceof com.zaldetix.swing.slider.JMSliderUI);
   }

   @Test
   void systemOutDisplayPanelShowsPrintedText() throws Exception {
      java.io.PrintStream out = System.out, err = System.err;
      try {
         // Constructing the panel redirects System.out and System.err, which finally restores.
         SystemOutDisplayPanel panel = new SystemOutDisplayPanel(false);
         System.out.print("hello ");
         System.err.println(42);
         JMTextArea area = SwingTestSupport.find(panel, JMTextArea.class, a -> true);
         // Both streams write into one area in the order printed.
         assertTrue(area.getText().startsWith("hello 42"));
         // The container two levels above the area fills the centre of the panel.
         assertSame(area.getParent().getParent(), ((java.awt.BorderLayout) panel.getLayout()).getLayoutComponent(java.awt.BorderLayout.CENTER));
         // The Close button clears the area.
         SwingTestSupport.click(panel, "Close");
         await(() -> area.getText().isEmpty());
      } finally {
         System.setOut(out);
         System.setErr(err);
      }
   }

   @Test
   void textComponentsShowTheirNullRenderValue() {
      JMTextField field = new JMTextField("Ann");
      field.setNullRenderValue("(no notes)");
      // A null text shows the null render value instead of an empty field.
      field.setText(null);
      assertEquals("(no notes)", field.getText());
      JMTextArea area = new JMTextArea("Ann");
      area.setNullRenderValue("(no notes)");
      area.setText(null);
      assertEquals("(no notes)", area.getText());
   }

   @Test
   void tabbedPaneListenerFollowsTheTabsClosed() {
      JMTabbedPane tabs = new JMTabbedPane();
      TabbedPaneListener listener = new TabbedPaneListener(tabs);
      tabs.addTab("One", new JMPanel());
      tabs.removeTabAt(0);
      // With the only tab gone nothing is selected, yet the listener still holds "One" as the last
      // selected title.
      assertEquals(-1, listener.getSelectedIndex());
      assertEquals("One", listener.getLastSelectedTitle());
   }

   @Test
   void canvasWithoutAPreferredSizeIsPacked() {
      javax.swing.JFrame frame = new javax.swing.JFrame();
      // A canvas without a preferred size must still let the frame pack.
      frame.add(new JMCanvas());
      frame.pack();
      frame.dispose();
   }
}
