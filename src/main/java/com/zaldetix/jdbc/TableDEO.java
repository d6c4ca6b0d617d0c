package com.zaldetix.jdbc;

import com.zaldetix.io.IOColumnObject;
import com.zaldetix.io.IORowObject;
import com.zaldetix.util.ArrayUtility;
import com.zaldetix.util.StringIndexer;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Data element object representing a database table.
 * 
 * @param  <T>  datatype of object that can be easily used to contain a row of
 *              data retrieved from the database, and/or for which a row of data
 *              can be drawn from easily for subsequent updating to the database.
 *              <br><br>
 *              For example, if there is a data receptacle class named
 *              RecordDO.java whose fields map exactly to the columns of a row
 *              in the "customer" database, one might then create a
 *              TableDEO&lt RecordDO &gt to handle data object row-to-column
 *              conversion.
 *
 */
public class TableDEO<T> extends SQLDEO<T>
{
    
    
    
    private final static String       NEW_ROWS          = "inserts";
    private final static String       UPDATED_ROWS      = "updates";
    private final static String       DELETED_ROWS      = "deletes";
    
    private final static String[]     ROW_TYPES         =
    {
        DELETED_ROWS,
        UPDATED_ROWS,
        NEW_ROWS
    };
    
    // SQL event types matching ROW_TYPES: delete, update, insert
    private final static int[]        EVENT_TYPES       =
    {
        3,
        2,
        1
    };
    
    
    // the name of the table for which this object is an object representation
    private String                               tableName;
    
    // primary key information of the table on which this object is based
    private ArrayList<PrimaryKeyInfo>            primaryKeyInfo;
    
    // when INSERT rows are present and are sent off to the database, the
    // auto-assigned keys can be retrieved using this object 
    private long[]                               generatedKeys;
    
    
    
    
    /**
     * Instantiate a table data element object using the table meta data service.
     * 
     * @param dbObject
     * @param table
     */
    public TableDEO( DBObject dbObject, String table )
    {
        super( dbObject );
        setTableName( table );
    }
    
    
    
    /**
     * Instantiate a table data element object with for the given table and
     * collection of arguments.
     * 
     * @param dbObject
     * @param table
     * @param arguments
     */
    public TableDEO( DBObject dbObject,
                     String table,
                     Collection<JDBCRetrievalArgument> arguments )
    {
        super( dbObject );
        setTableName( table );
        
        // set retrieval arguments for future use
        setRetrievalArguments( arguments );
    }
    
    
    
    /**
     * @return the tableName
     */
    public String getTableName()
    {
        return tableName;
    }

    /**
     * @param table the tableName to set
     */
    public void setTableName( String table )
    {
        // get the primary key(s) of the table
        try
        {
            // first validate table, i.e. make sure it exists within the data-
            // base
            DBObject dbObject = getDBObject();
            DBMetaData dbMetaData = new DBMetaData( dbObject );
            if ( !isTableNameValid( dbMetaData, table ) )
            {
                SQLException sqlException =
                        new SQLException( "The given table named by \"" +
                                          table + "\" does not exist " +
                                          "within the database." );
                throw new IllegalArgumentException( sqlException.getMessage(),
                                                    sqlException );
            }
            
            // table valid, so set the table name and pull out table data
            tableName = table;
            DBMDTableIndexInfoService tixInfo =
                    new DBMDTableIndexInfoService( dbMetaData );
            reset();
            if ( primaryKeyInfo != null )
            {
                primaryKeyInfo.clear();
                primaryKeyInfo = null;
            }
            primaryKeyInfo = new ArrayList<PrimaryKeyInfo>(
                                      tixInfo.getPrimaryKeys( tableName ) );
            
        }
        catch ( SQLException sqlException )
        {
            sqlException.printStackTrace();
        }
        
    }
    
    
    
