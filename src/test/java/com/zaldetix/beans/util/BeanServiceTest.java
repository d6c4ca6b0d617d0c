/*
 * Tests BeanService reading and writing bean properties through path expressions, with string
 * values converted to the setter's type, and PropertiesBeanMap filling beans from a properties
 * file. Bean offers int, boolean, nested bean, list and primitive array properties; HashedBean
 * uses getHashCode inside its own hashCode.
 */
package com.zaldetix.beans.util;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.beans.PropertyNotFoundException;
import com.zaldetix.lang.ApplicationProperties;
import com.zaldetix.util.Date;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BeanServiceTest
{
   /**
    * A public static class with a no-argument constructor; items and scores hold fixed values for
    * the index tests.
    */
   public static class Bean
   {
      private int y;
      private boolean active;
      private Bean child;
      private List<String> items = List.of("a", "b", "c");
      public int getY() { return y; }
      public void setY(int y) { this.y = y; }
      public boolean isActive() { return active; }
      public void setActive(boolean active) { this.active = active; }
      public Bean getChild() { return child; }
      public void setChild(Bean child) { this.child = child; }
      public List<String> getItems() { return items; }
      public int[] getScores() { return new int[] {4, 5, 6}; }
   }

   /**
    * hashCode delegates to BeanService.getHashCode, and the test requires two separate instances
    * with the same property values to give the same hash.
    */
   public static class HashedBean
   {
      public int getY() { return 3; }
      @Override
      public int hashCode() { return BeanService.getHashCode(this); }
   }

   @Test
   void beanHashCodeMayUseGetHashCode()
   {
      assertEquals(new HashedBean().hashCode(), new HashedBean().hashCode());
   }

   @Test
   void propertyAccessAndCoercion()
   {
      // The target need not be a bean: "length" is read from the String "test", giving 4.
      assertEquals(4, BeanService.getPropertyValue("test", "length"));
      Bean bean = new Bean();
      BeanService.setPropertyValue(bean, "y", "42");            // String -> int setter
      assertEquals(42, bean.getY());
      BeanService.setPropertyValue(bean, "active", "yes");
      assertTrue(bean.isActive());
      // The expression "y * y" works out to 42 × 42 = 1764 and comes back as the Double 1764.0,
      // not as an int.
      assertEquals(1764.0, BeanService.getPropertyValue(bean, "y * y"));
      assertEquals("b", BeanService.getPropertyValue(bean, "items[1]"));
      // "1-2" is an inclusive range giving elements 1 and 2, while "0,2" lists separate indexes;
      // both return Object arrays.
      assertArrayEquals(new Object[] {"b", "c"}, (Object[]) BeanService.getPropertyValue(bean, "items[1-2]"));
      assertArrayEquals(new Object[] {"a", "c"}, (Object[]) BeanService.getPropertyValue(bean, "items[0,2]"));

      bean.setChild(new Bean());
      // The dotted path reaches y on the child bean that was set just above.
      BeanService.setPropertyValue(bean, "child.y", "7");
      assertEquals(7, BeanService.getPropertyValue(bean, "child.y"));
      assertTrue(BeanService.getMutablePropertyNames(bean).containsAll(List.of("y", "active", "child")));

      // An unknown name makes getPropertyValue throw an exception whose message names the
      // property, while hasProperty just returns false.
      PropertyNotFoundException e = assertThrows(PropertyNotFoundException.class,
            () -> BeanService.getPropertyValue(bean, "nosuch"));
      assertTrue(e.getMessage().contains("nosuch"));
      assertFalse(BeanService.hasProperty(bean, "nosuch"));
      assertTrue(BeanService.hasProperty(bean, "child.y"));
      // Property names match with letters in another case, and an int[] getter takes an index like
      // the list does, giving the boxed value 5.
      assertEquals("b", BeanService.getPropertyValue(bean, "ITEMS[1]"));   // name in another case
      assertEquals(5, BeanService.getPropertyValue(bean, "scores[1]"));      // array of a primitive type
   }

   @Test
   void loadsBeanFromPropertiesFile(@TempDir Path dir) throws Exception
   {
      Path file = dir.resolve("p.properties");
      // The file has two keys the bean knows and one it lacks; loading must still finish, and
      // versionNumber, which the file omits, reads "No Version".
      Files.writeString(file, "applicationName=Demo\nversionDate=2020-05-01\nunknownKey=x\n");
      ApplicationProperties props =
            new PropertiesBeanMap<>(file.toString(), new ApplicationProperties()).getBean();
      assertEquals("Demo", props.getApplicationName());
      // The versionDate text becomes a Date equal to one built from the same string.
      assertEquals(new Date("2020-05-01"), props.getVersionDate());
      assertEquals("No Version", props.getVersionNumber());

      Files.writeString(file, "ACTIVE=yes\n");            // key in another case, boolean setter
      assertTrue(new PropertiesBeanMap<>(file.toString(), new Bean()).getBean().isActive());
   }
}
