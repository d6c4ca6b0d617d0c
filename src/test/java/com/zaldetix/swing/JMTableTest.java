/*
 * Tests JMTable in two parts. The first covers the row and cell focus events it reports as the
 * selection changes. The second covers how it renders byte arrays and timestamps and how it
 * exports its rows to an .xls file chosen in a file chooser. The export is read back with
 * ExcelDEO, with the header row first and then one row per table row.
 */
package com.zaldetix.swing;

import static com.zaldetix.swing.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.io.excel.ExcelDEO;
import com.zaldetix.io.excel.ExcelRowObject;

import java.io.File;
import java.nio.file.Path;
import java.sql.Timestamp;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JMTableTest {

   @Test
   void reportsEachRowAndCellFocusChangeOnce() throws Exception {
      JMTable t = new JMTable(new Object[][] {{1, "a"}, {2, "b"}}, new Object[] {"id", "name"});
      List<String> events = new CopyOnWriteArrayList<>();
      t.addRowFocusListener(e -> events.add("row " + e.getOldRow() + ">" + e.getNewRow()));
      t.addCellFocusListener(e -> events.add("cell " + e.getOldRow() + "," + e.getOldColumn() + ">" + e.getNewRow() + "," + e.getNewColumn()));
      // All three selection changes run in one event-thread task; the third repeats the second and
      // must produce no event.
      SwingUtilities.invokeAndWait(() -> {
         t.changeSelection(1, 0, false, false);
         t.changeSelection(1, 1, false, false);
         t.changeSelection(1, 1, false, false);
      });
      // Events may arrive after invokeAndWait returns, so the test waits for three of them, then
      // sleeps 200 ms to catch any extra event before counting.
      await(() -> events.size() >= 3);
      Thread.sleep(200);
      // Compared as a set because the row and cell events of the first change may arrive in either
      // order; -1 stands for no previous row or column.
      assertEquals(Set.of("row -1>1", "cell -1,-1>1,0", "cell 1,0>1,1"), Set.copyOf(events));
      assertEquals(3, events.size());
      assertEquals(1, t.getSelectedRow());
   }

   @Test
   void rendersBytesAndTimestampsAndExportsTheRowsToXls(@TempDir Path dir) throws Exception {
      Timestamp stamp = Timestamp.valueOf("2024-03-01 13:45:10");
      JMTable t = new JMTable(new DefaultTableModel(new Object[][] {
         {1, new byte[] {0x00, 0x2a}, stamp, true}, {2, new byte[] {(byte) 0xca, (byte) 0xfe}, null, false}},
         new Object[] {"id", "bytes", "stamp", "ok"}) {
         @Override
         public Class<?> getColumnClass(int c) {
            // The column classes pick the renderers: column 1 holds byte arrays, column 2
            // timestamps, and the rest plain objects.
            return c == 1 ? byte[].class : c == 2 ? Timestamp.class : Object.class;
         }
      });
      assertEquals("0x002a", text(t, 0, 1));
      assertEquals("0xcafe", text(t, 1, 1));
      assertEquals("2024-03-01 13:45:10", text(t, 0, 2));
      // A null timestamp renders as empty text.
      assertEquals("", text(t, 1, 2));

      application();
      File out = dir.resolve("out.xls").toFile();
      // fileExport opens a modal file chooser, so it runs on its own thread while the test selects
      // and approves the output file.
      Thread export = new Thread(t::fileExport);
      export.start();
      JFileChooser chooser = find(showing(JDialog.class), JFileChooser.class, c -> true);
      SwingUtilities.invokeAndWait(() -> {
         chooser.setSelectedFile(out);
         chooser.approveSelection();
      });
      export.join(5000);
      ExcelDEO<Object> deo = new ExcelDEO<>(out.getPath());
      // retrieve returns three rows: the header row and the two data rows.
      assertEquals(3, deo.retrieve());
      // The sheet is named after the exported file.
      assertEquals("out.xls", ((ExcelRowObject) deo.getRow(0)).getSheetName());
      assertEquals(List.of("id", "bytes", "stamp", "ok"), List.of(deo.getValue(0, "A"), deo.getValue(0, "B"), deo.getValue(0, "C"), deo.getValue(0, "D")));
      // The number comes back as a double, as spreadsheet numeric cells hold doubles; the bytes
      // and the timestamp come back as their rendered text, the booleans as booleans, and the null
      // timestamp as an empty cell.
      assertEquals(1.0, deo.getValue(1, "A"));
      assertEquals("0x002a", deo.getValue(1, "B"));
      assertEquals(stamp.toString(), deo.getValue(1, "C"));
      assertEquals(true, deo.getValue(1, "D"));
      assertNull(deo.getValue(2, "C"));
      assertEquals(false, deo.getValue(2, "D"));
   }

   private static String text(JMTable t, int row, int column) {
      // prepareRenderer sets up the cell's renderer component, so the helper reads the same label
      // text the table would paint.
      return ((JLabel) t.prepareRenderer(t.getCellRenderer(row, column), row, column)).getText();
   }
}
