/*
 * Resolves one named bean property by looking up a row in another table. isDelegateFor says
 * whether a property name belongs to this delegate, and getProperty then builds a TableDEO on the
 * configured table, filters it by one column/value pair and returns the first retrieved row as the
 * target type, or null when nothing matches. When the configured schema differs from the catalog
 * of the current connection, the lookup runs on a cloned connection whose URL has that catalog
 * text replaced by the schema name. All settings live in plain fields filled by the constructor or
 * setters, and getProperty dereferences connection and schemaName, so both must be set first.
 */
package com.zaldetix.jdbc.util;

import com.zaldetix.beans.PropertyGetDelegate;
import com.zaldetix.jdbc.DBObject;
import com.zaldetix.jdbc.TableDEO;

import java.sql.SQLException;
import java.util.ArrayList;

public class ForeignKeyObjectPropertyGetDelegate<OT, RT>  implements PropertyGetDelegate<OT,RT> {

  private DBObject connection;
  private String property;
  private String schemaName;
  private String tableName;
  private String targetPropertyName;
  private Class<RT> targetPropertyType;
  private Object targetPropertyValue;

  /**
   * Being private, it is reached only through this() in the public constructor, so every instance
   * is built with the full set of settings.
   */
  private ForeignKeyObjectPropertyGetDelegate() { }

  public ForeignKeyObjectPropertyGetDelegate(DBObject connection, String propertyName, 
                                             String schemaName, String tableName, 
                                             String targetPropertyName, 
                                             Class<RT> targetPropertyType,
                                             Object targetPropertyValue) {
    this();
    setConnection(connection);
    setProperty(propertyName);
    setSchemaName(schemaName);
    setTableName(tableName);
    setTargetPropertyName(targetPropertyName);
    setTargetPropertyType(targetPropertyType);
    setTargetPropertyValue(targetPropertyValue);
  } // ForeignKeyObjectPropertyGetDelegate(DBObject, String, String, String, String, Class, Object)

  public DBObject getConnection() {
    return connection;
  } // getConnection()

  public void setConnection(DBObject connection) {
    this.connection = connection;
  } // setConnection(DBObject)

  public String getProperty() {
    return property;
  } // getProperty()

  public void setProperty(String property) {
    this.property = property;
  } // setProperty(String)

  public String getSchemaName() {
    return schemaName;
  } // getSchemaName()

  public void setSchemaName(String schemaName) {
    this.schemaName = schemaName;
  } // setSchemaName(String)

  public String getTableName() {
    return tableName;
  } // getTableName()

  public void setTableName(String tableName) {
    this.tableName = tableName;
  } // setTableName(String)

  public String getTargetPropertyName() {
    return targetPropertyName;
  }

  public void setTargetPropertyName(String targetPropertyName) {
    this.targetPropertyName = targetPropertyName;
  }

  public Object getTargetPropertyValue() {
    return targetPropertyValue;
  }

  public void setTargetPropertyValue(Object targetPropertyValue) {
    this.targetPropertyValue = targetPropertyValue;
  }

  public Class<RT> getTargetPropertyType() {
    return targetPropertyType;
  }

  public void setTargetPropertyType(Class<RT> targetPropertyType) {
    this.targetPropertyType = targetPropertyType;
  }

  @Override
  public boolean isDelegateFor(String propertyName) {
    // The match is case-sensitive against the one configured property name, and a null
    // propertyName throws NullPointerException.
    return propertyName.equals(property);
  } // isDelegateFor(String)

  @Override
  public RT getProperty(OT requestingObject, String propertyName) {
    try {
      // The live connection's catalog decides which path runs; a SQLException from the metadata
      // lookup is printed and turns the result into null.
      String connectionCatalog = connection.getDBMetaData().getCatalog();
      if(schemaName.equals(connectionCatalog)) {
        return getProperty(connection, requestingObject, propertyName);
      } else {
        // connect to the other schema by swapping the catalog within the URL
        DBObject fkConnection = (DBObject)connection.clone();
        String url = fkConnection.getURL();
        // String.replace substitutes every occurrence of the catalog text, so a URL ending in
        // /sales with schema hr ends in /hr afterwards.
        url = url.replace(connectionCatalog, schemaName);
        fkConnection.setURL(url);
        return getProperty(fkConnection, requestingObject, propertyName);
      }
    } catch (SQLException e) {
      e.printStackTrace();
      return null;
    }
  } // getProperty(OT, String)

  private RT getProperty(DBObject connection, OT requestingObject, String propertyName) {
    // A fresh TableDEO is built on each call, so nothing is cached between lookups;
    // requestingObject and propertyName play no part in the query.
    TableDEO<RT> deo = new TableDEO<RT>(connection, tableName);
    deo.addRetrievalArgument(targetPropertyName, targetPropertyValue);
    // The cast requires retrieve to hand back an ArrayList; any other List type fails here with
    // ClassCastException.
    ArrayList<RT> data = (ArrayList<RT>) deo.retrieve(targetPropertyType);
    // Only the first matching row is used; further matches are ignored.
    if(data.size() > 0) {
      return data.get(0);
    } else {
      return null;
    }
  } // getProperty(DBObject, OT, String)
}
