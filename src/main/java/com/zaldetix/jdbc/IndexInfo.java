/*
 * Holds the description of one indexed column, read through getters only. Ordering, equality and
 * hashing all use the same four fields: table name, column name, index name and sequence. Two
 * entries that differ only in other fields therefore compare equal and hash alike.
 */
package com.zaldetix.jdbc;

/**
 * Defines the metadata for an indexed column.
 * 
 */
public class IndexInfo implements Comparable {
	
	/**
	 * These fields are package-private and have no setters, so code in this package assigns them
	 * directly.
	 */
	String qualifier;
	String owner;
	String tableName;
	String columnName;
	boolean nonUnique;
	String indexQualifier;
	String name;
	short type;
	short sequence;
	String collation;
	int cardinality;
	int pages;
	String filterCondition;
	
	public String getQualifier() {
		return qualifier;
	}
	public String getOwner() {
		return owner;
	}
	public String getTableName() {
		return tableName;
	}
	public String getColumnName() {
		return columnName;
	}
	public boolean getNonUnique() {
		return nonUnique;
	}
	public String getIndexQualifier() {
		return indexQualifier;
	}
	public String getName() {
		return name;
	}
	public short getType() {
		return type;
	}
	public short getSequence() {
		return sequence;
	}
	public String getCollation() {
		return collation;
	}
	public int getCardinality() {
		return cardinality;
	}
	public int getPages() {
		return pages;
	}
	public String getFilterCondition() {
		return filterCondition;
	}
	
	/**
	 * Orders by table name, then column name, then index name, then sequence. The first three
	 * fields must be non-null on both objects, since their compareTo is called. The sequence
	 * result is a plain int difference: 3 against 1 gives 2, and short operands cannot overflow
	 * int. Any argument of another type gets IllegalArgumentException.
	 */
	public int compareTo(Object o) {
		if(o instanceof IndexInfo) {
			IndexInfo that = (IndexInfo)o;
			int tableNameCmp = this.tableName.compareTo(that.tableName);
			if(tableNameCmp == 0) {
				int columnNameCmp = this.columnName.compareTo(that.columnName);
				if(columnNameCmp == 0) {
					int nameCmp = this.name.compareTo(that.name);
					if(nameCmp == 0)
						return this.sequence - that.sequence;
					else
						return nameCmp;
				} else return columnNameCmp;
			} else return tableNameCmp;
		} else throw new IllegalArgumentException("Class " + o.getClass().getName() + 
				" cannot be compared to " + this.getClass().getName());
	}
	
	/**
	 * Matches on the same four keys as compareTo, so ordering and equality agree. This object's
	 * table, column and index names must be non-null.
	 */
	public boolean equals(IndexInfo that) {
		if(that == null) return false;
		if(this == that) return true;
		if(this.tableName.equals(that.tableName) && this.columnName.equals(that.columnName) && 
				this.name.equals(that.name) && this.sequence == that.sequence)
			return true;
		return false;
	}

	/**
	 * Routes Object callers to the typed overload; a null or non-IndexInfo argument gives false.
	 */
	public boolean equals(Object o) {
		return (o instanceof IndexInfo) && equals((IndexInfo)o);
	}

	/**
	 * Mixes the four equality keys with the usual multiplier of 31 and counts a null name as 0.
	 */
	public int hashCode() {
		int h = tableName == null ? 0 : tableName.hashCode();
		h = 31 * h + (columnName == null ? 0 : columnName.hashCode());
		h = 31 * h + (name == null ? 0 : name.hashCode());
		return 31 * h + sequence;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Catalog         : ");
		sb.append(qualifier);
		sb.append("\nOwner           : ");
		sb.append(owner);
		sb.append("\nTable Name      : ");
		sb.append(tableName);
		sb.append("\nColumn Name     : ");
		sb.append(columnName);
		// Prints the raw nonUnique flag, so true here means the index allows duplicates.
		sb.append("\nUniqueness      : ");
		sb.append(nonUnique);
		sb.append("\nIndex Qualifier : ");
		sb.append(indexQualifier);
		sb.append("\nIndex Name      : ");
		sb.append(name);
		sb.append("\nType            : ");
		sb.append(type);
		sb.append("\nSequence        : ");
		sb.append(sequence);
		sb.append("\nCollation       : ");
		sb.append(collation);
		sb.append("\nCardinality     : ");
		sb.append(cardinality);
		sb.append("\nPages           : ");
		sb.append(pages);
		sb.append("\nFilter Condition: ");
		sb.append(filterCondition);
		return sb.toString();
	}
}
