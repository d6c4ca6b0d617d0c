package com.zaldetix.jdbc;

import com.zaldetix.io.DefaultIORowObject;
import com.zaldetix.io.IOColumnObject;

import java.math.BigInteger;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Default implementation of the {@code JDBCRowObject} interface.
 * <p>
 * This class adds DML statement generation in addition to the functionality
 * provided by the {@code com.zaldetix.io.DefaultIORowObject} superclass.
 * 
 */
public class DefaultJDBCRowObject extends DefaultIORowObject<JDBCColumnInfo> implements JDBCRowObject {
    
    private String tableName;
    private char beginObjectDelimitCharacter = '\u0000';
    private char endObjectDelmitCharacter = '\u0000';
    private String quoteEscape = "\\\\\'";
    private char quoteChar = '\'';
    private ArrayList<PrimaryKeyInfo> pkInfo;

    /**
     * Creates a default JDBC row object based on the collection of column info for
     * this row.
     * @param columnInfo The collection of column metadata objects that describe
     * each column in this row.
     */
    public DefaultJDBCRowObject(Collection<JDBCColumnInfo> columnInfo) {
        super(columnInfo);
    }

    /**
     * Creates a default JDBC row object based on a collection of column metadata
     * objects and a collection of column data objects.
     * @param columnInfo The collection of column metadata objects that describe
     * each column in this row.
     * @param columnData The collection of column data objects.
     */
    public DefaultJDBCRowObject(Collection<JDBCColumnInfo> columnInfo, Collection<IOColumnObject> columnData) {
        super(columnInfo, columnData);
    }

    /**
     * Creates a default JDBC row object based on a collection of column metadata
     * objects and a collection of column data objects.  In addition, the primary
     * key column information is kept for building where clauses.
     * @param columnInfo The collection of column metadata objects that describe
     * each column in this row.
     * @param pkInfo The primary key column information, may be null.
     * @param columns The collection of column data objects.
     */
    public DefaultJDBCRowObject(Collection columnInfo, Collection<PrimaryKeyInfo> pkInfo, 
    		Collection<IOColumnObject> columns) {
    	super(columnInfo, columns);
    	this.pkInfo = new ArrayList<>();
    	if (pkInfo != null)
    		this.pkInfo.addAll(pkInfo);
    }

    /**
     * {@inheritDoc}
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * Sets the name of the SQL table that contains this row.
     * @param tableName The name of the table;
     */
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Returns the character used to indicate the start of a SQL object
     * (table names, column names, etc.).
     * @return The character used to indicate the start of a SQL object, or
     * '\u0000' if none is set.
     */
    public char getBeginObjectDelimitCharacter() {
        return beginObjectDelimitCharacter;
    }

    /**
     * Sets the character used to indicate the start of a SQL object
     * @param beginObjectDelimitCharacter
     */
    public void setBeginObjectDelimitCharacter(char beginObjectDelimitCharacter) {
        this.beginObjectDelimitCharacter = beginObjectDelimitCharacter;
    }

    /**
     * Returns the character used to indicate the end of a SQL object
     * (table names, column names, etc.).
     * @return The character used to indicate the end of a SQL object, or
     * '\u0000' if none is set.
     */
    public char getEndObjectDelmitCharacter() {
        return endObjectDelmitCharacter;
    }

    /**
     * Sets the character used to indicate the end of a SQL object
     * @param endObjectDelmitCharacter
     */
    public void setEndObjectDelmitCharacter(char endObjectDelmitCharacter) {
        this.endObjectDelmitCharacter = endObjectDelmitCharacter;
    }

    /**
     * {@inheritDoc}
     */
    public String getQuoteEscape() {
        return quoteEscape;
    }

    /**
     * Sets the escape sequence for character data with embedded quotes.
     * @param quoteEscape The escape sequence for escaping quotes.
     */
    public void setQuoteEscape(String quoteEscape) {
        this.quoteEscape = quoteEscape;
    }

