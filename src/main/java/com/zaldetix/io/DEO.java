package com.zaldetix.io;

import com.zaldetix.beans.PropertyChangeNotifier;
import com.zaldetix.beans.PropertyChangeSupport;
import com.zaldetix.util.comparator.DEOComparator;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * <p>Class for retrieving and updating data from some data store.</p>
 * 
 * <p>Generically each extending class should override the following methods:</p>
 * <ul>
 * 	<li>{@link #retrieve()}:  To retrieve data from a data store into this object;
 * and the</li>
 * 	<li>{@link #update()}:  To update the data store with the new data in
 * this object</li>
 * </ul>
 * 
 * <p>Columns can be referenced either by their number, according to their
 * position in the array of columns starting at 0, or by their name.</p>
 */
public abstract class DEO<T, RAT extends RetrievalArgument> implements PropertyChangeNotifier {
	
	/**
	 * Holds deleted rows as well until update() drops them, so row indices in getRow, getValue and
	 * setValue count deleted rows.
	 */
	private ArrayList<IORowObject> dataBuffer;
	/**
	 * Shared by all queries; each call sets the selection type it needs before reading.
	 */
	private DEORowSelector<IORowObject> dataSelector;
	
	// collection of arguments used for successive calls to retrieve(), not necessarily in any order:
	private ArrayList<RAT> retrievalArguments;
	private PropertyChangeSupport propertyChangeSupporter;	
	
	/**
	 * Set while a retrieve or reset runs, so row queries made meanwhile do not start another
	 * retrieve.
	 */
	private boolean forcingRetrieve;
	
	public DEO() {
		dataBuffer = new ArrayList<IORowObject>();
		dataSelector = new DEORowSelector<IORowObject>(dataBuffer);
		retrievalArguments = new ArrayList<RAT>();
		propertyChangeSupporter = new PropertyChangeSupport(this);
		
		forcingRetrieve = false;
	}
	
	/**
	 * A non-empty starting collection means no lazy retrieve runs until the buffer is emptied.
	 * These rows get no listener propagation.
	 */
	public DEO(Collection<IORowObject> data) {
		this();
		dataBuffer.addAll(data);
	}
	
	public ArrayList<RAT> getRetrievalArguments() {
		return retrievalArguments;
	}
	
	public void addRetrievalArgument(RAT arg) {
		retrievalArguments.add(arg);
	}
	
	public void removeRetrievalArgument(RAT arg) {
		retrievalArguments.remove(arg);
	}
	
	public void clearRetrievalArguments() {
		retrievalArguments.clear();
	}
	
	/**
	 * Clears before adding, so passing the live list from getRetrievalArguments() leaves no
	 * arguments.
	 */
	public void setRetrievalArguments(Collection<RAT> args) {
		clearRetrievalArguments();
		retrievalArguments.addAll(args);
	}
	
	/**
	 * Each count may trigger a lazy retrieve.
	 */
	public boolean hasChanged() {
		if (getNewRowCount() > 0)
			return true;
		else if (getDeletedRowCount() > 0)
			return true;
		else if (getChangedRowCount() > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * <p>Clears all contents of this DEO class.  Note, however, this
	 * means that all listeners for all rows managed by this DEO, whether
	 * deleted or non-deleted, are removed.</p>
	 */
	public void reset() {
		// first remove all property change listeners if they are set:
		PropertyChangeListener[] listeners = propertyChangeSupporter.getPropertyChangeListeners();
		// Keeps getRows() and getDeletedRows() below from triggering a retrieve on an empty
		// buffer.
		forcingRetrieve = true;
		ArrayList<IORowObject> rows = getRows();
		ArrayList<IORowObject> dRows = getDeletedRows();
		if ((listeners.length > 0) && ((rows.size() > 0) || (dRows.size() > 0))) {
			for (PropertyChangeListener listener: listeners) {
				for (IORowObject row: rows) {
					row.removePropertyChangeListener(listener);
					row.reset();
				}
				for (IORowObject row: dRows) {
					row.removePropertyChangeListener(listener);
					row.reset();
				}
			}
		}
		forcingRetrieve = false;
		
		// then clear the buffer and the corresponding row selector:
		dataBuffer.clear();
		dataBuffer = null;
		// Callers still holding the list from getData() keep the old, now empty list.
		dataBuffer = new ArrayList<IORowObject>();
		// Without repointing, the selector would keep selecting from the old list.
		dataSelector.setCollection(dataBuffer);
	}
	
	/**
	 * <p>Method for retrieving data into this {@link DEO}.  This is called
	 * as the default retrieval (i.e. zero argument) method.</p>
	 * @return the number of database rows retrieved into this data
	 * buffer
	 */
	public abstract int retrieve() throws Exception;
	
	/**
	 * <p>To support multiple arguments and types for arguments, this method can be
	 * called multiple times and the cumulative result of all calls is what is
	 * retrieved.</p>
	 * @return the number of database rows retrieved into this data buffer
	 */
	public int retrieve(Collection<RAT> arguments) throws Exception {
		// The base version only accumulates arguments and reports 0 rows; subclasses do the
		// retrieving. Arguments build up across calls until cleared.
		retrievalArguments.addAll(arguments);
		return 0;
	}
	
	private void forceRetrieve() {
		if (forcingRetrieve) return;
		// Retrieves lazily only while the buffer is empty, so a retrieve that yields no rows runs
		// again on the next query.
		if (dataBuffer.size() == 0) {			
			try {
				forcingRetrieve = true;
				if (retrievalArguments.size() == 0) {
					retrieve();
				} else {
					// Works on a copy because the base retrieve(Collection) appends to the same
					// list. Restoring afterwards avoids duplicates: [a, b] would otherwise become
					// [a, b, a, b].
					ArrayList<RAT> arguments = new ArrayList<RAT>(retrievalArguments);
					retrieve(arguments);
					setRetrievalArguments(arguments);
				}
			} catch (Exception e) {				
				// Failures are only logged; the buffer stays empty and the next query retries.
				e.printStackTrace();
			}
		}
		forcingRetrieve = false;
	}
	
	/**
	 * <p>Updates data in this buffer "down stream", for example, updating
	 * a database with the data in this buffer.</p>
	 * @return true
	 */
	public boolean update() throws Exception {
		if (dataBuffer.size() == 0)  // nothing to update:
			return true;
		
		// first remove the deleted rows from the buffer:
		dataBuffer.removeIf(IORowObject::isDeleted);
		
		// then process the whole buffer:
		if (dataBuffer.size() == 0)  // nothing to update:
			return true;
		// Deleted rows are gone from the buffer for good by now, so unDeleteRow() cannot bring
		// them back. This method returns true whenever it does not throw.
		DEOExecutor executor = new DEOExecutor(dataBuffer, 1);
		executor.execute();
		
		return true;
	}
	
	/**
	 * Returns the live buffer, deleted rows included; reset() replaces it with a new list.
	 */
	public Collection<? extends IORowObject> getData() {
		return dataBuffer;
	}
	
	private Collection<T> getPOJOData(Collection<IORowObject> rawData, Class<T> beanType) {
		ArrayList<T> data = new ArrayList<T>();
		
		// Locks the collection being mapped; for dataBuffer this is the same lock sortData()
		// takes.
		synchronized(rawData) {
			// iterate over the data and load it into the bean type:
			for (IORowObject row: rawData) {
				try {
					// beanType needs an accessible no-argument constructor. Reflection failures
					// become RuntimeException with the cause attached.
					T bean = beanType.newInstance();
					mapDataToBean(row, bean);
					data.add(bean);
				} catch (InstantiationException e) {
					throw new RuntimeException("Instantiation Exception creating a " +
							"bean of " + beanType.getName(), e);
				} catch (IllegalAccessException e) {
					throw new RuntimeException("IllegalAccessException Exception creating a " +
							"bean of " + beanType.getName(), e);
				}		
			}
			
			return data;
		}
	}
	
	public Collection<T> getData(Class<T> beanType) {
		return getPOJOData(dataBuffer, beanType);
	}
	
	public Collection<T> loadData(Class<T> beanType) {
		return retrieve(beanType);
	}
	
	/**
	 * <p>Calling this method will force a retrieve if no data is in the buffer, whether a
	 * <code>retrieve</code> argument has been sent or not.</p>
	 * @param beanType
	 * @return the buffer's rows mapped to beans of the given type
	 */
	public Collection<T> retrieve(Class<T> beanType) {
		forceRetrieve();
		return getPOJOData(dataBuffer, beanType);
	}
	
	protected void mapDataToBean(IORowObject row, T bean) {
		// The map object is not kept; subclasses can override this to map rows differently.
		new IORowObjectBeanMap<T>(row, bean);
	}
	
	/**
	 * <p>Sorts the row data according to the given {@link DEOComparator}.</p>
	 * @param comparator
	 * @throws NullPointerException if the given comparator is null
	 */
	public void sortData(DEOComparator comparator) {
		if (comparator == null) throw new NullPointerException("DEO.sortData(DEOComparator comparator):  comparator cannot be null");
		synchronized (dataBuffer) {
			Collections.sort(dataBuffer, comparator);
		}
	}	
	
	/**
	 * <p>Returns the total number of all rows in this DEO buffer.</p>
	 * @return the total number of all rows in this DEO buffer, excluding
	 * deleted rows
	 */
	public int getRowCount() {
		return this.getCount(1);
	}
	
	/**
	 * <p>Returns the number of new rows in this buffer.</p>
	 * @return the number of new rows in this DEO buffer
	 */
	public int getNewRowCount() {
		return this.getCount(2);
	}
	
	/**
	 * <p>Returns the number of deleted rows in this buffer.</p>
	 * @return the number of deleted rows in this DEO buffer
	 */
	public int getDeletedRowCount() {
		return this.getCount(0);
	}
	
	/**
	 * <p>Returns the number of changed rows in this buffer.</p>
	 * @return the number of changed rows in this DEO buffer
	 */
	public int getChangedRowCount() {
		return this.getCount(3);
	}
	
	/**
	 * Codes as used by the callers: 0 deleted, 1 non-deleted, 2 new, 3 changed. A retrieve is
	 * forced first.
	 */
	private int getCount(int type) {
		forceRetrieve();
		dataSelector.setSelectionType(type);
		return dataSelector.getSelectedElements().size();
	}
	
	/**
	 * <p>This method returns the column number given a column name.  If the
	 * given column name is not found, then -1 is returned.</p>
	 */
	public abstract int getColumnNumber(String columnName);
	
	/**
	 * <p>Updates the value of the column in the given row with the given value.</p>
	 * @param row the row to modify.
	 * @param column the column position in the row (starting at 0) of the value to modify
	 * @param value the value to change
	 * @throws ArrayIndexOutOfBoundsException if the given row is invalid
	 */
	public void setValue(int row, int column, Object value) throws ArrayIndexOutOfBoundsException {
		// No lazy retrieve here, so on a buffer never retrieved any row index throws. The index
		// counts deleted rows too.
		validateRow(row);
		IORowObject rowObject =	dataBuffer.get(row);
		rowObject.setValue(column, value);
	}
	
	/**
	 * <p>Updates the value of the column in the given row with the given value.</p>
	 * @param row the row to modify.
	 * @param columnName the column name in the row of the value to modify
	 * @param value the value to change
	 * @throws ArrayIndexOutOfBoundsException if the given row is invalid
	 */
	public void setValue(int row, String columnName, Object value) 
		throws ArrayIndexOutOfBoundsException {
		// An unknown name gives -1, which is passed on unchanged.
		setValue(row, getColumnNumber(columnName), value);
	}

	/**
	 * <p>Returns the value of the given column in the given row.</p>
	 * @param row the row to examine for the value
	 * @param column the column to return
	 * @return the value of the given location
	 * @throws ArrayIndexOutOfBoundsException if the given row is invalid
	 */
	public Object getValue(int row, int column) throws ArrayIndexOutOfBoundsException {
		validateRow(row);
		IORowObject rowObject = dataBuffer.get(row);
		return rowObject.getValue(column);
	}
	
	/**
	 * <p>Returns the value that matches the given parameters.</p>
	 * @param row the row to examine for the value
	 * @param columnName the column name to return
	 * @return the value of the given location
	 * @throws ArrayIndexOutOfBoundsException if the given row is invalid
	 */
	public Object getValue(int row, String columnName) 
		throws ArrayIndexOutOfBoundsException {
		return getValue(row, getColumnNumber(columnName));
	}
		
	/**
	 * <p>Returns the rows that match the given column and value.  If no
	 * elements match the given parameters, then an empty list is returned.</p>
	 * @param column
	 * @param value
	 * @return the matching rows
	 */
	public ArrayList<IORowObject> findRows(int column, Object value) {
		forceRetrieve();
		if (dataBuffer.size() > 0) {
			dataSelector.setSelectionType(4);  // select by value
			dataSelector.addSearchCriteria(column, value);		
			Collection<IORowObject> matchingRows = dataSelector.getSelectedElements();
			// The criterion is removed right after selecting, so later queries on the shared
			// selector are not narrowed by it.
			dataSelector.removeSearchCriteria(column, value);
			return new ArrayList<IORowObject>(matchingRows);
		}
		// This is the shared IORowObject.EMPTY_ARRAY, not a new list, so callers should not add to
		// it.
		return IORowObject.EMPTY_ARRAY;
	}
	
	/**
	 * @see #findRows(int, Object)
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public ArrayList<T> findRows(int column, Object value, Class<T> beanType) {
		ArrayList<IORowObject> matchingRows = findRows(column, value);
		return (ArrayList) getPOJOData(matchingRows, beanType);
	}
	
	/**
	 * @see #findRows(int, Object)
	 */
	public ArrayList<IORowObject> findRows(String columnName, Object value) {
		return findRows(getColumnNumber(columnName), value);		
	}
	
	/**
	 * @see #findRows(int, Object, Class)
	 */
	public ArrayList<T> findRows(String columnName, Object value, Class<T> beanType) {
		return findRows(getColumnNumber(columnName), value, beanType);
	}
	
	/**
	 * <p>Returns the row at the given position in the buffer.</p>
	 * @param rowNumber the row to retrieve
	 * @return a valid row
	 * @throws ArrayIndexOutOfBoundsException if the given row number is invalid
	 */
	public IORowObject getRow(int rowNumber) throws ArrayIndexOutOfBoundsException {
		validateRow(rowNumber);
		IORowObject row = dataBuffer.get(rowNumber);
		return row;
	}
	
	/**
	 * @see #getRow(int)
	 */
	public T getRow(int rowNumber, Class<T> beanType) throws ArrayIndexOutOfBoundsException {
		validateRow(rowNumber);
		IORowObject row = dataBuffer.get(rowNumber);
		try {
			T bean = beanType.newInstance();
			mapDataToBean(row, bean);
			return bean;
		} catch (InstantiationException e) {
			throw new RuntimeException("Instantiation Exception creating a " +
					"bean of " + beanType.getName(), e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException("IllegalAccessException Exception creating a " +
					"bean of " + beanType.getName(), e);
		}
	}
	
	/**
	 * <p>Returns all non-deleted rows.</p>
	 */
	public ArrayList<IORowObject> getRows() {
		return getRows(1);
	}
	
	public ArrayList<T> getRows(Class<T> beanType) {
		return getRows(1, beanType);
	}
	
	public ArrayList<IORowObject> getNewRows() {
		return getRows(2);
	}
	
	public ArrayList<T> getNewRows(Class<T> beanType) {
		return getRows(2, beanType);
	}
	
	public ArrayList<IORowObject> getChangedRows() {
		return getRows(3);
	}
	
	public ArrayList<T> getChangedRows(Class<T> beanType) {
		return getRows(3, beanType);
	}
	
	public ArrayList<IORowObject> getDeletedRows() {
		return getRows(0);
	}
	
	public ArrayList<T> getDeletedRows(Class<T> beanType) {
		return getRows(0, beanType);
	}	
	
	private ArrayList<IORowObject> getRows(int type) {
		forceRetrieve();
		ArrayList<IORowObject> rows = null;
		if (dataBuffer.size() > 0) {
			dataSelector.setSelectionType(type);
			Collection<IORowObject> goodRows = dataSelector.getSelectedElements();
			// A copy is returned when rows match; otherwise the shared EMPTY_ARRAY is returned.
			if (goodRows.size() > 0) rows = new ArrayList<IORowObject>(goodRows);
		}
		return (rows != null) ? rows : IORowObject.EMPTY_ARRAY;
	}
	
	@SuppressWarnings({"unchecked", "rawtypes"})
	private ArrayList<T> getRows(int type, Class<T> beanType) {
		ArrayList<IORowObject> rows = getRows(type);
		return (ArrayList) getPOJOData(rows, beanType);
	}
	
	public boolean isForcingRetrieve() {
		return forcingRetrieve;
	}
	
	/**
	 * Setting this true disables the lazy retrieve until it is cleared.
	 */
	public void setForcingRetrieve(boolean forcingRetrieve) {
		this.forcingRetrieve = forcingRetrieve;
	}
	
	/**
	 * <p>Adds data to the end of the buffer.</p>
	 * @param newData
	 * @throws IllegalArgumentException if the given data is null
	 */
	public void addRow(IORowObject newData) throws IllegalArgumentException {
		if (newData == null)
			throw new IllegalArgumentException("The given data cannot be null");
		// New rows pick up every listener registered on this DEO.
		propertyChangeSupporter.propagateListeners(newData);
		dataBuffer.add(newData);		
	}
	
	/**
	 * <p>This method is used to simply set a new row to be inserted at the given row number</p>
	 * @param newData
	 * @param location
	 * @throws IllegalArgumentException if the given data is null or the location is negative
	 */
	public void insertRow(IORowObject newData, int location) throws IllegalArgumentException {
		if (newData == null)
			throw new IllegalArgumentException("The given data cannot be null");
		if (location < 0)
			throw new IllegalArgumentException("The given location cannot be negative");
		propertyChangeSupporter.propagateListeners(newData);
		// A location past the end appends rather than throwing; a location equal to the size
		// appends as well.
		if (location > dataBuffer.size())
			addRow(newData);
		else
			dataBuffer.add(location, newData);
	}
	
	/**
	 * <p>Returns whether the given row has been deleted.</p>
	 * @param row the row to examine
	 */
	public boolean isRowDeleted(int row) {
		// Non-deleted plus deleted counts bound the index. Both counts may force a retrieve, which
		// getRow() alone would not.
		int rowCount = getRowCount() + getDeletedRowCount();
		if ((row < 0) || (row >= rowCount))
			throw new IllegalArgumentException("The given row value of " + row +
					" is out of range of 0 - " + rowCount);
		IORowObject rowToCheck = getRow(row);
		return rowToCheck.isDeleted();
	}
	
	/**
	 * <p>Sets the given row as deleted.</p>
	 * @param row the row to delete
	 * @return true
	 * @throws IllegalArgumentException if the given row value is out of range of the
	 * following pattern:  <code>0 <= row < {@link #getRowCount()} + {@link #getDeletedRowCount()}</code>
	 */
	public boolean deleteRow(int row) {
		int rowCount = getRowCount() + getDeletedRowCount();
		if ((row < 0) || (row >= rowCount))
			throw new IllegalArgumentException("The given row value of " + row +
					" is out of range of 0 - " + rowCount);
		
		IORowObject rowToDelete = getRow(row);
		rowToDelete.setDeleted(true);
		return true;
	}
	
	/**
	 * <p>Sets the corresponding IORowObject as deleted as in the {@link #deleteRow(int)} method.</p>
	 * <p>Returns whether the delete was successful.  A delete on the given row will fail
	 * if the given data cannot be found in this object's non-deleted rows.</p>
	 * @param data
	 * @throws IllegalArgumentException if the given data is null.
	 */
	public boolean deleteRow(IORowObject data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("The given data cannot be null");
		
		ArrayList<IORowObject> rows = getRows();
		for (IORowObject row: rows) {
			// Matches by identity, not equals(). Already deleted rows are not searched, so
			// deleting a row twice returns false.
			if (row == data) {
				row.setDeleted(true);
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * <p>Deletes all rows in this DEO class.</p>
	 */
	public void deleteAll() {
		// Selects only non-deleted rows and, unlike the count methods, does not force a retrieve
		// first.
		dataSelector.setSelectionType(1);
		DEOExecutor executor = new DEOExecutor(dataSelector.getSelectedElements(), 0);
		executor.execute();		
	}
	
	/**
	 * <p>Undeletes the given row in the current DEO.</p>
	 * @param row the row to undelete
	 * @return true
	 * @throws IllegalArgumentException if the given row value is out of range of the
	 * following pattern:  <code>0 <= row < {@link #getRowCount()} + {@link #getDeletedRowCount()}</code>
	 */
	public boolean unDeleteRow(int row) {
		int rowCount = getRowCount() + getDeletedRowCount();
		if ((row < 0) || (row >= rowCount))
			throw new IllegalArgumentException("The given row value of " + row +
					" is out of range of 0 - " + rowCount);
		
		IORowObject rowToDelete = getRow(row);
		rowToDelete.setDeleted(false);
		return true;
	}
	
	/**
	 * <p>Undeletes the corresponding IORowObject if found among this DEO's deleted rows.</p>
	 * @param data
	 * @return true if the row was found and undeleted, false otherwise
	 * @throws IllegalArgumentException if the given data is null.
	 */
	public boolean unDeleteRow(IORowObject data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("The given data cannot be null");
		
		ArrayList<IORowObject> deletedRows = getDeletedRows();
		for (IORowObject deletedRow: deletedRows) {
			// Matches by identity, not equals().
			if (deletedRow == data) {
				deletedRow.setDeleted(false);
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * <p>Undeletes all deleted rows in this DEO class.</p>
	 */
	public void unDeleteAll() {
		ArrayList<IORowObject> deletedRows = getDeletedRows();
		for (IORowObject deletedRow: deletedRows)
			deletedRow.setDeleted(false);
	}
	
	/**
	 * Checks against the full buffer, deleted rows included.
	 */
	private void validateRow(int row) throws ArrayIndexOutOfBoundsException {
		int rowCount = dataBuffer.size();
		if ((row < 0) || (row >= rowCount))
			throw new ArrayIndexOutOfBoundsException("The row " + row + " is invalid.  It should" +
					" be in the range 0 to " + (rowCount - 1));
	}
	
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {		
		// The supporter hands this listener to rows added later, and current non-deleted rows get
		// it below. Fetching them may force a retrieve; deleted rows are skipped.
		propertyChangeSupporter.addPropertyChangeListener(listener);
		// propagate adding the property change listener to all the rows:
		ArrayList<IORowObject> rows = getRows();
		for (IORowObject row: rows) {
			row.addPropertyChangeListener(listener);			
		}
	}
	
	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		// Deleted rows keep this listener, since getRows() excludes them.
		propertyChangeSupporter.removePropertyChangeListener(listener);
		// propagate removing the property change listener to all the rows:
		ArrayList<IORowObject> rows = getRows();
		for (IORowObject row: rows) {
			row.removePropertyChangeListener(listener);			
		}
	}
}
