/*
 * Base JSP tag that opens a FileReader on the file named by its fileName attribute when the tag
 * starts, and hands the file and reader to subclasses. setFileName must be called before
 * doStartTag, which throws a JspException when no file was set or the file cannot be found.
 */
package com.zaldetix.j2ee.jsp.tags;

import com.zaldetix.io.File;

import java.io.FileNotFoundException;
import java.io.FileReader;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public abstract class AbstractFileTag extends TagSupport
  {
    private File file;
    private FileReader fileReader;
  
    public void setFileName(String fileName)
      {
        file = new File(fileName);
      }
    
    public int doStartTag() throws JspException
      {
        if (this.getFile() == null)
          throw new JspException("Error in AbstractFileTag.doStartTag(): File is null.  " +
            "You must set the file name to use this tag.");
        // A new reader is opened on each start of the tag, from whichever file was set last.
        try { fileReader = new FileReader(file); }
        catch (FileNotFoundException e)
          { throw new JspException("Error in AbstractFileTag.doStartTag(): " + e); }
        
        // Continue processing the tag body
        return TagSupport.EVAL_BODY_INCLUDE;
      }
    
    protected File getFile()
      {
        return file;
      }

    protected FileReader getFileReader()
      {
        return fileReader;
      }
    
  }
