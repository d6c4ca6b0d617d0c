package com.zaldetix.jdbc;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * This class serves as a partial abstraction over the column meta data for a SQL result set.  The meta data is obtained
 * from a JDBC <b>ResultSetMetaData</b> object and cached as JDBCColumnInfo objects.
 *
 *
 * @see java.sql.ResultSetMetaData
 * @see com.zaldetix.jdbc.JDBCColumnInfo
 */
public class RSMDSQLColumnInfoService {

  /**
   * This is never null after construction, since both constructors go through setRequestor, which
   * rejects null. A null columnInfo means the metadata has not been retrieved; a non-null list is
   * the cache.
   */
  private ResultSetMetaData requestor;

  /*
   * This will contain a list of all the columns currently represented by the ResultSetMetaData object.
   */
  private ArrayList<JDBCColumnInfo> columnInfo;

  /**
   * Creates and returns an instance of the class configured to use a JDBC ResultSetMetaData object as a source to request meta data.
   *
   * @param requestor The ResultSetMetaData object to request meta data from.
   *
   * @throws NullPointerException - if a null ResultSetMetaData object is passed in.
   */
  public RSMDSQLColumnInfoService(ResultSetMetaData requestor) throws NullPointerException {
    /*
     * a new instance of this class is configured to act as a mediator for a specific ResultSetMetaData object
     */
    setRequestor(requestor);
  }

  /**
   * Creates and returns an instance of the class configured to use a JDBC ResultSet as a source to request meta data.
   *
   * @throws NullPointerException - if a null ResultSet object is passed in.
   * @throws SQLException - if the meta data of the ResultSet cannot be retrieved.
   */
  public RSMDSQLColumnInfoService(ResultSet resultSet) throws NullPointerException, SQLException {
    // This check gives a NullPointerException with a message instead of one raised by getMetaData.
    if (resultSet == null) {
      throw new NullPointerException("ResultSet cannot be null in RSMDSQLColumnInfoSerice(ResultSet)");
    }
    /*
     * a new instance of this class is configured to act as a mediator for a specific ResultSet object
     */
    setRequestor(resultSet.getMetaData());
  }

  /**
   * This method gets the number of columns in the requestor ResultSetMetaData object.
   *
   * <p>
   * Calling this method will lazily retrieve the column meta data.
   *
   * @return The number of columns in the ResultSet object that was requested.
   *
   * @throws SQLException - if the internal JDBC call throws one.
   * @throws IllegalStateException - if the requestor ResultSetMetaData object has not been set.
   *
   * @see com.zaldetix.jdbc.RSMDSQLColumnInfoService
   */
  public int getColumnCount() throws SQLException, IllegalStateException {
    // This triggers retrieval, unlike getColumnInfo(int) and getColumnName, which only read the
    // cache.
    if (this.columnInfo == null) {
      try {
        return getColumnInfo().size();
      } catch (SQLException sqlEx) {
        throw sqlEx;
      }
    }

    return columnInfo.size();
  }

  /**
   * This method will return meta data about the requested column in a JDBCColumnInfo object.
   *
   * <p>
   * This method does not retrieve the column meta data; it only returns what has already been retrieved.
   *
   * @param columnIndex The zero based index of the column to get meta data for.
   *
   * @return meta data about the requested column in a JDBCColumnInfo object, or null if the column meta data has not
   * been retrieved yet.
   *
   * @throws ArrayIndexOutOfBoundsException - if the column meta data has been retrieved and columnIndex is out of range.
   */
  public JDBCColumnInfo getColumnInfo(int columnIndex) {
    // The index is zero based, unlike the one-based JDBC column numbers. Before retrieval this
    // returns null instead of fetching.
    if (this.columnInfo != null) {
      if (columnIndex >= 0 && columnIndex < this.columnInfo.size()) {
        return this.columnInfo.get(columnIndex);
      }
      // For the same bad index, getColumnName and getColumnType throw IllegalArgumentException
      // instead.
      throw new ArrayIndexOutOfBoundsException(columnIndex);
    }

    return null; // column meta data not retrieved yet
  }

