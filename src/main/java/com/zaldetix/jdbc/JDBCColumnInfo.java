package com.zaldetix.jdbc;

import com.zaldetix.io.IOColumnInfo;

/**
 * Stores metadata about a database column.
 * <p>
 * This class extends the {@code com.zaldetix.io.IOColumnInfo} class, and adds
 * catalog, schema, and table name.
 * <dt>catalogName</dt><dd>The qualifier of the database used for this table.</dd>
 * <dt>schemaName</dt><dd>The owner (creator) for this table.</dd>
 * <dt>tableName</dt><dd>Table from which the column is pulled.</dd>
 * 
 */
public class JDBCColumnInfo extends IOColumnInfo {
    
    /**
     * Each name stays null until it is set through a constructor or setter.
     */
    private String catalogName;
    private String schemaName;
    private String tableName;
    
    /**
     * Creates a default JDBC column info object.
     */
    public JDBCColumnInfo() {}

    /**
     * Creates a JDBC column info object with the given catalog, schema and
     * table names.
     * @param catalogName The catalog name.
     * @param schemaName The schema name.
     * @param tableName The table name.
     */
    public JDBCColumnInfo(String catalogName, String schemaName, String tableName) {
        this();
        setCatalogName(catalogName);
        setSchemaName(schemaName);
        setTableName(tableName);
    }

    /**
     * Returns the catalog name for this column.
     * @return The catalog name for this column.
     */
    public String getCatalogName() {
        return catalogName;
    }

    /**
     * Returns the schema name for this column.
     * @return The schema name for this column.
     */
    public String getSchemaName() {
        return schemaName;
    }

    /**
     * Returns the table name for this column.
     * @return The table name for this column.
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * Sets the catalog name for this column.
     * @param string The catalog name for this column.
     */
    public void setCatalogName(String string) {
        catalogName = string;
    }

    /**
     * Sets the schema name for this column.
     * @param string The schema name for this column.
     */
    public void setSchemaName(String string) {
        schemaName = string;
    }

    /**
     * Sets the table name for this column.
     * @param string The table name for this column.
     */
    public void setTableName(String string) {
        tableName = string;
    }
    
    /**
     * Compares this column info object to another.
     */
    public int compareTo(JDBCColumnInfo that) {
        // Orders by the superclass comparison first, then catalog, schema and table name. Objects
        // that are equal always return 0 before any field is compared.
        if(this.equals(that))
            return 0;
        int cmp = super.compareTo(that);
        if(cmp != 0)
            return cmp;
        cmp = compare(this.catalogName, that.catalogName);
        if(cmp != 0)
            return cmp;
        cmp = compare(this.schemaName, that.schemaName);
        if(cmp != 0)
            return cmp;
        return compare(this.tableName, that.tableName);
    }

    /**
     * Equality based on the superclass comparison plus column catalog, schema
     * and table.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if(this == o) {
            return true;
        } else if(!super.equals(o)) {
            return false;
        } else if(o instanceof JDBCColumnInfo) {            
            JDBCColumnInfo that = (JDBCColumnInfo)o;
            // Catalog, schema and table must all match on top of the superclass fields, so the
            // same column name in two tables is not equal.
            boolean eq = ((super.equals(o))                            &&
                          areEqual(this.catalogName, that.catalogName) &&
                          areEqual(this.schemaName, that.schemaName)   &&
                          areEqual(this.tableName, that.tableName));
            return eq;
        } else {
            return false;
        }
    }
    
    @Override
    public String toString() {
        // String.valueOf turns a null superclass string into "null", so the StringBuilder
        // constructor is never passed null.
        StringBuilder buf = new StringBuilder(String.valueOf(super.toString()));
        buf.append("\nCatalog Name: ");
        buf.append(catalogName);
        buf.append("\nSchema Name: ");
        buf.append(schemaName);
        buf.append("\nTable Name: ");
        buf.append(tableName);
        return buf.toString();
     }
}
