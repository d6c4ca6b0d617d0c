package com.zaldetix.jdbc;

import com.zaldetix.beans.JMBean;

/**
 * A class which represents a foreign key relationship.
 */
public class ForeignKeyInfo extends JMBean implements Comparable<ForeignKeyInfo> {

	private String            referencedTableCatalog;
	private String            referencedTableSchema;
	private String            referencedTableName;
	private String            referencedTableColumnName;
	private String            foreignKeyTableCatalog;
	private String            foreignKeyTableSchema;
	private String            foreignKeyTableName;
	private String            foreignKeyTableColumnName;
	/**
	 * keySequence, updateRule, deleteRule and deferrability keep the raw DatabaseMetaData short
	 * codes; toString prints them as numbers, not names.
	 */
	private short             keySequence;
	private short             updateRule;
	private short             deleteRule;
	private String            foreignKeyName;
	private String            primaryKeyName;
	private short             deferrability;

	/**
	 * Returns the foreignKeyTableCatalog if any.
	 * @return the foreignKeyTableCatalog if any.
	 */
	public String getForeignKeyTableCatalog() {
		return foreignKeyTableCatalog;
	}

	/**
	 * Sets the foreignKeyTableCatalog if any.
	 * @param foriegnKeyTableCatalog the foreignKeyTableCatalog if any
	 *        to set.
	 */
	public void setForeignKeyTableCatalog(String foriegnKeyTableCatalog) {
		this.foreignKeyTableCatalog = foriegnKeyTableCatalog;
	}

	/**
	 * Returns the foreignKeyTableColumnName.
	 * @return the foreignKeyTableColumnName.
	 */
	public String getForeignKeyTableColumnName() {
		return foreignKeyTableColumnName;
	}

	/**
	 * Sets the foreignKeyTableColumnName.
	 * @param foriegnKeyTableColumnName the foreignKeyTableColumnName to set.
	 */
	public void setForeignKeyTableColumnName(String foriegnKeyTableColumnName) {
		this.foreignKeyTableColumnName = foriegnKeyTableColumnName;
	}

	/**
	 * Returns the foreignKeyTableName.
	 * @return the foreignKeyTableName.
	 */
	public String getForeignKeyTableName() {
		return foreignKeyTableName;
	}

	/**
	 * Sets the foreignKeyTableName.
	 * @param foriegnKeyTableName the foreignKeyTableName to set.
	 */
	public void setForeignKeyTableName(String foriegnKeyTableName) {
		this.foreignKeyTableName = foriegnKeyTableName;
	}

	/**
	 * Returns the foreignKeyTableSchema if any.
	 * @return the foreignKeyTableSchema if any
	 */
	public String getForeignKeyTableSchema() {
		return foreignKeyTableSchema;
	}

	/**
	 * Sets the foreignKeyTableSchema if any.
	 * @param foriegnKeyTableSchema the foreignKeyTableSchema if any
	 *        to set.
	 */
	public void setForeignKeyTableSchema(String foriegnKeyTableSchema) {
		this.foreignKeyTableSchema = foriegnKeyTableSchema;
	}

	/**
	 * Returns the referencedTableCatalog if any.
	 * @return the referencedTableCatalog if any.
	 */
	public String getReferencedTableCatalog() {
		return referencedTableCatalog;
	}

	/**
	 * Sets the referencedTableCatalog if any.
	 * @param referencedTableCatalog the referencedTableCatalog if any
	 *        to set.
	 */
	public void setReferencedTableCatalog(String referencedTableCatalog) {
		this.referencedTableCatalog = referencedTableCatalog;
	}

	/**
	 * Returns the referencedTableColumnName.
	 * @return the referencedTableColumnName.
	 */
	public String getReferencedTableColumnName() {
		return referencedTableColumnName;
	}

	/**
	 * Sets the referencedTableColumnName.
	 * @param referencedTableColumnName the referencedTableColumnName
	 *        to set.
	 */
	public void setReferencedTableColumnName(String referencedTableColumnName) {
		this.referencedTableColumnName = referencedTableColumnName;
	}

	/**
	 * Returns the referencedTableName.
	 * @return the referencedTableName.
	 */
	public String getReferencedTableName() {
		return referencedTableName;
	}

	/**
	 * Sets the referencedTableName.
	 * @param referencedTableName the referencedTableName to set.
	 */
	public void setReferencedTableName(String referencedTableName) {
		this.referencedTableName = referencedTableName;
	}

	/**
	 * Returns the referencedTableSchema if any.
	 * @return the referencedTableSchema if any
	 */
	public String getReferencedTableSchema() {
		return referencedTableSchema;
	}

	/**
	 * Sets the referencedTableSchema if any.
	 * @param referencedTableSchema the referencedTableSchema if any
	 *        to set.
	 */
	public void setReferencedTableSchema(String referencedTableSchema) {
		this.referencedTableSchema = referencedTableSchema;
	}

	/**
	 * Returns the deferrability per DatabaseMetaData.
	 * @return the deferrability per DatabaseMetaData.
	 */
	public short getDeferrability() {
		return deferrability;
	}

	/**
	 * Sets the deferrability per DatabaseMetaData.
	 * @param deferrability the deferrability to be set.
	 */
	public void setDeferrability(short deferrability) {
		this.deferrability = deferrability;
	}

