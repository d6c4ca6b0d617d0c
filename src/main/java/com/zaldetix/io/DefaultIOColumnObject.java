package com.zaldetix.io;

import com.zaldetix.beans.JMBean;
import com.zaldetix.beans.PropertyChangeSupport;

import java.beans.PropertyChangeListener;

/**
 * Implements the IOColumnObject interface to provide basic functionality for all types of
 * column data.  This class represents a generic Object value via a DefaultIOColumnObject's
 * {@link #setValue(java.lang.Object)} and {@link #getValue()} methods, but does not impose
 * a particular type, ie String, Integer, Double, etc.
 * </p>
 *
 * <a href="../../com/zaldetix/io/IORowObject.html">IORowObject</a>
 * <a href="../../com/zaldetix/io/IOColumnObject.html">IOColumnObject</a>
 */
public class DefaultIOColumnObject extends JMBean implements IOColumnObject {
    private IORowObject row;                                    // the row to which this column belongs

    private String columnName;                                  // the column's name, ie "LOCATOR" or "NAME"

    private Object value;                                       // the value of this column

    /**
     * This is the baseline for hasChanged and rollback. Only the three-argument constructor,
     * commit and reset assign it.
     */
    private Object originalValue;                               // the value of this column at the time it
                                                                // was last committed
    private PropertyChangeSupport propertyChangeSupporter;


  /**
   * Constructs a new column data that belongs to a given row and has a given column name.
   * </p>
   * @param row         the row to which this column belongs
   * @param columnName  the column's name, ie "LOCATOR" or "NAME"
   */
  public DefaultIOColumnObject(IORowObject row, String columnName) {
    setRow(row);
    setColumnName(columnName);
    // The two-argument form leaves value and originalValue null, so a fresh column reports no
    // change.
    propertyChangeSupporter = new PropertyChangeSupport(this);
  }


  /**
   * Constructs a new column data with a given row, column name, and column value
   * </p>
   * @param row         the row to which this column belongs
   * @param columnName  the column's name, ie "LOCATOR" or "NAME"
   * @param value       the value of this column
   */
  public DefaultIOColumnObject(IORowObject row, String columnName, Object value) {
    this(row, columnName);
    // Both fields are assigned directly instead of through setValue. No event fires, and the
    // column starts out unchanged.
    this.value = value;
    originalValue = value;
  }


  /**
   * Returns the row to which this column belongs
   */
  public IORowObject getRow() {
    return row;
  }


  /**
   * Sets the row to which this column belongs
   */
  public void setRow(IORowObject row) {
    this.row = row;
  }


  /**
   * Returns the name of this column
   */
  public String getColumnName() {
    return columnName;
  }


  /**
   * Returns the value of this column as it was the last time the column had been
   * committed.
   */
  public Object getOriginalValue() {
    return originalValue;
  }


  /**
   * Returns the value of this datum
   */
  public Object getValue() {
    return value;
  }


  /**
   * Sets the name of this column
   */
  public void setColumnName(String text) {
    columnName = text;
  }


  /**
   * Sets the value of this column.  If the value differs from the current one and
   * property change listeners are registered, a property change event named after
   * the column is fired.
   * @param newValue  the new value to use
   */
  public void setValue(Object newValue) {
    // don't do anything if the new value is the same as the old
    if (!(value == null && newValue == null) && value != newValue) {
      // The outer test skips the both-null and same-reference cases. This equals test also skips
      // distinct but equal objects, such as two Integer 5 instances. A non-null value replaced by
      // null still counts as a change.
      if (value == null || !value.equals(newValue)) {
        Object oldValue = value;
        value = newValue;
        // The value is stored either way. An event is built only when someone listens.
        if (propertyChangeSupporter.hasListeners()) {
          // The event is named after the column, so listeners on a row tell its columns apart by
          // name.
          propertyChangeSupporter.firePropertyChange(columnName, oldValue, newValue);
        }
      }
    }
  }


  /**
   * Returns whether the value has changed since the last time the column was committed
   */
  public boolean hasChanged() {
    // Null-safe comparison. Both null means unchanged. Exactly one null means changed.
    if (value == null && originalValue == null) {
      return false;
    }
    else if (value == null || originalValue == null) {
      return true;
    }
    else if (!value.equals(originalValue)) {
      return true;
    }
    return false;
  }


