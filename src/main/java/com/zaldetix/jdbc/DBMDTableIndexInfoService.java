package com.zaldetix.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Reads the key information of a table of the current catalog from the database
 * meta data.
 * 
 * @see java.sql.DatabaseMetaData#getPrimaryKeys(String, String, String)
 */
public class DBMDTableIndexInfoService {

	private DBMetaData dbMetaData;

	/**
	 * @param dbMetaData
	 *            The meta data of the database whose tables are read
	 */
	public DBMDTableIndexInfoService(DBMetaData dbMetaData) {
		this.dbMetaData = dbMetaData;
	}

	/**
	 * @param table
	 *            The name of the table
	 * @return the columns of the table's primary key, an empty list when it has none
	 * @throws SQLException
	 *             if the meta data cannot be read
	 */
	public ArrayList<PrimaryKeyInfo> getPrimaryKeys(String table) throws SQLException {
		ArrayList<PrimaryKeyInfo> primaryKeys = new ArrayList<PrimaryKeyInfo>();
		ResultSet rs = dbMetaData.getDBMetaData().getPrimaryKeys(dbMetaData.getCatalog(), null, table);
		try {
			while (rs.next()) {
				PrimaryKeyInfo pkInfo = new PrimaryKeyInfo();
				pkInfo.catalog = rs.getString("TABLE_CAT");
				pkInfo.schema = rs.getString("TABLE_SCHEM");
				pkInfo.tableName = rs.getString("TABLE_NAME");
				pkInfo.columnName = rs.getString("COLUMN_NAME");
				pkInfo.keySequence = rs.getShort("KEY_SEQ");
				pkInfo.pkName = rs.getString("PK_NAME");
				primaryKeys.add(pkInfo);
			}
		} finally {
			rs.close();
		}
		return primaryKeys;
	}
}