	/**
	 * Returns the deleteRule per DatabaseMetaData.
	 * @return the deleteRule per DatabaseMetaData.
	 */
	public short getDeleteRule() {
		return deleteRule;
	}

	/**
	 * Sets the deleteRule per DatabaseMetaData.
	 * @param deleteRule the deleteRule per DatabaseMetaData.
	 */
	public void setDeleteRule(short deleteRule) {
		this.deleteRule = deleteRule;
	}

	/**
	 * Returns the foreignKeyName if any.
	 * @return the foreignKeyName if any
	 */
	public String getForeignKeyName() {
		return foreignKeyName;
	}

	/**
	 * Sets the foreignKeyName if any.
	 * @param foreignKeyName the foreignKeyName if any to set.
	 */
	public void setForeignKeyName(String foreignKeyName) {
		this.foreignKeyName = foreignKeyName;
	}

	/**
	 * Returns the key sequence.
	 * @return the key sequence.
	 */
	public short getKeySequence() {
		return keySequence;
	}

	/**
	 * Sets the key sequence.
	 * @param keySeq the key sequence.
	 */
	public void setKeySequence(short keySeq) {
		this.keySequence = keySeq;
	}

	/**
	 * Returns the primaryKeyName if any.
	 * @return the primaryKeyName if any
	 */
	public String getPrimaryKeyName() {
		return primaryKeyName;
	}

	/**
	 * Sets the primaryKeyName if any.
	 * @param primaryKeyName the primaryKeyName if any to set.
	 */
	public void setPrimaryKeyName(String primaryKeyName) {
		this.primaryKeyName = primaryKeyName;
	}

	/**
	 * Returns the updateRule per DatabaseMetaData.
	 * @return the updateRule per DatabaseMetaData.
	 */
	public short getUpdateRule() {
		return updateRule;
	}

	/**
	 * Sets the updateRule per DatabaseMetaData.
	 * @param updateRule the updateRule per DatabaseMetaData.
	 */
	public void setUpdateRule(short updateRule) {
		this.updateRule = updateRule;
	}
	
	
	/**
	 * Ordering uses only foreignKeyName, the same field equals uses, so compareTo returns 0
	 * exactly when equals is true. A null argument sorts before any instance.
	 */
	@Override
	public int compareTo(ForeignKeyInfo that) {
		if (that == null)
			return 1;
		// Equal names return 0 here before compare is reached, so compare is only ever called for
		// names that equals already found different.
		if (this.equals(that))
			return 0;
		return compare(this.getForeignKeyName(), that.getForeignKeyName());
	}

	@Override
	public boolean equals(Object o) {
		// The instanceof test accepts subclasses too, and the cast below depends on it.
		if (o == null || !(o instanceof ForeignKeyInfo))
			return false;
		if (this == o)
			return true;
		
		ForeignKeyInfo that = (ForeignKeyInfo)o;
		// Identity is the constraint name alone. Entries that differ in tables, columns, rules or
		// keySequence are equal when they share a foreignKeyName, so a collection that drops
		// duplicates by equals keeps only one column entry of a multi-column key.
		return areEqual(this.getForeignKeyName(), that.getForeignKeyName());
	}

	/**
	 * Returns a representative string of this constraint.
	 * @return A representative string of this constraint.
	 */
	public String toString() {
		// Each label is padded to the width of the longest one, "Foreign Key Table Column Name: ",
		// so the values line up in a column. Null fields print as "null". The last line,
		// Deferrability, ends without a newline, so callers that join several constraints must add
		// their own separator.
		StringBuilder sb = new StringBuilder();
		sb.append("     Referenced Table Catalog: ");
		sb.append(referencedTableCatalog);
		sb.append('\n');
		sb.append("      Referenced Table Schema: ");
		sb.append(referencedTableSchema);
		sb.append('\n');
		sb.append("        Referenced Table Name: ");
		sb.append(referencedTableName);
		sb.append('\n');
		sb.append("       Referenced Column Name: ");
		sb.append(referencedTableColumnName);
		sb.append('\n');
		sb.append("    Foreign Key Table Catalog: ");
		sb.append(foreignKeyTableCatalog);
		sb.append('\n');
		sb.append("     Foreign Key Table Schema: ");
		sb.append(foreignKeyTableSchema);
		sb.append('\n');
		sb.append("       Foreign Key Table Name: ");
		sb.append(foreignKeyTableName);
		sb.append('\n');
		sb.append("Foreign Key Table Column Name: ");
		sb.append(foreignKeyTableColumnName);
		sb.append('\n');
		sb.append("                 Key Sequence: ");
		sb.append(keySequence);
		sb.append('\n');
		sb.append("                  Update Rule: ");
		sb.append(updateRule);
		sb.append('\n');
		sb.append("                  Delete Rule: ");
		sb.append(deleteRule);
		sb.append('\n');
		sb.append("             Foreign Key Name: ");
		sb.append(foreignKeyName);
		sb.append('\n');
		sb.append("             Primary Key Name: ");
		sb.append(primaryKeyName);
		sb.append('\n');
		sb.append("                Deferrability: ");
		sb.append(deferrability);
		return sb.toString();
	}

}
