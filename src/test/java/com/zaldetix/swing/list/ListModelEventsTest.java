/*
 * Checks that the list models report each change to their ListDataListeners with the expected type
 * and index range. It also checks that the toggle selection model removes ranges and reports a
 * cleared range to its ListSelectionListeners. Each data event is flattened into a
 * "type:first-last" string in a shared list, so one equality check covers the kind, the range and
 * the count of events.
 */
package com.zaldetix.swing.list;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.jupiter.api.Test;

class ListModelEventsTest {

   /**
    * All three callbacks write the same format, so the list holds every event in arrival order;
    * with INTERVAL_ADDED being 1, an add at index 2 reads "1:2-2".
    */
   private static ListDataListener into(List<String> events) {
      return new ListDataListener() {
         public void intervalAdded(ListDataEvent e) { events.add(e.getType() + ":" + e.getIndex0() + "-" + e.getIndex1()); }
         public void intervalRemoved(ListDataEvent e) { intervalAdded(e); }
         public void contentsChanged(ListDataEvent e) { intervalAdded(e); }
      };
   }

   @Test
   void addedElementsAreReportedAtTheirIndex() {
      List<String> events = new ArrayList<>();
      JMListModel<String> model = new JMListModel<>(new String[] {"a", "b"});
      model.addListDataListener(into(events));
      // Appending to two elements puts the new one at index 2, so the reported interval is 2-2.
      model.addElement("c");
      assertEquals(List.of(ListDataEvent.INTERVAL_ADDED + ":2-2"), events);

      events.clear();
      SynchronizedListModel<String> synced = new SynchronizedListModel<>(new ArrayList<>(List.of("a")));
      synced.addListDataListener(into(events));
      synced.add("b");
      assertEquals(List.of(ListDataEvent.INTERVAL_ADDED + ":1-1"), events);
   }

   @Test
   void toggleSelectionModelRemovesSelections() {
      ListToggleSelectionModel selection = new ListToggleSelectionModel();
      selection.addSelectionInterval(1, 3);
      // Removing only index 2 from the range 1-3 splits it, leaving 1 and 3 selected.
      selection.removeSelectionInterval(2, 2);
      assertTrue(selection.isSelectedIndex(1));
      assertFalse(selection.isSelectedIndex(2));
      assertTrue(selection.isSelectedIndex(3));
      // The range 0-3 covers every remaining index; that index 0 was never selected does not stop
      // the removal.
      selection.removeSelectionInterval(0, 3);
      assertTrue(selection.isSelectionEmpty());
   }

   @Test
   void swappedElementsAreReportedAsChanged() {
      List<String> events = new ArrayList<>();
      JMListModel<String> model = new JMListModel<>(new String[] {"a", "b", "c"});
      model.addListDataListener(into(events));
      // A swap is reported as one contents change spanning both indices, not as two separate
      // events.
      model.swap(0, 2);
      assertEquals(List.of(ListDataEvent.CONTENTS_CHANGED + ":0-2"), events);
   }

   @Test
   void clearingTheToggleSelectionReportsTheClearedRange() {
      ListToggleSelectionModel selection = new ListToggleSelectionModel();
      selection.addSelectionInterval(1, 3);
      List<String> changes = new ArrayList<>();
      selection.addListSelectionListener(e -> changes.add(e.getFirstIndex() + "-" + e.getLastIndex()));
      // The listener is added after the selection, so only the clear is recorded; its range is the
      // first and last selected index, 1 and 3.
      selection.clearSelection();
      assertEquals(List.of("1-3"), changes);
   }
}
