package com.zaldetix.jdbc;

import com.zaldetix.io.IORowObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Base for read access to an in-memory SQLDEO result. Rows and columns are zero-based.
 */
public class DEODataService {

	SQLDEO<?> sqlDEO;
	
	public DEODataService(SQLDEO<?> sqlDEO) {
	    this.sqlDEO = sqlDEO;
	}

	/**
	 * Gets the data located at a particular row and column.
	 * 
	 * @param row
	 *            Row at which the data is located.
	 * @param column
	 *            Column at which the data is located.
	 * @return Object containing the value of the cell located at the
	 *         row,column.
	 * @throws ArrayIndexOutOfBoundsException
	 */
	public Object getData(int row, int column)
			throws ArrayIndexOutOfBoundsException {
		// Both indexes are checked before fetching, so an out-of-range index throws
		// ArrayIndexOutOfBoundsException with a descriptive message.
		validateRow(row);
		validateColumn(column);
		@SuppressWarnings("unchecked")
		ArrayList<? extends IORowObject> o = (ArrayList<? extends IORowObject>) this.sqlDEO.getData();
		return o.get(row).getColumn(column).getValue();
	}

	/**
	 * Gets the data located at a particular row and column.
	 * 
	 * @param row
	 *            Row at which the data is located.
	 * @param column
	 *            Name of the column at which the data is located.
	 * @return Object containing the value of the cell located at the
	 *         row,column.
	 * @throws ArrayIndexOutOfBoundsException
	 * @throws SQLException
	 */
	public Object getData(int row, String column) throws SQLException,
			ArrayIndexOutOfBoundsException {
		// The check ignores case, but the index comes from getColumnNumber with the name exactly
		// as given.
		if (!isColumnValid(column)) {
			throw new SQLException("Column " + column + " not found.");
		}

		int colNo = this.sqlDEO.getColumnNumber(column);
		return getData(row, colNo);
	}

	/**
	 * Look at the current data set and reports if the specified column is
	 * within the bounds of the dataset.
	 * 
	 * @param column
	 *            Column to check
	 * @return true if the column is valid; false if not
	 * 
	 */
	public boolean isColumnValid(int column) {
		// Valid columns run from 0 to getColumnCount() - 1.
		if (column < 0 || column >= sqlDEO.getColumnCount()) {
			return false;
		}
		return true;
	}

	/**
	 * Linear scan of the column names, ignoring case. A null name never matches.
	 */
	public boolean isColumnValid(String column) {
		Collection<String> names = sqlDEO.getColumnNames();
		for (String name : names) {
			if (name.equalsIgnoreCase(column)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Look at the current data set and reports if the specified row is within
	 * the bounds of the dataset.
	 * 
	 * @param row
	 *            Row to check
	 * @return true if the row is valid; false if not
	 * 
	 */
	public boolean isRowValid(int row) {
		// Valid rows run from 0 to getRowCount() - 1, so an empty result has no valid row.
		if (row < 0 || row >= sqlDEO.getRowCount()) {
			return false;
		}
		return true;
	}

	// Range checks that throw with a descriptive message.
	void validateColumn(int col) {
		if (!isColumnValid(col)) {
			throw new ArrayIndexOutOfBoundsException("Column " + col
					+ " is out of range.");
		}
	}

	void validateRow(int row) {
		if (!isRowValid(row)) {
			throw new ArrayIndexOutOfBoundsException("Row " + row
					+ " is out of range.");
		}
	}
}
