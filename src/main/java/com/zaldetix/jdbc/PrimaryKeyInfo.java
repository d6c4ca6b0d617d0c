/*
 * PrimaryKeyInfo holds one primary key column as reported by JDBC key metadata, with
 * package-private fields that same-package code fills in and public getters that read them.
 * compareTo, equals and hashCode all use the same six fields, so ordering, equality and hashing
 * agree with each other.
 */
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
	/**
	 * This is the column's position within a multi-column key; getPrimaryKeys reports the first
	 * column as 1.
	 */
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
		// Equal objects return 0 straight away, without comparing each field.
		if (this.equals(that)) {
			return 0;
		}

		// The sort order is key name, then catalog, schema, table and column, then key sequence,
		// using the inherited compare helper.
		int cmp = compare(this.pkName, that.pkName);
		if (cmp == 0) {
			cmp = compare(this.catalog, that.catalog);
			if (cmp == 0) {
				cmp = compare(this.schema, that.schema);
				if (cmp == 0) {
					cmp = compare(this.tableName, that.tableName);
					if (cmp == 0) {
						cmp = compare(this.columnName, that.columnName);
						if (cmp == 0) {
							// The shorts are widened to int before subtracting, so this cannot
							// overflow; for example, sequences 1 and 3 give -2, so 1 sorts first.
							cmp = this.keySequence - that.keySequence;
						}
					}
				}
			}
		}

		return cmp;
	}

	/**
	 * This typed overload returns false for null and true for the same instance.
	 */
	public boolean equals(PrimaryKeyInfo that) {
		if (that == null) {
			return false;
		}
		
		if (this == that) {
			return true;
		}
		
		if (areEqual(this.pkName, that.pkName) && 
		    areEqual(this.tableName, that.tableName) && 
		    areEqual(this.columnName, that.columnName) && 
		    areEqual(this.catalog, that.catalog) && 
		    areEqual(this.schema, that.schema) && 
		    this.keySequence == that.keySequence) { 
			return true;
		}
			
		return false;
	}

	@Override
	public boolean equals(Object obj) {
		// A null argument fails the instanceof test, so it returns false rather than throwing.
		if (!(obj instanceof PrimaryKeyInfo)) {
			return false;
		}
		return equals((PrimaryKeyInfo) obj);
	}

	@Override
	public int hashCode() {
		int h = 17;
		// A null field adds 0 to the hash.
		h = 31 * h + (pkName == null ? 0 : pkName.hashCode());
		h = 31 * h + (tableName == null ? 0 : tableName.hashCode());
		h = 31 * h + (columnName == null ? 0 : columnName.hashCode());
		h = 31 * h + (catalog == null ? 0 : catalog.hashCode());
		h = 31 * h + (schema == null ? 0 : schema.hashCode());
		h = 31 * h + keySequence;
		return h;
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
