package com.zaldetix.jdbc;

import com.zaldetix.io.IORowObject;

import java.sql.SQLException;
import java.util.Collection;

/**
 * Same access as the ArrayList service, but it returns arrays whose first index is the row.
 */
public class DEODataArrayService extends DEODataService {

	public DEODataArrayService(SQLDEO sqlDEO) {
		super(sqlDEO);
	}

	public Object[] getData(int column) throws ArrayIndexOutOfBoundsException {
		validateColumn(column);
		Object[] o = new Object[sqlDEO.getRowCount()];
		for (int i = 0; i < o.length; i++) {
			o[i] = getData(i, column);
		}
		return o;

	}

	public Object[] getData(String column) throws SQLException {
		column = column.toLowerCase();
		if (!this.isColumnValid(column)) {
			throw new SQLException("Column " + column + " not found.");
		}

		int colNo = this.sqlDEO.getColumnNumber(column);
		Object[] o = null;
		try {
			o = getData(colNo);
		} catch (ArrayIndexOutOfBoundsException e) {
			// Ignore since isValidColumn checks this.
		}
		return o;
	}

	/**
	 * Sized from getRows and getColumnCount, and every row is read for that many columns.
	 */
	public Object[][] getData() {
		Collection<IORowObject> rows = sqlDEO.getRows();
		int cols = sqlDEO.getColumnCount();
		Object[][] o = new Object[rows.size()][cols];
		int i = 0;
		for (IORowObject row : rows) {
			for (int j = 0; j < cols; j++) {
				o[i][j] = row.getValue(j);
			}
			i++;
		}
		return o;
	}

	/**
	 * Gets a subset of the data. The returned object will contain an array of
	 * the rows and columns within the range specified.
	 * 
	 * @param row1
	 *            The first row
	 * @param col1
	 *            The first column
	 * @param row2
	 *            The last row
	 * @param col2
	 *            The last column
	 * @return Array containing the data
	 */
	public Object[][] getData(int row1, int col1, int row2, int col2) {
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
		// Copies the whole table, then slices an inclusive range. E.g. rows 1..3 and columns 0..1
		// give a 3 by 2 array.
		Object[][] o = getData();
		Object[][] r = new Object[row2 - row1 + 1][col2 - col1 + 1];

		int dataRow = 0;
		for (int i = row1; i <= row2; i++, dataRow++) {
			int dataCol = 0;
			for (int j = col1; j <= col2; j++, dataCol++) {
				r[dataRow][dataCol] = o[i][j];
			}
		}

		return r;
	}

	/**
	 * Gets a subset of the data. The returned object will contain an array of
	 * the rows and columns specified.
	 * 
	 * @param row
	 *            Array of rows to include
	 * @param column
	 *            Array of columns to include
	 * @return Array containing the data
	 * @throws ArrayIndexOutOfBoundsException
	 */
	public Object[][] getData(int row[], int column[])
			throws ArrayIndexOutOfBoundsException {
		// Each cell goes through getData(row, column), so an out-of-range index throws with a Row
		// or Column message. Order is kept and duplicates are allowed.
		if (row.length < 1) {
			throw new ArrayIndexOutOfBoundsException("Row " + row
					+ " is out of range.");
		}
		if (column.length < 1) {
			throw new ArrayIndexOutOfBoundsException("Column " + column
					+ " is out of range.");
		}
		Object[][] o = new Object[row.length][column.length];
		for (int i = 0; i < row.length; i++) {
			for (int j = 0; j < column.length; j++) {
				o[i][j] = this.getData(row[i], column[j]);
			}
		}
		return o;
	}
}
