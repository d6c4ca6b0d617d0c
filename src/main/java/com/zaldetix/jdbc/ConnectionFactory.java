package com.zaldetix.jdbc;

/**
 * The kinds of database the DB*Object classes connect to.
 */
public class ConnectionFactory {

	/**
	 * The database types to choose from, one for each of DBMySQLObject,
	 * DBOracleObject and DBSQLServerObject.
	 */
	public static final String[] CONNECTION_TYPES = { "MySQL", "Oracle", "SQL Server" };
}
