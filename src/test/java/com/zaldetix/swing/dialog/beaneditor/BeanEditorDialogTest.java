/*
 * Builds a bean editor dialog for a Person and checks that it has a labelled editor for each
 * property and writes each edit back into the same bean. A String gets a text field, int and
 * Integer get number spinners, and an Object gets a button. Each editor component is found by its
 * name, which is the capitalised property name. The dialog is disposed in finally.
 */
package com.zaldetix.swing.dialog.beaneditor;

import static com.zaldetix.swing.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.JMLabel;
import com.zaldetix.swing.JMTextField;
import com.zaldetix.swing.NumberField;
import com.zaldetix.swing.spinner.NumberSpinner;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class BeanEditorDialogTest {

   /** The bean edited. */
   public static class Person {
      private String name = "Bob";
      private int age = 30;
      private Integer rank = 2;
      private Object tag = new ArrayList<String>();

      public String getName() { return name; }
      public void setName(String name) { this.name = name; }
      public int getAge() { return age; }
      public void setAge(int age) { this.age = age; }
      public Integer getRank() { return rank; }
      public void setRank(Integer rank) { this.rank = rank; }
      public Object getTag() { return tag; }
      public void setTag(Object tag) { this.tag = tag; }
   }

   @Test
   void editsTheBeanPropertiesInPlace() throws Exception {
      Person person = new Person();
      BeanEditorDialog dialog = new BeanEditorDialog(person);   // threw before it had a window
      try {
         List<String> labels = new ArrayList<>();
         // Because List.add returns true, the negated predicate never matches, so find visits
         // every label and records its text without stopping.
         find(dialog, JMLabel.class, l -> !labels.add(l.getText()));
         assertTrue(labels.containsAll(List.of("Name", "Age", "Rank", "Tag")), labels.toString());
         JMTextField name = find(dialog, JMTextField.class, f -> "Name".equals(f.getName()));
         SwingUtilities.invokeAndWait(() -> name.setText("Ann"));
         // The bean already holds "Ann" right after the text change, with no await, so the
         // write-back happens on the event thread within the same change.
         assertEquals("Ann", person.getName());
         // int and Integer both get a number spinner that writes back
         for (String p : new String[] {"Age", "Rank"}) {
            NumberSpinner spinner = find(dialog, NumberSpinner.class, s -> p.equals(s.getName()));
            NumberField field = find(spinner, NumberField.class, f -> true);
            // The double 41.0 reaches both the int age and the Integer rank as 41, so the value is
            // converted to each property's type.
            SwingUtilities.invokeAndWait(() -> field.setValue(41.0));
         }
         assertEquals(41, person.getAge());
         assertEquals(41, person.getRank());
         // an Object property is a nested bean: an Edit button, no character converter
         Component tag = find(dialog, Component.class, c -> "Tag".equals(c.getName()));
         assertInstanceOf(JMButton.class, tag);
      } finally {
         dialog.dispose();
      }
   }
}
