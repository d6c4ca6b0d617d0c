package com.zaldetix.jdbc;

/**
 * A DBObject for a MySQL database (MariaDB answers the same URL) through the
 * MySQL Connector/J driver.  Object names are delimited with backticks; the
 * default <code>\'</code> quote escape of DBObject fits MySQL.
 */
public class DBMySQLObject extends DBObject {
	public static final String DRIVERNAME = "com.mysql.cj.jdbc.Driver";

	/**
	 * Constructs a DBObject for connecting to a MySQL database.
	 * 
	 * @param location
	 *            The host of the server, optionally with its port (host:port)
	 * @param database
	 *            The name of the database
	 * @param userName
	 *            User name for the connection
	 * @param password
	 *            Password for the connection
	 */
	public DBMySQLObject(String location, String database, String userName, String password) {
		super(DRIVERNAME, "mysql://" + location + "/" + database + "?useOldAliasMetadataBehavior=true", userName, password);
		setObjectNameDelimiters('`', '`');
	}
}
