package com.zaldetix.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Properties;

/**
 * Holds one JDBC connection together with the settings needed to open it and the quoting rules
 * used when building SQL text. One instance wraps at most one live connection at a time.
 */
public class DBObject implements Cloneable {

	private String driverName;
	private String datasourceURL;
	private String userName;
	private String password;
	private Connection dbConnection;
	private Properties propertiesInfo;

	/**
	 * Zero means no object-name delimiter has been set. The SQL Server subclass sets square
	 * brackets.
	 */
	private char beginObjectDelimitCharacter = 0;
	private char endObjectDelmitCharacter = 0;

	/**
	 * The Java literal holds two backslash characters followed by a single quote.
	 */
	private String quoteEscape = "\\\\'";
	private char quoteChar = '\'';

	private long connectionTime;
	private long identifier;
	private boolean debug = false;

	private DBMetaData dbMetaData;

	public DBObject() {
		// Taken from System.nanoTime at construction. It orders instances by creation within one
		// JVM but is not a wall-clock time.
		identifier = System.nanoTime();
	}

	public DBObject(String driver) {
		this();
		setDriver(driver);
	}

	public DBObject(String driver, String URL) {
		this(driver);
		setURL(URL);
	}

	public DBObject(String driver, String URL, String userName, String password) {
		this(driver, URL);
		setUserName(userName);
		setPassword(password);
	}

	public DBObject(String driver, String URL, Properties properties) {
		this(driver, URL);
		setPropertiesInfo(properties);
	}

	/**
	 * Connects on first use. A connection that exists but is closed is not reopened here; null is
	 * returned instead. The metadata object is built once and cached until disconnect clears it.
	 */
	public DBMetaData getDBMetaData() throws SQLException {
		if (dbConnection == null) {
			connect();
		}
		if (dbConnection.isClosed()) {
			return null;
		}
		if (dbMetaData == null) {
			dbMetaData = new DBMetaData(this);
		}
		return dbMetaData;
	}

	@Override
	public Object clone() {
		DBObject dbObject = new DBObject();
		dbObject.setDriver(driverName);
		dbObject.setURL(datasourceURL);
		dbObject.setUserName(userName);
		dbObject.setPassword(password);
		dbObject.setPropertiesInfo(propertiesInfo);
		dbObject.setDebug(debug);
		dbObject.setObjectNameDelimiters(beginObjectDelimitCharacter, endObjectDelmitCharacter);
		dbObject.setQuoteChar(quoteChar);
		dbObject.setQuoteEscape(quoteEscape);
		return dbObject;
	}

	/**
	 * Override the begin and end delimit character for escaping non-standard
	 * column and table names.
	 * 
	 * @param beginCharacter
	 *            Character used as the opening delimiter.
	 * @param endCharacter
	 *            Character used as the closing delimiter.
	 */
	public void setObjectNameDelimiters(char beginCharacter, char endCharacter) {
		setBeginObjectDelimitCharacter(beginCharacter);
		setEndObjectDelmitCharacter(endCharacter);
	}

	public char getBeginObjectDelimitCharacter() {
		return beginObjectDelimitCharacter;
	}

	public void setBeginObjectDelimitCharacter(char beginObjectDelimitCharacter) {
		this.beginObjectDelimitCharacter = beginObjectDelimitCharacter;
	}

	public char getEndObjectDelmitCharacter() {
		return endObjectDelmitCharacter;
	}

	public void setEndObjectDelmitCharacter(char endObjectDelmitCharacter) {
		this.endObjectDelmitCharacter = endObjectDelmitCharacter;
	}

	public char getQuoteChar() {
		return quoteChar;
	}

	public void setQuoteChar(char quoteChar) {
		this.quoteChar = quoteChar;
	}

	public String getQuoteEscape() {
		return quoteEscape;
	}

	public void setQuoteEscape(String quoteEscape) {
		this.quoteEscape = quoteEscape;
	}

	public long getIdentifier() {
		return identifier;
	}

	/**
	 * Milliseconds since the last successful connect, or 0 when not connected.
	 */
	public long getTimeConnected() {
		if (isConnected()) {
			return System.currentTimeMillis() - connectionTime;
		}
		return 0;
	}

