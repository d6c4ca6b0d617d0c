package com.zaldetix.jdbc;

import com.zaldetix.annotations.ReferenceInfo;
import com.zaldetix.beans.JMBean;
import com.zaldetix.beans.util.BeanService;
import com.zaldetix.io.DEO;
import com.zaldetix.io.DEORowSelector;
import com.zaldetix.io.DefaultIOColumnObject;
import com.zaldetix.io.IOColumnObject;
import com.zaldetix.jdbc.util.ForeignKeyObjectPropertyGetDelegate;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * SQL aware extension to {@link com.zaldetix.io.DEO DEO}.
 *
 *
 * @param <T> any object type
 */
public class SQLDEO<T>  extends DEO<T, JDBCRetrievalArgument> {
	
	/**
	 * Set only through setDBObject, which rejects null; a retrieve with no DBObject throws
	 * SQLException.
	 */
	private DBObject dbObject;
	/**
	 * Holds the last query retrieved, including any order by clause appended during retrieve.
	 */
	private String query;
	private ResultSetMetaData rsMetaData;
	private RSMDSQLColumnInfoService columnInfoService;
	/**
	 * Created on the first addOrderBy; null until then.
	 */
	private ArrayList<ColumnOrderInfo> orderColumns;
	private ArrayList<SQLListener> sqlListeners;
	
	
	public SQLDEO() {
		dbObject = null;
		query = null;
	}
	
	public SQLDEO(DBObject dbObject) {
		this();
		setDBObject(dbObject);
	}
	
	public SQLDEO(DBObject dbObject, String SQL) {
		this(dbObject);
		setQuery(SQL);
	}
	
	/**
	 * Adds a retrieval argument for the specified column name.
	 * @param columnName the name of the column for which to create a retrieval argument
	 * @param value the value of the retrieval argument
	 * @return a new retrieval argument
	 */
	public JDBCRetrievalArgument addRetrievalArgument(String columnName, Object value) {		
		JDBCRetrievalArgument arg = new JDBCRetrievalArgument(columnName, value);
		addRetrievalArgument(arg);	
		return arg;
	}
	
	/**
	 * Provides the order by clause for this DEO.
	 * @return the order by clause for this DEO. An empty string if no order by columns have been specified.
	 */
	public String getOrderByClause() {
		// Retrieve appends this clause only when the list is non-empty.
		if (orderColumns == null) return "";
		else {
			StringBuilder sb = new StringBuilder("\norder by ");
			// Sorts the stored list itself, so later reads see it in the sorted order.
			Collections.sort(orderColumns);
			int orderSize = orderColumns.size();
			for (int i = 0; i < orderSize; i++) {
				ColumnOrderInfo orderEntry = orderColumns.get(i);
				sb.append(orderEntry.getExpression());
				sb.append((orderEntry.isAscending() ? " asc" : " desc"));
				// A separator goes only between entries: after sorting, (name, asc) and (id, desc)
				// give "\norder by name asc, id desc".
				if (i < orderSize - 1) sb.append(", ");
			}			
			return sb.toString();
		}
	}
	
	/**
	 * Adds the specified expression to the order by clause using ascending order.
	 * If expression is null, does nothing.
	 * @param expression an expression representing a column name or a more complex expression.
	 * @param order an integer indicating this order by column's order in relation to other order by columns
	 */
	public void addOrderBy(String expression, int order) {
		addOrderBy(expression, order, true);
	}
	
	/**
	 * Adds the specified expression to the order by clause <code>order</code> and order.   
	 * If expression is null, does nothing.
	 * @param expression an expression representing a column name or a more complex expression.
	 * @param order an integer indicating this order by column's order in relation to other order by columns
	 * @param isAscending true for ascending order; false to indicate descending order
	 */
	public void addOrderBy(String expression, int order, boolean isAscending) {
		if (expression == null)	return;
		if (orderColumns == null) orderColumns = new ArrayList<ColumnOrderInfo>();
		// Duplicates are kept; the same expression may be added more than once.
		orderColumns.add(new ColumnOrderInfo(expression, order, isAscending));
	}
	
	/**
	 * Removes all instances of the specified expression from the order by clause.  
	 * If expression is null, does nothing.
	 * @param expression an expression representing a column name or a more complex expression.	 
	 */
	public void removeOrderBy(String expression) {
		if (expression == null || orderColumns == null) return;
		for (Iterator<ColumnOrderInfo> i = orderColumns.iterator(); i.hasNext();) {
			ColumnOrderInfo orderInfo = i.next();
			// Matching ignores case, so "Name" also removes "NAME".
			if (orderInfo.getExpression().equalsIgnoreCase(expression)) {
				i.remove();
			}
		}
	}
	
