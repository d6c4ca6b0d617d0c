/*
 * Runs against a live test database: one two-row table is created before all tests and dropped
 * after them, and both tests share it through the static db handle. One test checks that
 * DataManager returns the same TableDEO object for a table name when it is fetched again with a
 * column criterion. The other counts the SELECT events a SQLDEO raises while a DEORetrievalTimer
 * keeps retrieving it.
 */
package com.zaldetix.jdbc.util;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.jdbc.DBObject;
import com.zaldetix.jdbc.SQLDEO;
import com.zaldetix.jdbc.SQLEvent;
import com.zaldetix.jdbc.TableDEO;
import com.zaldetix.jdbc.TestDatabase;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DataManagerTest {
	static DBObject db;

	@BeforeAll
	static void createTable() throws Exception {
		db = TestDatabase.open("zaldetix_test");
		// Dropping first means a leftover table from an interrupted run does not make the create
		// statement fail.
		TestDatabase.execute(db, "drop table if exists jdbc_datamanager",
				"create table jdbc_datamanager(id int primary key, name varchar(20))",
				"insert into jdbc_datamanager values (1, 'Ann'), (2, 'Bob')");
	}

	@AfterAll
	static void dropTable() throws Exception {
		TestDatabase.execute(db, "drop table jdbc_datamanager");
	}

	@Test
	void cachesTableDEOsByNameAndRetrievesByCriteria() {
		DataManager manager = new DataManager(db);
		TableDEO<?> all = manager.getDataObject("jdbc_datamanager");
		assertEquals(2, all.getRowCount());
		TableDEO<?> bob = manager.getDataObject("jdbc_datamanager", "name", "Bob");
		// The criteria call hands back the cached object, so after it "all" also holds only the
		// filtered row.
		assertSame(all, bob);
		assertEquals(1, bob.getRowCount());
		assertEquals(2, bob.getValue(0, "id"));
	}

	@Test
	void retrievesRepeatedly() throws Exception {
		SQLDEO<Object> deo = new SQLDEO<Object>(db, "select * from jdbc_datamanager");
		AtomicInteger selects = new AtomicInteger();
		deo.addSQLListener(e -> { if (e.getType() == SQLEvent.SQL_SELECT) selects.incrementAndGet(); });
		DEORetrievalTimer timer = new DEORetrievalTimer(deo, 50);
		// Polls every 20 ms for at most 250 rounds, about five seconds, and stops as soon as three
		// selects have been seen.
		for (int i = 0; i < 250 && selects.get() < 3; i++) Thread.sleep(20);
		timer.getTimer().setCount(0);
		assertTrue(selects.get() >= 3, "retrievals: " + selects.get());
	}
}
