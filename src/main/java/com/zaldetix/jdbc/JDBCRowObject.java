package com.zaldetix.jdbc;

import com.zaldetix.io.IORowObject;

/**
 * This interface defines a contract for a row object that can be persisted to a database through JDBC.
 *
 */
public interface JDBCRowObject extends IORowObject {
  boolean isUpdateable();

	/**
	 * Returns the DML string used by a JDBC PreparedStatement to persist the IORowObject object to a database.
	 * @return The DML string used by a JDBC PreparedStatement to persist the IORowObject object to a database.
	 * 
	 */
	String getDMLStatement();

	/**
	 * Sets the table name.
	 * 
	 */
	void setTableName(String tableName);
}
