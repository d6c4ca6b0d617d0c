/*
 * Sets up a DBObject for SQL Server with a fixed driver class, bracket delimiters for object
 * names, and doubled single quotes as the quote escape. The constructors that take a database
 * build the URL and connect at once, so they throw SQLException; the no-argument one does not
 * connect.
 */
package com.zaldetix.jdbc;

import java.sql.SQLException;

public class DBSQLServerObject extends DBObject {
	public static final String DRIVERNAME = "com.microsoft.sqlserver.jdbc.SQLServerDriver";

	public DBSQLServerObject() {
		super(DRIVERNAME);
		setObjectNameDelimiters('[', ']');
		setQuoteEscape("''");
	}

	public DBSQLServerObject(String database) throws SQLException {
		this("localhost", database);
	}

	public DBSQLServerObject(String host, String database) throws SQLException {
		super(DRIVERNAME, "sqlserver://" + host + ";" + "databaseName="
				+ database + ";MARS_Connection=yes;ResultSetMetaDataOptions=1");
		setObjectNameDelimiters('[', ']');
		setQuoteEscape("''");
		this.connect();
	}

	public DBSQLServerObject(String host, String database, String userName,
			String password) throws SQLException {
		// Credentials go into the URL, not the userName and password fields, so connect() calls
		// the one-argument getConnection.
		super(DRIVERNAME, "sqlserver://" + host + ";" + "databaseName="
				+ database + ";MARS_Connection=yes;ResultSetMetaDataOptions=1"
				+ ";" + "user=" + userName + ";" + "password=" + password);
		setObjectNameDelimiters('[', ']');
		setQuoteEscape("''");
		this.connect();
	}

}
