package com.zaldetix.jdbc;

import java.util.Properties;

/**
 * Oracle thin-driver connection. The shorter constructors default the port to 1521, and with no
 * host given, to localhost and ORCL.
 */
public class DBOracleObject extends DBObject {
	public DBOracleObject(String userName, String password) {
		this("localhost", 1521, "ORCL", userName, password);
	}

	public DBOracleObject(String host, String sidOrServiceName,
			String userName, String password) {
		this(host, 1521, sidOrServiceName, userName, password);
	}

	public DBOracleObject(String host, int port, String sidOrServiceName,
			String userName, String password) {
		// Builds the host:port:sid form, e.g. db1, 1521, ORCL gives
		// jdbc:oracle:thin:@db1:1521:ORCL.
		this("jdbc:oracle:thin:@" + host + ":" + port + ":" + sidOrServiceName,
				userName, password);
	}

	/**
	 * Constructs a DBObject for connecting to an Oracle db using the standard
	 * oracle.jdbc.OracleDriver
	 * 
	 * @param URL
	 *            The jdbc URL of the database
	 * @param propertiesInfo
	 *            Connection properties passed to the driver
	 */
	public DBOracleObject(String URL, Properties propertiesInfo) {
		super("oracle.jdbc.OracleDriver", URL, propertiesInfo);
	}

	/**
	 * Constructs a DBObject for connecting to an Oracle db using the standard
	 * oracle.jdbc.OracleDriver
	 * 
	 * @param URL
	 *            The jdbc URL of the database
	 * @param userName
	 *            User name for the connection
	 * @param password
	 *            Password for the connection
	 */
	public DBOracleObject(String URL, String userName, String password) {
		super("oracle.jdbc.OracleDriver", URL, userName, password);
	}
}
