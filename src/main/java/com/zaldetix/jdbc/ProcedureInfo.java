package com.zaldetix.jdbc;

/**
 * This object encapsulates the meta data about a stored procedure.
 *
 */
public class ProcedureInfo {
	/**
	 * These are the codes stored in type. They use the same numbers as
	 * DatabaseMetaData.procedureResultUnknown, procedureNoResult and procedureReturnsResult.
	 */
	public static final short TYPE_RESULT_UNKNOWN = 0;
	public static final short TYPE_RESULT_NONE = 1;
	public static final short TYPE_RETURNS_RESULT =	2;

	/**
	 * The catalog name.
	 */
	String catalog;

	public String getCatalog() {
		return catalog;
	}

	/**
	 * The owner or schema name.
	 */
	String schema;

	public String getSchema() {
		return schema;
	}

	/**
	 * The procedure name.
	 */
	String name;

	public String getName() {
		return name;
	}

	/**
	 * A flag that indicates whether the procedure is:
	 * * TYPE_RESULT_UNKNOWN
	 * * TYPE_RESULT_NONE
	 * * TYPE_RETURNS_RESULT
	 */
	short type;

	public short getType() {
		return type;
	}

	/**
	 * Current remarks about the procedure.
	 */
	String remarks;

	public String getRemarks() {
		return remarks;
	}

	@Override
	public String toString() {
		// Null names and remarks print as empty text rather than "null". The type prints as its
		// raw code.
		return new StringBuilder().append("Catalog:\t")
				                      .append(catalog == null ? "" : catalog)
				                      .append("\n")
				                      .append("Schema:\t")
				                      .append(schema == null ? "" : schema)
				                      .append("\n")
				                      .append("Type:\t")
				                      .append(type)
				                      .append("\n")
				                      .append("Name:\t")
				                      .append(name == null ? "" : name)
				                      .append("\n")
				                      .append("Remarks:\t")
				                      .append(remarks == null ? "" : remarks)
				                      .toString();
	}
}