	/**
	 * Removes all order by columns having the specified order. If the order is not found, does nothing.
	 * @param order an integer representing an order by column's order in relation to other order by columns
	 */
	public void removeOrderBy(int order) {
		if (orderColumns == null) return;
		for (Iterator<ColumnOrderInfo> i = orderColumns.iterator(); i.hasNext();) {
			ColumnOrderInfo orderInfo = i.next();
			// Every entry with this order is removed, not just the first.
			if (orderInfo.getOrder() == order) {
				i.remove();
			}
		}
	}
	
	/**
	 * Clears all order by columns
	 */
	public void clearOrderBy() {
		if (orderColumns == null) return;
		orderColumns.clear();
	}
	
	
	/**
	 * Retrieves using the current query and the current retrieval arguments.
	 * @throws SQLException
	 */
	@Override
	public int retrieve() throws SQLException {
		return retrieve(query, getRetrievalArguments());
	}
	
	/**
	 * Retrieves the data as beans of the specified type and attaches foreign key get delegates
	 * for fields annotated with {@link ReferenceInfo}.
	 * @param beanType the type of bean to create for each row
	 * @return the retrieved beans
	 */
	@Override
	public Collection<T> retrieve(Class<T> beanType) {
		//First execute the query normally as higher-level DEO
		Collection<T> data = super.retrieve(beanType);
		
		//Process rows
		if (data.size() <= 0) return data;
		
		// Only JMBean rows get delegates; other element types are returned unchanged.
		for (T dataElement : data) {
			if (dataElement instanceof JMBean) {
				// Declared fields of the runtime class only; annotated fields in superclasses are
				// not seen.
				Field[] fields = dataElement.getClass().getDeclaredFields();
				for (Field field : fields) {
					//Find beans with annotated properties
					Annotation[] annotations = field.getDeclaredAnnotations();
					for (Annotation annotation : annotations) {
						if (annotation instanceof ReferenceInfo) {
							ReferenceInfo referenceInfo = (ReferenceInfo)annotation;
							String schemaName = referenceInfo.schema();
							// The dataSource value of the annotation is used as the table name.
							String tableName = referenceInfo.dataSource();
							String sourcePropertyName = referenceInfo.sourcePropertyName();
							String targetPropertyName = referenceInfo.targetPropertyName();
							
							//Determine target property value (i.e. the "reference" object id)
							Object targetPropertyValue = BeanService.getPropertyValue(dataElement, sourcePropertyName);
							
							//Create a get delegate for this property now 
							//and add it to the data element so that this id can be dereferenced as needed.
							Class <?> fieldType = field.getType();
							ForeignKeyObjectPropertyGetDelegate<T,?> fkoPGD = createGetDelegate(
										fieldType, 
										field.getName(), 
										schemaName, 
										tableName, 
										targetPropertyName,
										targetPropertyValue
									);							
							((JMBean)dataElement).addPropertyGetDelegate(fkoPGD);	
						}
					}
				}
			}
			
		}
		
		return data;
	}
	
	/*
	 * Create Get Delegate
	 */
	private <FT> ForeignKeyObjectPropertyGetDelegate<T,FT> createGetDelegate(
			final Class<FT> type, final String propertyName,
			final String schemaName, final String tableName,
			final String targetPropertyName,
			final Object targetPropertyValue) {
		//Now create a new property get delegate based on the this ForeignKeyObjectPropertyGetDelegate's type
		ForeignKeyObjectPropertyGetDelegate<T, FT> target = new ForeignKeyObjectPropertyGetDelegate<T, FT>(
				dbObject,
				propertyName,
				schemaName,
				tableName,
				targetPropertyName,
				type,
				targetPropertyValue
			);
		return target;
	}
	
	/**
	 * Clears existing retrieval arguments and then replaces them with specified arguments,  
	 * and finally retrieves using the current query and the specified arguments.
	 * @param arguments the arguments to use in the query
	 */
	@Override
	public int retrieve(Collection<JDBCRetrievalArgument> arguments) throws SQLException {
		try {
			super.retrieve(arguments);
		} catch (Exception ex) {
			//ignore	
		}
		
		// The given arguments replace the current ones rather than being merged, and must not be
		// null because the loop walks them directly.
		clearRetrievalArguments();
		
		for (JDBCRetrievalArgument argument : arguments) {
			addRetrievalArgument(argument);
		}
		return retrieve(query, getRetrievalArguments());
	}
	
