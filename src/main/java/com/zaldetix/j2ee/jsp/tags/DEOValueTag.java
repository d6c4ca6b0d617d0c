package com.zaldetix.j2ee.jsp.tags;

import com.zaldetix.jdbc.TableDEO;
import com.zaldetix.util.NumberUtility;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * A custom JSP tag that provides access to TableDEO data by storing the data
 * value designated by the provided column and row into the page context.<p>
 * <code><pre>
 *		  &lt;jm:deoValue ref="DEORef" column="2" row="0" var="value"/>
 * </pre></code>
 *
 * @see		com.zaldetix.jdbc.TableDEO
 *
 */
public class DEOValueTag extends TagSupport {

    private String var;
    private String ref;
    private int row;
    private String column;

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public String getVar() {
        return var;
    }

    public void setVar(String var) {
        this.var = var;
    }

    @Override
    public int doEndTag() throws JspException {

        // The ref is looked up in page scope only.
        TableDEO tableDEO = (TableDEO) pageContext.getAttribute(getRef());

        if (tableDEO == null) {
            throw new JspException("Error in DEOValueTag.doEndTag().  There is no DEO mapped to the reference: "
                    + getRef());
        }

        Object value = null;

        // Column text that NumberUtility.isNumber accepts is read by position: column="2" is
        // parsed to index 2. Any other text is used as a column name.
        if (NumberUtility.isNumber(getColumn())) {
            value = tableDEO.getValue(getRow(), Integer.parseInt(getColumn()));
        } else {
            value = tableDEO.getValue(getRow(), getColumn());
        }

        // var names the page-scope attribute that receives the value.
        pageContext.setAttribute(getVar(), value);

        return TagSupport.SKIP_BODY;
    }
}
