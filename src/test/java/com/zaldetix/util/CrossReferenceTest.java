/*
 * Runs CrossReference on a temporary folder holding copies of three phone sources, then checks the
 * four HTML tables it writes: class to package, method to class, field to class and interface to
 * class. Standard output is captured to count the "Writing " lines, one per table. The output
 * folder is fixed, so the test creates it and afterwards deletes the top folder it started from,
 * unless that folder already existed.
 */
package com.zaldetix.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CrossReferenceTest
{
   /** The fixed output folder of CrossReference, relative to the working directory on Linux. */
   private static final Path OUTPUT = Paths.get("D:/development/java/docs/framework/");

   @Test
   void writesFourTablesForAFolderOfSources(@TempDir Path sources) throws IOException
   {
      for (String name : new String[] {"Phone", "USPhone", "PhoneType"})
      {
         // The sources are read from the project tree by a relative path, so the test has to run
         // from the project root.
         Files.copy(Paths.get("src/main/java/com/zaldetix/business/phone/" + name + ".java"),
               sources.resolve(name + ".java"));
      }
      Path top = Paths.get("D:");
      // Remembered so that cleanup only removes a folder this test created.
      boolean existed = Files.exists(top);
      PrintStream out = System.out;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      try
      {
         Files.createDirectories(OUTPUT);
         // The autoflush stream passes each print straight into the buffer.
         System.setOut(new PrintStream(buffer, true));
         CrossReference.main(new String[] {sources.toString()});
         // Output is restored right after the run so assertion messages reach the console; the
         // finally block restores it again if the run throws.
         System.setOut(out);
         // Splitting on "Writing " yields one more piece than there are matches, hence the minus
         // one.
         assertEquals(4, buffer.toString().split("Writing ").length - 1);
         String classes = Files.readString(OUTPUT.resolve("ClasstoPackage.html"));
         assertTrue(classes.contains("Class to Package Cross Reference"));
         assertTrue(classes.contains("USPhone") && classes.contains("com.zaldetix.business.phone"));
         assertTrue(Files.readString(OUTPUT.resolve("MethodtoClass.html")).contains("setPhone"));
         assertTrue(Files.readString(OUTPUT.resolve("FieldtoClass.html")).contains("areaCode"));
         assertTrue(Files.readString(OUTPUT.resolve("InterfacetoClass.html")).contains("Comparable"));
      }
      finally
      {
         System.setOut(out);
         if (!existed)
         {
            try (Stream<Path> paths = Files.walk(top))
            {
               // Reverse order visits children before their parents, so each folder is already
               // empty when its delete comes.
               paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
         }
      }
      // A source folder that does not exist is refused at construction.
      assertThrows(IllegalArgumentException.class, () -> new CrossReference(sources.resolve("missing").toString()));
   }
}