	/**
	 * Retrieves data from the data source using the specified query and the current retrieval arguments.
	 * @param query the query to use in the retrieve
	 * @return the number of rows retrieved
	 * @throws SQLException
	 */
	public int retrieve(String query) throws SQLException {
		return retrieve(query, getRetrievalArguments());
	}
	
	/**
	 * Retrieves data from the data source using the specified query and retrieval arguments.
	 * @param query the query to use in the retrieve
	 * @param arguments a collection of arguments to use in the retrieve
	 * @return the number of rows retrieved
	 * @throws SQLException
	 */
	public int retrieve(String query, Collection<JDBCRetrievalArgument> arguments) throws SQLException {
		// The query is stored, so later retrieve() calls reuse it, including any clause appended
		// below.
		this.query = query;		
		this.rsMetaData = null;			
		
		//Clear existing retrieved data
		reset();
		
		// Checked after reset, so a null query still leaves the data cleared.
		if (this.query == null) { 
			throw new IllegalStateException("SQLDEO: Query is NULL.  You must set the query to a non-null value before retrieve.");
		}
		
		if (this.dbObject == null) {
			throw new SQLException("Database Object not Initialized.");
		}

		//Add order by clause if needed
		if (orderColumns != null && !orderColumns.isEmpty() && !this.query.toLowerCase().contains("order by")) {
			this.query += getOrderByClause();
		}
		
		ResultSet rs = null;
		
		try {

			//Fire SQL event
			fireSQLListenerEvent(new SQLEvent(dbObject, this.query, SQLEvent.SQL_SELECT));
			
			//Execute the query
			if (arguments != null && arguments.size() > 0) {
				rs = dbObject.executeQuery(this.query, arguments);
			} else {
				rs = dbObject.executeQuery(this.query);
			}

			
			//Save reference to the result set metadata
			rsMetaData = rs.getMetaData();
			
			//Get column metadata
			if (columnInfoService == null) columnInfoService = new RSMDSQLColumnInfoService(rs);
			int columnCount = columnInfoService.getColumnCount();
			
			//Retrieve the rows		
			while (rs.next()) {				
				ArrayList<IOColumnObject> cols = new ArrayList<IOColumnObject>(columnCount);
				// i counts from 0 for the list; j is the 1-based JDBC column index.
				for (int i = 0, j = 1; i < columnCount; i++, j++) {
					Object value = rs.getObject(j);
					cols.add(new DefaultIOColumnObject(null, rsMetaData.getColumnName(j), value));
				}
								
				//Add the row
				addRow(getRowInstance(cols));
				
			}
		} catch (SQLException e) {
			throw e; 
		} finally {
			if (rs != null) {
				// Taken before closing, since methods on a closed ResultSet throw SQLException.
				Statement stmt = rs.getStatement();
				rs.close();
				if (stmt != null) {
					//Statements of the JDBC-ODBC bridge driver are left open; all others are closed.
					if (!dbObject.getDriver().toLowerCase().contains("jdbc.odbc")) {
						stmt.close();
					}
				}
			}
		}
		
		//Set row count and return it
		setForcingRetrieve(true);
		int rowCount = getRowCount();
		setForcingRetrieve(false);
		return rowCount;
	}
	
	/**
	 * Creates a new row from the collection of column data.
	 * @param columnData Collection of column data used to populate the column data.
	 * @return an instance of <code>JDBCRowObject</code> representing a single row, or null on error.
	 */
	public JDBCRowObject getRowInstance(Collection<IOColumnObject> columnData) {
		try { 
			// During retrieve the service is already set, so this does not start a nested
			// retrieve.
			DefaultJDBCRowObject row = new DefaultJDBCRowObject(getColumnInfoService().getColumnInfo(), columnData);
			row.setBeginObjectDelimitCharacter(dbObject.getBeginObjectDelimitCharacter());				
			row.setEndObjectDelmitCharacter(dbObject.getEndObjectDelmitCharacter());
			row.setQuoteChar(dbObject.getQuoteChar());
			row.setQuoteEscape(dbObject.getQuoteEscape());
			
			return row;
		} catch (SQLException sqlEx) {
			sqlEx.printStackTrace();
			return null;
		}
		
		
	}
	
