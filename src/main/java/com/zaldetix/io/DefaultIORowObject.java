package com.zaldetix.io;

import com.zaldetix.beans.PropertyChangeSupport;

import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Implements the IORowObject interface to provide basic functionality that acts like a
 * list of column data.  This class implements most of the methods of the IORowObject
 * interface; sub-classes may define the specific type of columns used in a row by
 * overriding {@link #getColumnInstance()}.
 * </p>
 * Every column in a row has a column info object, accessible through the {@link
 * #getColumnInfo()} method, that contains information about that column.
 * </p>
 *
 * <a href="../../com/zaldetix/io/IORowObject.html">IORowObject</a>
 * <a href="../../com/zaldetix/io/IOColumnObject.html">IOColumnObject</a>
 * <a href="../../com/zaldetix/io/IOColumnInfo.html">IOColumnInfo</a>
 *
 * @param <CIT>  The type of column information objects, a sub-class of IOColumnInfo.
 */
public class DefaultIORowObject<CIT extends IOColumnInfo> implements IORowObject {
    private boolean isNew;                                     // indicates whether this row is a new row

    /**
     * Deletion is only a flag here. The row and its data stay in place until something acts on the
     * flag.
     */
    private boolean isDeleted;                                 // indicates that the row has been marked for deletion, but not actually
                                                               // deleted yet

    private ArrayList<IOColumnObject> columnData;              // a list of the maintained column data objects

    private ArrayList<CIT> columnInfo;                         // all column information objects associated with this row

    /**
     * Not serialized. readObject rebuilds it over columnData.
     */
    private transient IORowColumnSelector columnSelector;      // recyclable selector for searching this row's column data for values

    private transient IOColumnExecutor columnExecutor;         // recyclable executor for doing mass operations on this row's column data

    private PropertyChangeSupport propertyChangeSupporter = new PropertyChangeSupport(this);


  /**
   * Constructs a new empty row object based on the infos describing this object's
   * maintained columns.
   * </p>
   * @param columnInfo  the column infos describing new column objects
   */
  public DefaultIORowObject(Collection<CIT> columnInfo) {
    isNew       = true;
    isDeleted   = false;

    // A private copy of the infos. Later changes to the caller's collection do not alter this
    // row's infos.
    this.columnInfo  = new ArrayList<CIT>(columnInfo);
    columnData  = new ArrayList<IOColumnObject>();

    Iterator<CIT> infos = columnInfo.iterator();

    while (infos.hasNext()) {
      CIT cinfo = infos.next();
      // getColumnInstance runs during construction, so an override sees subclass fields still
      // unset. It must return a DefaultIOColumnObject or subclass, or this cast throws
      // ClassCastException.
      DefaultIOColumnObject colObject = (DefaultIOColumnObject) getColumnInstance();
      colObject.setColumnName(cinfo.getColumnName());
      // One column per info, in the same order, so column i describes info i.
      columnData.add(colObject);
    }
    // The selector and executor are built only after every column is in the list.
    columnSelector   = new IORowColumnSelector(columnData);
    columnExecutor   = new IOColumnExecutor(columnData);
  }


  /**
   * Constructs a new row of data that has the given column infos and a set of
   * columns (data) related to the infos.
   * </p>
   * The row is not considered new, nor is it deleted.
   * </p>
   * @param  columnInfo                     a collection of column information objects describing each column
   * @param  columns                        a collection of existing columns that has all of the properties set
   */
  public DefaultIORowObject(Collection<CIT> columnInfo, Collection<IOColumnObject> columns) {
    this(columnInfo);
    isNew = false;
    // The default columns are discarded in place. Keeping the same list instance keeps the
    // selector and executor built by this(columnInfo) working on the supplied columns.
    columnData.clear();
    // The column count now comes from the given columns, not from the infos.
    columnData.addAll(columns);
  }


  /**
   * Returns the infos describing this object's maintained columns in the order defined
   * at construction time
   */
  public ArrayList<CIT> getColumnInfo() {
    // The live internal list is returned. Changes made through it change this row.
    return columnInfo;
  }


  /**
   * Returns a new column instance whenever a new column is added to this row.
   */
  protected IOColumnObject getColumnInstance() {
    return new DefaultIOColumnObject(this, "");
  }


  /**
   * Gets the number of maintained columns.
   */
  public int getColumnCount() {
    return columnData.size();
  }


  /**
   * Gets the collection of all maintained column objects in the order defined at
   * construction time
   */
  public Collection<IOColumnObject> getColumns() {
    return columnData;
  }


  /**
   * Gets the column object at the given sequential number
   * @param column  the column number
   * @exception ArrayIndexOutOfBoundsException if the data column does not exist
   */
  public IOColumnObject getColumn(int column) throws ArrayIndexOutOfBoundsException {
    // Checked first, so a bad index gives ArrayIndexOutOfBoundsException with a range message. The
    // plain ArrayList IndexOutOfBoundsException would not carry that message.
    validateColumnNumber(column);
    return columnData.get(column);
  }


  /**
   * Returns the column whose name matches the given name
   */
  public IOColumnObject getColumn(String columnName) {
    Iterator<IOColumnObject> cols = columnData.iterator();
    while (cols.hasNext()) {
      IOColumnObject colObject = cols.next();
      // Exact, case-sensitive match. The first column with the name wins, and null is returned
      // when none matches.
      if (colObject.getColumnName().equals(columnName)) {
        return colObject;
      }
    }
    return null;
  }


  /**
   * Gets the name of the given column number
   */
  public String getColumnName(int columnNo) {
    // Reads the infos, not the columns, and skips validateColumnNumber. A bad index gets
    // ArrayList's own exception.
    CIT info = columnInfo.get(columnNo);
    return info.getColumnName();
  }


  /**
   * Returns the value of the given column number
   * @param column the column number
   * @exception ArrayIndexOutOfBoundsException if the data column does not exist
   */
  public Object getValue(int column) throws ArrayIndexOutOfBoundsException {
    return getColumn(column).getValue();
  }


  /**
   * Sets the value of the given column number
   * @param column the column number
   * @param object the new column value
   * @exception ArrayIndexOutOfBoundsException if the data column does not exist
   */
  public void setValue(int column, Object object) throws ArrayIndexOutOfBoundsException {
    getColumn(column).setValue(object);
  }


  /**
   * Ensures that the given column number is valid.
   * @param column  the column number to validate
   * @exception ArrayIndexOutOfBoundsException if the data column does not exist
   */
  private void validateColumnNumber(int column) throws ArrayIndexOutOfBoundsException {
    int columnCount = columnData.size();
    if (column < 0 || column >= columnCount) {
      // For example, with 3 columns, a request for column 3 reports "range 0 to 2". With no
      // columns at all, every index fails and the message reads "0 to -1".
      throw new ArrayIndexOutOfBoundsException("The column "+column+" is invalid.  It should be in the range 0 to "+(columnCount-1));
    }
  }


  /**
   * Returns <code>true</code> if this row has changed since the last time
   * {@link #commit()} or {@link #rollback()} were called.
   */
  public boolean hasChanged() {
    // selection type 0 selects the changed columns
    columnSelector.setSelectionType(0);

    // One changed column marks the whole row changed. A row with no columns never reports a
    // change.
    if (columnSelector.getSelectedElements().size() > 0) {
      return true;
    }

    return false;
  }


  /**
   * Commits this row by calling each maintained column's <a
   * href="com/zaldetix/io/IOColumnObject.html#commit()">commit()</a> method to set
   * the original value to the current one.
   * </p>
   */
  public void commit() {
    // The same executor serves commit and rollback, so its type is set on every call.
    columnExecutor.setExecuteType(IOColumnExecutor.EXECUTE_COMMIT);
    columnExecutor.execute();
  }


  /**
   * Rolls back this row by calling each maintained column's <a
   * href="com/zaldetix/io/IOColumnObject.html#rollback()">rollback()</a> method to reset
   * the current value to the original one.
   */
  public void rollback() {
    columnExecutor.setExecuteType(IOColumnExecutor.EXECUTE_ROLLBACK);
    // Each column rolls back through its own setValue, so column listeners hear each value that
    // actually reverts.
    columnExecutor.execute();
  }


  /**
   * Returns whether this object is a new row or not
   */
  public boolean isNew() {
    return isNew;
  }


  /**
   * Sets a flag that indicates whether this object is a new row or not.  This method
   * generates a property change event with an ID of "isNew".
   *
   * @param  state                         <code>true</code> indicates that it is new; <code>false</code> the opposite
   */
  public void setNew(boolean state) {
    if (isNew != state) {
      if (propertyChangeSupporter.hasListeners()) {
        Boolean oldValue = new Boolean(isNew);
        Boolean newValue = new Boolean(state);
        // The flag is updated before the event fires, so listeners calling isNew() see the new
        // state.
        isNew = state;
        propertyChangeSupporter.firePropertyChange("isNew", oldValue, newValue);
      }
      else {
        isNew = state;
      }
    }
  }


  /**
   * Returns whether this object is to be deleted or not
   */
  public boolean isDeleted() {
    return isDeleted;
  }


  /**
   * Sets a flag that indicates whether this row is to be deleted or not.  This method
   * generates a property change event with an ID of "isDeleted".
   *
   * @param  state                         <code>true</code> indicates that it is deleted; <code>false</code> the opposite
   *
   */
  public void setDeleted(boolean state) {
    if (isDeleted != state) {
      if (propertyChangeSupporter.hasListeners()) {
        Boolean oldValue = new Boolean(isDeleted);
        Boolean newValue = new Boolean(state);
        // The flag is updated before the event fires, so listeners calling isDeleted() see the new
        // state.
        isDeleted = state;
        propertyChangeSupporter.firePropertyChange("isDeleted", oldValue, newValue);
      }
      else {
        isDeleted = state;
      }
    }
  }


  /**
   * Resets this object to its original state.  This resets and removes all of the data columns.
   */
  @Override
  public void reset() {
    // columnData ends up null below, so a second reset returns here.
    if (columnData == null) {
      return;
    }
    Iterator<IOColumnObject> cols = getColumns().iterator();
    IOColumnObject column = null;
    while (cols.hasNext()) {
      column = cols.next();
      // Each column drops its row, values and listeners.
      column.reset();
    }
    columnData.clear();
    // From here on getColumns returns null, and the column accessors cannot be used.
    columnData  = null;
  }


  /**
   * Adds a listener to this object for when a property change occurs, eg. {@link
   * #setValue(int, java.lang.Object) }.  <b>Note that if this object has nested <code>IOColumnObject</code> objects that
   * change, they are <i>also</i> notified of it through this instance's listeners.</b>
   * There is no guarantee that the names of the properties on which the
   * listeners are invoked will be constant or similar across multiple instances
   * of the same implementing class, acting like constants.  For example, implementing
   * classes may prepend prefixes to their property names.  To best determine
   * the name of each property to which a listener is attached before getting
   * its notified, give the property name the following naming convention to use
   * within the implementing classes' <code>addPropertyChangeListener()</code>
   * methods:
   * <pre>
   *   public void addPropertyChangeListener(PropertyChangeListener listener) {
   *      getRow().addPropertyChangeListener(listener);
   *      //also add the listener to this object
   *      super.addPropertyChangeListener(listener);
   *   }
   * </pre>
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupporter.addPropertyChangeListener(listener);
    Collection<IOColumnObject> columnData = getColumns();
    for (IOColumnObject column : columnData) {
      // The listener gets the row's isNew and isDeleted events plus every column's value events,
      // which are named after the columns.
      column.addPropertyChangeListener(listener);
    }
  }


  /**
   * Removes a previously added property change listener
   * @param  listener  the listener that will be removed
   *
   * @see #addPropertyChangeListener(PropertyChangeListener) addPropertyChangeListener
   */
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupporter.removePropertyChangeListener(listener);
    Collection<IOColumnObject> columnData = getColumns();
    // After reset there are no columns to detach from.
    if (columnData == null) {
      return;
    }
    for (IOColumnObject column : columnData) {
      if (column != null) {
        column.removePropertyChangeListener(listener);
      }
    }
  }


  /**
   * Reads the row from the given input stream and rebuilds the transient column
   * selector and executor.
   * @param  in               the input stream containing row data
   * @exception IOException   if the stream cannot be read
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // columnData must be restored before the selector and executor are rebuilt on it. Otherwise
    // those transient fields would stay null.
    in.defaultReadObject();
    columnSelector   = new IORowColumnSelector(columnData);
    columnExecutor   = new IOColumnExecutor(columnData);
  }


  /**
   * Compares the natural order of this row against that of the given row.  First the
   * rows are checked to see if they're equal using the <code>equals()</code>
   * comparison method.  Otherwise the columns are compared in order and the first
   * non-zero column comparison is returned; if all shared columns compare equal, the
   * difference of the column counts is returned.
   * </p>
   * @param that  the row to which this row should be compared
   * @see com.zaldetix.io.DefaultIOColumnObject#equals(java.lang.Object) equals
   */
  public int compareTo(IORowObject that) {
    // Equal rows compare as 0 even when their flags or original values differ.
    if (this.equals(that)) {
      return 0;
    }

    int thisColumnCount = this.getColumnCount();
    int thatColumnCount = that.getColumnCount();

    // loop through the columns of the column with the fewer # of columns
    int minimumColumnCount = Math.min(thisColumnCount, thatColumnCount);

    for (int i=0; i<minimumColumnCount; i++) {
      IOColumnObject thisColumn = this.getColumn(i);
      IOColumnObject thatColumn = that.getColumn(i);
      int columnCmp = thisColumn.compareTo(thatColumn);
      if (columnCmp != 0) {   // the columns are different; return the results of their comparison
        return columnCmp;
      }
    }

    // at this point, the rows have the same values up to the column count of the row with the fewer #
    // of columns.  If the two rows have different column counts, the row with the greater column count
    // has the greater value
    return thisColumnCount-thatColumnCount;
  }


  /**
   * Determines if this row is the same as the given row.  The rows are evaluated
   * strictly by their columns' values only, and do not take into account their originalValues.
   * </p>
   * @param that  the row to which this row should be compared
   * @return <code>true</code> if the given row has the same value as this row, <code>false</code> otherwise.
   */
  @Override
  public boolean equals(Object that) {
    if (that == this) {
      return true;
    }

    if (that instanceof IORowObject) {
      IORowObject thatRow = (IORowObject) that;

      int thisColumnCount = this.getColumnCount();
      int thatColumnCount = thatRow.getColumnCount();

      // After this test the counts match, so the minimum below is simply the shared count.
      if (thisColumnCount != thatColumnCount) {
        return false;
      }

      // loop through the columns of the column with the fewer # of columns
      int minimumColumnCount = Math.min(thisColumnCount, thatColumnCount);

      for (int i=0; i<minimumColumnCount; i++) {
        IOColumnObject thisColumn = this.getColumn(i);
        IOColumnObject thatColumn = thatRow.getColumn(i);
        // Columns compare by current value only. isNew, isDeleted and original values never affect
        // row equality.
        if (!thisColumn.equals(thatColumn)) {
          return false;
        }
      }
      return true;
    }
    else {
      return false;
    }
  }


}
