/*
 * Retrieves a three-row table once and reads the same SQLDEO through three wrappers: single cells,
 * whole columns, and inclusive blocks of rows and columns as arrays or nested lists.
 */
package com.zaldetix.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class DEODataServiceTest {

	@Test
	void readsCellsColumnsAndBlocks() throws Exception {
		DBObject db = TestDatabase.open("zaldetix_test");
		TestDatabase.execute(db, "drop table if exists jdbc_dataservice",
				"create table jdbc_dataservice(id int primary key, name varchar(20))",
				"insert into jdbc_dataservice values (1, 'Ann'), (2, 'Bob'), (3, 'Cy')");
		SQLDEO<Object> deo = new SQLDEO<Object>(db, "select id, name from jdbc_dataservice order by id");
		deo.retrieve();

		DEODataService cells = new DEODataService(deo);
		assertEquals("Bob", cells.getData(1, "name"));
		// Rows run 0 to 2, so row 3 is out of range; an unknown column name fails with
		// SQLException.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> cells.getData(3, 0));
		assertThrows(java.sql.SQLException.class, () -> cells.getData(0, "nope"));

		DEODataArrayService arrays = new DEODataArrayService(deo);
		assertArrayEquals(new Object[] { "Ann", "Bob", "Cy" }, arrays.getData("name"));
		// These arguments select rows 1 to 2 and columns 0 to 1, the same block the list service
		// returns below for (1, 0, 2, 1).
		assertArrayEquals(new Object[][] { { 2, "Bob" }, { 3, "Cy" } }, arrays.getData(2, 1, 1, 0));

		// the same first..last range, last row and column included
		DEODataArrayListService lists = new DEODataArrayListService(deo);
		assertEquals(List.of(List.of(2, "Bob"), List.of(3, "Cy")), lists.getData(1, 0, 2, 1));
		// Ids come back as Integer, matching the int column.
		assertEquals(Arrays.asList(1, 2, 3), lists.getData("id"));
		TestDatabase.execute(db, "drop table jdbc_dataservice");
	}
}
