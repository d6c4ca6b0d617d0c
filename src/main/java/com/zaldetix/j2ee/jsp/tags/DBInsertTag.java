/*
 * Inserts one row into a named table when the tag closes and stores the update result in a page
 * attribute. connection names a servlet-context attribute holding a ConnectionPool, and tableName
 * is required. Nested param tags add column/value pairs through addParameter while the body runs.
 * doEndTag borrows a connection, creates the row, sets each column, calls update, always returns
 * the connection, and on success clears all settings for the next use.
 */
package com.zaldetix.j2ee.jsp.tags;

import com.zaldetix.jdbc.ConnectionPool;
import com.zaldetix.jdbc.DBObject;
import com.zaldetix.jdbc.JDBCRowObject;
import com.zaldetix.jdbc.TableDEO;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class DBInsertTag extends TagSupport {

   private String connection;

   private String tableName;
   
   /**
    * Column/value pairs in the order they were added, applied to the new row in that same order.
    */
   private ArrayList<DBInsertParam> parameters = new ArrayList<DBInsertParam>();
   
   /**
    * Page attribute that receives the result of update; reset sets it to "status".
    */
   private String var;

   
   private final static class DBInsertParam {
      String columnName;
      Object value;
      DBInsertParam(String columnName, Object value) {
         this.columnName = columnName;
         this.value = value;
      }
   }
   
   
   public DBInsertTag() {
      reset();
   }
   
   
   public String getVar() {
      return var;
   }
   
   
   public void setVar(String var) {
      this.var = var;
   }
   
   
   public String getConnection() {
      return connection;
   }
   
   
   public void setConnection(String connection) {
      this.connection = connection;
   }
   
   
   public String getTableName() {
      return tableName;
   }
   
   
   public void setTableName(String tableName) {
      this.tableName = tableName;
   }
   
   
   public void addParameter(String columnName, Object value) {
      parameters.add(new DBInsertParam(columnName, value));
   }
   
   
   public int doStartTag() throws JspException {
      return TagSupport.EVAL_BODY_INCLUDE;
   }

   
   public int doEndTag() throws JspException {
      
      if (connection == null) {
         throw new JspException(
            "Error in DBInsertTag.doEndTag():  The connection object referenced by " +
            connection + " was not found."
         );
      }
      
      if (tableName == null) {
         throw new JspException(
            "Error in DBInsertTag.doEndTag():  The tableName attribute is required."
         );
      }
      
      // The local variable connection hides the field from here on. The field's name is only used
      // to look up the pool in application scope.
      ConnectionPool connPool = (ConnectionPool) pageContext.getServletContext().getAttribute(connection);
      DBObject connection = connPool.getConnection();
      // The finally block returns the borrowed connection to the pool whether the insert succeeds
      // or throws.
      try {
      TableDEO tableDEO = new TableDEO(connection, tableName);
      JDBCRowObject row = tableDEO.insertRow();
      
      for (DBInsertParam param : parameters) {
         // Each pair sets the column named by its columnName.
         row.getColumn(param.columnName).setValue(param.value);
      }
      
      try {
         pageContext.setAttribute(var, tableDEO.update());
      } catch (SQLException e) {
         throw new JspException("Error in DBInsertTag.doEndTag():  Update error:\n" + e);
      }
      
      } finally {
         connPool.releaseConnection(connection);
      }
      
      // Reached only after a successful update. It clears the table name, the pool name and the
      // parameters, and sets var back to "status".
      reset();
      return EVAL_PAGE;
   }
   
   
   private void reset() {
      tableName = null;
      connection = null;
      var = "status";
      parameters.clear();
   }
   
   
}
