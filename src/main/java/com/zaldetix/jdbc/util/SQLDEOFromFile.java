/*
 * Builds an SQLDEO whose query text is read from a file. Setting the file, through either
 * constructor or setter, immediately reads the whole content and passes it to setQuery. A missing
 * or unreadable file is only reported on standard error, so setQuery is not called and the
 * previous query stays in place.
 */
package com.zaldetix.jdbc.util;

import com.zaldetix.io.File;
import com.zaldetix.jdbc.DBObject;
import com.zaldetix.jdbc.SQLDEO;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class SQLDEOFromFile extends SQLDEO {

  private File file;

  public SQLDEOFromFile(DBObject dbObject, File file) {
    super(dbObject);
    setFile(file);
  } // SQLDEOFromFile(DBObject, File)

  public SQLDEOFromFile(DBObject dbObject, String fileName) {
    this(dbObject, new File(fileName));
  } // SQLDEOFromFile(DBObject, String)

  public File getFile() {
    return file;
  } // getFile()

  public String getFileName() {
    return file.getAbsolutePath();
  } // getFileName()

  public void setFile(File file) {
    this.file = file;
    char[] data = new char[(int) file.length()];

    FileReader fr;
    try {
      fr = new FileReader(file);
      // multi-byte characters make the char count smaller than the byte length
      int count = fr.read(data);
      // Math.max clamps a -1 end-of-stream result to 0, giving an empty query instead of an
      // exception from the String constructor.
      setQuery(new String(data, 0, Math.max(count, 0)));
      fr.close();
    } catch (FileNotFoundException e) {
      System.err.println(new StringBuilder("The File: ").append(this.getFileName()).append(" was not found.").toString());
      e.printStackTrace();
    } catch (IOException e) {
      System.err.println(new StringBuilder("There was an error reading ").append(this.getFileName()).toString());
      e.printStackTrace();
    }

  } // setFile(File)

  public void setFile(String fileName) {
    setFile(new File(fileName));
  } // setFile(String)

}
