package com.zaldetix.j2ee.jsp.tags;

import com.zaldetix.io.filefilter.RegularExpressionFilter;
import com.zaldetix.util.comparator.BeanComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * A custom JSP tag that collects the <code>File</code> objects of the files
 * contained in the provided directory and passes this list in an
 * <code>ArrayList</code> to a JSP page reference you specify in the "var"
 * attribute on the tag ("files" by default).
 * <p>
 *
 */
public class GetFilesTag extends AbstractTag {

    /**
     * dirName and dirFile exclude each other: each setter clears the other.
     */
    private String dirName;
    private File dirFile;
    private String type;
    private String matchExpression;
    private String sortBy;
    private String sortOrder;
    private String var;
    private ArrayList<File> files;

    public GetFilesTag() {
        initProperties();
    }

    /**
     * Nothing to do before the body of this tag.
     *
     * @exception JspException
     */
    public int doStartTag() throws JspException {
        return BodyTagSupport.EVAL_BODY_INCLUDE;
    }

    /**
     * Invoke the superclass closing method and then collect the files.
     *
     * @exception JspException Thrown if neither a directory name nor a
     * directory file is set, or if it does not refer to a directory.
     */
    public int doEndTag() throws JspException {

        super.doEndTag();

        // A new list on each call, so a list already stored in the page context is never changed
        // later.
        files = new ArrayList<File>();

        // If both the dirName an dirFile are null, throw an exception.
        if ((dirName == null) && (dirFile == null)) {
            throw new JspException("GetFilesTag.doEndTag():  Both " +
                    "dirName and dirFile are null.");
        }
        // If the directory name was set instead of the file,
        if (dirName != null) {
            // Instantiate a File object of the directory name.
            dirFile = new File(dirName);
        }
        // If the directory name is not legal (i.e., does not refer to a
        // directory that exists,
        if (!dirFile.isDirectory()) {
            throw new JspException("GetFilesTag.doEndTag():  " +
                    dirFile.getAbsolutePath() + " is not a directory.");
        }

        // Filter the files in the directory using the regular expression.
        RegularExpressionFilter regexFilter =
                new RegularExpressionFilter(matchExpression);
        // The regex filter chooses the entries before the type filter runs.
        File[] fileArray = dirFile.listFiles((java.io.FileFilter)regexFilter);
        files.addAll(Arrays.asList(fileArray));

        // Remove files NOT of the selected type.
        char selectType = type.toLowerCase().charAt(0);
        // The iterator's remove avoids ConcurrentModificationException while the list is filtered
        // in place.
        Iterator<File> i = files.iterator();
        while (i.hasNext()) {
            File file = i.next();

            if ((selectType == 'f') && file.isDirectory()) {
                i.remove();
            } else if ((selectType == 'd') && !file.isDirectory()) {
                i.remove();
            }
        }

        if (sortBy != null) {
            // Sort the file names.
            BeanComparator<File> beanComparator = new BeanComparator<File>();
            // sortBy is passed through as the name of the property to compare on.
            beanComparator.addCompareProperty(sortBy);
            Collections.sort (files, beanComparator);

            // If the sort order os descending, 
            if (sortOrder.charAt(0) == 'd') {
                Collections.reverse(files);
            }
        }

        // Add the file list to the page context under the specified variable
        // name.
        pageContext.setAttribute((var == null ? "files" : var), files);
        // Defaults are restored for the next use. This line is skipped when an exception was
        // thrown earlier.
        initProperties();

        return BodyTagSupport.EVAL_PAGE;
    }

    private void initProperties() {

        dirName = null;
        dirFile = null;
        var = null;
        // The default pattern ".*" lets every entry through the filter.
        matchExpression = ".*";
        sortOrder = "a";
        sortBy = null;
        type = "all";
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

    public String getMatchExpression() {
        return matchExpression;
    }

    public void setMatchExpression(String matchExpression) {
        this.matchExpression = matchExpression;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        // Only values starting with a, A, d or D are stored, in lowercase. Others leave the
        // previous order unchanged. An empty string throws StringIndexOutOfBoundsException.
        switch (sortOrder.charAt(0)) {
            case 'A':
            case 'a':
            case 'D':
            case 'd': this.sortOrder = sortOrder.toLowerCase();
                    break;
        }
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVar() {
        return var;
    }

    public void setVar(String var) {
        this.var = var;
    }
}