	/**
	 * Returns the open connection if there is one. Otherwise the driver class is loaded by name
	 * first, so drivers that register themselves in a static initializer are known to
	 * DriverManager. A missing class becomes an SQLException carrying only the original message.
	 */
	public Connection connect() throws SQLException {
		if (isConnected()) {
			return dbConnection;
		}

		try {
			Class.forName(driverName);
		} catch (ClassNotFoundException e) {
			if (debug) {
				System.err.println(e + "\nDBObject::connect() - Failure loading driver");
			}
			throw new SQLException(e.getMessage());
		}

		try {
			// Properties take precedence over user name and password. Credentials are passed only
			// when both are non-blank; otherwise the URL alone must carry them.
			if (propertiesInfo == null) {
				if (userName == null || userName.trim().length() == 0 || password == null || password.trim().length() == 0) {
					dbConnection = DriverManager.getConnection(datasourceURL);
				} else {
					dbConnection = DriverManager.getConnection(datasourceURL, userName, password);
				}
			} else {
				dbConnection = DriverManager.getConnection(datasourceURL, propertiesInfo);
			}
		} catch (Exception e) {
			if (debug) {
				System.err.println(e + "\nDBObject.connect() - Failure establishing connection");
			}
			// Rethrown unchanged. Only SQLException can reach this point, so the throws clause
			// still holds.
			throw e;
		}
		// Set only after success, so getTimeConnected measures from the most recent connection.
		connectionTime = System.currentTimeMillis();
		return dbConnection;
	}

	/**
	 * Enable transaction mode.
	 * 
	 * This will set the autocommit of the database connection to false.
	 * Subsequent commit or rollback will need to be executed manually.
	 * 
	 * @return true if successful or false if unsuccessful.
	 */
	public boolean beginTransaction() {
		try {
			// Unlike the query methods, this never opens a connection; it returns false when there
			// is none.
			if (dbConnection == null || !isConnected()) {
				return false;
			}
			dbConnection.setAutoCommit(false);
			return true;
		} catch (SQLException e) {
			if (debug) {
				System.err.println(e + "\nDBObject.beginTransaction() - Failed to create a transaction.");
			}
			return false;
		}

	}

	/**
	 * Commit the current transaction then set the autocommit flag to true.
	 * 
	 * This will commit any modifications and set autocommit to true.
	 * Autocommit should not be left in false mode. After calling this, you will
	 * need to call beginTransaction to return to manual commit.
	 * 
	 * 
	 * @return true if successful or false if unsuccessful.
	 */
	public boolean commitTransaction() {
		try {
			if (dbConnection == null || !isConnected()) {
				return false;
			}
			// False means no manual transaction is active, because autocommit is already on.
			if (dbConnection.getAutoCommit()) {
				return false;
			}
			dbConnection.commit();
			// reset autocommit to true to disable manual transaction mode.
			dbConnection.setAutoCommit(true);
			return true;
		} catch (SQLException e) {
			if (debug) {
				System.err.println(e + "\nDBObject.commitTransaction() - Failed to commit the transaction.");
			}
			return false;
		}
	}

	/**
	 * Roll back the current transaction then set the autocommit flag to true.
	 * 
	 * This will discard any modifications and set autocommit to true.
	 * Autocommit should not be left in false mode. After calling this, you will
	 * need to call beginTransaction to return to manual commit.
	 * 
	 * 
	 * @return true if successful or false if unsuccessful.
	 */
	public boolean rollBackTransaction() {
		try {
			if (dbConnection == null || !isConnected()) {
				return false;
			}
			if (dbConnection.getAutoCommit()) {
				return false;
			}
			dbConnection.rollback();
			// reset autocommit to true to disable manual transaction mode.
			dbConnection.setAutoCommit(true);
			return true;
		} catch (SQLException e) {
			if (debug) {
				System.err.println(e + "\nDBObject.commitTransaction() - Failed to commit the transaction.");
			}
			return false;
		}
	}

