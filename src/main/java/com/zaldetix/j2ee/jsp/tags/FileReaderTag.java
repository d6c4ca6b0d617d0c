package com.zaldetix.j2ee.jsp.tags;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * A JSP tag that reads a file.  This tag loads the contents of a file into a
 * String object or a ArrayList of ArrayLists (if you specifiy a "processType"
 * of "delimited").  This object is stored in the page context under the
 * name given by the "var" attribute ("contents" by default).<p>
 *
 * The "processType" attribute determines how this tag will process
 * the file contents.  If the "processType" is set to "readAll" (the default)
 * the file contents will be loaded into a String and stored in the page context
 * under the name specified by the "var" attribute.  If the file holds no
 * data, the String stored under the "var" attribute begins with
 * "Error in ...".  If the "onError" attribute is set to "exception" (the
 * default), an exception will be thrown upon including this tag.  If set to
 * "ignore", any thrown exceptions will be ignored.<p>
 *
 * If the "processType" is set to "delimited," this tag will load the file
 * contents into a <code>ArrayList</code> of <code>ArrayList</code>s.  Blank
 * lines in the file are ignored.  The "delimiter" attribute must be specified
 * when using this process type.  This tag will parse each line of the file,
 * "cutting" it into fields using the specified delimiter.  Empty fields are
 * skipped.
 *
 */
public class FileReaderTag extends AbstractFileTag {

    /**
     * Error modes: ERR_EXCEPT rethrows JspExceptions, ERR_IGNORE swallows them.
     */
    private static final int ERR_EXCEPT = 0;
    private static final int ERR_IGNORE = 1;
    private String var = "contents";
    /**
     * Holds only a single lowercase letter, "r" or "d". setProcessType never stores anything else.
     */
    private String processType = "r";
    private String delimiter;
    private int onError = ERR_EXCEPT;
    private boolean ignoredError = false;

    /**
     * Get the variable name under which the data in the file is to be stored.
     * 
     * @return String The variable name under which the file data will be
     * stored.
     */
    public String getVar() {
        return var;
    }

    /**
     * Set the variable name under which the data in the file will be stored.
     * Set with this call if you have not specified the attribute in a JSP
     * file.  If set in a JSP file, the container will call this method upon
     * instantiating the tag.<p>
     *
     * @param newVar The name of the variable under which the data will be
     * stored.
     */
    public void setVar(String newVar) {
        var = newVar;
    }

    /**
     * Returns the field delimiter string.  This string is the symbol used in
     * the file to delimit fields in the file.
     *
     * @return String The string used to delimit fields in the file.
     */
    public String getDelimiter() {
        return delimiter;
    }

    /**
     * Set the symbol used as the field delimiter in the file.
     *
     * @param newDelim Symbol used as field delimiter.
     */
    public void setDelimiter(String newDelim) {
        delimiter = newDelim;
    }

    /**
     * Get the file processing type.  If <code>processType</code> is set to
     * "r" (the default), the contents of the file will be stored in a
     * <code>String</code>.  If <code>processType</code> is set to "d" the
     * file will stored in an <code>ArrayList</code> of
     * <code>ArrayList</code>s.
     *
     * @return String A string representing the file processing type.
     */
    public String getProcessType() {
        return processType;
    }

    /**
     * Set the file processing type.  Currently processing can be either "readAll"
     * or "delimited."
     *
     * @param newProcessType The processing type you want.
     */
    public void setProcessType(String newProcessType) {

        // Only the first character counts, so "readAll", "R" and "raw" all select read-all. An
        // empty string throws StringIndexOutOfBoundsException.
        char type = newProcessType.toLowerCase().charAt(0);

        switch (type) {
            case 'r':
            // Turns the single char into a one-character String.
            case 'd':  processType = new StringBuilder().append(type).toString();
                        break;
            // Any value not starting with r or d falls back to read-all rather than failing.
            default:   processType = "r";
                        break;
        }
    }

    /**
     * Returns the action to take if an exception happens during file
     * processing.  By default, a JspException will be thrown upon detecting
     * an exception.  By setting this attribute to "ignore", the tag will
     * ignore thrown exceptions.
     *
     * @return String The exception processing type. Legal types are "exception"
     * and "ignore".
     */
    public String getOnError() {
        // Every mode other than ERR_EXCEPT is reported as "ignore".
        return onError == ERR_EXCEPT ? "exception" : "ignore";
    }

