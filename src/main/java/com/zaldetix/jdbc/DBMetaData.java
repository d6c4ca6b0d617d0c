package com.zaldetix.jdbc;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * The meta data of the database a DBObject is connected to, together with the
 * connection's current catalog.
 */
public class DBMetaData {

	private DatabaseMetaData dbMetaData;
	private String catalog;

	/**
	 * Reads the meta data of the given DBObject's connection, connecting it if needed.
	 * 
	 * @param dbObject
	 *            The DBObject whose database is described
	 * @throws SQLException
	 *             if the connection or its meta data cannot be had
	 */
	public DBMetaData(DBObject dbObject) throws SQLException {
		dbMetaData = dbObject.getConnection().getMetaData();
		catalog = dbObject.getConnection().getCatalog();
	}

	/**
	 * @return the JDBC meta data of the database
	 */
	public DatabaseMetaData getDBMetaData() {
		return dbMetaData;
	}

	/**
	 * @return the current catalog of the connection (the database, for MySQL)
	 */
	public String getCatalog() {
		return catalog;
	}
}
