/*
 * Tests two binders that pass a changed source property on to a target: PropertyBinder through the
 * target's setter, and NamedPropertyBinder through a named method given a key and the value. It
 * also tests PropertyChangeManager, which sees changes on a bean that fires no events by checking
 * its values again and again.
 */
package com.zaldetix.beans.util;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.beans.JMBean;

import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class PropertyBindingTest
{
   /**
    * setX fires a change event, so binders attached to Src see each new value of x.
    */
   public static class Src extends JMBean
   {
      private int x;
      public int getX() { return x; }
      public void setX(int x)
      {
         // The old value is kept before the assignment so the event carries both values;
         // PropertyChangeSupport fires nothing when they are equal.
         int old = this.x;
         this.x = x;
         getPropertyChangeSupport().firePropertyChange("x", old, x);
      }
   }

   /** Fires no events: only polling sees its changes. */
   public static class Tgt
   {
      private int y;
      public int getY() { return y; }
      public void setY(int y) { this.y = y; }
   }

   /** Counts the calls the binders make on it. */
   public static class Counter
   {
      /**
       * calls counts setY and put together, so the calls of several binders add up to one total.
       */
      int calls;
      public void setY(int y) { calls++; }
      public void put(String key, Object value) { calls++; }
   }

   @Test
   void binderSetsTargetPropertyOrCallsNamedMethod()
   {
      Src src = new Src();
      Tgt tgt = new Tgt();
      new PropertyBinder(src, "x", tgt, "y");
      src.setX(7);
      assertEquals(7, tgt.getY());

      HashMap<String, Object> map = new HashMap<>();
      Src src2 = new Src();
      // The binder calls map.put("width", 3) with the new value, so a plain HashMap can serve as
      // the target.
      new NamedPropertyBinder(src2, "x", map, "width", "put");
      src2.setX(3);
      assertEquals(3, map.get("width"));
   }

   @Test
   void binderOfTwoPropertiesOfOneSourceCallsTargetOncePerChange()
   {
      Src src = new Src();
      Counter counter = new Counter();
      PropertyBinder binder = new PropertyBinder(src, "x", counter, "y");
      // Binding a second property, other, of the same source to the same target must not make one
      // change of x call the target twice.
      binder.addBindingMap(src, "other", counter, "y");
      src.setX(1);
      assertEquals(1, counter.calls);

      NamedPropertyBinder named = new NamedPropertyBinder(src, "x", counter, "width", "put");
      named.addBindingMap(src, "other", counter, "height", "put");
      src.setX(2);
      // Starting from 1, the change to 2 adds one setY call and one put call, giving 3.
      assertEquals(3, counter.calls);                   // one call from each binder

      // After clearing, adding the x binding back still gives one call per binder: 3 + 2 = 5.
      binder.clearBindingMaps();
      binder.addBindingMap(src, "x", counter, "y");
      src.setX(3);
      assertEquals(5, counter.calls);                   // still one call from each binder
   }

   @Test
   void managerPollsForChanges() throws Exception
   {
      Tgt tgt = new Tgt();
      List<PropertyChangeEvent> events = new CopyOnWriteArrayList<>();
      PropertyChangeManager manager = new PropertyChangeManager();
      // Tgt fires no events, so the listener is called only once the manager's checks find that y
      // has moved from 0 to 9.
      manager.addPropertyChangeListener(events::add, tgt, "y");
      tgt.setY(9);
      // Waits up to 30 × 100 ms for the first event, because the manager checks on its own
      // schedule.
      for (int i = 0; i < 30 && events.isEmpty(); i++) {
         Thread.sleep(100);
      }
      Thread.sleep(300);                        // later checks must not fire again
      manager.clear();
      assertEquals(1, events.size());
      PropertyChangeEvent e = events.get(0);
      assertEquals("y", e.getPropertyName());
      assertEquals(0, e.getOldValue());
      assertEquals(9, e.getNewValue());
   }
}
