/*
 * Creates a state table and a city table whose state_id refers to a state's code, then drives a
 * list editor panel over the cities. The list is sorted by name and shows each row as one label
 * per view column. The state column is shown and edited by linked components that turn the stored
 * code into the state's name. The test covers what is displayed, that moving between rows keeps
 * the linked ids, that edits go into the row objects, that Save writes them to the database, and
 * that Delete removes the selected row from the list.
 */
package com.zaldetix.swing.editor;

import static com.zaldetix.swing.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.io.IORowObject;
import com.zaldetix.jdbc.DBObject;
import com.zaldetix.jdbc.TableDEO;
import com.zaldetix.jdbc.TestDatabase;
import com.zaldetix.jdbc.util.DataManager;
import com.zaldetix.swing.ActiveLabel;
import com.zaldetix.swing.DateField;
import com.zaldetix.swing.JMList;
import com.zaldetix.swing.JMTextField;
import com.zaldetix.swing.list.LinkedDEOCellEditor;
import com.zaldetix.swing.list.LinkedDEOCellRenderer;
import com.zaldetix.swing.list.ListCellEditor;
import com.zaldetix.swing.list.ListCellValueRenderer;
import com.zaldetix.swing.spinner.DateSpinner;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class DEOListEditorsTest {

   /** A row of table_state, the beans a city's state_id links to (comparable, as the combo's list model needs). */
   public static class State implements Comparable<State> {
      private long code;
      private String name;
      public long getCode() { return code; }
      public void setCode(long code) { this.code = code; }
      public String getName() { return name; }
      public void setName(String name) { this.name = name; }
      @Override public boolean equals(Object o) { return o instanceof State && ((State) o).code == code; }
      @Override public int hashCode() { return Long.hashCode(code); }
      @Override public int compareTo(State o) { return Long.compare(code, o.code); }
   }

   /**
    * Static so that the column factories inside CityEditor can read it. It is set before the panel
    * is built.
    */
   static TableDEO<State> states;

   /** Lists table_city by name, state and founding date; the state is shown and chosen by its name. */
   static class CityEditor extends AbstractListDataEditorPanel<String> {
      CityEditor() { super("table_city", String.class); }
      /**
       * One grid row with a cell per component places the name, state and date editors side by
       * side.
       */
      @Override protected LayoutManager getListEditorLayout() { return new GridLayout(1, 0); }
      /**
       * This order fixes the child indexes used below: 0 is name, 1 is state_id, 2 is founded.
       */
      @Override protected String[] getViewColumns() { return new String[] {"name", "state_id", "founded"}; }
      @Override protected String createNewBeanInstance() { return null; }

      @Override protected ListCellValueRenderer createCellValueRenderer() {
         DEOListCellRenderer renderer = new DEOListCellRenderer() {
            @Override protected Component getColumnComponent(String column, int type) {
               // The state column looks up the states row whose code equals state_id and shows its
               // name, so code 1 shows as "Ohio".
               return column.equals("state_id") ? new LinkedDEOCellRenderer<>(states, State.class, column, "code", "name")
                  : super.getColumnComponent(column, type);
            }
         };
         renderer.setViewColumns(getViewColumns());
         return renderer;
      }

      @Override protected ListCellEditor createCellEditor() {
         DEOListCellEditor editor = new DEOListCellEditor() {
            @Override protected Component getColumnComponent(String column, int type) {
               return column.equals("state_id") ? new LinkedDEOCellEditor<>(states, State.class, column, "code", "name")
                  : super.getColumnComponent(column, type);
            }
         };
         editor.setViewColumns(getViewColumns());
         return editor;
      }
   }

   /**
    * Renders the row as not selected, then collects each child label's text in column order. Every
    * child is cast to JLabel.
    */
   private static List<String> texts(DEOListCellRenderer renderer, Object row) {
      renderer.renderValueToComponent(row, false);
      List<String> texts = new ArrayList<>();
      for (Component c : renderer.getComponents()) texts.add(((JLabel) c).getText());
      return texts;
   }

   /**
    * A fresh TableDEO reads what the database holds, not the list's row objects. It returns null
    * when no row has the name, otherwise the state_id and the founding date as a string.
    */
   private static List<Object> savedRow(DBObject db, String name) throws Exception {
      TableDEO<Object> check = new TableDEO<>(db, "table_city");
      check.retrieve();
      List<IORowObject> rows = check.findRows("name", name);
      return rows.isEmpty() ? null
         : List.of(rows.get(0).getColumn("state_id").getValue(), rows.get(0).getColumn("founded").getValue().toString());
   }

   @Test
   void listsEditsAndSavesTheRowsOfATable() throws Exception {
      DBObject db = TestDatabase.open("zaldetix_test");
      // Dropping first lets a leftover table from an earlier run not break the create statements.
      // The rows are Provo with Utah (2), Akron with Ohio (1) and Sioux City with Iowa (3).
      TestDatabase.execute(db, "drop table if exists table_city", "drop table if exists table_state",
         "create table table_state(code bigint primary key, name varchar(20))",
         "insert into table_state values (1, 'Ohio'), (2, 'Utah'), (3, 'Iowa')",
         "create table table_city(id bigint auto_increment primary key, name varchar(20), state_id bigint, founded date)",
         "insert into table_city(name, state_id, founded) values ('Provo', 2, '2001-03-12'), ('Akron', 1, '2002-12-06'),"
            + " ('Sioux City', 3, '2003-01-01')");
      // The data manager is registered as the "Application.dataCache" attribute before the panel
      // is built.
      application().setAttribute("Application.dataCache", new DataManager(db));
      states = new TableDEO<>(db, "table_state");
      CityEditor panel = new CityEditor();
      // The panel builds its list asynchronously, so the test waits for it before handing over the
      // connection.
      await(() -> panel.getUiList() != null);
      SwingUtilities.invokeAndWait(() -> panel.setConnection(db));

      // listed sorted by name; the renderer shows the linked state's name
      JMList<String> list = panel.getUiList();
      DEOListCellRenderer renderer = (DEOListCellRenderer) panel.getCellRenderer();
      // Akron is first although it was inserted second, because the list is sorted by name.
      assertEquals(List.of("Akron", "Ohio", "2002-12-06"), texts(renderer, list.getModel().getElementAt(0)));
      assertEquals(List.of("Provo", "Utah", "2001-03-12"), texts(renderer, list.getModel().getElementAt(1)));

      // the selected first row is in the editor; edits go into its row object
      DEOListCellEditor editor = (DEOListCellEditor) panel.getCellEditor();
      JMTextField name = (JMTextField) editor.getComponent(0);
      LinkedDEOCellEditor<?> state = (LinkedDEOCellEditor<?>) editor.getComponent(1);
      DateField founded = (DateField) ((DateSpinner) editor.getComponent(2)).getComponent();
      assertEquals("Akron", name.getText());
      assertEquals("Ohio", state.getText());

      // moving between the rows, editing nothing, leaves their linked ids as they are
      for (int i : new int[] {1, 2, 0, 2, 1, 0, 1, 2, 0}) SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(i));
      // A fixed pause rather than await, because the test expects nothing to change and so has no
      // condition to wait for.
      Thread.sleep(300);
      List<Object> ids = new ArrayList<>();
      // Ids 1, 2 and 3 belong to Akron, Provo and Sioux City, the order in which they are listed.
      for (int i = 0; i < 3; i++) ids.add(((IORowObject) (Object) list.getModel().getElementAt(i)).getColumn("state_id").getValue());
      assertEquals(List.of(1L, 2L, 3L), ids);
      SwingUtilities.invokeAndWait(() -> {
         name.setText("Akron OH");
         // States are ordered by code (1 Ohio, 2 Utah, 3 Iowa), so index 1 selects Utah, whose
         // code 2 is awaited below.
         state.setSelectedIndex(1);
         // GregorianCalendar months start at 0, so month 11 with day 7 is 2002-12-07.
         founded.setDate(new GregorianCalendar(2002, 11, 7));
      });
      IORowObject akron = (IORowObject) (Object) list.getModel().getElementAt(0);
      await(() -> Long.valueOf(2).equals(akron.getColumn("state_id").getValue()));
      assertEquals("Akron OH", akron.getColumn("name").getValue());
      assertEquals(java.sql.Date.valueOf("2002-12-07"), akron.getColumn("founded").getValue());

      // showing another row and back again re-displays the edited values
      SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(1));
      assertEquals("Provo", name.getText());
      SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
      // Showing the row again re-displays the edited date in MM/dd/yyyy form and the linked
      // state's name.
      assertEquals("12/07/2002", founded.getText());
      assertEquals("Utah", state.getText());

      // The Save label is fired directly. Until the database holds the edit, polling treats any
      // exception as not saved yet.
      find(panel, ActiveLabel.class, l -> l.getText().equals("Save")).sendActionEvent();
      await(() -> {
         try {
            return List.of(2L, "2002-12-07").equals(savedRow(db, "Akron OH"));
         } catch (Exception e) {
            return false;
         }
      });
      // Provo was not edited and keeps Utah and its founding date.
      assertEquals(List.of(2L, "2001-03-12"), savedRow(db, "Provo"));

      // Delete takes the selected row out of the list before the next Save
      SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
      find(panel, ActiveLabel.class, l -> l.getText().equals("Delete")).sendActionEvent();
      // After the delete only two rows remain, so Provo moves up to index 0.
      await(() -> list.getModel().getSize() == 2);
      assertEquals(List.of("Provo", "Utah", "2001-03-12"), texts(renderer, list.getModel().getElementAt(0)));
      assertEquals("Sioux City", texts(renderer, list.getModel().getElementAt(1)).get(0));
      // The tables are dropped at the end of the test, not in a finally block.
      TestDatabase.execute(db, "drop table table_city", "drop table table_state");
   }
}
