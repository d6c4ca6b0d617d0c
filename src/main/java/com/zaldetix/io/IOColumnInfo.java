/*
 * Holds the descriptive metadata of one column as a bean: its names, type code and type name,
 * position, sizes, precision, scale, owner, qualifier, remarks and a set of yes/no flags. Each of
 * the 23 fields is read and written through its own accessor, and no value is checked. equals
 * treats two instances as equal only when every field matches. compareTo orders instances by the
 * first field that differs, taken in a fixed sequence that begins with columnClassName. Both
 * methods use compare and areEqual helpers that this class inherits through JMBean rather than
 * defines.
 */
package com.zaldetix.io;

import com.zaldetix.beans.JMBean;

@SuppressWarnings("serial")
public class IOColumnInfo extends JMBean implements Comparable<IOColumnInfo> {

	/**
	 * Seven of the fields are Strings and default to null until set; toString prints a null one as
	 * the text "null".
	 */
	private String  columnClassName;
	private String  columnLabel;
	private String  columnName;
	/**
	 * columnType and the other int fields default to 0, so an unset int cannot be told apart from
	 * an explicit 0.
	 */
	private int     columnType;
	private String  columnTypeName;
	private int     position;
	private int     displaySize;

	/**
	 * The flag fields keep the "is" prefix, while their setters drop it: setAutoIncrement writes
	 * isAutoIncrement.
	 */
	private boolean isAutoIncrement;
	private boolean isCaseSensitive;
	private boolean isCurrency;
	private boolean isDefinitelyWritable;
	private boolean isReadOnly;
	private boolean isSearchable;
	private boolean isSigned;
	private boolean isWritable;

	private int     length;
	/**
	 * Stored as an int, not a boolean, so it can carry more than two states; the value is kept
	 * exactly as given.
	 */
	private int     nullable;
	private String  owner;
	private int     precision;
	private String  qualifier;
	private int     radix;
	private String  remarks;
	private int     scale;

	/**
	 * Leaves every field at its default (null, 0 or false); callers fill the instance through the
	 * setters.
	 */
	public IOColumnInfo()
	{
	}

	public String getColumnClassName()
	{
		return columnClassName;
	}

	public String getColumnLabel()
	{
		return columnLabel;
	}

	public String getColumnName()
	{
		return columnName;
	}

	public int getColumnType()
	{
		return columnType;
	}

	public String getColumnTypeName()
	{
		return columnTypeName;
	}

	public int getPosition()
	{
		return position;
	}

	public int getDisplaySize()
	{
		return displaySize;
	}

	public boolean isAutoIncrement()
	{
		return isAutoIncrement;
	}

	public boolean isCaseSensitive()
	{
		return isCaseSensitive;
	}

	public boolean isCurrency()
	{
		return isCurrency;
	}

	public boolean isDefinitelyWritable()
	{
		return isDefinitelyWritable;
	}

	public boolean isReadOnly()
	{
		return isReadOnly;
	}

	public boolean isSearchable()
	{
		return isSearchable;
	}

	public boolean isSigned()
	{
		return isSigned;
	}

	public boolean isWritable()
	{
		return isWritable;
	}

	public int getLength()
	{
		return length;
	}

	/**
	 * Unlike the other int accessors, this reader has no "get" prefix, while its writer is
	 * setNullable.
	 */
	public int nullable()
	{
		return nullable;
	}

	public String getOwner()
	{
		return owner;
	}

	public int getPrecision()
	{
		return precision;
	}

	public String getQualifier()
	{
		return qualifier;
	}

	public int getRadix()
	{
		return radix;
	}

	public String getRemarks()
	{
		return remarks;
	}

	public int getScale()
	{
		return scale;
	}


	/**
	 * Each setter stores its argument as given, with no validation or change notification in this
	 * class.
	 */
	public void setColumnClassName(String columnClassName)
	{
		this.columnClassName = columnClassName;
	}

	public void setColumnLabel(String columnLabel)
	{
		this.columnLabel = columnLabel;
	}

	public void setColumnName(String columnName)
	{
		this.columnName = columnName;
	}

