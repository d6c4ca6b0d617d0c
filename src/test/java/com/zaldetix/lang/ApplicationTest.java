/*
 * Tests Application through a subclass that finds its properties file in a JUnit temporary
 * directory, held in the static dir field. The first test writes a properties file, then checks
 * the parsed values, the attributes the constructor sets, the stored arguments and the static
 * current-application reference; it also checks how ClassPath splits a system property. The second
 * test checks the defaults when no file exists, the attribute change listeners, and the
 * redirection of System.out and System.err into log files.
 */
package com.zaldetix.lang;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.util.Date;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ApplicationTest
{
   /** Set before construction: the constructor asks for the file name. */
   static Path dir;

   static class MyApp extends Application
   {
      MyApp(String... args) { super(args); }

      @Override
      public String getPropertiesFileName()
      {
         // as the default, which looks for MyApp.properties in the working directory
         Path file = dir.resolve("MyApp.properties");
         // Returns the path without its extension, and the expected PROPERTIES_FILE_NAME shows
         // that Application appends ".properties"; when the file is absent the superclass default
         // is used.
         return Files.exists(file) ? dir.resolve("MyApp").toString() : super.getPropertiesFileName();
      }
   }

   @Test
   void loadsItsPropertiesFile(@TempDir Path tmp) throws Exception
   {
      dir = tmp;
      Files.writeString(tmp.resolve("MyApp.properties"),
            "applicationname=Demo\nversionNumber=1.2\nversionDate=2020-05-01\ncopyrightYears=2019-2020\n");
      MyApp app = new MyApp("-v");                // keys match the properties ignoring case
      ApplicationProperties p = app.getApplicationProperties();
      assertEquals("Demo", p.getApplicationName());
      assertEquals("1.2", p.getVersionNumber());
      // This Date constructor takes month, day and year in that order, matching the versionDate
      // line written above.
      assertEquals(new Date(5, 1, 2020), p.getVersionDate());
      assertEquals("2019-2020", p.getCopyrightYears());
      assertSame(p, app.getAttribute(Application.PROPERTIES));
      assertEquals(tmp.resolve("MyApp.properties").toString(), app.getAttribute(Application.PROPERTIES_FILE_NAME));
      assertArrayEquals(new String[] {"-v"}, app.getArguments());
      assertSame(app, Application.getApplication());

      System.setProperty("test.class.path", "a.jar" + File.pathSeparator + "b");
      // The property's value is split on the platform path separator, and the entries keep their
      // order.
      assertEquals(List.of("a.jar", "b"), new ClassPath("test.class.path").getEntries());
   }

   @Test
   void notifiesAttributeListenersAndRedirectsLogs(@TempDir Path tmp) throws Exception
   {
      dir = tmp;                                  // no MyApp.properties anywhere: defaults stay
      MyApp app = new MyApp();
      assertEquals("No Name", app.getApplicationProperties().getApplicationName());

      List<String> calls = new ArrayList<>();
      app.addAttributeChangeListener("k", new AttributeChangeListener() {
         public void attributeAdded(Object key, Object added) { calls.add("added " + added); }
         public void attributeChanged(Object key, Object old, Object now) { calls.add(old + "->" + now); }
         public void attributeRemoved(Object key, Object removed) { calls.add("removed " + removed); }
      });
      app.setAttribute("k", 1);
      app.setAttribute("k", 2);
      // A change to another key must not reach the listener registered for "k", which is why calls
      // holds only three entries.
      app.setAttribute("other", 3);
      app.removeAttribute("k");
      assertEquals(List.of("added 1", "1->2", "removed 2"), calls);

      Path out = tmp.resolve("app.log"), err = tmp.resolve("err.log");
      PrintStream console = System.err;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      System.setErr(new PrintStream(printed, true));
      // System.err is swapped for a buffer only around the failing call and is restored in
      // finally, so the console is not left redirected even if the call throws.
      try {
         // The directory does not exist, so the log file cannot be opened; the failure is reported
         // on System.err instead of being thrown.
         app.setApplicationLogging(tmp.resolve("no/such/dir/app.log").toString(), err.toString());
      } finally {
         System.setErr(console);
      }
      assertTrue(printed.toString().contains("Log File Cannot Be Initialized"));
      app.setApplicationLogging(out.toString(), err.toString());
      System.out.println("to the log");
      System.err.println("to the error log");
      app.closeApplicationLogging();
      assertEquals("to the log", Files.readString(out).trim());
      assertEquals("to the error log", Files.readString(err).trim());
   }
}
