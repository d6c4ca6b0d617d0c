/*
 * Walks a source directory tree and turns each .java file into a fully qualified class name. It
 * loads that class by reflection and records four kinds of pairs: class to package, declared
 * method to class, declared field to class, and directly implemented interface to class. The
 * constructor does all the work: workDirectory fills the four lists through processClass and its
 * three helpers, then outputResults sorts each list and writes it as its own HTML table. Loading
 * goes through Class.forName, so each scanned class must also be compiled and on the classpath.
 * Files whose class cannot be loaded are reported on standard error and skipped.
 */
package com.zaldetix.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

public class CrossReference
{
   /**
    * Each list holds CrossReferenceMember entries whose key is the reflected item and whose
    * reference is its owner. This list uses the package name as the reference; the other three use
    * the class's fully qualified name.
    */
   private ArrayList<CrossReferenceMember> classToPackage  = new ArrayList<CrossReferenceMember>();
   private ArrayList<CrossReferenceMember> methodToClass   = new ArrayList<CrossReferenceMember>();
   private ArrayList<CrossReferenceMember> fieldToClass    = new ArrayList<CrossReferenceMember>();
   private ArrayList<CrossReferenceMember> interfaceToClass= new ArrayList<CrossReferenceMember>();


   /**
    * Runs the whole scan and report at construction time. A missing path or a plain file raises
    * IllegalArgumentException before any list is filled.
    */
   public CrossReference(String beginningDirectory)
   {
      File dir = new File( beginningDirectory );

      if( dir.exists() && dir.isDirectory() )
      {
         workDirectory(dir);
         outputResults();
      }
      else
         throw new IllegalArgumentException("The argument " + beginningDirectory + " does not exist or is not a directory");
   }

   /**
    * Handles the files of one directory before descending into its subdirectories. The order of
    * additions does not matter because outputList sorts each list.
    */
   private void workDirectory(File dir)
   {
      File[] files = dir.listFiles();

      for(int i=0; i<files.length; i++)
      {
         if( files[i].isDirectory() )
            continue;

         String fileName = files[i].getName().toLowerCase();

         // The name was lower-cased, so Foo.JAVA is accepted too; getClassName still strips
         // exactly five characters.
         if( fileName.endsWith(".java") == false )
            continue;

         // The class name comes from the file name, so only a top-level type named like its file
         // is looked up; other types in the same file are not seen.
         String className = getClassName(files[i]);
         String packageName = getPackageName(files[i]);

         // Classes in these packages are skipped. The comparison is exact and case-sensitive, so
         // subpackages of these names are still processed.
         if( packageName.equals("system.crossreference")   == true
          || packageName.equals("Benchmarks")              == true
          || packageName.equals("reporting.admin")         == true
          || packageName.equals("org.clerk.sample")        == true
          || packageName.equals("org.clerk.swing")         == true )
            continue;

         // An empty package name, which is returned when no package line was found, yields the
         // bare class name, e.g. Foo instead of pkg.Foo.
         String fullClassName =       (packageName.length() == 0)
                                    ? className
                                    : packageName + "." + className;

         processClass(fullClassName);
      }

      for(int i=0; i<files.length; i++)
      {
         if( files[i].isDirectory() == true )
            workDirectory( files[i] );
      }
   }

   /**
    * Class.forName loads and initializes the class, so its static initializers run during the
    * scan. A missing class or a missing dependency is printed and that file is skipped without
    * stopping the walk.
    */
   private void processClass( String fullClassName )
   {
      try
      {
         Class classInfo     = Class.forName(fullClassName);
         String className    = classInfo.getName();
         Package packageInst = classInfo.getPackage();
         String packageName  = "{default}";

         // getPackage can return null, in which case the placeholder {default} becomes the
         // reference for the class.
         if( packageInst != null )
            packageName = packageInst.getName();

         classToPackage.add( new CrossReferenceMember(classInfo, packageName, classInfo.getModifiers()) );

         processClassMethods(classInfo, className);
         processClassFields(classInfo, className);
         processClassInterfaces(classInfo, className);
      }
      catch(ClassNotFoundException cnfEx)
      {
         System.err.println("Class " + fullClassName + " was not found.");
      }
      catch(NoClassDefFoundError ncEx)
      {
         System.err.println("Class " + fullClassName + " definition was not found.");
      }
   }

   /**
    * getInterfaces returns only the interfaces the class declares directly, not those inherited
    * through superclasses or superinterfaces.
    */
   private void processClassInterfaces(Class classInfo, String className)
   {
      Class[] interfaces = classInfo.getInterfaces();

      for(int i=0; i<interfaces.length; i++)
      {
         interfaceToClass.add(new CrossReferenceMember(interfaces[i], className, interfaces[i].getModifiers()));
      }
   }

