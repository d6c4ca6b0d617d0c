package com.zaldetix.jdbc;

import com.zaldetix.io.IOColumnObject;
import com.zaldetix.io.IORowObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Exposes SQLDEO data as ArrayLists in row-major order: the outer list holds rows, and each inner
 * list holds column values.
 */
public class DEODataArrayListService extends DEODataService {

	public DEODataArrayListService(SQLDEO sqlDEO) {
		super(sqlDEO);
	}

	/**
	 * One column's values in row order. Each cell goes through getData(row, column), which
	 * validates and fetches the data again.
	 */
	public Collection<Object> getData(int column)
			throws ArrayIndexOutOfBoundsException {
		validateColumn(column);
		int rows = sqlDEO.getRowCount();
		ArrayList<Object> data = new ArrayList<Object>();
		for (int i = 0; i < rows; i++) {
			data.add(getData(i, column));
		}
		return data;

	}

	/**
	 * The name is lowercased before both the case-insensitive check and the getColumnNumber
	 * lookup. Null is returned if the resolved number is out of range.
	 */
	public Collection<Object> getData(String columnName) throws SQLException {
		columnName = columnName.toLowerCase();
		if (!this.isColumnValid(columnName)) {
			throw new SQLException("Column " + columnName + " not found.");
		}

		int colNo = this.sqlDEO.getColumnNumber(columnName);
		Collection<Object> data = null;
		try {
			data = getData(colNo);
		} catch (ArrayIndexOutOfBoundsException e) {
			// Ignore since isValidColumn checks this.
		}
		return data;
	}

	/*
	 * Loads each row of data into a Collection. Each element in this collection
	 * will contain a collection containing each of the columns for that row.
	 */
	public Collection getData() {
		@SuppressWarnings("unchecked")
		ArrayList<IORowObject> data = (ArrayList<IORowObject>) sqlDEO.getData();

		ArrayList<ArrayList<Object>> rows = new ArrayList<ArrayList<Object>>(
				this.sqlDEO.getRowCount());
		this.sqlDEO.getColumnCount();
		for (IORowObject ioRowObject : data) {
			@SuppressWarnings("unchecked")
			ArrayList<IOColumnObject> columns = (ArrayList<IOColumnObject>) ioRowObject
					.getColumns();
			ArrayList<Object> columnData = new ArrayList<Object>(columns.size());
			for (IOColumnObject column : columns) {
				columnData.add(column.getValue());
			}
			rows.add(columnData);
		}
		return rows;
	}

	/*
	 * Gets a subset of the data. The returned object will contain a collection
	 * of the rows within the range specified. Each of these elements will
	 * contain the columns within the range for that row.
	 */
	public Collection getData(int row1, int col1, int row2, int col2) {

		// Bounds are inclusive and may be given in either order; they are swapped so copying runs
		// low to high. E.g. rows 5..2 and columns 3..1 give four row lists, each holding columns 1
		// to 3.
		validateRow(row1);
		validateRow(row2);
		validateColumn(col1);
		validateColumn(col2);

		int temp;
		if (row1 > row2) {
			temp = row2;
			row2 = row1;
			row1 = temp;
		}
		if (col1 > col2) {
			temp = col2;
			col2 = col1;
			col1 = temp;
		}

		@SuppressWarnings("unchecked")
		ArrayList<IORowObject> allData = (ArrayList<IORowObject>) sqlDEO.getData();
		ArrayList<ArrayList<Object>> data = new ArrayList<ArrayList<Object>>();

		int dataRow = 0;
		for (int i = row1; i <= row2; i++, dataRow++) {
			IORowObject row = allData.get(i);
			ArrayList<Object> col = new ArrayList<Object>();
			int dataCol = 0;
			for (int j = col1; j <= col2; j++, dataCol++) {
				IOColumnObject colObject = row.getColumn(j);
				col.add(colObject.getValue());
			}
			data.add(col);
		}
		return data;

	}

	/**
	 * Gets a subset of the data. The returned object will contain a collection
	 * of the specified rows. Each of these elements will contain the specified
	 * columns for that row.
	 * 
	 * @param row
	 *            Array of rows to include
	 * @param column
	 *            Array of columns to include
	 * @return Collection of data. Each row will contain an ArrayList containing
	 *         the columns for that row.
	 * @throws ArrayIndexOutOfBoundsException
	 */
	public Collection getData(int row[], int column[])
			throws ArrayIndexOutOfBoundsException {

		// Only empty arrays are rejected here. A bad index fails later from allData.get or
		// getColumn. Indexes are used in the given order and may repeat.
		if (row.length < 1) {
			throw new ArrayIndexOutOfBoundsException("Row " + row
					+ " is out of range.");
		}
		if (column.length < 1) {
			throw new ArrayIndexOutOfBoundsException("Column " + column
					+ " is out of range.");
		}

		@SuppressWarnings("unchecked")
		ArrayList<IORowObject> allData = (ArrayList<IORowObject>) sqlDEO.getData();
		ArrayList<ArrayList<Object>> data = new ArrayList<ArrayList<Object>>();
		for (int i = 0; i < row.length; i++) {
			IORowObject rowData = allData.get(row[i]);
			ArrayList<Object> col = new ArrayList<Object>();
			for (int j = 0; j < column.length; j++) {
				IOColumnObject colObject = rowData.getColumn(column[j]);
				col.add(colObject.getValue());
			}
			data.add(col);
		}
		return data;
	}
}
