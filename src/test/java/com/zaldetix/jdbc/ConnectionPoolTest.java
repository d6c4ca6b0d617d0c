/*
 * Runs 20 queries on 4 worker threads through one ConnectionPool, checking that each task gets its
 * own value back, that no more than 4 distinct connections are handed out, and that a connection
 * taken afterwards is a reused, still connected one.
 */
package com.zaldetix.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class ConnectionPoolTest {

	@Test
	void servesSeveralThreadsWithConnectedCopiesAndReusesReleasedOnes() throws Exception {
		ConnectionPool pool = new ConnectionPool(TestDatabase.open("zaldetix_test"));
		Set<DBObject> handedOut = ConcurrentHashMap.newKeySet();
		ExecutorService threads = Executors.newFixedThreadPool(4);
		List<Future<Object>> results = new ArrayList<Future<Object>>();
		for (int i = 0; i < 20; i++) {
			final int n = i;
			results.add(threads.submit(() -> {
				DBObject connection = pool.getConnection();
				handedOut.add(connection);
				try {
					SQLDEO<Object> deo = new SQLDEO<Object>(connection, "select " + n + " pingValue");
					deo.retrieve();
					// "select n pingValue" returns n, so result i must equal i.
					return deo.getValue(0, "pingValue");
				} finally {
					// Released in finally, so a failing query still returns its connection for
					// reuse.
					pool.releaseConnection(connection);
				}
			}));
		}
		for (int i = 0; i < 20; i++) assertEquals(i, ((Number) results.get(i).get()).intValue());
		threads.shutdown();
		// Each of the 4 threads holds at most one connection at a time; released ones being reused
		// keeps the count at 4 or fewer.
		assertTrue(handedOut.size() <= 4, "copies made: " + handedOut.size());

		DBObject connection = pool.getConnection();
		assertTrue(handedOut.contains(connection) && connection.isConnected());
	}
}
