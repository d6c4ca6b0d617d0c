package com.zaldetix.jdbc;

import java.sql.SQLException;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A pool of connections to one database, safe to share between threads (for
 * example in the ServletContext).  It hands out connected copies of a template
 * DBObject and reuses the ones that are released.
 */
public class ConnectionPool {

	private DBObject template;
	private ConcurrentLinkedQueue<DBObject> releasedConnections = new ConcurrentLinkedQueue<DBObject>();

	/**
	 * @param template
	 *            The DBObject whose copies the pool hands out
	 */
	public ConnectionPool(DBObject template) {
		this.template = template;
	}

	/**
	 * Returns a released connection, or a new copy of the template, connected.
	 * 
	 * @return a connected DBObject
	 * @throws IllegalStateException
	 *             if the connection cannot be established
	 */
	public DBObject getConnection() {
		DBObject connection = releasedConnections.poll();
		if (connection == null) {
			connection = (DBObject) template.clone();
		}
		try {
			connection.connect();
		} catch (SQLException e) {
			throw new IllegalStateException("ConnectionPool: cannot connect to " + template.getURL(), e);
		}
		return connection;
	}

	/**
	 * Gives a connection back to the pool for reuse.
	 * 
	 * @param connection
	 *            A DBObject obtained from {@link #getConnection()}
	 */
	public void releaseConnection(DBObject connection) {
		releasedConnections.offer(connection);
	}
}