    /**
     * Determine if the given table name exists within the database
     * 
     * @param dbMetaData
     * @param table
     * @return true if the given table exists within the database
     */
    private static boolean isTableNameValid( DBMetaData dbMetaData,
                                             String table )
    {
        try
        {
            // pull out all table names from the db and compare
            DBMDTableInfoService tableInfoService =
                    new DBMDTableInfoService( dbMetaData );
            ArrayList<TableInfo> dbTables = tableInfoService.getTables();
            for ( TableInfo tableInfo : dbTables )
            {
                if ( tableInfo.getName().equals( table ) )
                {
                    return true;
                }
            }
        }
        catch ( SQLException e )
        {
            e.printStackTrace();
        }
        
        return false;
        
    }
    
    
    
    /**
     * @return gets the names of the columns comprising the primary key of the
     *         table object data element object
     */
    public String[] getPrimaryKeyColumns()
    {
        String[] pKeys = new String[ primaryKeyInfo.size() ];
        int i = 0;
        for ( PrimaryKeyInfo pkInfo : primaryKeyInfo )
        {
            pKeys[ i++ ] = pkInfo.getColumnName();
        }
        return pKeys;
    }
    
    
    
    /**
     * Retrieves the rows from the database using the previously established
     * retrieval arguments, if any.
     * 
     * @return the number of rows returned
     */
    @Override
    public int retrieve() throws SQLException
    {
        // if arguments were set for this object then run the parent( SQLDEO )
        // sub-method...
        ArrayList<JDBCRetrievalArgument> retrievalArguments =
                getRetrievalArguments();
        if ( retrievalArguments != null &&
             retrievalArguments.size() != 0 )
        {
            return retrieve( getQuery( retrievalArguments ),
                             retrievalArguments );
        }
        
        // ...otherwise create a simple query string using just the table name,
        // use the parent( SQLDEO ) method to process the rows
        DBObject dbObject = getDBObject();
        char beginDelimiter = dbObject.getBeginObjectDelimitCharacter();
        char endDelimiter = dbObject.getEndObjectDelmitCharacter();
        StringBuilder sql = new StringBuilder( "select * from " );
        sql.append( (beginDelimiter == '\0' ?
                         "" :
                             beginDelimiter ) + getTableName() );
        sql.append( endDelimiter == '\0' ?
                             "" :
                                 endDelimiter );
        return super.retrieve( sql.toString() );
        
    }
    
    
    
    /**
     * Retrieves the rows from the database using the given retrieval argument.
     * 
     * @param arg   a retrieval argument that serves to limit rows retrieved
     *              from the database
     * 
     * @return  the number of database rows pointed to by the (internal) db
     *          result set
     */
    public int retrieve( JDBCRetrievalArgument arg ) throws SQLException
    {
        
        // construct a single argument based retrieval clause and send that off
        // for processing
        ArrayList<JDBCRetrievalArgument> args =
                new ArrayList<JDBCRetrievalArgument>();
        args.add( arg );
        return retrieve( args );
    }



    /**
     * Retrieve a row or rows from the database using the given retrieval
     * arguments for determining which rows are to be retrieved.
     * 
     */
    @Override
    public int retrieve( Collection<JDBCRetrievalArgument> retrievalArguments )
                   throws SQLException
    {
        setRetrievalArguments( retrievalArguments );
        return retrieve( getQuery( retrievalArguments ), retrievalArguments );
    }
    
    
    
