/*
 * Checks the list helpers of this package against Swing lists: models built by the factory,
 * ordered and synchronized models, a toggling selection model, selection of beans by property, and
 * rendering and editing of one bean property. The Person bean supplies the name and age
 * properties, and the elements helper flattens any model into a List so that its contents can be
 * compared in one assertion. Model and selection changes run inside invokeAndWait, so listeners
 * fire on the event thread, and the results are read after that call returns.
 */
package com.zaldetix.swing.list;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.swing.JMList;
import com.zaldetix.util.collection.PropertyValueSelector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ListHelpersTest {

   /** A bean listed, rendered, edited and selected by its properties. */
   public static class Person {
      private String name;
      private int age;
      public Person(String name, int age) { this.name = name; this.age = age; }
      public String getName() { return name; }
      public void setName(String name) { this.name = name; }
      public int getAge() { return age; }
      public void setAge(int age) { this.age = age; }
   }

   /**
    * Reads each element through getSize and getElementAt, so any ListModel can be compared with
    * List.of in a single assertEquals.
    */
   private static List<Object> elements(ListModel<?> model) {
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < model.getSize(); i++) list.add(model.getElementAt(i));
      return list;
   }

   @Test
   void factoryCopiesOrWrapsAndOrderedModelsStaySorted() {
      String[] source = {"b", "a"};
      ListModel<?> fixed = ListModelFactory.createListModel(source);
      // Changing the source array after the call leaves the model unchanged, which shows that the
      // factory copied the array.
      source[1] = "z";
      assertEquals(List.of("b", "a"), elements(fixed));
      // With the MUTABLE_LIST_MODEL flag the factory returns a JMListModel, which is why the cast
      // and addElement below work.
      ListModel<?> mutable = ListModelFactory.createListModel(List.of("b", "a"), ListModelFactory.MUTABLE_LIST_MODEL);
      ((JMListModel<String>) mutable).addElement("c");
      assertEquals(List.of("b", "a", "c"), elements(mutable));

      JMListModel<String> ordered = new JMListModel<>();
      ordered.setOrdered(true);
      ordered.addAll(new String[] {"c", "a", "b"});
      // An ordered model sorts on insertion: "aa" lands between "a" and "b" in natural String
      // order.
      ordered.addElement("aa");
      assertEquals(List.of("a", "aa", "b", "c"), elements(ordered));
      // order() applies the new comparator to the elements already held, giving c, b, aa, a.
      ordered.setOrderer(Comparator.reverseOrder());
      ordered.order();
      assertEquals(List.of("c", "b", "aa", "a"), elements(ordered));
   }

   @Test
   void aListFollowsItsSynchronizedModelAndToggleSelection() throws Exception {
      ArrayList<String> data = new ArrayList<>(List.of("a", "b"));
      // The model writes through to data, as the assertion on data after the edits shows.
      SynchronizedListModel<String> model = new SynchronizedListModel<>(data);
      JList<String> list = new JList<>();
      SwingUtilities.invokeAndWait(() -> {
         list.setModel(model);
         // With this selection model, selecting an index adds it to the selection and selecting an
         // already selected index removes it, as the checks below expect.
         list.setSelectionModel(new ListToggleSelectionModel());
         // Trace: the insert gives x, a, b; removing "a" gives x, b; adding "c" gives x, b, c;
         // indices 0 and 2 are then x and c, and both stay selected.
         model.insert("x", 0);
         model.remove("a");
         model.add("c");
         list.setSelectedIndex(0);
         list.setSelectedIndex(2);
      });
      assertEquals(List.of("x", "b", "c"), data);
      String[] items = model.toArray();
      assertArrayEquals(new String[] {"x", "b", "c"}, items);
      assertEquals(List.of("x", "c"), list.getSelectedValuesList());
      // Selecting index 0 a second time toggles x out, which leaves only c.
      SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
      assertEquals(List.of("c"), list.getSelectedValuesList());
      SwingUtilities.invokeAndWait(() -> model.insert("y", 0)); // the selection moves up with its item
      // After the insert, c sits at index 3 and is still the one selected item.
      assertEquals(List.of("c"), list.getSelectedValuesList());

      // a JMList keeps its selected element when the model inserts or removes before it
      SynchronizedListModel<String> fruit = new SynchronizedListModel<>(new ArrayList<>(List.of("kiwi", "lime")));
      JMList<String> fruitList = new JMList<>(fruit);
      SwingUtilities.invokeAndWait(() -> {
         // Index 1 is "lime"; the insert shifts it to index 2 and removing index 0 shifts it back
         // to 1, yet the selected value stays "lime" both times.
         fruitList.setSelectedIndex(1);
         fruit.insert("apple", 0);
      });
      assertEquals("lime", fruitList.getSelectedValue());
      SwingUtilities.invokeAndWait(() -> fruit.remove(0));
      assertEquals("lime", fruitList.getSelectedValue());
   }

   @Test
   void selectsRendersAndEditsBeansByProperty() throws Exception {
      Person ann = new Person("Ann", 31), bob = new Person("Bob", 42), cy = new Person("Cy", 18);
      JMList<Person> list = new JMList<>(new Person[] {ann, bob, cy});
      list.setSelectionMode(JMList.MULTIPLE_INTERVAL_SELECTION);
      // Worked example: age greater than 30 matches Ann (31) and Bob (42) but not Cy (18), so two
      // elements are selected, at indices 0 and 1; the multiple-interval mode allows both to be
      // selected at once.
      PropertyValueListElementSelector<Person> selector = new PropertyValueListElementSelector<>(list);
      selector.addPropertyValueMap("age", 30, PropertyValueSelector.IS_GREATER_THAN);
      assertEquals(2, selector.selectElements());
      assertArrayEquals(new int[] {0, 1}, list.getSelectedIndices());

      JMListCellRenderer<Person> renderer = new JMListCellRenderer<>(new SimpleBeanListCellValueRenderer("name"));
      // The value renderer shows the bean's "name" property, so Bob renders as "Bob" in the
      // JLabel.
      assertEquals("Bob", ((JLabel) renderer.getListCellRendererComponent(list, bob, 1, true, false)).getText());
      DefaultListCellValueRenderer plain = new DefaultListCellValueRenderer();
      // A null value is rendered as the text set here.
      plain.setNullRenderValue("-");
      plain.renderValueToComponent(null, false);
      assertEquals("-", plain.getText());

      DefaultListCellEditor editor = new DefaultListCellEditor("name");
      SwingUtilities.invokeAndWait(() -> {
         // The editor is bound to the "name" property, and selecting an index loads that element's
         // name into it.
         list.setCellEditor(editor);
         list.setSelectedIndex(2);
      });
      assertEquals("Cy", editor.getText());
      // Setting the editor's text writes straight to the selected bean, with no separate commit
      // step.
      SwingUtilities.invokeAndWait(() -> editor.setText("Cyd"));
      assertEquals("Cyd", cy.getName());
      // Moving the selection loads the new element and leaves the previous bean with its edited
      // name.
      SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
      assertEquals("Ann", editor.getText());
      assertEquals("Cyd", cy.getName());
   }
}