	public RSMDSQLColumnInfoService getColumnInfoService() {
		if (columnInfoService == null) {
			//If the column info service was not yet initialized, issue a dummy query and then get rid of it.
			try {
				JDBCRetrievalArgument arg = new JDBCRetrievalArgument("(1)", "2");
				addRetrievalArgument(arg);
				// This runs reset, so any rows held are cleared, and it uses the stored query; a
				// null query throws IllegalStateException, which is not caught here.
				retrieve();
				removeRetrievalArgument(arg);
			} catch (SQLException e) {
				//do nothing
			}
		}
		
		return columnInfoService;
	}
	
	public int getColumnCount() {
		try {
			return getColumnInfoService().getColumnCount();
		} catch (Exception ex) {
			// Any failure, including a missing column info service, is reported as -1.
			return -1;
		}
	}
	
	public String getColumnName(int columnNo) throws IllegalArgumentException {
		return getColumnInfoService().getColumnName(columnNo);
	}
	
	public ArrayList<String> getColumnNames() {
		try {
			Collection<JDBCColumnInfo> columnInfo = getColumnInfoService().getColumnInfo();			
			ArrayList<String> columnNames = new ArrayList<String>(columnInfo.size());
			for (JDBCColumnInfo info : columnInfo) {
				columnNames.add(info.getColumnName());
			}
			return columnNames;
		} catch (SQLException sqlEx) {
			return null;
		}
	}
	
	@Override
	public int getColumnNumber(String column) {
		Collection<String> columnNames = getColumnNames();
		int i = 0;
		for (String columnName : columnNames) {
			// Returns a 0-based position, matched ignoring case; -1 when no column has that name.
			if (columnName.equalsIgnoreCase(column)) return i;
			i++;
		}
		
		return -1;
	}
	
	public int getColumnType(int columnNo) throws IllegalArgumentException {
		return getColumnInfoService().getColumnType(columnNo);
	}
	
	public int[] getColumnTypes() {
		try {
			Collection<JDBCColumnInfo> columnInfo = getColumnInfoService().getColumnInfo();			
			int[] columnTypes = new int[columnInfo.size()];
			int i = 0;
			for (JDBCColumnInfo info : columnInfo) {
				columnTypes[i++] = info.getColumnType();
			}
			return columnTypes;
		} catch (SQLException sqlEx) {
			return null;
		}
	}
	
	/**
	 * Inserts a new row copying data from the given object.
	 * @param newData the object whose data is copied
	 * @return the new row
	 */
	public JDBCRowObject insertRow(T newData) {
		if (newData == null) throw new IllegalArgumentException("SQLDEO.insertRow(T newData): newData cannot be null");
		
		// The new row is already in the data before its values are copied.
		JDBCRowObject newRow = insertRow();
		
		ArrayList<String> columnNames = getColumnNames();
		for (String columnName : columnNames) {
			// Each column is filled from the bean property of the same name.
			newRow.setValue(getColumnNumber(columnName), BeanService.getPropertyValue(newData, columnName));
		}
		
		return newRow;
	}
	
	/**
	 * Adds a new row.
	 * The new row will be formatted to match the existing rows.
	 * @return the new row
	 */
	public JDBCRowObject insertRow() {
		Collection<JDBCColumnInfo> columnInfo = null;
		try {
			columnInfo = getColumnInfoService().getColumnInfo();
		} catch (SQLException sqlEx) {
			sqlEx.printStackTrace();
		}
		// Used only as the initial list capacity.
		int columnCount = getColumnCount();
		ArrayList<IOColumnObject> columns = new ArrayList<IOColumnObject>(columnCount);
		for (JDBCColumnInfo info : columnInfo) {
			columns.add(new DefaultIOColumnObject(null, info.getColumnName()));
		}
		DefaultJDBCRowObject newRow = new DefaultJDBCRowObject(columnInfo, columns);
		
		// Marks the row as new so it is told apart from retrieved rows.
		newRow.setNew(true);
		newRow.setBeginObjectDelimitCharacter(dbObject.getBeginObjectDelimitCharacter());				
		newRow.setEndObjectDelmitCharacter(dbObject.getEndObjectDelmitCharacter());
		newRow.setQuoteChar(dbObject.getQuoteChar());
		newRow.setQuoteEscape(dbObject.getQuoteEscape());
		
		super.addRow(newRow);
		return newRow;
	}
	