    /**
     * Construct the query string from the given arguments such that it can be
     * used to re-query the database at some point in the future using the
     * same arguments.
     * 
     * @param retrievalArguments
     * @return query string based on the given arguments
     */
    private String getQuery( Collection<JDBCRetrievalArgument> retrievalArguments )
    {
        // iterate over the retrieval arguments and construct the SQL clauses
        // containing those required to do the retrieval
        boolean withinOp = false;
        String lastOp = null;
        
        DBObject dbObject = getDBObject();
        char beginDelimiter = dbObject.getBeginObjectDelimitCharacter();
        char endDelimiter = dbObject.getEndObjectDelmitCharacter();
        StringBuilder sb = new StringBuilder( "select * from " );
        sb.append( (beginDelimiter == '\0' ?
                         "" :
                             beginDelimiter ) + tableName );
        sb.append( endDelimiter == '\0' ?
                             "" :
                                 endDelimiter );
        sb.append( " where " );
        
        JDBCRetrievalArgument[] args =
                    retrievalArguments.toArray( new JDBCRetrievalArgument[0] );
        
        for ( int i = 0; i < args.length; i++ )
        {
            if ( ( null == lastOp ) || !withinOp )
            {
                sb.append( '(' );
                withinOp = true;
                lastOp = args[i].getLogicalOperator();
            }
            
            boolean isExpression = isExpression( args[i].getColumnName() );
            if ( !isExpression )
            {
                sb.append( (beginDelimiter == '\0' ?
                "" :
                    beginDelimiter ) + args[i].getColumnName() );
                sb.append( endDelimiter == '\0' ?
                    "" :
                        endDelimiter );
            }
            else
            {
                sb.append( args[i].getColumnName() );
            }
            
            // check for array input value(s) as in the case of the "in" sql
            // operator
            sb.append( ' ' ).append( args[i].getOperator() );
            if ( args[i].getOperator().contains( "in" ) )
            {
                Object value = args[i].getValue();
                int size = 0;
                if ( value instanceof Collection<?> )
                {
                    size = ( ( Collection<?> )value ).size();
                }
                if ( value.getClass().isArray() )
                {
                    // TODO: get rid of these awful "instanceof" statements
                    //       somehow...
                    if ( value instanceof boolean[] )
                    {
                        size = ( ( boolean[] )value ).length;
                    }
                    if ( value instanceof byte[] )
                    {
                        size = ( ( byte[] )value ).length;
                    }
                    if ( value instanceof short[] )
                    {
                        size = ( ( short[] )value ).length;
                    }
                    if ( value instanceof char[] )
                    {
                        size = ( ( char[] )value ).length;
                    }
                    if ( value instanceof int[] )
                    {
                        size = ( ( int[] )value ).length;
                    }
                    if ( value instanceof long[] )
                    {
                        size = ( ( long[] )value ).length;
                    }
                    if ( value instanceof float[] )
                    {
                        size = ( ( float[] )value ).length;
                    }
                    if ( value instanceof double[] )
                    {
                        size = ( ( double[] )value ).length;
                    }
                    if ( value instanceof Object[] )
                    {
                        size = ( ( Object[] )value ).length;
                    }
                }
                sb.append( " (" );
                for ( int valIndex = 0; valIndex < size; valIndex++ )
                {
                    if ( valIndex > 0 )
                    {
                        sb.append( ", " );
                    }
                    
                    sb.append( parseExpressionValue( value ) );
                }
                sb.append( ')' );
            }
            else if ( args[i].getOperator().contains( "between" ) )
            {
                sb.append( ' ' );
                
                // translate the value for the "between" operation
                Object value = args[i].getValue();
                Object value1 = null, value2 = null;
                if ( value.getClass().isArray() )
                {
                 // TODO: get rid of these awful "instanceof" statements
                    //       somehow...
                    if ( value instanceof boolean[] )
                    {
                        boolean[] arr = ( boolean[] )value;
                        value1 = arr[0]; value2 = arr[1];
                    }
                    else if ( value instanceof byte[] )
                    {
                        byte[] arr = ( byte[] )value;
                        value1 = arr[0]; value2 = arr[1];
                    }
                    else if ( value instanceof short[] )
                    {
                        short[] arr = ( short[] )value;
                        value1 = arr[0]; value2 = arr[1];
                    }
                    else if ( value instanceof char[] )
                    {
                        char[] arr = ( char[] )value;
                        value1 = arr[0]; value2 = arr[1];
                    }
                    else if ( value instanceof int[] )
                    {
                        int[] arr = ( int[] )value;
                        value1 = arr[0]; value2 = arr[1];
                    }
                    else if ( value instanceof long[] )
                    {
                        long[] arr = ( long[] )value;
                        value1 = arr[0]; value2 = arr[1];
                    }
                    else if ( value instanceof float[] )
                    {
                        float[] arr = ( float[] )value;
                        value1 = arr[0]; value2 = arr[1];
                    }
                    else if ( value instanceof double[] )
                    {
                        double[] arr = ( double[] )value;
                        value1 = arr[0]; value2 = arr[1];
                    }
                    else if ( value instanceof Object[] )
                    {
                        Object[] arr = ( Object[] )value;
                        value1 = arr[0]; value2 = arr[1];
                    }
                }
                
                // append the translated values to the sql string being
                // constructed
                sb.append( parseExpressionValue( value1 ) ).append( " and " ).
                   append( parseExpressionValue( value2 ) );
            }
            else if ( null != args[i].getValue() )
            {
                sb.append( ' ' ).
                   append( parseExpressionValue( args[i].getValue() ) );
            }
            
            if ( !args[i].getLogicalOperator().equals( lastOp ) )
            {
                sb.append( ')' );
                withinOp = false;
                lastOp = args[i].getLogicalOperator();
            }
            
            if ( i < ( args.length - 1 ) )
            {
                sb.append( args[i].getLogicalOperator() );
            }
        }
        
        if ( withinOp )
        {
            sb.append( ')' );
        }
        
        return sb.toString();
    }
    
    
    
