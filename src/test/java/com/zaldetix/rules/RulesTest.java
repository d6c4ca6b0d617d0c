/*
 * Tests the rules package: simple value comparisons, collection and array membership, null checks,
 * rules on bean and dynamic-bean properties, and compound rules joined by AND or OR. TRUE and
 * FALSE are lambda rules with fixed results, used as the operands of the compound cases.
 */
package com.zaldetix.rules;

import static com.zaldetix.rules.AbstractValueComparisonRule.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.beans.DynamicBean;

import java.util.List;

import org.junit.jupiter.api.Test;

class RulesTest
{
   public static class Person
   {
      private final int age;
      Person(int age) { this.age = age; }
      public int getAge() { return age; }
   }

   /**
    * Rule has a single abstract method, so a lambda serves as a rule with a constant result.
    */
   private static final Rule TRUE = () -> true;
   private static final Rule FALSE = () -> false;

   @Test
   void valueCollectionAndNullRules()
   {
      assertTrue(new SimpleValueRule<>(5, IS_GREATER_THAN, 3).isTrue());
      assertFalse(new SimpleValueRule<>(5, IS_LESS_THAN_OR_EQUAL_TO, 3).isTrue());
      assertTrue(new CollectionContainsRule<>(List.of("a", "b"), "a").isTrue());
      // IS_NOT_IN inverts the membership test, so a value missing from the array makes the rule
      // true.
      assertTrue(new ArrayContainsRule<>(new String[] {"a", "b"}, "c", CollectionContainsRule.IS_NOT_IN).isTrue());
      String[] array = new ArrayContainsRule<>(new String[] {"a", "b"}, "a").getArray();
      assertArrayEquals(new String[] {"a", "b"}, array);
      assertTrue(new NullRule<>(null).isTrue());
      assertFalse(new NullRule<>("x").isTrue());
   }

   @Test
   void propertyRulesCompareThePropertyAgainstTheValue()
   {
      PropertyValueRule<Person> adult = new PropertyValueRule<>(new Person(20));
      adult.addPropertyValueMap("age", 18, ">");
      assertTrue(adult.isTrue());
      // After a second entry for age with "<=", the rule is false, because 20 is not at most 18.
      adult.addPropertyValueMap("age", 18, "<=");
      assertFalse(adult.isTrue());

      DynamicBean db = new DynamicBean();
      db.setProperty("color", "red");
      assertTrue(new DynamicBeanPropertyValueRule(db, "color", "red").isTrue());
      assertFalse(new DynamicBeanPropertyValueRule(db, "color", "blue").isTrue());
      // A property the dynamic bean never had makes the rule false rather than throwing.
      assertFalse(new DynamicBeanPropertyValueRule(db, "size", "big").isTrue());
   }

   @Test
   void compoundRulesCombineWithAndOr()
   {
      assertFalse(new CompoundRule(new Rule[] {TRUE, FALSE}, CompoundRule.AND).isTrue());
      assertTrue(new CompoundRule(new Rule[] {TRUE, TRUE}, CompoundRule.AND).isTrue());
      assertTrue(new CompoundRule(new Rule[] {FALSE, TRUE}, CompoundRule.OR).isTrue());
      assertFalse(new CompoundRule(List.of(FALSE, FALSE), CompoundRule.OR).isTrue());
      // The three-argument form joins two rules with the operator between them.
      assertFalse(new CompoundRule(TRUE, CompoundRule.AND, FALSE).isTrue());
      assertThrows(IllegalArgumentException.class, () -> new CompoundRule(TRUE, 7, FALSE));
   }
}
