package com.zaldetix.jdbc.util;

import com.zaldetix.jdbc.DBObject;
import com.zaldetix.jdbc.TableDEO;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * DataManager is a service class reponsible placing, caching, retrieving and 
 * refreshing TableDEOs (table data encapsulation objects).
 *
 */
public class DataManager {

  /**
   * The cache holds one TableDEO per table name, and every caller of that name gets the same
   * instance. That sharing is why each retrieval below locks on the TableDEO itself.
   */
  private DBObject connection;
  private HashMap<String, TableDEO<?>> dataCache;
  
  /**
   * Constructs a DataManager object using the DBObject connection for
   * all data operations.
   * @param connection
   */
  public DataManager(final DBObject connection) {
    this.connection   = connection;
    this.dataCache    = new HashMap<String, TableDEO<?>>();
  } // DataManager(DBObject)
  
  /**
   * Stores the given TableDEO in the cache under the specified name.
   * @param name
   * @param deo
   */
  public void putDataObject(final String name, final TableDEO<?> deo) {
    
    if(name == null || deo == null) {
      throw new IllegalArgumentException("DataManager.putDataObject(name, deo) cannot accept null values");      
    }
    
    dataCache.put(name, deo);
    
  } // putDataObject(String, TableDEO)
  
  /**
   * Retrieves the TableDEO having the given name, returning the existing 
   * TableDEO if the data is already present in the cache or creating a new one
   * if not.  The returned TableDEO's data is always refreshed.
   * @param name
   * @return TableDEO
   */
  public TableDEO<?> getDataObject(final String name) {
    return getDataObject(name, true); // by default, the data is refreshed
  } // getDataObject(String)
  
  /**
   * Retrieves the TableDEO having the given name, returning the existing 
   * TableDEO if the data is already present in the cache or creating a new one
   * if not.  If retrieveData is true, the TableDEO's data will be refreshed upon
   * return.
   * @param name
   * @param retrieveData
   * @return TableDEO
   */
  public TableDEO<?> getDataObject(final String name, boolean retrieveData) {
    
    if(name == null) {
      throw new IllegalArgumentException(new StringBuilder("DataManager.getDataObject(name, retrieveData=")
        .append(retrieveData).append("), name cannot be null").toString());       
    }
    
    TableDEO<?> deo = dataCache.get(name);
    
    // Found no data object; create one
    if(deo == null) {
      // The TableDEO is cached only if it was built without error. A failed construction returns
      // null and caches nothing, so the next call for this name tries again.
      try {
        deo = new TableDEO<Object>(connection, name);
        putDataObject(name, deo);      
      }
      catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    }

    if(deo.getData().size() == 0 && retrieveData) {
      retrieveData = true;
    }
    
    if(retrieveData) {
      // Locking on the shared TableDEO keeps reset, argument clearing and retrieve together as one
      // step for callers that also lock on it.
      synchronized(deo) {
        // Reset and clear come before retrieve so that this unfiltered load returns the whole
        // table and not rows narrowed by an earlier caller's criteria.
        deo.reset();// negate prior filters
        deo.clearRetrievalArguments();
        try {
          deo.retrieve();
        } 
        catch (SQLException e) {
          System.out.println(new StringBuilder("DataManager.getDataObject(name=").append(name)
              .append(", retrieveData=").append(retrieveData).append(")").toString());
          e.printStackTrace();
        }
      }
    }
    
    return deo;

  } // getDataObject (String, boolean)
  
  /**
   * Retrieves the TableDEO having the given name, returning the existing 
   * TableDEO if the data is already present in the cache or creating a new 
   * TableDEO instance if not.  The data is then refreshed during this call, 
   * retrieved on the database using the specified columnName/value pair.
   * @param name of a table
   * @param columnName of a column
   * @param columnValue for that column
   * @return TableDEO having name for/within this DataManager
   * @throws NullPointerException if columnName is null
   */
  public TableDEO<?> getDataObject(final String name, 
                                   final String columnName, 
                                   final Object columnValue) 
      throws NullPointerException {
    
    // Passing false skips an unfiltered load, because this method reloads with its own criteria
    // right after.
    TableDEO<?> dataObject = getDataObject(name, false);
    if(dataObject == null) {
      return null;
    }
    
    // This check runs after getDataObject, so the TableDEO for name is already created and cached
    // even when this call then throws.
    if(columnName == null) {
      throw new NullPointerException(new StringBuilder("The columnName in DataManager.getDataObject(name, columnName, columnValue)")
        .append(" cannot be null.").toString());
    }
    
    // reset the data object's content and retrieve by the criteria
    try {
      synchronized(dataObject) {
        dataObject.reset();
        dataObject.clearRetrievalArguments();
        // A null columnValue is passed on unchanged.
        dataObject.addRetrievalArgument(columnName, columnValue);
        dataObject.retrieve();
      }
    }
    catch(SQLException sqle) {
      sqle.printStackTrace();
      return null;
    }
    
    return dataObject;

  } // getDataObject (String, String, Object)  

