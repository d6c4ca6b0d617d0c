/*
 * Checks that DynamicClassLoader builds an object from a class name: a concrete class gives a new
 * instance, and an interface gives a proxy whose methods return values of their declared types.
 */
package com.zaldetix.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class DynamicClassLoaderTest
{
   @Test
   void createsObjectsForClassesAndInterfaces() throws Exception
   {
      assertEquals(new ArrayList<>(), DynamicClassLoader.createObjectFromClass("java.util.ArrayList"));
      CharSequence proxy = (CharSequence) DynamicClassLoader.createObjectFromClass("java.lang.CharSequence");
      assertEquals(0, proxy.length());                          // an object of each method's return type
      assertTrue(proxy.subSequence(0, 0) instanceof CharSequence);
   }
}