  /**
   * This method gets meta data about the column(s) in the provided ResultSetMetaData object. The column meta data is internally
   * cached by this object.
   *
   * <p>
   * Calling this method will lazily retrieve the column meta data.
   *
   * @return meta data about the column(s) in the provided ResultSetMetaData object as a Collection of JDBCColumnInfo objects.
   *
   * @throws SQLException - if the internal JDBC call throws one.
   * @throws IllegalStateException - if the requestor ResultSetMetaData object has not been set.
   *
   * @see com.zaldetix.jdbc.RSMDSQLColumnInfoService
   */
  public Collection<JDBCColumnInfo> getColumnInfo() throws SQLException, IllegalStateException {

    if (this.columnInfo != null) {
      // This returns the internal list itself, so changes made by a caller alter the cache and the
      // column count.
      return this.columnInfo; // cached column meta data
    }

    if (requestor == null) {
      throw new IllegalStateException("ResultSetMetaData requester is not set.");
    }

    // A count of 0 caches an empty list, which counts as retrieved, so the requestor is not
    // queried again.
    int columnCount = requestor.getColumnCount();
    /*
     * Create the data structure that will hold the meta data for the columns of data as described by the ResultSetMetaData object
     * that is passed in.
     */
    this.columnInfo = new ArrayList<JDBCColumnInfo>(columnCount);

    JDBCColumnInfo columnMDI;

	  int i = 0;
	  // j is always i + 1, so list index 0 holds JDBC column 1.
	  int j = 1;	// JDBC columns start with 1
    while (i < columnCount) {

      columnMDI = new JDBCColumnInfo();
      /*
       * retrieve all of the meta data for the column
       *
       * (most of the meta data is never used here)
       */
      columnMDI.setCatalogName(requestor.getCatalogName(j));
      columnMDI.setColumnClassName(requestor.getColumnClassName(j));
      columnMDI.setColumnLabel(requestor.getColumnLabel(j));
      columnMDI.setColumnName(requestor.getColumnName(j));
      columnMDI.setColumnTypeName(requestor.getColumnTypeName(j));
      columnMDI.setSchemaName(requestor.getSchemaName(j));
      columnMDI.setTableName(requestor.getTableName(j));
      columnMDI.setScale(requestor.getScale(j));
      // The display size is what gets stored as the length.
      columnMDI.setLength(requestor.getColumnDisplaySize(j));
      columnMDI.setColumnType(requestor.getColumnType(j));

      columnMDI.setPrecision(requestor.getPrecision(j));
      columnMDI.setScale(requestor.getScale(j));
      columnMDI.setAutoIncrement(requestor.isAutoIncrement(j));
      columnMDI.setNullable(requestor.isNullable(j));
      // Any failure here is recorded as false rather than ending the loop. Failures in the other
      // calls propagate.
      try {
      columnMDI.setCaseSensitive(requestor.isCaseSensitive(j));
      } catch (Exception ignore) {
      	columnMDI.setCaseSensitive(false);
      }
      columnMDI.setCurrency(requestor.isCurrency(j));
      columnMDI.setDefinitelyWritable(requestor.isDefinitelyWritable(j));
      columnMDI.setReadOnly(requestor.isReadOnly(j));
      columnMDI.setSearchable(requestor.isSearchable(j));
      columnMDI.setSigned(requestor.isSigned(j));
      columnMDI.setWritable(requestor.isWritable(j));

      columnInfo.add(columnMDI);

      i++;
      j++;
    }

    return this.columnInfo;
  }