  /**
   * Retrieves the TableDEO having the given name, returning the existing 
   * TableDEO if the data is already present in the cache or creating a new 
   * TableDEO instance if not.  The data is then refreshed during this call, 
   * retrieved on the database using the specified columns/values criteria.
   * @param name of a table
   * @param columns array of column names
   * @param values array of column values
   * @return TableDEO having name for/within this DataManager
   * @throws ArrayIndexOutOfBoundsException if values is shorter than columns
   * @throws NullPointerException if columns is null
   */
  public TableDEO<?> getDataObject(final String name, 
                                   final String[] columns, 
                                   final Object[] values) 
          throws ArrayIndexOutOfBoundsException, 
                 NullPointerException {
    TableDEO<?> dataObject = getDataObject(name, false);
    if(dataObject == null) {
      return null;
    }

    if(columns == null) {
      throw new NullPointerException(new StringBuilder("The columns in DataManager.getDataObject(name, columns, values)")
        .append(" cannot be null.").toString());
    }
    
    // reset the data object's content and retrieve by the criteria
    try {
      synchronized(dataObject) {
        dataObject.reset();
        dataObject.clearRetrievalArguments();
        // Values are paired to columns by index, and columns sets the count. Extra values are
        // ignored. A shorter values array throws after the TableDEO has already been reset and
        // cleared.
        for(int i = 0; i < columns.length; i++) {
          dataObject.addRetrievalArgument(columns[i], values[i]);
        }
        dataObject.retrieve();
      }
    } 
    catch (SQLException e) {
      e.printStackTrace();
      return null;
    }

    return dataObject;
  } // getDataObject (String, String[], Object[])
  
  /**
   * Looks up the TableDEO like the array overload, but pairs columns and values by iteration
   * order. Both collections should keep a stable order, as a List does, or the pairs will not line
   * up.
   */
  public TableDEO<?> getDataObject(final String name, 
                                       final Collection<String> columns, 
                                       final Collection<Object> values) 
          throws NullPointerException {
    
    TableDEO<?> dataObject = getDataObject(name, false);
    if(dataObject == null) {
      return null;
    }

    if(columns == null) {
      throw new NullPointerException(new StringBuilder(
        "The columns in DataManager.getDataObject(name, columns, values)")
        .append(" cannot be null.").toString());
    }
    
    // reset the data object's content and retrieve by the criteria
    try {
      synchronized(dataObject) {
        dataObject.reset();
        dataObject.clearRetrievalArguments();
        String column;
        Object value;
        Iterator<String> columnIterator = columns.iterator();
        // A null values collection throws NullPointerException here.
        Iterator<Object> valueIterator = values.iterator();
        while(columnIterator.hasNext()) {
          column = columnIterator.next();
          // If values has fewer elements than columns, next() throws NoSuchElementException, and
          // by then the TableDEO has already been reset.
          value = valueIterator.next();
          dataObject.addRetrievalArgument(column, value);
        }
        dataObject.retrieve();
      }
    } 
    catch (SQLException e) {
      e.printStackTrace();
      return null;
    }
      
    return dataObject;
  } // getDataObject (String, Collection, Collection)
  
  /**
   * Each map entry becomes one retrieval argument, added in the map's key iteration order. A null
   * value is passed through.
   */
  public TableDEO<?> getDataObject(final String name, 
                                       final Map<String, Object> queryData) 
          throws NullPointerException {
    
    TableDEO<?> dataObject = getDataObject(name, false);
    if(dataObject == null) {
      return null;
    }
    
    if(queryData == null) {
      throw new NullPointerException("The queryData in DataManager.getDataObject(name, queryData)"
        + " cannot be null.");
    }
    
    // reset the data object's content and retrieve by the criteria
    try {
      synchronized(dataObject) {
        dataObject.reset();
        dataObject.clearRetrievalArguments();
        Object value;
        for(String key : queryData.keySet()) {
          value = queryData.get(key);
          dataObject.addRetrievalArgument(key, value);
        }
        dataObject.retrieve();
      }
    } 
    catch (SQLException e) {
      e.printStackTrace();
      return null;
    }
      
    return dataObject;
  } // getDataObject (String, Map)

} // DataManager