    /**
     * Makes determinations regarding the content of the given object such that
     * a PreparedStatement-compatible String can be created and returned.
     * 
     * @param value
     * @return a String describing the given object, either a "?" in the case
     *         of a (Prepared)Statement-compatible value, or, for an
     *         expression, the expression with its parenthesized content
     *         replaced by a "?".
     */
    private static String parseExpressionValue( Object value )
    {
        if ( !( value instanceof String ) )
        {
            return "?";
        }
        String expression = ( String )value;
        if ( !expression.matches( ".*[(].*" ) )
        {
            return "?";
        }
        int openParen = expression.indexOf( '(' );
        int closeParen = StringIndexer.findClosingCharacter( expression,
                                                             openParen );
        return expression.substring( 0, openParen + 1 ).
               concat( "?" ).
               concat( expression.substring( closeParen ) );
    }
    
    
    
    /**
     * Returns true if the given string contains some type of expression denoted
     * by the presence of a parenthesis.
     * 
     * @param expression
     * @return true if the string contains an open- or close-parenthesis
     *         character, false otherwise
     */
    private static boolean isExpression( String expression )
    {
        return expression.matches( ".*[()].*" );
    }
    
    
    
    /**
     * Updates the row for the given data, identified by the table's primary
     * key columns.
     */
    public JDBCRowObject updateRow( T existingData )
    {
        return super.updateRow( existingData, getPrimaryKeyColumns() );
    }
    
    
    
    
    /**
     * Deletes the row for the given data, identified by the table's primary
     * key columns.
     */
    public JDBCRowObject deleteRow( T existingData )
    {
        return super.deleteRow( existingData, getPrimaryKeyColumns() );
    }
    
    
    
    
    /**
     * Sends the deletes, updates and inserts to the database as one batch and
     * then runs the parent update.
     * 
     * @return  true if nothing had changed or the operation succeeded,
     *          <br> false if the parent update failed.
     */
    @Override
    public boolean update() throws SQLException
    {
        if ( !hasChanged() )
            return true;
        
        DBObject dbObject = getDBObject();
        Statement batchUpdate =
                dbObject.getConnection().createStatement();
        try
        {
        HashMap<String,ArrayList<String>> clauses = getDMLStatements();
        if ( null == clauses || clauses.size() == 0 )
            return true;
        
        for ( String clauseName : ROW_TYPES )
        {
            for ( String clause : clauses.get( clauseName ) )
            {
                // on each iteration, create a new event and fire it up
                fireSQLListenerEvent(
                        new SQLEvent( getDBObject(),
                                      clause,
                                      EVENT_TYPES[
                                            ArrayUtility.indexOf( clauseName,
                                                                  ROW_TYPES ) ] ) );
                
                batchUpdate.addBatch( clause );
            }
        }
        
        if ( clauses.size() > 0 )
        {
            int[] updateCounts = null;
            try
            {
                updateCounts = batchUpdate.executeBatch();
                
                // assign any auto-assigned keys (which are set as a result
                // of inserts)
                DBMetaData dbMetaData = dbObject.getDBMetaData();
                DatabaseMetaData databaseMetaData = dbMetaData.getDBMetaData();
                if ( null != databaseMetaData &&
                     databaseMetaData.supportsGetGeneratedKeys() )
                {
                    ArrayList<IORowObject> newRows = getNewRows();
                    generatedKeys = new long[updateCounts.length];
                    try
                    {
                        ResultSet keysRS = batchUpdate.getGeneratedKeys();
                        int i = 0;
                        while ( keysRS.next() )
                        {
                            long key = ( ( Number )keysRS.getObject( 1 ) ).longValue();
                            JDBCRowObject row = ( JDBCRowObject )newRows.get( i );
                            row.setValue( 0, key );
                            generatedKeys[i++] = key;
                        }
                    }
                    catch ( SQLException sqlEx )
                    {
                        System.out.println( "TableDEO.update(): " +
                                            "Problem getting generated keys:\n" +
                                            sqlEx );
                    }
                }
                
            }
            catch ( SQLException sqlEx )
            {
                System.err.println( "Exception in TableDEO.update(): SQL Clauses:" );
                for ( String clauseName : ROW_TYPES )
                {
                    for ( String clause : clauses.get( clauseName ) )
                    {
                        System.err.println( "\t" + clause );
                    }
                }
                throw sqlEx;
            }
            
            for ( int i = 0; i < updateCounts.length; i++ )
            {
                if ( updateCounts[i] != 1 &&
                     updateCounts[i] != Statement.SUCCESS_NO_INFO )
                    throw new SQLException( "Serious Internal DB Error in " +
                                            "TableDEO.update(): Update Count " +
                                            i + ": " + updateCounts[i] +
                                            " should be 1." );
            }
        }
        }
        finally
        {
            batchUpdate.close();
        }
        
        // now execute SQL DEO update functionality
        try
        {
            return super.update();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return false;
        
    }
    
    
    
    /**
     * 
     * @return a set of DML statements for all new, updated, and deleted rows
     */
    private HashMap<String,ArrayList<String>> getDMLStatements()
    {
        HashMap<String,ArrayList<String>> statements =
                new HashMap<String,ArrayList<String>>();
        statements.put( NEW_ROWS,     processRowsForUpdate( getNewRows() ) );
        statements.put( DELETED_ROWS, processRowsForUpdate( getDeletedRows() ) );
        statements.put( UPDATED_ROWS, processRowsForUpdate( getChangedRows() ) );
        return statements;
    }
    
    
    
    /**
     * 
     * @param rows
     * @return the DML statements for the given set of rows against this table
     */
    private ArrayList<String> processRowsForUpdate( ArrayList<IORowObject> rows )
    {
        ArrayList<String> dmlStatements = new ArrayList<String>();
        for ( IORowObject rowObject : rows )
        {
            JDBCRowObject row = ( JDBCRowObject )rowObject;
            row.setTableName( tableName );
            String dmlStatement = row.getDMLStatement();
            if ( null != dmlStatement &&
                 dmlStatement.length() > 0 )
            {
                dmlStatements.add( dmlStatement );
            }
        }
        return dmlStatements;
    }
    
    
    
    /**
     * 
     * @param columnData
     * @return  a default row object used for contained row data including any
     *          primary key information, and retrieved database values
     */
    @Override
    public JDBCRowObject getRowInstance( Collection<IOColumnObject> columnData )
    {
        try
        {
            DBObject dbObject = getDBObject();
            DefaultJDBCRowObject row =
                    new DefaultJDBCRowObject(
                                 getColumnInfoService().getColumnInfo(),
                                 primaryKeyInfo, columnData );
            row.setBeginObjectDelimitCharacter(
                                 dbObject.getBeginObjectDelimitCharacter() );
            row.setEndObjectDelmitCharacter(
                                 dbObject.getEndObjectDelmitCharacter() );
            row.setQuoteChar( dbObject.getQuoteChar() );
            row.setQuoteEscape( dbObject.getQuoteEscape() );
            return row;
        }
        catch ( SQLException sqlEx )
        {
            sqlEx.printStackTrace();
        }
        
        return null;
    }
    
    
    
    /**
     * Gets the generated keys from the last update() (provided valid INSERTs
     * were present).
     * 
     * @return  an array containing the results of row number x, column 1 for
     *          the generated key query, if any; otherwise returns null
     */
    public long[] getGeneratedKeys()
    {
        return generatedKeys;
    }
    
    
    
    @Override
    public void reset()
    {
        super.reset();
    }


}
