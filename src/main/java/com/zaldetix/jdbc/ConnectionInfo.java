package com.zaldetix.jdbc;

import com.zaldetix.beans.JMBean;

/**
 * What is needed to connect to a database: the kind of database (one of
 * {@link ConnectionFactory#CONNECTION_TYPES}), its host, its name, and the user's
 * ID and password.  The application keeps it as the attribute
 * "Application.dbConnectionInfo".
 */
public class ConnectionInfo extends JMBean {
	private static final long serialVersionUID = 1L;

	private String dbType;
	private String hostName;
	private String dbName;
	private String userID;
	private String password;

	public ConnectionInfo() {}

	/**
	 * Copies the properties of another ConnectionInfo into this one.
	 * @param connectionInfo - The ConnectionInfo to copy.
	 */
	public void setConnectionInfo(ConnectionInfo connectionInfo) {
		setDbType(connectionInfo.getDbType());
		setHostName(connectionInfo.getHostName());
		setDbName(connectionInfo.getDbName());
		setUserID(connectionInfo.getUserID());
		setPassword(connectionInfo.getPassword());
	}

	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		String oldValue = this.dbType;
		this.dbType = dbType;
		getPropertyChangeSupport().firePropertyChange("dbType", oldValue, dbType);
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		String oldValue = this.hostName;
		this.hostName = hostName;
		getPropertyChangeSupport().firePropertyChange("hostName", oldValue, hostName);
	}

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		String oldValue = this.dbName;
		this.dbName = dbName;
		getPropertyChangeSupport().firePropertyChange("dbName", oldValue, dbName);
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		String oldValue = this.userID;
		this.userID = userID;
		getPropertyChangeSupport().firePropertyChange("userID", oldValue, userID);
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		String oldValue = this.password;
		this.password = password;
		getPropertyChangeSupport().firePropertyChange("password", oldValue, password);
	}
}