	/**
	 * Expects a connection to have been opened. A pending manual transaction is committed before
	 * closing. If the commit fails, it is rolled back, the connection is closed and the commit
	 * error is rethrown. If the rollback also fails, that error is thrown and the connection stays
	 * open. Clearing dbMetaData makes getDBMetaData rebuild it for the next connection.
	 */
	public void disconnect() throws SQLException {
		try {
			if (!dbConnection.getAutoCommit()) {
				try {
					dbConnection.commit();
				} catch (SQLException e) {
					if (debug) {
						System.err.println(e + "\nDBObject.disconnect() - Failure to commit");
					}
					try {
						dbConnection.rollback();
					} catch (SQLException rollbackException) {
						if (debug) {
							System.err.println(rollbackException + "\nDBObject.disconnect() - Failure to rollback");
						}
						throw rollbackException;
					}
					dbConnection.close();
					dbMetaData = null;
					throw e;
				}
			}
			dbConnection.close();
			dbMetaData = null;
		} catch (SQLException e) {
			if (debug) {
				System.err.println(e + "\nDBObject::disconnect() - Failure on disconnecting connection");
			}
			throw e;
		}
	}

	/**
	 * Connects on demand. The Statement is not closed here because closing it would close the
	 * returned ResultSet; the caller owns both.
	 */
	public ResultSet executeQuery(String query) throws SQLException {
		ResultSet rs = null;

		if (!isConnected()) {
			connect();
		}

		try {
			// Forward-only, read-only result sets use the least memory.
			Statement stmt = dbConnection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			rs = stmt.executeQuery(query);
		} catch (SQLException e) {
			if (debug) {
				System.err.println(e + "\nDBObject::executeQuery() - Failure excuting query:");
				System.err.println(query);
			}
			throw e;
		}
		return rs;
	}

	public ResultSet executeQuery(String query, Collection<JDBCRetrievalArgument> arguments) throws SQLException {
		ResultSet rs = null;

		if (!isConnected()) {
			connect();
		}

		try {
			// Forward-only, read-only result sets use the least memory.
			PreparedStatement stmt = dbConnection.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			// Bind variables (question marks)
			int argumentIndex = 0;
			// Arguments whose operator contains "is" have no placeholder, so they are skipped
			// without advancing the index. Each remaining argument starts one past the index the
			// previous bindArgument call returned.
			for (JDBCRetrievalArgument argument : arguments) {
				// Skip null parms.
				if (argument.getOperator().contains("is"))
					continue;
				argumentIndex++;
				argumentIndex = argument.bindArgument(argumentIndex, stmt);
			}
			rs = stmt.executeQuery();
		} catch (SQLException e) {
			if (debug) {
				System.err.println(e + "\nDBObject::executeQuery() - Failure excuting query:");
				System.err.println(query);
			}
			throw e;
		}
		return rs;
	}

	/**
	 * Unlike executeQuery, this does not connect on demand and returns -1 when not connected. The
	 * statement is closed before returning.
	 */
	public int executeUpdate(String update) throws SQLException {
		int updateCount = -2;
		if (!isConnected()) {
			return -1;
		}
		try {
			try (Statement stmt = dbConnection.createStatement()) {
				updateCount = stmt.executeUpdate(update);
			}
		} catch (SQLException e) {
			if (debug) {
				System.err.println(e + "\nDBObject::executeUpdate() - Failure excuting update:");
				System.err.println(update);
			}
			throw e;
		}
		return updateCount;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public String getDriver() {
		return driverName;
	}

	public Properties getPropertiesInfo() {
		return propertiesInfo;
	}

	public Connection getConnection() throws SQLException {
		if (!isConnected()) {
			connect();
		}
		return dbConnection;
	}

	public boolean getDebug() {
		return debug;
	}

	public String getURL() {
		return datasourceURL;
	}

	/**
	 * A failure inside isClosed counts as disconnected instead of propagating.
	 */
	public boolean isConnected() {
		if (dbConnection == null) {
			return false;
		}

		try {
			if (!dbConnection.isClosed()) {
				return true;
			}
		} catch (SQLException e) {
			return false;
		}
		return false;
	}

	public void setDebug(boolean state) {
		debug = state;
	}

	public void setDriver(String driver) {
		driverName = driver;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPropertiesInfo(Properties properties) {
		propertiesInfo = properties;
	}

	public void setURL(String URL) {
		if (URL == null) {
			return;
		}

		if (!URL.trim().toLowerCase().startsWith("jdbc:")) {
			datasourceURL = "jdbc:" + URL;
		} else {
			datasourceURL = URL;
		}
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
