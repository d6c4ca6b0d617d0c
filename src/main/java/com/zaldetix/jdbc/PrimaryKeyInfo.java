package com.zaldetix.jdbc;

import com.zaldetix.beans.JMBean;

/**
 * This class holds the primary key parts as defined by the DatabaseMetaData.getPrimaryKeys(...) method.
 *
 */
public class PrimaryKeyInfo extends JMBean implements Comparable<PrimaryKeyInfo> {

	String catalog;
	String schema;
	String tableName;
	String columnName;
	short keySequence;
	String pkName;

	public String getCatalog() {
		return catalog;
	}

	public String getColumnName() {
		return columnName;
	}

	public short getKeySequence() {
		return keySequence;
	}

	public String getPkName() {
		return pkName;
	}

	public String getSchema() {
		return schema;
	}

	public String getTableName() {
		return tableName;
	}

	@Override
	public int compareTo(PrimaryKeyInfo that) {
		if (this.equals(that)) {
			return 0;
		}

		int cmp = this.pkName.compareTo(that.pkName);
		if (cmp == 0) {
			cmp = this.catalog.compareTo(that.catalog);
			if (cmp == 0) {
				cmp = this.schema.compareTo(that.schema);
				if (cmp == 0) {
					cmp = this.tableName.compareTo(that.tableName);
					if (cmp == 0) {
						cmp = this.columnName.compareTo(that.columnName);
						if (cmp == 0) {
							cmp = this.keySequence - that.keySequence;
						}
					}
				}
			}
		}

		return cmp;
	}

	public boolean equals(PrimaryKeyInfo that) {
		if (that == null) {
			return false;
		}
		
		if (this == that) {
			return true;
		}
		
		if (this.pkName.equals(that.pkName) && 
		    this.tableName.equals(that.tableName) && 
		    this.columnName.equals(that.columnName) && 
		    this.catalog.equals(that.catalog) && 
		    this.schema.equals(that.schema) && 
		    this.keySequence == that.keySequence) { 
			return true;
		}
			
		return false;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("Primary Key : ")
				                      .append(pkName)
				                      .append("\n")
		                            .append("Table Name  : ")
		                            .append(tableName)
				                      .append("\n")
				                      .append("Column Name : ")
				                      .append(columnName)
				                      .append("\n")
				                      .append("Catalog     : ")
				                      .append(catalog)
				                      .append("\n")
				                      .append("Schema      : ")
				                      .append(schema)
				                      .append("\n")
				                      .append("Key Sequence: ")
				                      .append(keySequence).toString();
	}
}
