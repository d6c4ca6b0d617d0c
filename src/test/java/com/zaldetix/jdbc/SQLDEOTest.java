/*
 * Creates jdbc_sqldeo with three people once for the class and drops it afterwards. The tests
 * query it through SQLDEO with a bound argument, an order by, a listener, bean mapping and a
 * column alias, and through SQLDEOFromFile with its query in a file.
 */
package com.zaldetix.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.jdbc.util.SQLDEOFromFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SQLDEOTest {
	static DBObject db;

	public static class Person {
		private String name;
		/**
		 * long matches the bigint age column.
		 */
		private long age;
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public long getAge() { return age; }
		public void setAge(long age) { this.age = age; }
	}

	@BeforeAll
	static void createTable() throws Exception {
		db = TestDatabase.open("zaldetix_test");
		TestDatabase.execute(db, "drop table if exists jdbc_sqldeo",
				"create table jdbc_sqldeo(id int auto_increment primary key, name varchar(20), age bigint)",
				"insert into jdbc_sqldeo(name, age) values ('Ann', 30), ('Bob', 20), ('Cy', 40)");
	}

	@AfterAll
	static void dropTable() throws Exception {
		TestDatabase.execute(db, "drop table jdbc_sqldeo");
	}

	@Test
	void queriesIntoRowsAndBeansAndTellsListeners() throws Exception {
		SQLDEO<Person> deo = new SQLDEO<Person>(db, "select name, age from jdbc_sqldeo where age > ?");
		List<SQLEvent> events = new ArrayList<SQLEvent>();
		// Each SQL event the DEO raises is appended here, so the first entry is the retrieve
		// below.
		deo.addSQLListener(events::add);
		deo.addRetrievalArgument("age", 25);
		deo.addOrderBy("age", 1, false);
		// The argument binds to ?: ages above 25 leave Ann (30) and Cy (40), and the descending
		// sort puts Cy first.
		assertEquals(2, deo.retrieve());
		assertEquals("Cy", deo.getValue(0, "name"));
		assertEquals(SQLEvent.SQL_SELECT, events.get(0).getType());
		assertTrue(events.get(0).getSql().endsWith("order by age desc"), events.get(0).getSql());

		// retrieve(Class) on an empty buffer forces a retrieve with the stored argument, which stays stored once
		deo.reset();
		// Still sorted by age descending, so Cy comes first and Ann second.
		List<Person> people = new ArrayList<Person>(deo.retrieve(Person.class));
		assertEquals(2, people.size());
		assertEquals("Ann", people.get(1).getName());
		assertEquals(30, people.get(1).getAge());
		// The stored argument was reused by the forced retrieve, not added a second time.
		assertEquals(1, deo.getRetrievalArguments().size());

		// a column alias names the column
		SQLDEO<Object> aliased = new SQLDEO<Object>(db, "select p.name, p.age as years from jdbc_sqldeo p");
		assertEquals(3, aliased.retrieve());
		// Column 1 is found by its alias, years, not by age.
		assertEquals(1, aliased.getColumnNumber("years"));

		// a sort that was added and removed again leaves no empty order by behind
		SQLDEO<Object> unsorted = new SQLDEO<Object>(db, "select name from jdbc_sqldeo");
		unsorted.addOrderBy("name", 1, true);
		unsorted.removeOrderBy("name");
		// All three rows come back, so the SQL sent with no sort still ran.
		assertEquals(3, unsorted.retrieve());
	}

	@Test
	void readsItsQueryFromAFile(@TempDir Path dir) throws Exception {
		// Only Bob starts with B, so one row is expected.
		Path file = Files.writeString(dir.resolve("q.sql"), "select name from jdbc_sqldeo where name like 'B%'");
		SQLDEOFromFile deo = new SQLDEOFromFile(db, file.toString());
		assertEquals(1, deo.retrieve());
		assertEquals("Bob", deo.getValue(0, 0));
	}
}
