package com.zaldetix.jdbc;

/**
* This object encapsulates the parameters for a stored procedure.  An array of these objects makes up the parameters for a stored procedure.
*
*/
public class ProcColumnInfo {
/**
 * These are the codes stored in columnType. Compare against these names rather than raw numbers.
 */
public static final short COLUMN_TYPE_UNKNOWN = 0;
public static final short COLUMN_TYPE_IN	   = 1;
public static final short COLUMN_TYPE_INOUT   = 2;
public static final short COLUMN_TYPE_OUT	   = 3;
public static final short COLUMN_TYPE_RETURN  = 4;
public static final short COLUMN_TYPE_RESULT  = 5;

/**
 * These are the codes stored in nullable. They use the same numbers as
 * DatabaseMetaData.procedureNoNulls, procedureNullable and procedureNullableUnknown.
 */
public static final short NO_NULLS = 0;
public static final short NULLABLE = 1;
public static final short NULLABLE_UNKNOWN = 2;

/**
* The qualifier name.
*/
String qualifier;

/**
 * There are no setters; fields are assigned only by code in this package.
 */
public String getQualifier() {
return qualifier;
}

/**
* The owner or schema name.
*/
String owner;

public String getOwner() {
return owner;
}

/**
* The procedure name.
*/
String procedureName;

public String getProcedureName() {
return procedureName;
}

/**
* The column name.
*/
String columnName;

public String getColumnName() {
return columnName;
}

/**
*	 COLUMN_TYPE_UNKNOWN
*	 COLUMN_TYPE_IN
*	 COLUMN_TYPE_INOUT
*	 COLUMN_TYPE_OUT
*	 COLUMN_TYPE_RETURN
*	 COLUMN_TYPE_RESULT
*/
short columnType;

public short getColumnType() {
return columnType;
}

/**
*	See java.sql.Types
*/
short dataType;

public short getDataType() {
return dataType;
}

/**
*	The name of the associated data type.
*/
String typeName;

public String getTypeName() {
return typeName;
}

/**
*	The precision of the data.
*/
int precision;

public int getPrecision() {
return precision;
}

/**
*	The length of the data in bytes.
*/
int length;

public int getLength() {
return length;
}

/**
*	The scale of the data.
*/
int scale;

public int getScale() {
return scale;
}

/**
*	The radix number associated with the data type.
*/
int radix;

public int getRadix() {
return radix;
}

/**
* A flag that indicates whether the associated data type is:
*
*    NO_NULLS
*
*    NULLABLE
*
*    NULLABLE_UNKNOWN
*/
short nullable;

public short getNullable() {
return nullable;
}

/**
*	Current remarks about the procedure parameter.
*/
String remarks;

public String getRemarks() {
return remarks;
}
}
