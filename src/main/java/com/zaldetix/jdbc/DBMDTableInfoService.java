package com.zaldetix.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Reads the tables of the current catalog from the database meta data into
 * TableInfo objects.
 * 
 * @see java.sql.DatabaseMetaData#getTables(String, String, String, String[])
 */
public class DBMDTableInfoService {

	private DBMetaData dbMetaData;

	/**
	 * @param dbMetaData
	 *            The meta data of the database whose tables are read
	 */
	public DBMDTableInfoService(DBMetaData dbMetaData) {
		this.dbMetaData = dbMetaData;
	}

	/**
	 * @return the tables (of all types) of the current catalog
	 * @throws SQLException
	 *             if the meta data cannot be read
	 */
	public ArrayList<TableInfo> getTables() throws SQLException {
		ArrayList<TableInfo> tables = new ArrayList<TableInfo>();
		ResultSet rs = dbMetaData.getDBMetaData().getTables(dbMetaData.getCatalog(), null, "%", null);
		try {
			while (rs.next()) {
				TableInfo tableInfo = new TableInfo();
				tableInfo.catalog = rs.getString("TABLE_CAT");
				tableInfo.schema = rs.getString("TABLE_SCHEM");
				tableInfo.name = rs.getString("TABLE_NAME");
				tableInfo.type = rs.getString("TABLE_TYPE");
				tableInfo.remarks = rs.getString("REMARKS");
				tables.add(tableInfo);
			}
		} finally {
			rs.close();
		}
		return tables;
	}
}
