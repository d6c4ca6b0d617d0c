package com.zaldetix.j2ee.jsp.tags;

import com.zaldetix.io.DEO;
import com.zaldetix.jdbc.ConnectionPool;
import com.zaldetix.jdbc.DBObject;
import com.zaldetix.jdbc.JDBCRetrievalArgument;
import com.zaldetix.jdbc.TableDEO;
import com.zaldetix.lang.MethodInvoker;

import java.util.ArrayList;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * A custom JSP tag to access a DEO object.  When the tag ends, it retrieves
 * the contents of a database table through a <code>TableDEO</code>.<p>
 * The tag looks up the <code>ConnectionPool</code> stored in the servlet
 * context under the name given by the "connection" attribute, obtains a
 * <code>DBObject</code> from it and creates a <code>TableDEO</code> for the
 * table named by the "tableName" attribute.
 * <p>
 * Parameters added with {@link #addParameter(String, String, Object)} are
 * passed to the <code>TableDEO</code> constructor as
 * <code>JDBCRetrievalArgument</code> objects.
 * <p>
 * The tag then calls <code>retrieve()</code> on the <code>DEO</code>, passing
 * the class given by the "beanType" attribute, and stores the resulting
 * <code>ArrayList</code> in the page context under the name given by the
 * "var" attribute ("results" by default).
 *
 * @see		com.zaldetix.jdbc.ConnectionPool
 * @see		com.zaldetix.jdbc.DBObject
 * @see		com.zaldetix.io.DEO
 * @see		com.zaldetix.jdbc.TableDEO
 * @see		com.zaldetix.jdbc.JDBCRetrievalArgument
 *
 */
public class DEOTag extends TagSupport {

    /**
     * One filter condition collected by addParameter and later turned into a JDBCRetrievalArgument
     * by getArgs().
     */
    private static final class DEOParam {

        String columnName;
        String operator;
        Object value;

        DEOParam(String columnName, String operator, Object value) {
            this.columnName = columnName;
            this.operator = operator;
            this.value = value;
        }

        @Override
        public String toString() {
            // Parts are joined with no separator: ("id", "=", 5) gives "id=5". This text appears
            // in the tag's toString() and so in error messages.
            return columnName + operator + value;
        }
    }
    /**
     * Conditions pile up across addParameter calls until reset() clears them at the end of
     * doEndTag.
     */
    private ArrayList<DEOParam> parameters = new ArrayList<DEOParam>();
    private String var = "results";
    private String connection;
    private String tableName;
    private DEO<?, ?> deo;
    private Class<?> beanType;

    public DEO<?, ?> getDeo() {
        return deo;
    }

    public void setDeo(DEO<?, ?> deo) {
        this.deo = deo;
    }

    public String getConnection() {
        return connection;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public Class<?> getBeanType() {
        return beanType;
    }

    public void setBeanType(Class<?> beanType) {
        this.beanType = beanType;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getVar() {
        return var;
    }

    public void setVar(String var) {
        this.var = var;
    }

    public void addParameter(String columnName, String operator, Object value) {
        parameters.add(new DEOParam(columnName, operator, value));
    }

    public int doStartTag() throws JspException {
        return TagSupport.EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {

        // The "connection" attribute names a servlet-context attribute that holds a
        // ConnectionPool.
        ConnectionPool connPool = (ConnectionPool) pageContext.getServletContext().getAttribute(this.connection);

        // A null connection throws before the try block, so the pool is never asked to release
        // anything.
        DBObject connection = connPool.getConnection();
        if (connection == null) {
            throw new JspException("Error in DEOTag.doEndTag():  The connection object referenced by "
                    + this.connection + " was not found.");
        }
        // When tableName is set, a new TableDEO always replaces any DEO given through setDeo. A
        // DEO given through setDeo is used as is only when tableName is null.
        try {
            if (getTableName() != null) {
                handleTableCall(connection);
            } else if (getDeo() == null) {
                handleDEOCall(connection);
            }

            if (getDeo() != null) {
                getDEOData(deo);
            }
        } finally {
            // The connection goes back to the pool even when building or retrieving throws.
            connPool.releaseConnection(connection);
        }
        
        // reset() runs only after a normal finish. It keeps "connection" and "var", so a reused
        // instance carries them into its next use.
        reset();
        return TagSupport.EVAL_PAGE;
    }

    private void handleDEOCall(DBObject connection) throws JspException {

        try {
            TableDEO<?> deo = null;
            if (parameters.size() == 0) {
                deo = new TableDEO(connection, getTableName());
            } else {
                deo = new TableDEO(connection, getTableName(), getArgs());
            }
            setDeo(deo);
        } catch (Exception ex) {
            // Any constructor failure is wrapped with the exception class name and the tag's
            // current state.
            throw new JspException(ex.getClass().getName() + " Error in DEOTag.handleDEOCall: " + ex.getMessage() + "\n" + this.toString());
        }
    }

    /**
     * Unlike handleDEOCall, constructor exceptions pass through unwrapped.
     */
    private void handleTableCall(DBObject connection) throws JspException {

        TableDEO<?> tableDEO = null;

        if (parameters.size() == 0) {
            tableDEO = new TableDEO(connection, getTableName());
        } else {
            tableDEO = new TableDEO(connection, getTableName(), getArgs());
        }

        setDeo(tableDEO);

    }

    /**
     * retrieve is called by reflection with beanType as its single argument. The ArrayList it
     * returns is stored under var in page scope.
     */
    private void getDEOData(DEO<?, ?> deo) {

        MethodInvoker<ArrayList<?>> invoker = new MethodInvoker(deo,
                "retrieve", beanType);

        ArrayList<?> result = (ArrayList<?>) invoker.invoke();

        pageContext.setAttribute(var, result);
    }

    private ArrayList<JDBCRetrievalArgument> getArgs() {

        // The arguments keep the order in which addParameter was called.
        ArrayList<JDBCRetrievalArgument> args = new ArrayList<JDBCRetrievalArgument>(parameters.size());

        for (DEOParam param : parameters) {
            args.add(new JDBCRetrievalArgument(param.columnName, param.operator, param.value));
        }

        return args;
    }

    private void reset() {

        tableName = null;
        deo = null;
        beanType = null;
        parameters.clear();
    }

    @Override
    public String toString() {

        String string = " TableName: " + tableName + "\n"
                + "  beanType: " + beanType + "\n"
                + "Connection: " + connection + "\n"
                + "       var: " + var + "\n"
                + "Parameters: " + parameters;
        return string;
    }
}
