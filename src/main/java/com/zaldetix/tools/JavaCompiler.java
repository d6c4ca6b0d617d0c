package com.zaldetix.tools;

import com.zaldetix.util.ThreadUtility;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

/**
 * JavaCompiler is a utility class for on-the-fly compilation
 * of Java source files and programmatic access to the newly
 * compiled classes.<p>
 * 
 * Files are added to the compiler via the addSourceFile() 
 * methods or the compile() methods, which take either a
 * File object or a String as input.  Once the file(s) have
 * been added, compile() is executed on the compiler to
 * compile the source code.  If the operation compiles
 * properly, the newly compiled classes will be returned in
 * the form of a list of type Class&lt;?&gt;.  Then
 * the class(es) may be accessed programmatically 
 * using reflection and invoked like any other object.<p>
 * 
 */
public class JavaCompiler {
    
    // the package declaration of a source file
    private static final Pattern PACKAGE_DECLARATION = Pattern.compile("(?m)^\\s*package\\s+([\\w.]+)\\s*;");
    
    private ArrayList<File> sourceFiles;
    private ArrayList<Class<?>> resultClasses;
    
    public JavaCompiler() {
        sourceFiles = new ArrayList<File>();
    }
    
    public JavaCompiler(String fileName) {
        this(new File(fileName));
    }
    
    public JavaCompiler(File file) {
        this();
        addSourceFile(file);
    }
    
    public void addSourceFile(String fileName) {
        addSourceFile(new File(fileName));
    }
    
    public void addSourceFile(File file) {
        sourceFiles.add(file); 
    }
    
    public Class<?> compile(String fileName) {
        return compile(new File(fileName));
    }
    
    public Class<?> compile(File file) {
        int size = sourceFiles.size();
        sourceFiles.add(file);
        ArrayList<Class<?>> classes = compile();
        return classes.get(size);
    }
    
    public ArrayList<Class<?>> compile() throws IllegalStateException {
        
        if (resultClasses != null) {
            resultClasses.clear();
        }
        resultClasses = null;
        
        if (sourceFiles.size() == 0) {
            throw new IllegalStateException("JavaCompiler.compile():  No source files available.");
        }
        
        // get the compiler 
        javax.tools.JavaCompiler javaCompiler = ToolProvider.getSystemJavaCompiler();
        
        // Step 1: Create a file manager
        StandardJavaFileManager fileManager = javaCompiler.getStandardFileManager(null, null, null);

        // must convert java.io.File objects to javax.tools.JavaFileObject objects
        Iterable<? extends JavaFileObject> compilationUnits = fileManager.getJavaFileObjectsFromFiles(sourceFiles);
        
        // Step 2: Create and invoke the compilation task 
        javax.tools.JavaCompiler.CompilationTask compilationTask = javaCompiler.getTask(null, fileManager, null, null, null, compilationUnits);
        if (!Boolean.TRUE.equals(compilationTask.call())) {
            throw new IllegalStateException("JavaCompiler.compile():  Compilation failed.");
        }
       
        // pause for a moment to let the system catch up
        ThreadUtility.sleep(1000);           
        
        // Step 3: At this point, the compiled classfiles should be available
        // somewhere... probably in the same directory from which the source 
        // class was read, if that directory is on or under the classpath.
        ArrayList<Class<?>> classFiles = new ArrayList<Class<?>>();
        try {

            // create the ClassLoader from which the newly-compiled class will be loaded.
            URL[] dummyURLs = { new File("").toURI().toURL() };
            URLClassLoader classLoader = URLClassLoader.newInstance(dummyURLs);

            // load the new class from its file.
            String fileName, className;
            for (File file : sourceFiles) {
                
                // extract the filename
                fileName = file.getName();
                // extract the class name = filenameNoDotJava; replace "/" with "."
                className = fileName.substring(0, fileName.indexOf('.')).replace("/", ".");
                // prefix it with the package the source declares, if any
                Matcher packageMatcher = PACKAGE_DECLARATION.matcher(new String(Files.readAllBytes(file.toPath())));
                if (packageMatcher.find()) {
                    className = packageMatcher.group(1) + "." + className;
                }
                System.out.printf("JavaCompiler.compile():  File Name = [%s], Class Name = [%s]\n", fileName, className);
                
                // load the class
                Class<?> generatedClass = Class.forName(className, false, classLoader);
                
                // add the class to the output list
                classFiles.add(generatedClass);                
            }
                    
        } catch (IOException ioe) {
            classFiles.add(ioe.getClass());
        } catch (ClassNotFoundException cnf) {
            classFiles.add(cnf.getClass());
        }
        
        return classFiles;
    }
    
} // end class JavaCompiler