	/**
	 * Updates an existing row.  
	 * This method matches the rows in the DEO to the values in existingData using the keyColumns list. 
	 * If the method cannot find any rows (or can find more than one row) to update, this method returns null.
	 * @param existingData the object whose data will be used to match rows and columns.
	 * @param keyColumns array specifying the names of the columns to be matched when searching for the rows to be updated
	 * @return the updated row
	 */
	public JDBCRowObject updateRow(T existingData, String... keyColumns) {
		Collection<JDBCRowObject> rows = findMatchingRows(existingData, keyColumns);
		// Exactly one match is required; zero or several matches return null and change nothing.
		if (rows.size() != 1) return null;
		
		JDBCRowObject row = rows.iterator().next();
		// Clears the deleted flag, so updating a row marked deleted brings it back.
		row.setDeleted(false);
		for (String columnName : getColumnNames()) {
			row.setValue(getColumnNumber(columnName), BeanService.getPropertyValue(existingData, columnName));
		}
		
		return row;
	}
	
	/**
	 * Deletes an existing row.  
	 * This method matches the rows in the DEO to the values in data using the keyColumns list. 
	 * If the method cannot find any rows (or can find more than one row) to delete, this method returns null.
	 * @param data the object to delete
	 * @param keyColumns array specifying the names of the columns to be matched when searching for the row to be deleted
	 * @return the row to be deleted
	 */
	public JDBCRowObject deleteRow(T data, String... keyColumns) {
		// The row's values are overwritten from data before it is marked deleted.
		JDBCRowObject row = updateRow(data, keyColumns);
		if (row == null) return null;
		row.setDeleted(true);
		return row;
	}
	
	private Collection<JDBCRowObject> findMatchingRows(T existingData, String... matchingColumns) {
		DEORowSelector<JDBCRowObject> selector = new DEORowSelector<JDBCRowObject>(this);
		for (String key : matchingColumns) {
			// Each key names both a column, resolved to its index, and the bean property holding
			// the value to match.
			selector.addSearchCriteria(getColumnNumber(key), BeanService.getPropertyValue(existingData, key));
		}
		return selector.getSelectedElements();
	}
	
	
	public DBObject getDBObject() { return dbObject; }	
	
	/**
	 * If the query has been run, provides the metadata for the query's result set. Otherwise, returns null.
	 * @return the metadata for the query's result set
	 */
	public ResultSetMetaData getResultSetMetaData() { return rsMetaData; }
	
	/**
	 * Gets the query associated with this <code>SQLDEO</code>.
	 * @return the SQL query
	 */
	public String getQuery() { return query; }
	
	/**
	 * Sets the query associated with this <code>SQLDEO</code>.
	 * @param query the sql query for this SQLDEO.
	 */
	public void setQuery(String query) { this.query = query; }
	
	/**
	 * Sets the database object associated with this <code>SQLDEO</code>.
	 * @param dbObject the database object
	 * @throws IllegalArgumentException if dbObject is null
	 */
	public void setDBObject(DBObject dbObject) throws IllegalArgumentException {
		if (dbObject == null) {
			throw new IllegalArgumentException("The DBObject parameter to SQLDEO.setDBObject cannot be null");
		}
		
		this.dbObject = dbObject;
	}
	
	@Override
	public void reset() {
		super.reset();
		rsMetaData = null;
		
		if (columnInfoService != null) {
			columnInfoService.reset();
			// Dropped so the next access rebuilds it, which may run the query again.
			columnInfoService = null;
		}
	}
	
	/**
	 * Adds a SQL listener to this <code>SQLDEO</code>.
	 * If the listener is null, this method does nothing.
	 * @param listener a SQL listener to add to this <code>SQLDEO</code> 
	 */
	public void addSQLListener(SQLListener listener) {
		// Null is ignored; the same listener may be added twice and is then called twice.
		if (listener == null) return;
		
		if (sqlListeners == null) sqlListeners = new ArrayList<SQLListener>();
		sqlListeners.add(listener);
	}
	
	/**
	 * Removes this SQL listener from this <code>SQLDEO</code>.
	 * If the listener is null or cannot be found, does nothing.
	 * @param listener the SQL listener to be removed
	 */
	public void removeSQLListener(SQLListener listener) {
		if (listener == null || sqlListeners == null) return;
		sqlListeners.remove(listener);
	}
	
	/**
	 * Fires each listener with sqlEvent.
	 * If sqlEvent is null, this method does nothing.
	 * @param sqlEvent
	 */
	protected void fireSQLListenerEvent(SQLEvent sqlEvent) {
		if (sqlListeners == null || sqlEvent == null) return;
		// Listeners are called in the order added, all with the same event object.
		for (SQLListener sqlListener : sqlListeners) {
			sqlListener.setSQLEvent(sqlEvent);
		}
	}
	
	

}