    /**
     * Return the character which denotes the start/end of character data
     * enclosed in character quotes.
     * @return The character which denotes the start/end of character data
     * enclosed in character quotes.
     */
    public char getQuoteChar() {
        return quoteChar;
    }

    /**
     * Sets the character which denotes the start/end of character data
     * enclosed in character quotes.
     * @param quoteChar The character which denotes the start/end of character
     * data enclosed in character quotes.
     */
    public void setQuoteChar(char quoteChar) {
        this.quoteChar = quoteChar;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isUpdateable() {
        for (int i = 0; i < getColumnInfo().size(); ++i) {
            JDBCColumnInfo ci = getColumnInfo().get(i);
            if(!ci.isWritable() && !ci.isAutoIncrement())
                return false;
            else if(ci.nullable() == ResultSetMetaData.columnNoNulls && getValue(i) == null)
                return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public String getDMLStatement() {
        if (isNew() && isDeleted())
            return null;
        else
        if (isDeleted())
            return getDeleteStatement();
        else
        if (isNew())
            return getInsertStatement();
        else
        if (hasChanged())
            return getUpdateStatement();
        return null;
    }

    private String getUpdateStatement() {
        StringBuilder where = new StringBuilder();
        generateWhereClause(where);
        
        StringBuilder update = new StringBuilder("update ");
        String tableName = getTableName();
        if(tableName == null || tableName.trim().length() == 0)
            tableName = this.tableName;
        applyDelimiters(tableName, update);
        update.append("\nset ");
        int n = 0;
        for (JDBCColumnInfo columnInfo : getColumnInfo()) {
            String columnName = columnInfo.getColumnName();
            IOColumnObject column = getColumn(columnName);
            if (!column.hasChanged())
                continue;
            if (n > 0)
                update.append(",\n");
            applyDelimiters(columnInfo.getColumnName(), update);
            update.append(" = ");
            update.append(encodeColumnValue(columnInfo.getColumnType(), column.getValue()));
            ++n;
        }
        update.append(' ');
        update.append(where);
        
        return update.toString();
    }

    private String getInsertStatement() {
        StringBuilder insert = new StringBuilder("insert into ");
        applyDelimiters(getTableName(), insert);
        insert.append(" (");
        int n = 0;
        for (JDBCColumnInfo columnInfo : getColumnInfo()) {
            if (n > 0)
                insert.append(", ");
            applyDelimiters(columnInfo.getColumnName(), insert);
            ++n;
        }
        insert.append(")\nvalues (");
        n = 0;

        for (JDBCColumnInfo columnInfo : getColumnInfo()) {
            if (n > 0)
                insert.append(", ");
            IOColumnObject column = getColumn(columnInfo.getColumnName());
            int type = columnInfo.getColumnType();
            insert.append(encodeColumnValue(type, column.getValue()));
            ++n;
        }

        insert.append(")");
        return insert.toString();
    }

    private String getDeleteStatement() {
        StringBuilder statement = new StringBuilder("delete from ");
        applyDelimiters(getTableName(), statement);
        statement.append(' ');
        generateWhereClause(statement);
        return statement.toString();
    }

    private void generateWhereClause(StringBuilder sb) {
        sb.append("where 1=1 ");
        if (pkInfo != null && pkInfo.size() > 0)
        	appendPrimaryKeyColumns(sb);
        else
        	appendChangedColumns(sb);
    }
    
    private void appendPrimaryKeyColumns(StringBuilder sb) {
        for (PrimaryKeyInfo pkInfo : this.pkInfo) { 
        	sb.append(" and ");
        	applyDelimiters(pkInfo.columnName, sb);
        	sb.append(" = ");
        	for (JDBCColumnInfo columnInfo : getColumnInfo()) {
        		if (columnInfo.getColumnName().equals(pkInfo.columnName)) {
					Object o = getColumn(columnInfo.getColumnName()).getOriginalValue();
					sb.append(encodeColumnValue(columnInfo.getColumnType(), o));
					break;
        		}
        	}
        }
    }

    private void appendChangedColumns(StringBuilder sb) {
        int columnCount = getColumnCount();
        ArrayList<JDBCColumnInfo> columnInfo = getColumnInfo();
        for (int i = 0; i < columnCount; ++i) {
            IOColumnObject column = getColumn(i);
            sb.append(" and ");
            applyDelimiters(column.getColumnName(), sb);
            Object o = column.getOriginalValue();
            if (o == null) {
                sb.append(" is null");
                continue;
            }
            sb.append(" = ");
            int type = columnInfo.get(i).getColumnType();
            sb.append(encodeColumnValue(type, o));
        }
    }

    private void applyDelimiters(String value, StringBuilder sb) {
        sb.append(beginObjectDelimitCharacter == '\u0000' ? "" : beginObjectDelimitCharacter);
        sb.append(value);
        sb.append(endObjectDelmitCharacter == '\u0000' ? "" : endObjectDelmitCharacter);
    }

    private String encodeColumnValue(int type, Object value) {
        boolean appendQuotes = false;
        if (value == null)
            return "null";
        switch (type) {
        case java.sql.Types.BIT: {
            appendQuotes = false;
            Boolean bValue = (Boolean) value;
            value = (bValue.booleanValue() ? 1 : 0);
            break;
        }
        case java.sql.Types.TINYINT:
        case java.sql.Types.SMALLINT:
        case java.sql.Types.INTEGER:
        case java.sql.Types.BIGINT:
        case java.sql.Types.FLOAT:
        case java.sql.Types.REAL:
        case java.sql.Types.DECIMAL:
        case java.sql.Types.NUMERIC:          
        case java.sql.Types.BOOLEAN:
        case java.sql.Types.DOUBLE: {
            appendQuotes = false;
            break;
        }
        case java.sql.Types.VARCHAR:
        case java.sql.Types.CHAR:
        case java.sql.Types.LONGVARCHAR:
        case java.sql.Types.DATE:
        case java.sql.Types.TIME:
        case java.sql.Types.TIMESTAMP: 
            appendQuotes = true;
            break;
        case java.sql.Types.BINARY:
        case java.sql.Types.VARBINARY:
        case java.sql.Types.LONGVARBINARY: {
            appendQuotes = false;
            byte [] byteArray = (byte[]) value;
            StringBuilder hex = new StringBuilder("0x");
            for (byte b : byteArray)
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            value = hex.toString();
            break;
        }
        case java.sql.Types.DISTINCT:
        case java.sql.Types.STRUCT:
        case java.sql.Types.ARRAY:
        case java.sql.Types.BLOB:
        case java.sql.Types.CLOB:
        case java.sql.Types.REF:
        case java.sql.Types.DATALINK:
        case java.sql.Types.NULL:
        case java.sql.Types.OTHER:
        case java.sql.Types.JAVA_OBJECT:
            throw new RuntimeException(
                    "Must learn to handle the Java SQL type " + type
                            + " in DefaultJDBCRowObject::encodeColumnValue().");
        default:
            throw new RuntimeException(
                    "Unknown SQL Type in DefaultJDBCRowObject::encodeColumnValue().");
        }

        if (appendQuotes) {
            String stringValue = value.toString();
            String quoteChar = this.quoteChar + "";
            if (stringValue.contains(quoteChar))
                stringValue = stringValue.replaceAll(quoteChar, quoteEscape);
            return this.quoteChar + stringValue + this.quoteChar;
        } else
            return value.toString();
    }
    
    @Override
    public void reset() {
    	super.reset();
    	this.pkInfo = null;
    }

    @Override
    public boolean equals(Object o) {
        if (super.equals(o) && o instanceof JDBCRowObject) {
            JDBCRowObject that = (JDBCRowObject)o;
            if (this.isUpdateable() == that.isUpdateable())
                return true;
        }
        return false;
    }
}
