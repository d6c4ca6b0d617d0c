/*
 * Drives TableDEO against scratch tables: primary key discovery, a filtered and sorted retrieve,
 * then an edit, a delete and an insert sent by one update, with the generated key written back
 * into the new row. A second DEO reads the table to confirm what was stored. Other checks cover
 * byte-exact binary values, and clones of MySQL and SQL Server connection objects keeping their
 * quoting and delimiters.
 */
package com.zaldetix.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TableDEOTest {

	@Test
	void retrievesWithFilterAndOrderThenChangesInsertsDeletesAndUpdates() throws Exception {
		DBObject db = TestDatabase.open("zaldetix_test");
		TestDatabase.execute(db, "drop table if exists jdbc_tabledeo",
				"create table jdbc_tabledeo(id int auto_increment primary key, name varchar(20), age int)",
				"insert into jdbc_tabledeo(name, age) values ('Ann', 30), ('Bob', 20), ('Cy', 40)");
		TableDEO<Object> deo = new TableDEO<Object>(db, "jdbc_tabledeo");
		assertArrayEquals(new String[] { "id" }, deo.getPrimaryKeyColumns());
		deo.addOrderBy("name", 1, false);
		// Ages above 25 leave Ann and Cy; sorting by name descending makes Cy row 0 and Ann row 1.
		assertEquals(2, deo.retrieve(new JDBCRetrievalArgument("age", ">", 25)));
		assertEquals("Cy", deo.getValue(0, "name"));

		// Row 1 is Ann; the apostrophe tests quoting in the update.
		deo.setValue(1, "name", "O'Ann");
		// Row 0 is Cy.
		deo.deleteRow(0);
		JDBCRowObject row = deo.insertRow();
		row.setValue(deo.getColumnNumber("name"), "Dee");
		row.setValue(deo.getColumnNumber("age"), 50);
		assertTrue(deo.update());
		long key = deo.getGeneratedKeys()[0];
		// Ids 1 to 3 are taken, so the insert gets 4.
		assertEquals(4L, key);
		// The generated key is also written into the new row's id column, column 0.
		assertEquals(4L, ((Number) row.getValue(0)).longValue());

		TableDEO<Object> check = new TableDEO<Object>(db, "jdbc_tabledeo");
		check.addOrderBy("id", 1);
		// Sorted by id ascending: O'Ann (1), Bob (2) and Dee (4); Cy is gone.
		assertEquals(3, check.retrieve());
		assertEquals("O'Ann", check.getValue(0, "name"));
		assertEquals("Bob", check.getValue(1, "name"));
		assertEquals("Dee", check.getValue(2, "name"));

		// DEO.update() drops the deleted rows from the buffer: a second update() sends nothing again
		assertEquals(0, deo.getDeletedRowCount());
		// The two rows left are O'Ann and Dee.
		assertEquals(2, deo.getRowCount());
		assertTrue(deo.update());

		// the arguments are kept: a filter that matches nothing leaves the DEO empty
		assertEquals(0, check.retrieve(new JDBCRetrievalArgument("age", ">", 100)));
		assertEquals(0, check.getRowCount());
		// a value with a closing but no opening parenthesis is bound as it is
		assertEquals(0, check.retrieve(new JDBCRetrievalArgument("name", "=", (Object) "Bob)")));
		TestDatabase.execute(db, "drop table jdbc_tabledeo");
	}

	@Test
	void storesBinaryValuesByteForByte() throws Exception {
		DBObject db = TestDatabase.open("zaldetix_test");
		TestDatabase.execute(db, "drop table if exists jdbc_tabledeo_bin",
				"create table jdbc_tabledeo_bin(id int auto_increment primary key, data varbinary(8))");
		TableDEO<Object> deo = new TableDEO<Object>(db, "jdbc_tabledeo_bin");
		// The still-empty table is retrieved before the insert, which then finds the data column
		// by name.
		deo.retrieve();
		deo.insertRow().setValue(deo.getColumnNumber("data"), new byte[] { 0, 1, (byte) 0xff });
		assertTrue(deo.update());
		TableDEO<Object> check = new TableDEO<Object>(db, "jdbc_tabledeo_bin");
		assertEquals(1, check.retrieve());
		// Zero and 0xff bytes come back unchanged.
		assertArrayEquals(new byte[] { 0, 1, (byte) 0xff }, (byte[]) check.getValue(0, "data"));
		TestDatabase.execute(db, "drop table jdbc_tabledeo_bin");
	}

	@Test
	void copiesOfAMySQLObjectKeepDelimitersAndQuoting() {
		// The clone of a MySQL object keeps backticks as both object delimiters.
		DBObject copy = (DBObject) new DBMySQLObject("h", "d", "u", "p").clone();
		assertEquals('`', copy.getBeginObjectDelimitCharacter());
		assertEquals('`', copy.getEndObjectDelmitCharacter());
		DBObject server = new DBSQLServerObject();
		server.setQuoteChar('"');
		DBObject serverCopy = (DBObject) server.clone();
		// The SQL Server copy keeps the changed quote character, its doubled-quote escape and its
		// bracket delimiter.
		assertEquals("''", serverCopy.getQuoteEscape());
		assertEquals('"', serverCopy.getQuoteChar());
		assertEquals('[', serverCopy.getBeginObjectDelimitCharacter());
	}
}
