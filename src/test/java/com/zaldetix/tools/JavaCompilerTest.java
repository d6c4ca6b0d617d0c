/*
 * Compiles real source files written into the working directory and checks the classes that come
 * back: one through the constructor that takes file names followed by compile(), which returns a
 * list, and one through compile(String) on a packaged file, which returns a single class. The
 * files and the folder are deleted in finally blocks, so cleanup runs even when an assertion
 * fails.
 */
package com.zaldetix.tools;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class JavaCompilerTest
{
   @Test
   void compilesAndLoadsASourceFileOfTheWorkingDirectory() throws Exception
   {
      // With no source files given, compile() throws IllegalStateException.
      assertThrows(IllegalStateException.class, () -> new JavaCompiler().compile());
      // the compiled classes are loaded from the working directory, so the source goes there
      Path source = Path.of("JavaCompilerTestHello.java");
      Path compiled = Path.of("JavaCompilerTestHello.class");
      Files.writeString(source, "public class JavaCompilerTestHello { public String toString() { return \"hello\"; } }");
      try {
         List<Class<?>> classes = new JavaCompiler(source.toString()).compile();
         assertEquals(1, classes.size());
         assertEquals("JavaCompilerTestHello", classes.get(0).getName());
         // Instantiating the loaded class through its no-argument constructor shows that it was
         // really compiled and loaded, since only the compiled code returns "hello".
         assertEquals("hello", classes.get(0).getDeclaredConstructor().newInstance().toString());
      } finally {
         Files.deleteIfExists(source);
         // The class file is expected next to the source in the working directory, so it is
         // deleted as well.
         Files.deleteIfExists(compiled);
      }
      // a source that declares a package, in that package's folder: loaded by its full name
      Path packaged = Path.of("jctestpkg", "JavaCompilerTestPackaged.java");
      Files.createDirectories(packaged.getParent());
      Files.writeString(packaged, "package jctestpkg;\npublic class JavaCompilerTestPackaged { }");
      try {
         assertEquals("jctestpkg.JavaCompilerTestPackaged", new JavaCompiler().compile(packaged.toString()).getName());
      } finally {
         Files.deleteIfExists(packaged);
         Files.deleteIfExists(Path.of("jctestpkg", "JavaCompilerTestPackaged.class"));
         // The folder is deleted last, after the two files in it, because deleteIfExists fails on
         // a folder that is not empty.
         Files.deleteIfExists(packaged.getParent());
      }
   }
}
