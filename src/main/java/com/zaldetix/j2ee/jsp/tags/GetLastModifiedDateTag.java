package com.zaldetix.j2ee.jsp.tags;

import com.zaldetix.util.Date;

import java.io.File;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * A custom JSP tag that determines the most recent last-modified date of
 * all the files within the directory you specify, including its
 * subdirectories.  This tag stores this date in a <code>Date</code> object
 * and stores the object in the JSP page context under the name given by the
 * "var" attribute ("lmd" by default).
 *
 */
public class GetLastModifiedDateTag extends AbstractTag {

    private String var;
    private String dirName;
    private File dirFile;
    private Date date;

    public GetLastModifiedDateTag() {
        init();
    }

    /**
     * Runs from the constructor and again after every doEndTag, so each use starts from the same
     * baseline date.
     */
    protected void init() {

        super.init();

        // This is the starting value for the search. A directory tree with no entries leaves it
        // unchanged as the result.
        date = new Date(1, 1, 1000);
        dirName = null;
        dirFile = null;
        var = null;
    }

    /**
     * Invoke the superclass closing method and then search the directory.
     *
     * @exception JspException Thrown if neither a directory name nor a
     * directory file is set, or if it does not refer to a directory.
     */
    public int doEndTag() throws JspException {

        super.doEndTag();

        // If both the dirName an dirFile are null, throw an exception.
        if ((dirName == null) && (dirFile == null)) {
            throw new JspException ("GetLastModifiedDateTag.doEndTag():  Both dirName and dirFile are null.");
        }
        // If the directory name was set instead of the file,
        if (dirName != null) {
            // Instantiate a File object of the directory name.
            dirFile = new File(dirName);
        }
        // If the directory name is not legal (i.e., does not refer to a
        // directory that exists,
        if (!dirFile.isDirectory()) {
            throw new JspException ("GetLastModifiedDateTag.doEndTag():  " +
                  dirFile.getAbsolutePath() + " is not a directory.");
        }

        // Begin the directory search.
        processDirectory(dirFile);

        // Add the Date object to the page context under the specified variable
        // name.
        pageContext.setAttribute ((var == null ? "lmd" : var), date);
        // Restores defaults for the next use. This line is skipped if an exception was thrown
        // earlier.
        init();

        return BodyTagSupport.EVAL_PAGE;
    }

    private void processDirectory(File dir) {

        // listFiles gives null for a directory it cannot list, and that subtree is then skipped
        // without an error.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }

        // For each File in the current directory,
        for (File file : files) {
            // File.lastModified() returns 0 when the time cannot be read.
            Date lmdDate = new Date(file.lastModified());
            // If the current file has been modified since the last-processed
            // file,
            if (lmdDate.isAfter(date)) {
                // set the last mod date of the last-processed file to the
                // current file.
                date = lmdDate;
            }
            // If the current File object is a directory,
            if (file.isDirectory()) {
                // process it.
                processDirectory(file);
            }
        }
    }

    public File getDirFile() {
        return dirFile;
    }

    public void setDirFile(File dirFile) {
        this.dirFile = dirFile;
        dirName = null;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
        dirFile = null;
    }

    public String getVar() {
        return var;
    }

    public void setVar(String var) {
        this.var = var;
    }
}