	public void setColumnType(int columnType)
	{
		this.columnType = columnType;
	}

	public void setColumnTypeName(String columnTypeName)
	{
		this.columnTypeName = columnTypeName;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public void setDisplaySize(int displaySize)
	{
		this.displaySize = displaySize;
	}

	public void setAutoIncrement(boolean autoIncrement)
	{
		isAutoIncrement = autoIncrement;
	}

	public void setCaseSensitive(boolean caseSensitive)
	{
		isCaseSensitive = caseSensitive;
	}

	public void setCurrency(boolean currency)
	{
		isCurrency = currency;
	}

	public void setDefinitelyWritable(boolean definitelyWritable)
	{
		isDefinitelyWritable = definitelyWritable;
	}

	public void setReadOnly(boolean readOnly)
	{
		isReadOnly = readOnly;
	}

	public void setSearchable(boolean searchable)
	{
		isSearchable = searchable;
	}

	public void setSigned(boolean signed)
	{
		isSigned = signed;
	}

	public void setWritable(boolean writable)
	{
		isWritable = writable;
	}

	public void setLength(int length)
	{
		this.length = length;
	}

	public void setNullable(int nullable)
	{
		this.nullable = nullable;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public void setPrecision(int precision)
	{
		this.precision = precision;
	}

	public void setQualifier(String qualifier)
	{
		this.qualifier = qualifier;
	}

	public void setRadix(int radix)
	{
		this.radix = radix;
	}

	public void setRemarks(String remarks)
	{
		this.remarks = remarks;
	}

	public void setScale(int scale)
	{
		this.scale = scale;
	}


	/**
	 * Returns the result of the first non-zero field comparison, in declaration order, so
	 * columnClassName outranks position. For example, two columns that differ only in position (1
	 * and 2) get through the 5 earlier comparisons at 0 and return compare(1, 2). A null argument
	 * makes equals return false, and the next line then throws NullPointerException on
	 * that.columnClassName.
	 */
	@Override
	public int compareTo(IOColumnInfo that) {
		// Shortcut: when equals reports every field the same, the whole chain is skipped.
		if (this.equals(that)) return 0;
			

		int cmp = compare(columnClassName,   that.columnClassName);
		if (cmp != 0) return cmp;

		cmp = compare(columnLabel,           that.columnLabel);
		if (cmp != 0) return cmp;

		cmp = compare(columnName,            that.columnName);
		if (cmp != 0) return cmp;

		// From here the chain mixes int, String and boolean fields, so the overload of compare
		// changes from step to step.
		cmp = compare(columnType,            that.columnType);
		if (cmp != 0) return cmp;

		cmp = compare(columnTypeName,        that.columnTypeName);
		if (cmp != 0) return cmp;

		cmp = compare(position,              that.position);
		if (cmp != 0) return cmp;

		cmp = compare(displaySize,           that.displaySize);
		if (cmp != 0) return cmp;

		cmp = compare(isAutoIncrement,       that.isAutoIncrement);
		if (cmp != 0) return cmp;

		cmp = compare(isCaseSensitive,       that.isCaseSensitive);
		if (cmp != 0) return cmp;

		cmp = compare(isCurrency,            that.isCurrency);
		if (cmp != 0) return cmp;

		cmp = compare(isDefinitelyWritable,  that.isDefinitelyWritable);
		if (cmp != 0) return cmp;

		cmp = compare(isReadOnly,            that.isReadOnly);
		if (cmp != 0) return cmp;

		cmp = compare(isSearchable,          that.isSearchable);
		if (cmp != 0) return cmp;

		cmp = compare(isSigned,              that.isSigned);
		if (cmp != 0) return cmp;

		cmp = compare(isWritable,            that.isWritable);
		if (cmp != 0) return cmp;

		cmp = compare(length,                that.length);
		if (cmp != 0) return cmp;

		cmp = compare(nullable,              that.nullable);
		if (cmp != 0) return cmp;

		cmp = compare(owner,                 that.owner);
		if (cmp != 0) return cmp;

		cmp = compare(precision,             that.precision);
		if (cmp != 0) return cmp;

		cmp = compare(qualifier,             that.qualifier);
		if (cmp != 0) return cmp;

		cmp = compare(radix,                 that.radix);
		if (cmp != 0) return cmp;

		cmp = compare(remarks,               that.remarks);
		if (cmp != 0) return cmp;

		cmp = compare(scale,                 that.scale);
		if (cmp != 0) return cmp;

		// Reached only when all 23 comparisons return 0.
		return 0;
	}

	/**
	 * Accepts any IOColumnInfo, including subclasses, and compares the same 23 fields that
	 * compareTo walks through.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) return false;
		else if (this == o) return true;
		else if (o instanceof IOColumnInfo) {
			IOColumnInfo that = (IOColumnInfo)o;

			// The && chain stops at the first field that differs, so later fields are not
			// examined.
			if (  areEqual(this.columnClassName,    that.columnClassName)
				&&  areEqual(this.columnLabel,      that.columnLabel)
				&&  areEqual(this.columnName,       that.columnName)
				&&  areEqual(this.columnType,       that.columnType)
				&&  areEqual(this.columnTypeName,   that.columnTypeName)
				&&  areEqual(this.position,         that.position)
				&&  areEqual(this.displaySize,      that.displaySize)
				&&  areEqual(this.isAutoIncrement,  that.isAutoIncrement)
				&&  areEqual(this.isCaseSensitive,  that.isCaseSensitive)
				&&  areEqual(this.isCurrency,       that.isCurrency)
				&&  areEqual(this.isDefinitelyWritable,  that.isDefinitelyWritable)
				&&  areEqual(this.isReadOnly,       that.isReadOnly)
				&&  areEqual(this.isSearchable,     that.isSearchable)
				&&  areEqual(this.isSigned,         that.isSigned)
				&&  areEqual(this.isWritable,       that.isWritable)
				&&  areEqual(this.length,           that.length)
				&&  areEqual(this.nullable,         that.nullable)
				&&  areEqual(this.owner,            that.owner)
				&&  areEqual(this.precision,        that.precision)
				&&  areEqual(this.qualifier,        that.qualifier)
				&&  areEqual(this.radix,            that.radix)
				&&  areEqual(this.remarks,          that.remarks)
				&&  areEqual(this.scale,            that.scale)
				)
				return true;
		}
		// Also reached for any object that is not an IOColumnInfo.
		return false;
	}

	/**
	 * Produces one "name: value" line per field, in declaration order, with no trailing newline.
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer()
		.append("columnClassName: "      ).append(columnClassName)
		.append("\ncolumnLabel: "        ).append(columnLabel)
		.append("\ncolumnName: "         ).append(columnName)
		.append("\ncolumnType: "         ).append(columnType)
		.append("\ncolumnTypeName: "     ).append(columnTypeName)
		.append("\nposition: "           ).append(position)
		.append("\ndisplaySize: "        ).append(displaySize)
		.append("\nisAutoIncrement: "    ).append(isAutoIncrement)
		.append("\nisCaseSensitive: "    ).append(isCaseSensitive)
		.append("\nisCurrency: "         ).append(isCurrency)
		.append("\nisDefinitelyWritable: "  ).append(isDefinitelyWritable)
		.append("\nisReadOnly: "         ).append(isReadOnly)
		.append("\nisSearchable: "       ).append(isSearchable)
		.append("\nisSigned: "           ).append(isSigned)
		.append("\nisWritable: "         ).append(isWritable)
		.append("\nlength: "             ).append(length)
		.append("\nnullable: "           ).append(nullable)
		.append("\nowner: "              ).append(owner)
		.append("\nprecision: "          ).append(precision)
		.append("\nqualifier: "          ).append(qualifier)
		.append("\nradix: "              ).append(radix)
		.append("\nremarks: "            ).append(remarks)
		.append("\nscale: "              ).append(scale);

		// Returns a new String, so later changes to the bean do not alter text that was already
		// returned.
		return buffer.toString();
	}
}
