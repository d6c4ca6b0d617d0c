package com.zaldetix.jdbc.util;

import com.zaldetix.beans.JMBean;
import com.zaldetix.util.Pair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/** This class manages the relationship between database object names 
 * (tables, columns, etc.) and their corresponding Java object (JM)Bean properties.
 * It is used to help bind SQLDEO columns to (JM)Bean objects
 * when their names do not match.
 *
 */
public class DBObjectNameMap extends JMBean {

  /**Stores the relationships between the database object names and Java class properties.
   * First Pair object is the class name; the second Pair object is a map of column name to property name.
   */
  private HashMap<String,Pair<String,HashMap<String,String>>> map; 
  
  public DBObjectNameMap() {
    map = new HashMap<String,Pair<String,HashMap<String,String>>>();
  }
  
  /**Adds a relationship between a table and its associated class (bean).
   * 
   * @param tableName  Name of the table.
   * @param className  Name of the corresponding class (bean).
   */
  public void addTableClassMap(String tableName, String className) {
    // The first class registered for a table wins. A later call with another class name is
    // ignored.
    if(map.containsKey(tableName)) return;
    Pair<String,HashMap<String,String>> columnMap = new Pair<String,HashMap<String,String>>(className, new HashMap<String,String>());
    map.put(tableName, columnMap);
  }

  /**Adds a relationship between a database column and an associated (JM)Bean property.
   * 
   * @param tableName  Name of the table.
   * @param columnName  Name of the column.
   * @param propertyName  Name of the (JM)Bean property.
   */
  public void addColumnPropertyMap(String tableName, String columnName, String propertyName) {
    Pair<String,HashMap<String,String>> columnMap = map.get(tableName);
    // Columns for a table not yet added through addTableClassMap are dropped without notice, so
    // the table must be registered first.
    if(columnMap == null) return;
    // Mapping the same column again replaces its earlier property name.
    columnMap.second.put(columnName,propertyName);
  }

  /**Gets the class names associated with the passed table name.
   * 
   * @param tableName  Name of table to retrieve the class name mapping for.
   * @return  Name of the corresponding (JM)Bean class. Returns null if the table name is not in the map.
   */
  public String getClassName(String tableName) {
    Pair<String,HashMap<String,String>> columnMap = map.get(tableName);
    if(columnMap == null) return null;
    return columnMap.first;
  }

  /**Gets all of the table names in this map instance.
   * 
   * @return  The table names.
   */
  public Set<String> getTableNames() {
    // This is the map's live key set, not a copy. Removing from it removes the table mapping.
    return map.keySet();
  }

  /**Retrieves the database table name associated with the named class.
   * 
   * @param className  The name of the (JM)Bean objects which correspond to the table's class.
   * @return  The associated table name.
   */
  public String getTableName(String className) {
    // This is a linear scan over all tables. If several tables map to the same class, the one
    // returned depends on HashMap iteration order.
    Iterator<String> iter = map.keySet().iterator();
    String tableName;
    while(iter.hasNext()) {
      tableName = iter.next();
      Pair<String,HashMap<String,String>> value = map.get(tableName);
      if(value.first.equals(className)) return tableName;
    }
    return null;
  }

  /**Gets the class property name associated with the passed table and column names.
   * 
   * @param tableName  Name of the table the column and property belong to.
   * @param columnName  Name of the column.
   * @return  The property name associated with the passed column and table. Returns null 
   * if the table-column combination is not in the map.
   */
  public String getPropertyName(String tableName, String columnName) {
    Pair<String,HashMap<String,String>> columnMap = map.get(tableName);
    if(columnMap == null) return null;
    return columnMap.second.get(columnName);
  }
  
}