   /**
    * getDeclaredMethods includes private methods but not inherited ones, so each method is listed
    * only under the class that declares it.
    */
   private void processClassMethods(Class classInfo, String className)
   {
      Method[] methods = classInfo.getDeclaredMethods();

      for(int i=0; i<methods.length; i++)
      {
         methodToClass.add(new CrossReferenceMember(methods[i], className, methods[i].getModifiers()));
      }
   }

   /**
    * As with methods, only fields declared by this class are listed, private ones included.
    */
   private void processClassFields(Class classInfo, String className)
   {
      Field[] fields = classInfo.getDeclaredFields();

      for(int i=0; i<fields.length; i++)
      {
         fieldToClass.add(new CrossReferenceMember(fields[i], className, fields[i].getModifiers()));
      }
   }


   /**
    * Drops the five characters of the .java suffix, e.g. Widget.java becomes Widget.
    */
   private static String getClassName(File file)
   {
      String fileName = file.getName();
      return fileName.substring(0, fileName.length()-5);
   }

   /**
    * Returns the text between the eight-character prefix "package " and the first semicolon of the
    * first trimmed line that starts with it, e.g. "package a.b;" gives a.b. The declaration must
    * end with its semicolon on that same line. If no such line exists or reading fails, a message
    * is printed and the empty string is returned, so the caller falls back to the bare class name.
    */
   private static String getPackageName(File file)
   {
      FileReader fr = null;
      LineNumberReader lr = null;

      try
      {
         fr = new FileReader(file);
         lr = new LineNumberReader( fr );

         String line;

         while( (line = lr.readLine()) != null )
         {
            line = line.trim();

            if( line.startsWith("package ") == true )
            {
               int semiLocation = line.indexOf(';');
               return line.substring(8, semiLocation);
            }
         }
      }
      catch(FileNotFoundException fnfEx)
      {
         System.err.println("Cannot find file: " + file.getAbsoluteFile());
      }
      catch(IOException ioEx)
      {
         ioEx.printStackTrace();
      }
      finally
      {
         // Close errors are ignored because the package name has already been decided.
         try
         {
            if( lr != null )
               lr.close();
            if( fr != null )
               fr.close();
         }
         catch(IOException ioEx)
         {
         }
      }

      System.err.println("Package not found in : " + file.getAbsoluteFile());
      return "";
   }


   /**
    * Each call writes a separate file, so this order only affects the order of console messages.
    */
   private void outputResults()
   {
      outputList("Class",   "Package", classToPackage);
      outputList("Method",  "Class",   methodToClass);
      outputList("Field",   "Class",   fieldToClass);
      outputList("Interface", "Class",   interfaceToClass);
   }

   /**
    * Sorts the list in place with CrossReferenceMember.compareTo and writes it to a file named
    * fromRef + "to" + toRef + ".html", e.g. MethodtoClass.html. System.out is pointed at the file
    * during the write and the console stream is restored afterwards. The "Writing" message is
    * printed before the switch, so it still reaches the console. If the file cannot be opened, the
    * error is printed and nothing is written.
    */
   private static void outputList(String fromRef, String toRef, ArrayList<CrossReferenceMember> list)
   {
      Collections.sort(list);

      String fileName = "D:/development/java/docs/framework/" + fromRef + "to" + toRef + ".html";
      System.out.println("Writing " + fileName);

      try
      {
         PrintStream originalOut = System.out;

         FileOutputStream fos = new FileOutputStream(fileName);
         PrintStream ps = new PrintStream(fos);
         System.setOut(ps);

         String title = fromRef + " to " + toRef + " Cross Reference";

         // The header spans five columns to match the three modifier icon cells, the key cell and
         // the reference cell that CrossReferenceMember.toString produces.
         System.out.println("<html><body><center><table border=1><tr><th colspan=5 bgColor=\"#ffffaa\">" + title + "</th></tr>");
         System.out.println("<tr bgColor=\"#00ffaa\"><th colspan=3>Mods</th><th>" + fromRef + "</th><th>" + toRef + "</th></tr>");

         int lineNo = 1;
         String bgColor = "";

         for(CrossReferenceMember cr : list)
         {
            // Rows alternate by counter: row 1 is white, row 2 grey, row 3 white, and so on.
            if( (lineNo % 2) == 0 )
               bgColor = "#dddddd";
            else
               bgColor = "white";

            System.out.println("<tr valign=top bgColor=\"" + bgColor + "\">" + cr + "</tr>");
            lineNo++;
         }

         System.out.println("</table></center></body></html>");

         ps.flush();
         ps.close();
         fos.close();

         System.setOut(originalOut);
      }
      catch(IOException ioEx)
      {
         System.err.println("The File " + fileName + " cannot be created.");
      }
   }


   /**
    * Scans the directory given as the first argument, or a built-in default directory when no
    * argument is given.
    */
   public static void main(String[] args)
   {
      new CrossReference(args.length > 0 ? args[0] : "D:/Development/Java/Projects/Framework");
   }
}