  /**
   * This method provides the names of the columns in the result set, in column order.
   *
   * <p>
   * Calling this method will lazily retrieve the column meta data.
   *
   * @return An ArrayList of String objects containing the column names in the result set, or null if the internal
   * JDBC call throws a SQLException.
   *
   * @throws IllegalStateException - if the requestor ResultSetMetaData object was not set.
   */
  public Collection<String> getColumnNames() throws IllegalStateException {

    // Callers must handle a null result as well as an IllegalStateException.
    try {
      int columnCount = getColumnCount();
      ArrayList<String> columnNames = new ArrayList<String>(columnCount);
      for (int c = 0; c < columnCount; c++) {
        columnNames.add(getColumnName(c));
      }

      return columnNames;

    } catch (IllegalStateException ise) {
      throw ise;
    } catch (SQLException sqlEx) {
      sqlEx.printStackTrace();
      return null;
    }
  }

  /**
   * This method returns the full name of the column as described in the JDBC ResultSetMetaData object
   *
   * @return The full name of the column as described in the JDBC ResultSetMetaData object
   *
   * @throws IllegalStateException - if the column meta data has not been retrieved yet.
   * @throws IllegalArgumentException - if the provided columnNumber is outside the range of the result set.
   */
  public String getColumnName(int columnNumber) throws IllegalArgumentException, IllegalStateException {
    // This reads only the cache, so getColumnInfo() or getColumnCount() must have run first.
    validateColumnNumber(columnNumber);
    return columnInfo.get(columnNumber).getColumnName();
  }

  /**
   * Gets the SQL type code of the column.
   *
   * @return The SQL type code of the requested column.
   *
   * @throws IllegalStateException - if the column meta data has not been retrieved yet.
   * @throws IllegalArgumentException - if the provided columnNumber is outside the range of the result set.
   *
   * @see RSMDSQLColumnInfoService#validateColumnNumber(int)
   */
  public int getColumnType(int columnNumber) throws IllegalArgumentException, IllegalStateException {
    validateColumnNumber(columnNumber);
	return columnInfo.get(columnNumber).getColumnType();
  }

  /**
   * This method checks to ensure that the provided column number is within the range of the JDBC result set.
   *
   * @param columnNumber The zero based column number to check.
   *
   * @throws IllegalStateException - if columnInfo is null.
   * @throws IllegalArgumentException - if columnNumber is not within the range of the result set.
   */
  private void validateColumnNumber(int columnNumber) throws IllegalArgumentException, IllegalStateException {
    if (this.columnInfo == null) {
      throw new IllegalStateException("There is no data from which to serve the request.");
    }

    // The column number is zero based, so the valid range is 0 to size - 1.
    if (columnNumber < 0 || columnNumber >= this.columnInfo.size()) {
      throw new IllegalArgumentException("The column number is out of range.");
    }
  }

  /**
   * This method gets the JDBC ResultSetMetaData object that is to be used to support output requests
   * from this class.
   *
   * @return The instance of the JDBC ResultSetMetaData to use for responding to requests for
   * column meta data.
   *
   * @see RSMDSQLColumnInfoService#setRequestor(ResultSetMetaData)
   */
  public ResultSetMetaData getRequestor() {
    return this.requestor;
  }

  /**
   * This method sets the JDBC ResultSetMetaData object that is to be used to support output
   * requests from this class.
   *
   * Setting a different requestor object resets any previously stored column meta data.
   *
   * @param requestor The ResultSetMetaData object to request meta data from.
   *
   * @throws NullPointerException - if the requestor passed in is null.
   *
   * @see RSMDSQLColumnInfoService
   * @see RSMDSQLColumnInfoService#getRequestor()
   */
  public void setRequestor(ResultSetMetaData requestor) throws NullPointerException {
    if (requestor == null) {
      throw new NullPointerException("ResultSetMetaData cannot be null in RSMDSQLColumnInfoService.setRequestor(ResultSetMetaData)");
    }

    // The comparison is by identity. Passing the same object again keeps the cached metadata.
    if (this.requestor != requestor) {
      this.requestor = requestor;
      reset();
    }
  }

  /**
   * This method discards any column meta data that has been retrieved.
   */
  public void reset() {
  	if (columnInfo != null) {
  		// A collection returned earlier by getColumnInfo() is this same list, so holders see it
  		// emptied.
  		columnInfo.clear();
  		columnInfo = null;
  	}
  }
}