    /**
     * Set the action to take if an exception occurs during file processing.
     * If you set any value besides "ignore," the tag will throw an exception
     * if an exception occurs during processing.
     *
     * @param newError A string indicating how to handle exceptions.  Leagal strings
     * are "exception" and "ignore".
     */
    public void setOnError(String newError) {

        switch (newError.toLowerCase().charAt(0)) {
            case 'i':   onError = ERR_IGNORE;
                        break;
            default: 	onError = ERR_EXCEPT;
        }
    }

    /**
     * Before the evaluation of the body, call the superclass method.
     *
     * @exception JspException
     */
    public int doStartTag() throws JspException {

        // In ignore mode a failure in the superclass start is recorded rather than thrown, so
        // doEndTag skips reading the file.
        try{
            super.doStartTag();
        } catch (JspException jspEx) {

            if (onError == ERR_EXCEPT) {
                throw jspEx;
            } else {
                ignoredError = true;
            }
        }

        return BodyTagSupport.EVAL_BODY_INCLUDE;
    }

    /**
     * Process the file.
     * If the "processType" attribute is set to "r", then this method reads
     * the file contents into a String, otherwise it reads
     * the file into a <code>ArrayList</code> of <code>ArrayList</code>s.<p>
     * If an exception was ignored in <code>doStartTag()</code>, this method
     * does not process the file.  This method
     * stores the file contents in the <code>pageContext</code> under the
     * name specified by the "var" attribute.  If the "onError" attribute is
     * set to "ignore", exceptions that occur during processing are ignored.
     *
     * @exception JspException Thrown if a problem happens with processing
     * the file.
     */
    public int doEndTag() throws JspException {

        // After an ignored start error nothing is read, and nothing is stored under var.
        if (!ignoredError) {
            try{
                // The switch needs no default because processType only ever holds "r" or "d".
                switch (processType.charAt(0)) {
                    case 'r':   readAll();
                                break;
                    case 'd':   readDelimited();
                                break;
                }

            } catch (JspException jspEx) {

                if (onError == ERR_EXCEPT) {
                    throw jspEx;
                }
            }
        }

        // Attributes return to their defaults for the next use of this instance. delimiter is not
        // reset. These lines are skipped when a JspException is rethrown.
        var = "contents";
        processType = "r";
        onError = ERR_EXCEPT;
        ignoredError = false;

        return BodyTagSupport.EVAL_PAGE;
    }

    private void readAll() throws JspException {

        // Read all file data into a char array of
        // same size as the file.
        char[] data = new char[(int) getFile().length()];

        try {
            int dataCount = getFileReader().read(data);

            // If there is data in the file,
            if (dataCount > 0) {
                // Only the dataCount characters actually read are kept.
                pageContext.setAttribute(var, new String(data, 0, dataCount));
            } else {
                // An empty file stores this message text under var instead of throwing, even in
                // exception mode.
                pageContext.setAttribute(var,
                        new String("Error in FileReaderTag.readAll() Reading File: "
                        + getFile().getAbsolutePath()));
            }

        } catch (IOException ex) {
            throw new JspException("Error in FileReaderTag.readAll(): " + ex);
        } finally {
            try {
                // An exception thrown here replaces any IOException already propagating from the
                // try block.
                getFileReader().close();
            } catch (IOException ex) {
                throw new JspException("Error in FileReaderTag.readAll(): " + ex);
            }
        }
    }

    private void readDelimited() throws JspException {

        // The delimiter is checked before the reader is obtained, so a missing delimiter fails
        // without touching the file.
        if (delimiter == null) {
            throw new JspException("Error in FileReaderTag.readDelimited(): " +
                    "You must set the \"delimiter\" attribute if you set the " +
                    "\"processType\" attribute to \"delimited\".");
        }

        FileReader reader = getFileReader();

        String line = null;
        ArrayList<ArrayList<String>> contents = new ArrayList<ArrayList<String>>();
        try {
            BufferedReader br = new BufferedReader(reader);
            while ((line = br.readLine()) != null) {

                // If the current line has some tokens,
                StringTokenizer st = new StringTokenizer(line, delimiter);
                // Blank lines, and lines holding only delimiters, add no row.
                if (st.countTokens() != 0) {
                    ArrayList<String> fields = new ArrayList<String>();
                    while (st.hasMoreTokens()) {
                        String field = st.nextToken();
                        fields.add(field);
                    }
                    contents.add(fields);
                }
            }
            // The result is stored only after the whole file is read. An IOException leaves var
            // unset.
            pageContext.setAttribute(var, contents);

        } catch (IOException ex) {
            throw new JspException("Error in FileReaderTag.readDelimited(): " + ex);
        } finally {

            try {
                reader.close();
            } catch (IOException ex) {
                throw new JspException("Error in FileReaderTag.readDelimited(): " + ex);
            }
        }
    }
}
