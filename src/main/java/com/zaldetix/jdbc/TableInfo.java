/*
 * Holds the catalog, schema, name, type and remarks that describe one database table, and gives it
 * value semantics. Equality, hashing and ordering use only catalog, schema and name. Fields are
 * package-private and have getters only, so values are filled in from inside this package.
 */
package com.zaldetix.jdbc;

import java.util.Objects;

public class TableInfo implements Comparable<TableInfo>
{
    
    
    
    /**
     * Catalog, schema and name together identify a table; type and remarks are for description
     * only.
     */
    String catalog;
    String schema;
    String name;
    String type;
    String remarks;
    
    
    
    public String getCatalog()
    {
        return catalog;
    }
    
    
    
    public String getSchema()
    {
        return schema;
    }
    
    
    
    public String getName()
    {
        return name;
    }
    
    
    
    public String getType()
    {
        return type;
    }
    
    
    
    public String getRemarks()
    {
        return remarks;
    }
    
    
    
    /* (non-Javadoc)
     * @see java.lang.Comparable
     */
    @Override
    public int compareTo( TableInfo that )
    {
        if ( null == that )
        {
            return 1;
        }
        else if ( this.equals( that ) )
        {
            // Objects equal in catalog, schema and name return 0 here, so ordering agrees with
            // equals even when their types differ.
            return 0;
        }
        else
        {
            // Name decides first, then schema, then catalog: table "a" in schema "y" sorts before
            // table "b" in schema "x".
            int nameCmp = name.compareTo( that.name );
            if ( nameCmp == 0 )
            {
                int schemaCmp = schema.compareTo( that.schema );
                if ( schemaCmp == 0 )
                {
                    return catalog.compareTo( that.catalog );
                }
                else
                {
                    return schemaCmp;
                }
            }
            return nameCmp;
        }
    }
    
    
    
    public boolean equals( TableInfo that )
    {
        if ( null == that )
        {
            return false;
        }
        else if ( this == that )
        {
            return true;
        }
        else if ( Objects.equals( catalog, that.catalog ) &&
                  Objects.equals( schema, that.schema ) &&
                  Objects.equals( name, that.name ) )
        {
            return true;
        }
        
        return false;
    }
    
    
    
    @Override
    public boolean equals( Object that )
    {
        return that instanceof TableInfo && equals( (TableInfo) that );
    }
    
    
    
    @Override
    public int hashCode()
    {
        // Hashes the same three fields that equals compares, so equal objects share a hash.
        return Objects.hash( catalog, schema, name );
    }
    
    
    
    /* (non-Javadoc)
     * @see java.lang.Object
     */
    @Override
    public String toString()
    {
        // Null fields print as empty text, one labelled field per line.
        return "Catalog:\t" + ( catalog == null ? "" : catalog ) +
               "\nSchema:\t" + ( schema == null ? "" : schema ) +
               "\nType:\t" + ( type == null ? "" : type ) +
               "\nName:\t" + ( name == null ? "" : name ) +
               "\nRemarks:\t" + ( remarks == null ? "" : remarks );
    }



}