  /**
   * Commits the column.  This method updates the {@link #getOriginalValue()} to match
   * the current value set using {@link #setValue(java.lang.Object)}.  After calling this
   * method, calls to {@link #hasChanged()} will return false until {@link #setValue(java.lang.Object)}
   * is called with a value the differs from the current column value.
   */
  public void commit() {
    // This copies the reference, not the object. A mutable value altered in place afterwards
    // changes originalValue too, so hasChanged stays false.
    originalValue = value;
  }


  /**
   * Rolls back the column value to its original value.  This method triggers a
   * property change to be fired (if the value is different) to the property change listeners.
   * @see #setValue(Object)
   */
  public void rollback() {
    // Going through setValue notifies listeners, and does nothing when the value already equals
    // the original.
    setValue(originalValue);
  }


  /**
   * Resets this object to its original state.  This removes all references to
   * a row and any values, and sets the listener to null.
   */
  @Override
  public void reset() {
    row = null;
    value = null;
    originalValue = null;
    propertyChangeSupporter.clearPropertyChangeListeners();
    propertyChangeSupporter.setSource(null);
    // Listeners are cleared and the source detached before the supporter is dropped. After this,
    // setValue and the listener methods have no supporter to use.
    propertyChangeSupporter = null;
  }


  /**
   * Adds a listener to this bean for when a property change occurs, eg. {@link #setValue(java.lang.Object) }.
   * Note that there is no guarantee that the names of the properties on which the
   * listeners are invoked will be constant or similar across multiple instances
   * of the same implementing class, acting like constants.  For example, implementing
   * classes may prepend prefixes to their property names.  To best determine
   * the name of each property to which a listener is attached before getting
   * its notified, give the property name the following naming convention to use
   * within the implementing classes' <code>addPropertyChangeListener()</code>
   * methods:
   * <pre>
   *   public void addPropertyChangeListener(PropertyChangeListener listener) {
   *      bean.addPropertyChangeListener(listener);
   *   }
   * </pre>
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupporter.addPropertyChangeListener(listener);
  }


  /**
   * Removes a previously added property change listener
   * @param  listener  the listener that will be removed
   *
   * @see #addPropertyChangeListener(PropertyChangeListener) addPropertyChangeListener
   */
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupporter.removePropertyChangeListener(listener);
  }


  /**
   * Compares the natural order of this column's value against that of the given
   * column's value.  First the columns' values are checked to see if they're
   * equal using the <code>equals()</code> comparison method.  If the columns are
   * not the same, null values are handled first; otherwise the values are compared
   * as <code>Comparable</code> objects, or by their String forms if they are not
   * <code>Comparable</code>.
   * </p>
   * @param that  the column to which this column should be compared
   * @see IOColumnObject#equals(java.lang.Object) equals
   */
  public int compareTo(IOColumnObject that) {
    // Equal values give 0 whatever the column names or original values are.
    if (this.equals(that)) {
      return 0;
    }

    // check null pointer status of either object; the returned value is evaluated
    int cmp = compareForNull(this.getValue(), that.getValue());
    if (cmp != 100) {
      return cmp; // not 100 signifies that null pointer checking finished
    }
    //we know both objects' values are valid objects so we can just compare them using their natural order
    {
      if (this.value instanceof Comparable) {
        // This is a raw Comparable call. Values of unrelated classes, such as an Integer against a
        // String, throw ClassCastException.
        return ((Comparable)this.value).compareTo(that.getValue());
      }
      else {
        // String order is lexicographic, so "10" sorts before "9".
        return this.value.toString().compareTo(that.getValue().toString());
      }
    }
  }


  /**
   * Determines if this column is the same as the given column.  The columns are evaluated
   * strictly by their value only, and do not take into account their originalValue.
   * </p>
   * @param that  the column to which this column should be compared
   * @return <code>true</code> if the given column has the same value as this column, <code>false</code> otherwise.
   */
  @Override
  public boolean equals(Object that) {
    if (this == that) {
      return true;
    }
    else if (that instanceof IOColumnObject) {
      IOColumnObject i2 = (IOColumnObject) that;
      // Only current values count. Column name, row and originalValue are ignored, so columns with
      // different names can be equal.
      return areEqual(getValue(), i2.getValue());
    }
    return false;
  }


  /**
   * Represents the column as a String in the form "<i>columnName</i>=(<i>originalValue</i>) <i>value</i>".
   * This conversion makes it easier to determine that the column has changed since
   * the last time it had been committed.
   * </p>
   * @return String representing the column
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // For example, a column NAME committed as "a" and now holding "b" prints as NAME=(a) b. Nulls
    // print as "null".
    sb.append(columnName).append("=(").append(originalValue).append(") ").append(value);
    return sb.toString();
  }

}
